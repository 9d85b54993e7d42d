/*
 * Builds one CanvasViewAnimation per path string and draws it once to build its outline. The first
 * test compares the outline's bounds with values worked out by hand from the path rules. The
 * second feeds in malformed strings and expects a RuntimeException.
 */
package org.renvalio.likhishikhi.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The path language's rules, seen through the outline that the page shown draws. The view is as
 * large as the path's space, so the outline keeps the path's own coordinates.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CanvasViewAnimationTest {

    private static RectF outline(String path) {
        // The view draws only when its own position, the last constructor argument, matches
        // currentPos, so both are set to 3.
        StaticData.currentPos = 3;
        CanvasViewAnimation view = new CanvasViewAnimation(RuntimeEnvironment.getApplication(), path, 100, 100,
                new CanvasView(RuntimeEnvironment.getApplication()), 3);
        // 0x40000000 is MeasureSpec.EXACTLY. It makes the view exactly 100 x 100, the same as the
        // path space, so no scaling applies.
        view.measure(100 | 0x40000000, 100 | 0x40000000);
        view.layout(0, 0, 100, 100);
        view.draw(new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)));
        RectF bounds = new RectF();
        view.getPath().computeBounds(bounds, true);
        return bounds;
    }

    private static void assertBounds(RectF bounds, float left, float top, float right, float bottom) {
        assertEquals(left, bounds.left, 0.2);
        assertEquals(top, bounds.top, 0.2);
        assertEquals(right, bounds.right, 0.2);
        assertEquals(bottom, bounds.bottom, 0.2);
    }

    @Test
    public void linesCurvesAndBareNumbersMoveFromTheLastPoint() {
        // M 10 10 starts at (10, 10), then L 5 0 reaches (15, 10), H 5 reaches (20, 10), V 5
        // reaches (20, 15), and C ends at (25, 20).
        assertBounds(outline("M 10 10 L 5 0 H 5 V 5 C 0 0 0 0 5 5"), 10, 10, 25, 20);
        // a bare number repeats the last M, L or C; H and V leave that command as it was
        assertBounds(outline("M 0 0 L 10 0 10 0 V 5 5 5"), 0, 0, 25, 10);
        // a comma and a space together are one separator
        assertBounds(outline("M 10, 10, L 5, 0"), 10, 10, 15, 10);
    }

    @Test
    public void aDrawingCommandBeforeAnyMOrANumberAfterZIsBadData() {
        for (String path : new String[] {"L 5 5", "M 0 0 L 5 5 Z 5 5"}) {
            try {
                outline(path);
                // fail throws an AssertionError, not a RuntimeException, so a string the view
                // accepts escapes the catch and fails the test.
                fail(path);
            } catch (RuntimeException e) {
                assertTrue(e.getMessage().startsWith("bad data"));
            }
        }
    }
}
