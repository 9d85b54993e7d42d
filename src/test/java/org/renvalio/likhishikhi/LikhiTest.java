/*
 * Checks the writing screen, opened from home. It has one page per letter that swipes cannot turn,
 * and a letter list whose tapped row chooses the page. Its tracing runs stroke by stroke, holds,
 * and restarts. Strokes are drawn in the colour chosen when they begin, the page button and the
 * palette both clear the canvas, and a drawing survives the screen leaving and coming back.
 * Rendering is native, so the tests can read pixels from drawn frames.
 */
package org.renvalio.likhishikhi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Instrumentation;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.renvalio.likhishikhi.controller.LikhiFragment;
import org.renvalio.likhishikhi.model.CanvasView;
import org.renvalio.likhishikhi.model.CanvasViewAnimation;
import org.renvalio.likhishikhi.model.StaticData;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LikhiTest extends Screens {

    private AppCompatActivity likhi;
    private ViewPager pager;
    private RecyclerView list;

    @Before
    public void open() {
        likhi = openFromHome(R.id.likhi_button);
        pager = likhi.findViewById(R.id.shikhi_view_pager);
        list = likhi.findViewById(R.id.vertical_letter_recycler);
    }

    private ViewGroup page(int k) {
        return page(likhi, LikhiFragment.class, k);
    }

    private CanvasView canvas(int k) {
        // Each page holds its CanvasView and its CanvasViewAnimation as the only child of a
        // container, which the restart test counts.
        return (CanvasView) ((ViewGroup) page(k).findViewById(R.id.canvasLikhi)).getChildAt(0);
    }

    private CanvasViewAnimation tracing(int k) {
        return (CanvasViewAnimation) ((ViewGroup) page(k).findViewById(R.id.animationCanvas)).getChildAt(0);
    }

    /**
     * Each call runs the view's draw once. For a tracing view that is one animation step, so the
     * tests count calls as frames.
     */
    private static Bitmap frame(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Only exact ARGB matches are counted, so an antialiased edge pixel is not counted as the
     * colour.
     */
    private static int count(Bitmap bitmap, int color) {
        int n = 0;
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                if (bitmap.getPixel(x, y) == color) n++;
            }
        }
        return n;
    }

    private void tapRow(int k) {
        list.findViewHolderForAdapterPosition(k).itemView.performClick();
        idle();
    }

    private void assertRowFocused(int k, boolean focused) {
        View row = list.findViewHolderForAdapterPosition(k).itemView;
        assertEquals(focused ? 1.4f : 1f, row.findViewById(R.id.letter_item_view_text).getScaleX(), 0);
        assertEquals(focused ? View.GONE : View.VISIBLE, row.findViewById(R.id.side_view).getVisibility());
    }

    @Test
    public void onePagePerLetterASwipeStaysAndATappedRowShowsItsPage() {
        assertEquals(StaticData.letters.size(), pager.getAdapter().getCount());
        // A drag from near the right edge to near the left would turn an ordinary pager to page 1;
        // here the page stays at 0.
        stroke(pager, pager.getWidth() - 10, 50, pager.getWidth() / 2f, 50, 10, 50);
        assertEquals(0, pager.getCurrentItem());
        assertRowFocused(0, true);

        tapRow(4);
        assertEquals(4, pager.getCurrentItem());
        // The page shown is also written to StaticData.currentPos, which decides which tracing
        // draws.
        assertEquals(4, StaticData.currentPos);
        assertNotNull(page(4));
        assertRowFocused(4, true);
        assertRowFocused(0, false);
    }

    @Test
    public void theShownPageTracesItsLetterStrokeByStrokeHoldsAndStartsAgain() {
        tapRow(1);
        CanvasViewAnimation shown = tracing(1);
        Bitmap bitmap = frame(shown);
        // আ is written in a 130 x 100 space: the outline fits the view's width and is centred
        // in its height. Its headline runs from (10, 10) to (120, 10), the highest and widest;
        // (92.5, 10) lies on it between the two stems, (24, 25) early on the first stroke.
        float frac = Math.min(shown.getWidth() / 130f, shown.getHeight() / 100f);
        // For a 650 x 400 view, frac = min(5, 4) = 4, midX = (650 - 520) / 2 = 65 and midY = 0.
        // The headline then runs from x 105 to x 545 at y 40.
        float midX = (shown.getWidth() - 130 * frac) / 2, midY = (shown.getHeight() - 100 * frac) / 2;
        RectF outline = new RectF();
        shown.getPath().computeBounds(outline, true);
        assertEquals(midX + 10 * frac, outline.left, 0.5);
        assertEquals(midX + 120 * frac, outline.right, 0.5);
        assertEquals(midY + 10 * frac, outline.top, 0.5);
        int headlineX = Math.round(midX + 92.5f * frac), headlineY = Math.round(midY + 10 * frac);
        int startX = Math.round(midX + 24 * frac), startY = Math.round(midY + 25 * frac);
        // Before any frame only the outline is drawn, so both points show the back colour.
        assertEquals(StaticData.paintColorBack, bitmap.getPixel(headlineX, headlineY));
        assertEquals(StaticData.paintColorBack, bitmap.getPixel(startX, startY));

        // The first stroke is traced first, the headline last.
        for (int k = 0; k < 15; k++) bitmap = frame(shown);
        // Fifteen frames at 1.5 units each move the trace about 22.5 units. That carries it past
        // (24, 25) but nowhere near the headline, which is the last stroke.
        assertEquals(StaticData.paintColorAnimation, bitmap.getPixel(startX, startY));
        assertEquals(StaticData.paintColorBack, bitmap.getPixel(headlineX, headlineY));
        int frames = 0;
        // The 2000-frame cap stops a tracing that never reaches the headline from looping forever;
        // the assert below then fails.
        while (bitmap.getPixel(headlineX, headlineY) != StaticData.paintColorAnimation && frames++ < 2000) {
            bitmap = frame(shown);
        }
        assertTrue(frames < 2000);
        int held = 0;
        // Once complete, the letter stays fully traced during the hold, so the start point keeps
        // the animation colour until the tracing resets.
        while (bitmap.getPixel(startX, startY) == StaticData.paintColorAnimation && held++ < 2000) {
            bitmap = frame(shown);
        }
        // With a delay of 3000, the hold must last 3000 / 60 = 50 frames or more, and fewer than
        // 100.
        assertTrue("held for " + held + " frames", held >= StaticData.fridge_animation_delay / 60 && held < 100);
        // After the reset the headline is back in the outline colour, and 15 more frames trace the
        // start point again.
        assertEquals(StaticData.paintColorBack, bitmap.getPixel(headlineX, headlineY));
        for (int k = 0; k < 15; k++) bitmap = frame(shown);
        assertEquals(StaticData.paintColorAnimation, bitmap.getPixel(startX, startY));

        // the pages beside it draw nothing
        assertEquals(bitmap.getWidth() * bitmap.getHeight(), count(frame(tracing(0)), Color.TRANSPARENT));
    }

    @Test
    public void aStrokeDrawsALineInTheColourChosenWhenItStarts() {
        CanvasView canvas = canvas(0);
        // A new canvas draws no background, so every pixel is transparent.
        assertEquals(canvas.getWidth() * canvas.getHeight(), count(frame(canvas), Color.TRANSPARENT));
        int before = StaticData.paintColor;
        stroke(canvas, 20, 20, 60, 20, 100, 20);
        assertEquals(before, frame(canvas).getPixel(60, 20));

        // The palette's buttons are found by tag. GREEN sets the paint colour for strokes begun
        // after it.
        likhi.findViewById(R.id.likhi_content_main).findViewWithTag("GREEN").performClick();
        stroke(canvas, 20, 60, 60, 60, 100, 60);
        Bitmap bitmap = frame(canvas);
        assertEquals(likhi.getResources().getColor(R.color.GREEN), bitmap.getPixel(60, 60));
        // The first line keeps the colour it began with, because each stroke holds its own paint.
        assertEquals(before, bitmap.getPixel(60, 20));
    }

    @Test
    public void theClearButtonAndThePalettesClearEmptyTheCanvasShown() {
        CanvasView canvas = canvas(0);
        int empty = canvas.getWidth() * canvas.getHeight();
        stroke(canvas, 20, 20, 60, 60);
        assertTrue(count(frame(canvas), Color.TRANSPARENT) < empty);
        page(0).findViewById(R.id.clear).performClick();
        assertEquals(empty, count(frame(canvas), Color.TRANSPARENT));

        stroke(canvas, 20, 20, 60, 60);
        ViewGroup palette = (ViewGroup) likhi.findViewById(R.id.likhi_content_main).findViewWithTag("RED").getParent();
        // The palette's last child is its clear control. It only raises isClear; the canvas
        // empties when the shown page's tracing next draws.
        palette.getChildAt(palette.getChildCount() - 1).performClick();
        // Page 1 is not the page shown, so drawing its tracing leaves the flag raised.
        frame(tracing(1));
        assertTrue(StaticData.isClear);
        frame(tracing(0));
        assertFalse(StaticData.isClear);
        assertEquals(empty, count(frame(canvas), Color.TRANSPARENT));
    }

    @Test
    public void afterTheScreenComesBackItsDrawingStaysAndTheClearButtonEmptiesIt() {
        View shown = page(0).findViewById(R.id.canvasLikhi);
        int blank = shown.getWidth() * shown.getHeight();
        stroke(shown, 20, 20, 60, 60);
        Instrumentation system = new Instrumentation();
        system.callActivityOnPause(likhi);
        system.callActivityOnStop(likhi);
        system.callActivityOnRestart(likhi);
        system.callActivityOnStart(likhi);
        system.callActivityOnResume(likhi);
        idle();
        shown = page(0).findViewById(R.id.canvasLikhi);
        // One child in each container shows that coming back did not add a second canvas or
        // tracing view.
        assertEquals(1, ((ViewGroup) shown).getChildCount());
        assertEquals(1, ((ViewGroup) page(0).findViewById(R.id.animationCanvas)).getChildCount());
        // Unlike the bare canvas, the container is counted in white pixels, since it renders white
        // wherever there is no stroke.
        assertTrue(count(frame(shown), Color.WHITE) < blank);
        page(0).findViewById(R.id.clear).performClick();
        assertEquals(blank, count(frame(shown), Color.WHITE));
    }
}
