/*
 * Home screen that opens the two learning screens and an about dialog, with the system bars
 * hidden. onCreate binds the views, loads the button and background images with Glide, and sets up
 * the listeners. The two image buttons accept a touch only inside a circle that inCircle tests, so
 * taps on their corners do nothing. When the about dialog reports that it has closed,
 * onDialogClose hides the bars again.
 */
package org.renvalio.likhishikhi.controller.activities;

import android.app.DialogFragment;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import org.renvalio.likhishikhi.R;
import org.renvalio.likhishikhi.controller.MyAboutFragment;

public class HomeActivity extends AppCompatActivity implements MyAboutFragment.DialogDismissListener {

    ImageButton Shikhi, Likhi, About;
    ImageView Background;
    private static final String TAG = HomeActivity.class.getSimpleName();
    float width;
    private View mView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate and setContentView, so the window and layout are
        // created with it.
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        mView = findViewById(R.id.content_main);
        Shikhi = findViewById(R.id.shikhi_button);
        Likhi = findViewById(R.id.likhi_button);
        Background = findViewById(R.id.home_background);
        About = findViewById(R.id.about_button);

        Glide
                .with(this)
                .load(R.drawable.shikhi_butttt)
                .into(Shikhi);
        Glide
                .with(this)
                .load(R.drawable.likhi_buuttt)
                .into(Likhi);
        Glide
                .with(this)
                .load(R.drawable.likhishikhi_with_background)
                .into(Background);
        // This depends on mView, so it must run after the findViewById call above.
        makeFullscreen();


        Likhi.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {


                final int action = event.getAction();
                // A screen opens only on a down event, first or additional pointer, that lands
                // inside the circle. Returning true below consumes every event, including moves
                // and ups, so the button never runs its own click handling.
                if (inCircle(event, (Likhi.getWidth() / 2.0f), (Likhi.getWidth() / 2.0f + Likhi.getScaleX()), (Likhi.getHeight() / 2.0f + Likhi.getScaleY()))) {
                    if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_DOWN) {
                        Intent intent = new Intent(getApplicationContext(), LikhiActivity.class);
                        startActivity(intent);

                    }
                }
                return true;


            }
        });

        Shikhi.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {


                final int action = event.getAction();
                // the centre is taken from the Likhi button's size
                if (inCircle(event, (Shikhi.getWidth() / 2.0f), (Likhi.getWidth() / 2.0f + Shikhi.getScaleX()), (Likhi.getHeight() / 2.0f + Shikhi.getScaleY()))) {
                    if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_DOWN) {
                        Intent intent = new Intent(getApplicationContext(), ShikhiActivity.class);
                        startActivity(intent);
                    }
                }
                return true;


            }
        });

        About.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog();
            }
        });
    }


    @Override
    protected void onStart() {
        super.onStart();
        // The fullscreen flags are applied again here, in onResume and in onDialogClose, so the
        // bars stay hidden whenever the screen comes back into view.
        makeFullscreen();

    }

    private void makeFullscreen() {
        // Sticky immersive mode lets a swipe from the edge show the bars for a short time, then
        // hides them again. The layout flags lay out content as if the bars were absent, so it
        // does not jump when they appear.
        mView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    /**
     * Accepts the touch when its straight-line distance from the centre is at most the radius, so
     * a point on the edge counts. The buttons pass half the width as the radius and half the width
     * and height plus the scale factors as the centre. For a 200 by 200 button at scale 1, the
     * radius is 100 and the centre is (101, 101); a touch at (180, 160) is about 98.6 away and
     * passes.
     */
    public boolean inCircle(MotionEvent point, float radius, float centerX, float centerY) {
        float x = point.getX() - centerX;
        float y = point.getY() - centerY;
        double distanceFromCenter = Math.sqrt(x * x + y * y);
        if (distanceFromCenter <= radius) return true;
        else {
            return false;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        makeFullscreen();
    }

    public void showDialog() {
        // Any existing "about" dialog is removed in the same transaction that shows the new one,
        // so repeated taps leave one dialog. show adds the new fragment under that tag and commits
        // ft, and the back-stack entry lets Back undo the transaction.
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        Fragment prev = getFragmentManager().findFragmentByTag("about");
        if (prev != null) {
            ft.remove(prev);
        }
        ft.addToBackStack(null);


        DialogFragment newFragment = MyAboutFragment.newInstance(this);

        newFragment.show(ft, "about");

    }



    @Override
    public void onDialogClose() {
        makeFullscreen();
    }
}
