/*
 * Watches the end of each scroll gesture and passes the result to an optional FlushListener.
 * onScrollStateChanged waits until the state is idle and a listener is set. It then reads the
 * layout manager and picks onLeft or onBottom by isFlag.
 */
package com.ixmelio.everydaytaichi.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * RecyclerView (with a LinearLayoutManager) that tells its FlushListener where a scroll gesture
 * came to rest. A vertical list calls onBottom when its last item (the footer, where the adapter
 * has one) is in view; after setIsFlag(true) a horizontal list calls onLeft with its first
 * visible position every time, 0 meaning the left edge.
 */
public class FlushRecyclerView extends RecyclerView {

    private FlushListener flushListener;
    /**
     * False: vertical list paging at the bottom. True: horizontal chart paging at the left.
     */
    private boolean isFlag;

    public FlushRecyclerView(Context context) {
        super(context);
    }

    public FlushRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnFlushListener(FlushListener flushListener) {
        this.flushListener = flushListener;
    }

    public void setIsFlag(boolean isFlag) {
        this.isFlag = isFlag;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Dragging and settling states are ignored, so each gesture reports at most once, when it
        // stops.
        if (state != SCROLL_STATE_IDLE || flushListener == null) {
            return;
        }
        // The layout manager must be a LinearLayoutManager or subclass (such as
        // FullyLinearLayoutManager); any other type fails this cast.
        LinearLayoutManager manager = (LinearLayoutManager) getLayoutManager();
        if (isFlag) {
            flushListener.onLeft(manager.findFirstVisibleItemPosition());
        } else if (manager.getItemCount() > 0
                && manager.findLastVisibleItemPosition() == manager.getItemCount() - 1) {
            flushListener.onBottom();
        }
    }

    /**
     * Override only what a screen needs; both do nothing here.
     */
    public static abstract class FlushListener {
        /**
         * A vertical list came to rest with its last item in view.
         */
        public void onBottom() {
        }

        /**
         * A horizontal list came to rest; first is its first visible position.
         */
        public void onLeft(int first) {
        }
    }
}
