/*
 * Animates a stroke being traced along a vector outline, for one pager page. On each frame, draw
 * parses pathString with readPath into subpaths and scales them to fit the view. It draws the
 * whole outline as a guide in the background colour, extends the traced stroke along the current
 * subpath and schedules the next frame. The fields i, j and finish carry progress between frames;
 * once every subpath is traced, the finished letter is held for a while and the trace starts over.
 * Only the page whose pos equals StaticData.currentPos draws.
 */
package org.renvalio.likhishikhi.model;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.util.Log;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class CanvasViewAnimation extends View {
    float strokeLength;
    private float midX, midY;
    String pathString;
    float viewX = 0.0f, viewY = 0.0f;
    private float pastX;
    private float pastY;
    private float input_Xstart;
    private float input_Ystart;
    private float input_Xcurve;
    private float input_Ycurve;
    private float input_Xend;
    private float input_Yend;
    private float input_Y;
    private float input_X;
    private float[] path_pos;
    private float[] tan;
    private int string_travarse_pointer;
    private int pathCount;

    List<Path> paths = new ArrayList<Path>();
    List<Paint> paints = new ArrayList<Paint>();
    /**
     * i is the distance reached along subpath j. j equals paths.size() once every subpath is
     * traced, and finish then counts hold frames.
     */
    float i = 0.0f;
    int j = 0;
    Path tracedPath = new Path();
    Path pathPermanent, pathC = new Path();
    Paint outlinePaint, paint;
    int finish = 0;
    private float fy, fx;
    Path path;
    private float frac;
    /**
     * pos is the page index this view belongs to, compared with StaticData.currentPos on each
     * frame.
     */
    int width, height, pos;
    CanvasView canvasView;
    /**
     * Sets no path string or box size: pathString stays null and viewX and viewY stay 0, so draw
     * depends on the values the other constructor supplies.
     */
    public CanvasViewAnimation(Context context) {
        super(context);
        width = getMeasuredWidth();
        height = getMeasuredHeight();
        path = new Path();
        paint = new Paint();
    }

    /**
     * p is an outline in the form readPath accepts. vx and vy are the width and height of the box
     * its coordinates lie in, and canvasView is the canvas cleared when StaticData.isClear is
     * raised.
     */
    public CanvasViewAnimation(Context context, String p,float vx, float vy, CanvasView canvasView,int pos) {
        super(context);
        viewX=vx;
        viewY=vy;


        pathString = p;
        this.canvasView=canvasView;
        this.pos=pos;
        path = new Path();
        paint = new Paint();
    }

    /**
     * Splits the upper-cased string on spaces and commas and rebuilds paths: each M starts a new
     * Path, and L, C, H and V extend the latest one. Every later coordinate is added to the
     * previous end point, while M first resets that point to 0, so its coordinates are absolute.
     * For example, M 10 20 L 5 0 L 0 5 gives a path through (10,20), (15,20) and (15,25). All
     * three points of C are offsets from the segment's start.
     */
    private void readPath(String vector) {
        try {
            String[] tok = vector.toUpperCase().split("[ ,]+");
            string_travarse_pointer = 0;
            String command = "";
            pastX = 0;
            pastY = 0;
            paths.clear();
            pathCount = -1;
            Log.d("token", "" + tok.length);

            while (string_travarse_pointer < tok.length) {
                String token = tok[string_travarse_pointer++];
                // a number without a command repeats the last M, L or C; Z takes no numbers
                if (!(token.equals("M") || token.equals("L") || token.equals("C") || token.equals("Z")
                        || token.equals("H") || token.equals("V"))) {
                    if (command.equals("Z")) {
                        throw new RuntimeException("bad data: number after Z [" + token + "]");
                    }
                    // The pointer steps back so the number is read again as the first argument of
                    // the repeated command. With no earlier command, token becomes empty and the
                    // unknown-command branch throws.
                    token = command;
                    --string_travarse_pointer;
                }

                if (token.equals("M")) {
                    pastX = 0;
                    pastY = 0;
                    input_X = pastX + Float.valueOf(tok[string_travarse_pointer++]);
                    input_Y = pastY + Float.valueOf(tok[string_travarse_pointer++]);
                    path = new Path();
                    path.moveTo(input_X, input_Y);
                    paths.add(path);
                    pathCount++;


                    command = "M";

                    pastX = input_X;
                    pastY = input_Y;
                } else if (token.equals("L")) {
                    input_X = pastX + Float.valueOf(tok[string_travarse_pointer++]);
                    input_Y = pastY + Float.valueOf(tok[string_travarse_pointer++]);
                    paths.get(pathCount).lineTo(input_X, input_Y);
                    command = "L";
                    pastX = input_X;
                    pastY = input_Y;
                } else if (token.equals("C")) {
                    input_Xstart = pastX + Float.valueOf(tok[string_travarse_pointer++]);
                    input_Ystart = pastY + Float.valueOf(tok[string_travarse_pointer++]);
                    input_Xcurve = pastX + Float.valueOf(tok[string_travarse_pointer++]);
                    input_Ycurve = pastY + Float.valueOf(tok[string_travarse_pointer++]);
                    input_Xend = pastX + Float.valueOf(tok[string_travarse_pointer++]);
                    input_Yend = pastY + Float.valueOf(tok[string_travarse_pointer++]);
                    paths.get(pathCount).cubicTo(input_Xstart, input_Ystart, input_Xcurve,
                            input_Ycurve, input_Xend, input_Yend);
                    command = "C";
                    pastX = input_Xend;
                    pastY = input_Yend;
                } else if (token.equals("Z")) {
                    paths.get(pathCount).close();
                    command = "Z";
                } else if (token.equals("H")) {
                    input_X = pastX + Float.valueOf(tok[string_travarse_pointer++]);
                    input_Y = pastY;

                    paths.get(pathCount).lineTo(input_X, input_Y);

                    pastX = input_X;
                    pastY = input_Y;
                } else if (token.equals("V")) {
                    input_X = pastX;
                    input_Y = pastY + Float.valueOf(tok[string_travarse_pointer++]);
                    paths.get(pathCount).lineTo(input_X, input_Y);

                    pastX = input_X;
                    pastY = input_Y;
                } else {
                    throw new RuntimeException("unknown command [" + token + "]");
                }
            }
        } catch (IndexOutOfBoundsException e) {
            throw new RuntimeException("bad data ", e);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(45);
        paint.setColor(StaticData.paintColorAnimation);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.BEVEL);
        outlinePaint = new Paint();
        pathPermanent = new Path();
        outlinePaint.setAntiAlias(true);
        outlinePaint.setStrokeWidth(45);
        outlinePaint.setColor(StaticData.paintColorBack);
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setStrokeJoin(Paint.Join.BEVEL);
        Log.d("pos",""+ StaticData.currentPos);
        if (pos != StaticData.currentPos) {
            // A view on another page draws nothing and only schedules another frame, so i, j and
            // finish keep their values until its page is selected again.
            postInvalidateDelayed(1);
        } else {
            // The palette's clear control raises isClear, and the page shown clears its canvas.
            if (StaticData.isClear) {
                StaticData.isClear = false;
                canvasView.clear();
            }
            // The path string is parsed again every frame. Only i, j, finish and tracedPath carry
            // the animation from frame to frame.
            readPath(pathString);
            width = getMeasuredWidth();
            height = getMeasuredHeight();
            // Scales the vx by vy box evenly to fit the view and centres it. For a 1000 by 800
            // view and a 100 by 100 box, fx is 10 and fy is 8, so frac is 8, midX is (1000 - 800)
            // / 2 = 100 and midY is 0; the point (50, 50) lands at (500, 400).
            fx = (float) width / viewX;
            fy = (float) height / viewY;
            frac = fx < fy ? fx : fy;

            midX = (width - viewX * frac) / 2;
            midY = (height - viewY * frac) / 2;

            // pathPermanent is rebuilt on each frame by sampling every subpath at steps of 0.1
            // along its length and joining the scaled points with straight lines. A moveTo starts
            // each subpath, and sampling stops up to 0.1 short of each end.
            for (Path pathCal : paths) {
                PathMeasure pathMeasurePermanent = new PathMeasure(pathCal, false);

                float m = 0;

                while (m < pathMeasurePermanent.getLength()) {



                    path_pos = new float[2];
                    tan = new float[2];
                    pathMeasurePermanent.getPosTan(m, path_pos, tan);
                    width = getMeasuredWidth();
                    height = getMeasuredHeight();


                    if (m == 0) {
                        pathPermanent.moveTo(midX + path_pos[0] * frac, midY + path_pos[1] * frac);
                    } else {
                        pathPermanent.lineTo(midX + path_pos[0] * frac, midY + path_pos[1] * frac);

                    }

                    m += 0.1;

                }


            }

            canvas.drawPath(pathPermanent, outlinePaint);

            // Each frame adds the point at distance i on subpath j to tracedPath and redraws the
            // stroke. The point is added with moveTo when i is 0, so separate subpaths stay
            // unjoined.
            if (j != paths.size()) {
                PathMeasure pathMeasure = new PathMeasure(paths.get(j), false);
                strokeLength = pathMeasure.getLength();

                path_pos = new float[2];
                float[] tan = new float[2];
                pathMeasure.getPosTan(i, path_pos, tan);


                if (i == 0) {
                    tracedPath.moveTo(midX + path_pos[0] * frac, midY + path_pos[1] * frac);
                } else {
                    tracedPath.lineTo(midX + path_pos[0] * frac, midY + path_pos[1] * frac);
                }


                canvas.drawPath(tracedPath, paint);


                postInvalidateDelayed(1);
                // The stroke advances StaticData.increment units per frame. Once i passes the
                // subpath's length, the exact end point is added so the stroke reaches it, and
                // tracing moves to the next subpath from distance 0.
                i = i + StaticData.increment;
                if (j < paths.size()) {
                    if (i > strokeLength) {
                        i = 0;
                        j++;
                        pathMeasure.getPosTan(strokeLength, path_pos, tan);
                        tracedPath.lineTo(midX + path_pos[0] * frac, midY + path_pos[1] * frac);
                    }
                } else {
                    j = 0;
                    i = 0;
                    tracedPath.reset();
                }
            } else {
                Log.d("reset", "" + j);
                // Holds the finished letter with 60 ms frames while finish counts up to
                // fridge_animation_delay / 60. A delay of 3000 gives 50 frames, about 3 seconds,
                // after which the trace is cleared and starts again from the first subpath.
                if (finish <  (StaticData.fridge_animation_delay/60.0f)) {
                    canvas.drawPath(tracedPath, paint);
                    postInvalidateDelayed(60);
                    finish++;
                } else {
                    finish = 0;
                    tracedPath.reset();
                    j = 0;
                    postInvalidateDelayed(1);
                }
            }
        }
    }

    /**
     * Returns the outline built by the last draw on this view's page; it is null until that draw
     * has run.
     */
    public Path getPath() {
        return pathPermanent;
    }
}
