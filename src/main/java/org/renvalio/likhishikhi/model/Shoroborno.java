/*
 * Holds fixed tables indexed by letter position. Each table has eleven entries, and index k in
 * every one of them describes letter k of StaticData.letters, so adding a letter means adding an
 * entry to each table.
 */
package org.renvalio.likhishikhi.model;

import org.renvalio.likhishikhi.R;

/**
 * Per-letter data, one entry per letter of StaticData.letters and in its order.
 */
public class Shoroborno {

    /**
     * The stroke paths that the writing screen traces, in CanvasViewAnimation's path language and
     * in a width x height space. Each M starts a stroke.
     */
    public static final String[] shorobornoPath = {
            "M 20 30 C 10 -20 40 -15 25 20 C 25 0 25 40 -25 35 M 45 50 H 30 M 75 10 V 80 M 10 10 H 80",
            "M 20 30 C 10 -20 40 -15 25 20 C 25 0 25 40 -25 35 M 45 50 H 30 M 75 10 V 80 M 110 10 V 80 M 10 10 H 110",
            "M 50 10 C -10 10 -25 20 -10 35 C 40 5 45 45 10 40 C -10 0 -25 -5 -30 -15 M 10 10 H 80",
            "M 15 25 C 20 -15 45 5 20 20 C -20 5 -20 40 10 45 C 25 -5 30 -20 25 -35 M 70 10 V 80 M 10 10 H 80",
            "M 30 10 C 40 0 45 35 5 40 C 40 0 45 40 -5 45 C 15 0 30 -10 35 -25 M 10 10 H 80",
            "M 30 10 C 40 0 45 35 5 40 C 40 0 45 40 -5 45 C 15 0 30 -10 35 -25 M 10 10 H 80 M 80 10 C 15 -5 15 15 0 20",
            "M 20 40 C 0 -20 40 -20 25 5 L 15 20 M 60 10 V 65 C 0 20 -20 25 -35 15 M 10 10 H 80",
            "M 30 10 L -10 35 C 30 -5 50 10 25 30 C -15 15 -35 15 -35 5 M 10 10 H 80",
            "M 30 30 L -10 35 C 30 -5 50 10 25 30 C -15 15 -35 15 -35 5 M 10 30 H 80 M 25 30 C -10 -15 15 -25 25 -15",
            "M 20 30 C 5 -20 45 -20 30 10 C 30 5 30 45 -15 45 C -10 0 -20 -10 -25 -20 M 25 15 C 5 -10 30 -10 40 0",
            "M 20 30 C 5 -20 45 -20 30 10 C 30 5 30 45 -15 45 C -10 0 -20 -10 -25 -20 M 25 15 C 5 -10 30 -10 40 0 M 65 15 C 15 -10 30 0 35 10"
    };
    /**
     * This is the size of the space each path is written in. M places a point absolutely, while H,
     * V, L and C move from the current point. For আ (index 1), the headline M 10 10 H 110 ends at
     * x 120 and the second stem stands at x 110, so its space is 130 wide while most letters use
     * 100.
     */
    public static final int[] width = {100, 130, 100, 100, 100, 100, 100, 100, 100, 100, 110};
    /**
     * Each height pairs with the width at the same index. The writing screen scales the whole
     * width x height space by the smaller of its two ratios to the view and centres it, so these
     * numbers set the letter's margins as well as its size.
     */
    public static final int[] height = {100, 100, 100, 100, 100, 100, 100, 100, 120, 110, 110};

    /**
     * A rhyme line about a word that starts with the letter.
     */
    public static final String[] choras = {
            "অ-তে অলি, ফুলে ফুলে ঘোরে",
            "আ-তে আম, খেতে ভারি মিঠে",
            "ই-তে ইঁদুর, গর্তে লুকায়",
            "ঈ-তে ঈগল, আকাশে ওড়ে",
            "উ-তে উট, মরুভূমিতে চলে",
            "ঊ-তে ঊষা, সকাল হলো",
            "ঋ-তে ঋষি, বসে ধ্যান করে",
            "এ-তে একতারা, বাজায় বাউল",
            "ঐ-তে ঐরাবত, হাতির রাজা",
            "ও-তে ওষুধ, খেলে সারে অসুখ",
            "ঔ-তে ঔষধি, গাছের গুণ"
    };

    /**
     * {horizontal, vertical} ConstraintLayout biases of the letter and of the rhyme on the page.
     * The letter keeps to a top corner and the rhyme to the bottom, clear of the picture between.
     */
    public static final float[][] LetterBias = {
            {0.1f, 0.05f}, {0.9f, 0.05f}, {0.1f, 0.05f}, {0.9f, 0.05f}, {0.1f, 0.05f}, {0.9f, 0.05f},
            {0.1f, 0.05f}, {0.9f, 0.05f}, {0.1f, 0.05f}, {0.9f, 0.05f}, {0.1f, 0.05f}
    };
    /**
     * Rhyme biases cycle through 0.5, 0.2 and 0.8 across while staying near the bottom at 0.95.
     * Letter biases alternate between 0.1 and 0.9 by even and odd index, so index 4 puts the
     * letter at {0.1, 0.05} and its rhyme at {0.2, 0.95}.
     */
    public static final float[][] choraBias = {
            {0.5f, 0.95f}, {0.2f, 0.95f}, {0.8f, 0.95f}, {0.5f, 0.95f}, {0.2f, 0.95f}, {0.8f, 0.95f},
            {0.5f, 0.95f}, {0.2f, 0.95f}, {0.8f, 0.95f}, {0.5f, 0.95f}, {0.2f, 0.95f}
    };

    /**
     * The picture of each rhyme's word.
     */
    public static final int[] shikhiDrawables = {
            R.drawable.shikhi_picture_0, R.drawable.shikhi_picture_1, R.drawable.shikhi_picture_2,
            R.drawable.shikhi_picture_3, R.drawable.shikhi_picture_4, R.drawable.shikhi_picture_5,
            R.drawable.shikhi_picture_6, R.drawable.shikhi_picture_7, R.drawable.shikhi_picture_8,
            R.drawable.shikhi_picture_9, R.drawable.shikhi_picture_10
    };
}
