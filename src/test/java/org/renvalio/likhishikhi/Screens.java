/*
 * Keeps every activity it starts in one static list, so closeScreens can take them all down after
 * each test. launch and openFromHome build on start, and tap builds on stroke, which turns view
 * coordinates into window coordinates before dispatching them.
 */
package org.renvalio.likhishikhi;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;

/**
 * Drives the app as a device would: starts activities from the intents the app sends, runs the
 * main looper, and delivers touches to a window at a view's place in it. After each test the
 * screens close, so that Glide drops the loads still under way with them.
 */
public abstract class Screens {

    /**
     * The list is static so the static helpers can record into it. It is emptied after every test.
     */
    private static final List<ActivityController<? extends Activity>> started = new ArrayList<>();

    @After
    public void closeScreens() {
        // Closing newest first takes each screen down before the one that opened it.
        for (int k = started.size() - 1; k >= 0; k--) started.get(k).pause().stop().destroy();
        started.clear();
    }

    /** Starts the app from the launcher intent that the manifest declares. */
    public static Activity launch() {
        return start(RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("org.renvalio.likhishikhi"));
    }

    /** Opens a screen from the home screen, with a finger down in the middle of its button. */
    public static AppCompatActivity openFromHome(int button) {
        Activity home = launch();
        tap(home.findViewById(button));
        return (AppCompatActivity) start(shadowOf(home).getNextStartedActivity());
    }

    /** The view of a screen's pager page of the given fragment type for letter k. */
    public static ViewGroup page(AppCompatActivity screen, Class<?> type, int k) {
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            // Pages are matched by their POSITION argument, not by pager order. When no fragment
            // of that type holds k, an AssertionError names k.
            if (type.isInstance(fragment) && fragment.getArguments().getInt("POSITION") == k) {
                return (ViewGroup) fragment.getView();
            }
        }
        throw new AssertionError("no page " + k);
    }

    /** Starts the activity that an intent names, as the system would. */
    public static Activity start(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class);
            // setup takes the activity through create, start and resume and makes it visible. idle
            // then runs what those steps posted to the main looper.
            started.add(Robolectric.buildActivity(type, intent).setup());
            idle();
            return started.get(started.size() - 1).get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    public static void idle() {
        // Runs the main-looper tasks that are due now, such as posted clicks and Glide's delivered
        // results.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for Glide, which loads on its own thread, to set an image other than before. */
    public static void awaitImage(ImageView view, Drawable before) throws InterruptedException {
        // This allows up to 500 rounds of 10 ms, about five seconds. Each round idles the looper
        // so that a finished load's main-thread callback can set the drawable.
        for (int k = 0; k < 500 && (view.getDrawable() == null || view.getDrawable() == before); k++) {
            idle();
            Thread.sleep(10);
        }
        assertTrue("no image was loaded", view.getDrawable() != null && view.getDrawable() != before);
    }

    /** A finger going down in the middle of the view and lifting there. */
    public static void tap(View view) {
        // Four numbers give a down and an up at the centre; two numbers alone would send only a
        // down.
        stroke(view, view.getWidth() / 2f, view.getHeight() / 2f, view.getWidth() / 2f, view.getHeight() / 2f);
    }

    /** A finger going down at (x, y) of the view, moving through the other points, and lifting. */
    public static void stroke(View view, float... xy) {
        int[] at = new int[2];
        // Offsetting by the view's place in its window lets the root view route the touch by hit
        // testing, as a real touch would, so a view on top can take it.
        view.getLocationInWindow(at);
        View window = view.getRootView();
        long down = SystemClock.uptimeMillis();
        for (int k = 0; k < xy.length; k += 2) {
            // xy must hold pairs: the first pair is the down, the last is the up, and any pairs
            // between are moves. stroke(v, 20, 20, 60, 60) sends a down at (20, 20) and an up at
            // (60, 60) 20 ms later.
            int action = k == 0 ? MotionEvent.ACTION_DOWN
                    : k == xy.length - 2 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent event = MotionEvent.obtain(down, down + 10 * k, action, at[0] + xy[k], at[1] + xy[k + 1], 0);
            window.dispatchTouchEvent(event);
            event.recycle();
        }
        idle();
    }
}
