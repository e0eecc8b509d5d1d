/*
 * Replaces the parent's height spec with AT_MOST of a huge size, so the list measures every row
 * and takes their combined height.
 */
package com.ixmelio.everydaytaichi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * ListView that measures to the full height of its rows, so that it can sit inside a ScrollView,
 * which then does all the scrolling (a comment list under an article, for example).
 */
public class ListViewForScrollView extends ListView {

    public ListViewForScrollView(Context context) {
        super(context);
    }

    public ListViewForScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The 30 size bits of a MeasureSpec sit below the two mode bits; Integer.MAX_VALUE >> 2
        // fits in them.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
