/*
 * ScrollView that keeps vertical drags to itself until it is scrolled to the bottom and the finger
 * moves up, then lets the parent intercept the rest of that gesture. dispatchTouchEvent decides
 * per event, while onScrollChanged records the scroll range once and forwards each new scroll
 * offset to the listener.
 */
package com.ixmelio.everydaytaichi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * @ClassName: CustScrollView 自定义滚动scrollview，防止滑动冲突
 */
public class CustScrollView extends ScrollView {
    boolean allowDragBottom = true;
    float downY = 0;
    boolean needConsumeTouch = true;
    public CustScrollView(Context context) {
        this(context, null);
    }

    public CustScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    // 滚动距离监听接口
    public interface OnScrollListener {
        public void onScroll(int scrollY);
    }

    private OnScrollListener onScrollListener;

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downY = ev.getRawY();
            needConsumeTouch = true;
        } else if(ev.getAction() == MotionEvent.ACTION_MOVE){
            // maxScroll stays -1 until the first scroll, so no release happens before then; with
            // range 2000 and height 800, scrollY 1198 gives 1998 >= 1998, which counts as the
            // bottom.
            if (maxScroll > 0 && getScrollY() + getMeasuredHeight() >= maxScroll - 2) {
                allowDragBottom = true;
            } else {
                allowDragBottom = false;
            }
            if (!needConsumeTouch) {
                getParent().requestDisallowInterceptTouchEvent(false);
                return false;
            } else if (allowDragBottom && downY - ev.getRawY() > 2) {
                needConsumeTouch = false;
                getParent().requestDisallowInterceptTouchEvent(false);
                return false;
            }
        }
        getParent().requestDisallowInterceptTouchEvent(needConsumeTouch);
        return super.dispatchTouchEvent(ev);
    }

    int maxScroll = -1;
    private int lastScrollY;

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        if (maxScroll < 0)
            maxScroll = this.computeVerticalScrollRange();
        // No null check here: a listener must be set before the view first scrolls.
        onScrollListener.onScroll(lastScrollY = t);
        super.onScrollChanged(l, t, oldl, oldt);
    }
}
