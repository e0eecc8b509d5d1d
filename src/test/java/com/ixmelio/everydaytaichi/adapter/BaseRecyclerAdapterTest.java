/*
 * Checks BaseRecyclerAdapter's position arithmetic through Rows, a minimal subclass whose bind
 * records the real position joined to the item. bindAll creates and binds a holder for every
 * adapter position, header and footer included, and only item positions may reach onBind. The
 * tests expect a count of items plus header plus footer, the header at 0 and the footer last, the
 * given views used as those holders' itemViews, and items added later to the same list object to
 * show without another addDatas.
 */
package com.ixmelio.everydaytaichi.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Header and footer positions around the items, and the caller's list shown by reference.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseRecyclerAdapterTest {

    /** Records what each bind received. */
    private static class Rows extends BaseRecyclerAdapter<String, RecyclerView.ViewHolder> {
        final List<String> bound = new ArrayList<>();

        @Override
        public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
            return new Holder(new View(parent.getContext()));
        }

        @Override
        public void onBind(RecyclerView.ViewHolder holder, int realPosition, String data) {
            // Records e.g. "0a" for the first item; with a header, adapter position 1 must arrive
            // here as real position 0.
            bound.add(realPosition + data);
        }
    }

    private final FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());

    private void bindAll(Rows rows) {
        for (int i = 0; i < rows.getItemCount(); i++) {
            // Creates each holder with the view type of its position, as RecyclerView would, so
            // the header and footer positions get their own holders.
            rows.onBindViewHolder(rows.onCreateViewHolder(parent, rows.getItemViewType(i)), i);
        }
    }

    @Test
    public void headerAndFooterFrameTheItems() {
        Rows rows = new Rows();
        List<String> list = new ArrayList<>(Arrays.asList("a", "b", "c"));
        View header = new View(parent.getContext());
        View footer = new View(parent.getContext());
        rows.addDatas(list);
        rows.setHeaderView(header);
        rows.setFooterView(footer);

        assertEquals(5, rows.getItemCount());
        assertEquals(BaseRecyclerAdapter.TYPE_HEADER, rows.getItemViewType(0));
        assertEquals(BaseRecyclerAdapter.TYPE_FOOTER, rows.getItemViewType(4));
        assertSame(header, rows.onCreateViewHolder(parent, rows.getItemViewType(0)).itemView);
        assertSame(footer, rows.onCreateViewHolder(parent, rows.getItemViewType(4)).itemView);
        bindAll(rows);
        // Adapter positions 1 to 3 map back to item indexes 0 to 2, and the header and footer
        // positions bind nothing here.
        assertEquals(Arrays.asList("0a", "1b", "2c"), rows.bound);

        // The screens grow the list they handed over and only notify.
        list.add("d");
        // The count goes from 5 to 6 with no call on the adapter, and the footer moves from
        // position 4 to 5.
        assertEquals(6, rows.getItemCount());
        assertEquals(BaseRecyclerAdapter.TYPE_NORMAL, rows.getItemViewType(4));
        assertEquals(BaseRecyclerAdapter.TYPE_FOOTER, rows.getItemViewType(5));
    }

    @Test
    public void withoutHeaderTheFirstRowIsTheFirstItem() {
        Rows rows = new Rows();
        rows.addDatas(new ArrayList<>(Arrays.asList("a", "b")));
        rows.setFooterView(new View(parent.getContext()));

        // Footer only: 2 items plus the footer make 3, and items start at adapter position 0.
        assertEquals(3, rows.getItemCount());
        bindAll(rows);
        assertEquals(Arrays.asList("0a", "1b"), rows.bound);
    }
}
