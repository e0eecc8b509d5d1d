/*
 * Wires ActivityPosted's layout views into its fields and routes two clicks to its methods. bind
 * looks up each view by id in source, casts it to the field's type and stores it on the target;
 * the back arrow and the assist text also get debounced click listeners that call back() and
 * send(). unbind clears all seven fields again, so the target stops referring to the views.
 */
package com.ixmelio.everydaytaichi.activity.circle;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixmelio.everydaytaichi.R;
import com.ixmelio.everydaytaichi.view.GridViewForScrollView;

public class ActivityPosted$$ViewBinder<T extends ActivityPosted> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent from source, so every id used here must
        // exist in the layout ActivityPosted inflates.
        view = finder.findRequiredView(source, R.id.tt_back, "field 'back' and method 'back'");
        target.back = finder.castView(view, R.id.tt_back, "field 'back'");
        // The debouncing listener ignores further clicks until the current one has been handled,
        // so a fast double tap calls back() once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.back();
            }
        });
        view = finder.findRequiredView(source, R.id.tt_title, "field 'title'");
        target.title = finder.castView(view, R.id.tt_title, "field 'title'");
        view = finder.findRequiredView(source, R.id.tt_assist, "field 'assist' and method 'send'");
        target.assist = finder.castView(view, R.id.tt_assist, "field 'assist'");
        // The same debounce guards send(), which also blocks repeats itself through isAllowPosted.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.send();
            }
        });
        view = finder.findRequiredView(source, R.id.posted_content, "field 'content'");
        target.content = finder.castView(view, R.id.posted_content, "field 'content'");
        view = finder.findRequiredView(source, R.id.posted_gridview, "field 'gridview'");
        target.gridview = finder.castView(view, R.id.posted_gridview, "field 'gridview'");
        view = finder.findRequiredView(source, R.id.fxx_posted_layout, "field 'layout'");
        target.layout = finder.castView(view, R.id.fxx_posted_layout, "field 'layout'");
        view = finder.findRequiredView(source, R.id.posted_type, "field 'rg'");
        target.rg = finder.castView(view, R.id.posted_type, "field 'rg'");
    }

    /**
     * Nulls every field set in bind, so a binding added there needs a matching line here.
     */
    @Override
    public void unbind(T target) {
        target.back = null;
        target.title = null;
        target.assist = null;
        target.content = null;
        target.gridview = null;
        target.layout = null;
        target.rg = null;
    }
}
