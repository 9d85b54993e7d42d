/*
 * Records finger strokes as paths and redraws them all on each draw. The paths and paints lists
 * run in parallel, with index k of one belonging to index k of the other, and clear empties both
 * before redrawing.
 */
package org.renvalio.likhishikhi.model;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Free-drawing surface of a writing page. Each finger stroke becomes a line in the paint colour
 * chosen when it starts.
 */
public class CanvasView extends View {

    List<Path> paths = new ArrayList<Path>();
    List<Paint> paints = new ArrayList<Paint>();

    public CanvasView(Context context) {
        super(context);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A finger down opens a new path and fixes its paint at this moment, so a later palette
        // change colours only strokes begun after it.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            Path path = new Path();
            path.moveTo(event.getX(), event.getY());
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setStrokeWidth(20);
            paint.setColor(StaticData.paintColor);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paths.add(path);
            paints.add(paint);
        } else if (event.getAction() == MotionEvent.ACTION_MOVE || event.getAction() == MotionEvent.ACTION_UP) {
            // Move and up both extend the newest path with a straight segment. Any other action,
            // such as a cancel, is refused and nothing is redrawn.
            paths.get(paths.size() - 1).lineTo(event.getX(), event.getY());
        } else {
            return false;
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int k = 0; k < paths.size(); k++) {
            canvas.drawPath(paths.get(k), paints.get(k));
        }
    }

    public void clear() {
        paths.clear();
        paints.clear();
        invalidate();
    }
}
