/*
 * Maps adapter positions onto a data list framed by an optional header at position 0 and an
 * optional footer at the last position. getItemCount adds one for each of these views that is
 * present, and getItemViewType picks the row kind from that count. onBindViewHolder shifts the
 * position back by one when a header exists before handing the item to the subclass. Header and
 * footer views are wrapped in a plain Holder and never bound.
 */
package com.ixmelio.everydaytaichi.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter with an optional header view above the items and an optional footer view
 * below them. Subclasses only create and bind the item rows; onBind gets the position within the
 * data list, without the header.
 */
public abstract class BaseRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Only these three values come from getItemViewType, so onCreate in a subclass is always
     * called with TYPE_NORMAL.
     */
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_NORMAL = 1;
    public static final int TYPE_FOOTER = 2;

    private List<T> mDatas = new ArrayList<>();
    private View mHeaderView;
    private View mFooterView;

    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        // Every position shifts by one, so the whole list is redrawn.
        notifyDataSetChanged();
    }

    public void setFooterView(View footerView) {
        mFooterView = footerView;
        notifyDataSetChanged();
    }

    /**
     * Shows the caller's list itself, not a copy: callers change it in place later and only call
     * notifyDataSetChanged.
     */
    public void addDatas(List<T> datas) {
        mDatas = datas;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        if (mHeaderView != null && position == 0) return TYPE_HEADER;
        // Example: with a header, a footer and 3 items the count is 5, and position 4 is the
        // footer.
        if (mFooterView != null && position == getItemCount() - 1) return TYPE_FOOTER;
        return TYPE_NORMAL;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) return new Holder(mHeaderView);
        if (viewType == TYPE_FOOTER) return new Holder(mFooterView);
        return onCreate(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Header and footer views are shown as they were given, so nothing is bound to them.
        if (getItemViewType(position) != TYPE_NORMAL) return;
        // Example: with a header, adapter position 3 is data index 2.
        int realPosition = mHeaderView == null ? position : position - 1;
        onBind((VH) viewHolder, realPosition, mDatas.get(realPosition));
    }

    @Override
    public int getItemCount() {
        return mDatas.size() + (mHeaderView == null ? 0 : 1) + (mFooterView == null ? 0 : 1);
    }

    public abstract VH onCreate(ViewGroup parent, int viewType);

    public abstract void onBind(VH holder, int realPosition, T data);

    /**
     * Holder of the header and footer views, also the base of some item holders.
     */
    public class Holder extends RecyclerView.ViewHolder {
        public Holder(View itemView) {
            super(itemView);
        }
    }
}
