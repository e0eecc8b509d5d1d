/*
 * Gates both ViewPager touch entry points on one flag. When the flag is false, neither
 * interception nor touch handling reaches the superclass, so children get every touch and only
 * setCurrentItem changes the page.
 */
package com.ixmelio.everydaytaichi.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager whose swipe paging can be switched off, for pagers driven by tabs only. It also
 * swallows the IllegalArgumentException ViewPager can throw on multi-touch ("pointerIndex out of
 * range").
 */
public class HackyViewPager extends ViewPager {

    /**
     * True (the default) lets a swipe change the page; false leaves only setCurrentItem.
     */
    private boolean isCanScroll = true;

    public HackyViewPager(Context context) {
        super(context);
    }

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Takes effect from the next touch event; a drag already under way stops being fed to the
     * pager.
     */
    public void setScanScroll(boolean isCanScroll) {
        this.isCanScroll = isCanScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            // With scrolling off, && skips the super call entirely, so no drag state builds up.
            return isCanScroll && super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // The faulty event is dropped as unhandled instead of propagating; only that one event
            // is lost.
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return isCanScroll && super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
