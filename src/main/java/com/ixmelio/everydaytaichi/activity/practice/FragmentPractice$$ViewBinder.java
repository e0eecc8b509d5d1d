/*
 * Wires FragmentPractice to its inflated layout through ButterKnife. bind looks up each view by
 * id, casts it to the type of the matching field and stores it there. For six ids it also attaches
 * a click listener that forwards to the fragment's single onClick(View). unbind clears the twelve
 * view fields so the fragment no longer holds those views, but the listeners stay on the views.
 * bind must run before any code reads these fields, and unbind after the last such read.
 */
package com.ixmelio.everydaytaichi.activity.practice;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixmelio.everydaytaichi.R;
import com.ixmelio.everydaytaichi.view.ExpandableListViewForScrollView;

public class FragmentPractice$$ViewBinder<T extends FragmentPractice> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.practice_all_rela, "field 'allrela' and method 'onClick'");
        target.allrela = finder.castView(view, R.id.practice_all_rela, "field 'allrela'");
        // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
        // handled, then calls doClick. Every listener here routes to the same onClick, which tells
        // the views apart by getId.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.practice_all_linear, "field 'alllinear'");
        target.alllinear = finder.castView(view, R.id.practice_all_linear, "field 'alllinear'");
        view = finder.findRequiredView(source, R.id.practice_minute, "field 'minute'");
        target.minute = finder.castView(view, R.id.practice_minute, "field 'minute'");
        view = finder.findRequiredView(source, R.id.practice_second, "field 'second'");
        target.second = finder.castView(view, R.id.practice_second, "field 'second'");
        view = finder.findRequiredView(source, R.id.practice_day, "field 'day'");
        target.day = finder.castView(view, R.id.practice_day, "field 'day'");
        view = finder.findRequiredView(source, R.id.practice_moth_rela, "field 'moth' and method 'onClick'");
        target.moth = finder.castView(view, R.id.practice_moth_rela, "field 'moth'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.practice_heroall_layout, "field 'heroallLayout'");
        target.heroallLayout = finder.castView(view, R.id.practice_heroall_layout, "field 'heroallLayout'");
        view = finder.findRequiredView(source, R.id.practice_hero_layout, "field 'heroLayout' and method 'onClick'");
        target.heroLayout = finder.castView(view, R.id.practice_hero_layout, "field 'heroLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.practice_addpractice, "field 'addpractice' and method 'onClick'");
        target.addpractice = finder.castView(view, R.id.practice_addpractice, "field 'addpractice'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.circle_status_bar, "field 'statusBar'");
        // statusBar is declared as a plain View, so it is stored without castView.
        target.statusBar = view;
        view = finder.findRequiredView(source, R.id.practice_myepractice, "field 'epractice'");
        target.epractice = finder.castView(view, R.id.practice_myepractice, "field 'epractice'");
        view = finder.findRequiredView(source, R.id.practice_messageNum, "field 'messageNum'");
        target.messageNum = finder.castView(view, R.id.practice_messageNum, "field 'messageNum'");
        // practice_add and practice_message have no field; they only need the click hook.
        view = finder.findRequiredView(source, R.id.practice_add, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.practice_message, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only fields are cleared here; the views keep their listeners, and those listeners still
        // hold target.
        target.allrela = null;
        target.alllinear = null;
        target.minute = null;
        target.second = null;
        target.day = null;
        target.moth = null;
        target.heroallLayout = null;
        target.heroLayout = null;
        target.addpractice = null;
        target.statusBar = null;
        target.epractice = null;
        target.messageNum = null;
    }
}
