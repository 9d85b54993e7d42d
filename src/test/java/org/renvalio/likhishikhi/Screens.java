package org.renvalio.likhishikhi;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Drives the app as a device would: starts activities from the intents the app sends, runs the
 * main looper, and delivers touches to a window at a view's place in it.
 */
public class Screens {

    /** Starts the app from the launcher intent that the manifest declares. */
    public static Activity launch() {
        return start(RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("org.renvalio.likhishikhi"));
    }

    /** Starts the activity that an intent names, as the system would. */
    public static Activity start(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for Glide, which loads on its own thread, to set an image other than before. */
    public static void awaitImage(ImageView view, Drawable before) throws InterruptedException {
        for (int k = 0; k < 500 && (view.getDrawable() == null || view.getDrawable() == before); k++) {
            idle();
            Thread.sleep(10);
        }
        assertTrue("no image was loaded", view.getDrawable() != null && view.getDrawable() != before);
    }

    /** A finger going down at (x, y) of the view, moving through the other points, and lifting. */
    public static void stroke(View view, float... xy) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        View window = view.getRootView();
        long down = SystemClock.uptimeMillis();
        for (int k = 0; k < xy.length; k += 2) {
            int action = k == 0 ? MotionEvent.ACTION_DOWN
                    : k == xy.length - 2 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent event = MotionEvent.obtain(down, down + 10 * k, action, at[0] + xy[k], at[1] + xy[k + 1], 0);
            window.dispatchTouchEvent(event);
            event.recycle();
        }
        idle();
    }
}
