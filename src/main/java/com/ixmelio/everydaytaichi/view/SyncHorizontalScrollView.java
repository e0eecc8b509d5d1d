/*
 * Scrolls exactly like HorizontalScrollView; its single constructor is the two-argument one that
 * XML inflation calls, and it only passes the context and attributes on.
 */
package com.ixmelio.everydaytaichi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * Horizontal scroller of the training-history pages.
 */
public class SyncHorizontalScrollView extends HorizontalScrollView {

    public SyncHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
