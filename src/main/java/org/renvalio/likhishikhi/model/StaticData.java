/*
 * Gathers mutable static fields through which the palette, the pager and the drawing views pass
 * values without holding references to one another. Because the fields are static, their values
 * outlive any one screen.
 */
package org.renvalio.likhishikhi.model;

import android.graphics.Color;

import java.util.Arrays;
import java.util.List;

/**
 * State shared by the screens and the drawing views. Every per-letter array (Shoroborno's and the
 * colour arrays in resources) follows the order of letters.
 */
public class StaticData {

    /**
     * The eleven Bengali vowels, in order.
     */
    public static final List<String> letters =
            Arrays.asList("অ", "আ", "ই", "ঈ", "উ", "ঊ", "ঋ", "এ", "ঐ", "ও", "ঔ");

    /**
     * The writing page shown. Only the CanvasViewAnimation whose pos matches it draws.
     */
    public static int currentPos = 0;

    /**
     * Colour of the next stroke on a CanvasView, as the palette sets it.
     */
    public static int paintColor = Color.BLACK;

    /**
     * Raised by the palette's clear control; the page shown clears its canvas and lowers it.
     */
    public static boolean isClear = false;

    /**
     * Colour of the tracing, and of the letter's outline that it runs over.
     */
    public static int paintColorAnimation = 0xFFE53935;
    /**
     * The outline is drawn in this colour before any tracing, so a pixel on an untraced part of
     * the letter reads exactly this value in the writing screen's tests.
     */
    public static int paintColorBack = 0xFFCFD8DC;

    /**
     * How far along a stroke the tracing moves each frame, in the letter path's own units.
     */
    public static float increment = 1.5f;

    /**
     * How long a finished tracing holds before it starts again, in ms.
     */
    public static int fridge_animation_delay = 3000;
}
