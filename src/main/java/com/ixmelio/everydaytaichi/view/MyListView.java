/*
 * Adds nothing to ListViewForScrollView: both constructors pass through, so it measures at the
 * full height of its rows and leaves scrolling to the enclosing view.
 */
package com.ixmelio.everydaytaichi.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Full-height list for pages inside MyScrollView. Paging there is driven by the scroll view
 * reaching its bottom, so the list itself never scrolls.
 */
public class MyListView extends ListViewForScrollView {

    public MyListView(Context context) {
        super(context);
    }

    public MyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
