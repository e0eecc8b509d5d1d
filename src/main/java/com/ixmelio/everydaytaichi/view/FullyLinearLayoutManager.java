/*
 * Only passes its constructor arguments through, so it lays out and measures exactly as
 * LinearLayoutManager does.
 */
package com.ixmelio.everydaytaichi.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * LinearLayoutManager for lists inside scrolling pages. The support library's auto-measure
 * already sizes a wrap_content RecyclerView to its items, so nothing is overridden.
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    /**
     * Being a LinearLayoutManager subclass, it also passes the cast in FlushRecyclerView.
     */
    public FullyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
