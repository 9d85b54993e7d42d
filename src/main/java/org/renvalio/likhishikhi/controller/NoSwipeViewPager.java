/*
 * Turns off paging by touch for a ViewPager: it never takes a touch from its pages and never acts
 * on one that reaches it, so only code moves it.
 */
package org.renvalio.likhishikhi.controller;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager that a swipe does not move, so the pages' own views get every touch. Only
 * setCurrentItem changes the page.
 */
public class NoSwipeViewPager extends ViewPager {

    public NoSwipeViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }
}
