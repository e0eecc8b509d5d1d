/*
 * WebView that yields a gesture to its parent when the swipe is mainly horizontal, or when it
 * starts at the top of the page and drags downward; otherwise it asks the parent not to intercept.
 */
package com.ixmelio.everydaytaichi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

/**
 * @ClassName: CustWebView 自定义WebView 防止与scroiview冲突
 */
public class CustWebView extends WebView {

    boolean allowDragTop = true;
    float downY = 0;
    boolean needConsumeTouch = true;
    float x_1;
    float x_2;
    float y_1;
    float y_2;

    public CustWebView(Context context) {
        this(context, null);
    }

    public CustWebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downY = ev.getRawY();
            x_1 = ev.getX();
            y_1 = ev.getY();
            needConsumeTouch = true;
            // Whether the page is at the top is sampled only at touch-down, so a gesture that
            // scrolls up to the top does not release.
            allowDragTop = isAtTop();
        } else if(ev.getAction() == MotionEvent.ACTION_MOVE){
            x_2 = ev.getX();
            y_2 = ev.getY();
            // A move of dx 60, dy 20 passes both tests and goes to the parent; dx 40 fails the 50
            // px threshold and stays here.
            if ((Math.abs(x_2 - x_1) > Math.abs(y_2 - y_1))&&Math.abs(x_2-x_1)>50) {
                getParent().requestDisallowInterceptTouchEvent(false);
                return false;
            } else if (!needConsumeTouch) {
                getParent().requestDisallowInterceptTouchEvent(false);
                return false;
            } else if (allowDragTop && ev.getRawY() - downY > 2) {
                needConsumeTouch = false;
                getParent().requestDisallowInterceptTouchEvent(false);
                return false;
            }
        }
        getParent().requestDisallowInterceptTouchEvent(needConsumeTouch);
        return super.dispatchTouchEvent(ev);
    }

    private boolean isAtTop() {
        return getScrollY() == 0;
    }

}
