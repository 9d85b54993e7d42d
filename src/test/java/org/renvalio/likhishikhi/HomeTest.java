/*
 * Checks the home screen. Its three images load and the system bars are hidden. A finger must land
 * inside a button's circle to open the writing or learning screen. The about dialog shows only
 * once and hides the bars again when it closes. Each test starts the app from its launcher intent
 * through Screens.
 */
package org.renvalio.likhishikhi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.Fragment;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.renvalio.likhishikhi.controller.AboutFragment;
import org.renvalio.likhishikhi.controller.activities.HomeActivity;
import org.renvalio.likhishikhi.controller.activities.LikhiActivity;
import org.renvalio.likhishikhi.controller.activities.ShikhiActivity;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeTest extends Screens {

    /**
     * Both flags together. The tests mask the view's flags with this value, so other flags set on
     * the view do not matter.
     */
    private static final int BARS_HIDDEN = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN;

    @Test
    public void launcherOpensHomeWithItsImagesAndTheBarsHidden() throws Exception {
        Activity home = launch();
        assertTrue(home instanceof HomeActivity);
        // A null before means any loaded image passes.
        awaitImage((ImageView) home.findViewById(R.id.home_background), null);
        awaitImage((ImageView) home.findViewById(R.id.shikhi_button), null);
        awaitImage((ImageView) home.findViewById(R.id.likhi_button), null);
        assertTrue(home.findViewById(R.id.about_button).isShown());
        assertEquals(BARS_HIDDEN, home.findViewById(R.id.content_main).getSystemUiVisibility() & BARS_HIDDEN);
    }

    @Test
    public void aFingerDownInsideTheLikhiCircleOpensWritingAndOutsideNothing() {
        assertOpens(R.id.likhi_button, LikhiActivity.class);
    }

    @Test
    public void aFingerDownInsideTheShikhiCircleOpensLearningAndOutsideNothing() {
        assertOpens(R.id.shikhi_button, ShikhiActivity.class);
    }

    private void assertOpens(int button, Class<?> screen) {
        Activity home = launch();
        View view = home.findViewById(button);
        // a corner of the square button lies outside its circle
        stroke(view, 4, 4, 4, 4);
        // Nothing may start from the corner. getNextStartedActivity also removes what it returns,
        // so the later null check proves that the centre tap started exactly one screen.
        assertNull(shadowOf(home).getNextStartedActivity());
        tap(view);
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        assertNull(shadowOf(home).getNextStartedActivity());
        assertTrue(screen.isInstance(start(started)));
    }

    @Test
    public void aboutShowsOneDialogAndClosingItHidesTheBarsAgain() {
        Activity home = launch();
        home.findViewById(R.id.about_button).performClick();
        idle();
        // A second click while the first dialog is up must not stack another dialog tagged about.
        home.findViewById(R.id.about_button).performClick();
        idle();
        int shown = 0;
        for (Fragment fragment : home.getFragmentManager().getFragments()) {
            if ("about".equals(fragment.getTag()) && ((DialogFragment) fragment).getDialog().isShowing()) shown++;
        }
        assertEquals(1, shown);
        DialogFragment about = (DialogFragment) home.getFragmentManager().findFragmentByTag("about");
        assertNotNull(about.getDialog().findViewById(R.id.back_background));

        View content = home.findViewById(R.id.content_main);
        // The flags are cleared first, so they can only be back after the dismissal if closing the
        // dialog sets them again.
        content.setSystemUiVisibility(0);
        about.getDialog().dismiss();
        idle();
        assertEquals(BARS_HIDDEN, content.getSystemUiVisibility() & BARS_HIDDEN);
    }

    @Test
    public void aboutAsAnActivityLoadsItsBackground() throws Exception {
        // The same class is started as an activity here. The drawable already in place is passed
        // as before, so only a later, different image counts as loaded.
        Activity about = start(new Intent(
                org.robolectric.RuntimeEnvironment.getApplication(), AboutFragment.class));
        ImageView background = about.findViewById(R.id.back_background);
        awaitImage(background, background.getDrawable());
    }
}
