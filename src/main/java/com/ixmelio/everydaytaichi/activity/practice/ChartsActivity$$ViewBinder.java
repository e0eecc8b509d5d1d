/*
 * Binds nine views from the source to the matching fields of a ChartsActivity, and unbind clears
 * the same nine fields. Each view is looked up as required by resource id, cast to its field's
 * type and assigned. The week, month and back views also get a DebouncingOnClickListener that
 * passes the clicked view to target.onClick, so a single onClick method handles all three by id.
 * ButterKnife's debouncing drops a click that comes while the previous one is still being
 * delivered.
 */
package com.ixmelio.everydaytaichi.activity.practice;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixmelio.everydaytaichi.R;

public class ChartsActivity$$ViewBinder<T extends ChartsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and onClick, because this view feeds both of them.
    view = finder.findRequiredView(source, R.id.charts_week, "field 'week' and method 'onClick'");
    target.week = finder.castView(view, R.id.charts_week, "field 'week'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.charts_month, "field 'month' and method 'onClick'");
    target.month = finder.castView(view, R.id.charts_month, "field 'month'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining views are only assigned and get no click listener.
    view = finder.findRequiredView(source, R.id.charts_time, "field 'chartsTime'");
    target.chartsTime = finder.castView(view, R.id.charts_time, "field 'chartsTime'");
    view = finder.findRequiredView(source, R.id.charts_content, "field 'content'");
    target.content = finder.castView(view, R.id.charts_content, "field 'content'");
    view = finder.findRequiredView(source, R.id.charts_peoplenum, "field 'peoplenum'");
    target.peoplenum = finder.castView(view, R.id.charts_peoplenum, "field 'peoplenum'");
    view = finder.findRequiredView(source, R.id.charts_weeklistview, "field 'weeklistview'");
    target.weeklistview = finder.castView(view, R.id.charts_weeklistview, "field 'weeklistview'");
    view = finder.findRequiredView(source, R.id.charts_monthlistview, "field 'monthlistview'");
    target.monthlistview = finder.castView(view, R.id.charts_monthlistview, "field 'monthlistview'");
    view = finder.findRequiredView(source, R.id.charts_back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.charts_back, "field 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.charts_scrollview, "field 'scrollview'");
    target.scrollview = finder.castView(view, R.id.charts_scrollview, "field 'scrollview'");
  }

  /**
   * Only fields are cleared; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.week = null;
    target.month = null;
    target.chartsTime = null;
    target.content = null;
    target.peoplenum = null;
    target.weeklistview = null;
    target.monthlistview = null;
    target.back = null;
    target.scrollview = null;
  }
}
