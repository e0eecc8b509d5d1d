/*
 * Connects ActivityLinesChart to its layout. bind looks up each view by its al_ resource ID in
 * source, casts it into the matching field on target, and gives the back view a click handler that
 * calls target.back(). unbind sets all eleven of those fields back to null. The fields have to be
 * bound before the activity's initData touches them, and they are null again after unbind.
 */
package com.ixmelio.everydaytaichi.activity.practice.bracelets;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixmelio.everydaytaichi.R;
import com.ixmelio.everydaytaichi.view.chart.LineChart;

public class ActivityLinesChart$$ViewBinder<T extends ActivityLinesChart> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The same view fills the back field and also receives the listener below, which is why its
    // description names both a field and a method. findRequiredView reports that description when
    // the ID is missing from the layout.
    view = finder.findRequiredView(source, R.id.al_back, "field 'back' and method 'back'");
    target.back = finder.castView(view, R.id.al_back, "field 'back'");
    // DebouncingOnClickListener passes a click on to doClick only when no other click has just
    // been handled, so a quick double tap calls back() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.al_title, "field 'title'");
    target.title = finder.castView(view, R.id.al_title, "field 'title'");
    // castView turns the found View into the field's declared type, here the custom LineChart. A
    // layout element of another type makes the cast fail while binding.
    view = finder.findRequiredView(source, R.id.al_lineChart, "field 'lineChart'");
    target.lineChart = finder.castView(view, R.id.al_lineChart, "field 'lineChart'");
    view = finder.findRequiredView(source, R.id.al_img, "field 'img'");
    target.img = finder.castView(view, R.id.al_img, "field 'img'");
    view = finder.findRequiredView(source, R.id.al_shuju, "field 'shuju'");
    target.shuju = finder.castView(view, R.id.al_shuju, "field 'shuju'");
    view = finder.findRequiredView(source, R.id.al_miaoshu, "field 'miaoshu'");
    target.miaoshu = finder.castView(view, R.id.al_miaoshu, "field 'miaoshu'");
    view = finder.findRequiredView(source, R.id.al_tieshi, "field 'tieshi'");
    target.tieshi = finder.castView(view, R.id.al_tieshi, "field 'tieshi'");
    view = finder.findRequiredView(source, R.id.al_xiangxi, "field 'xiangxi'");
    target.xiangxi = finder.castView(view, R.id.al_xiangxi, "field 'xiangxi'");
    view = finder.findRequiredView(source, R.id.al_previous, "field 'previous'");
    target.previous = finder.castView(view, R.id.al_previous, "field 'previous'");
    view = finder.findRequiredView(source, R.id.al_date, "field 'date'");
    target.date = finder.castView(view, R.id.al_date, "field 'date'");
    view = finder.findRequiredView(source, R.id.al_next, "field 'next'");
    target.next = finder.castView(view, R.id.al_next, "field 'next'");
  }

  /**
   * Only the field references are cleared; the click listener set in bind stays on the view.
   */
  @Override public void unbind(T target) {
    target.back = null;
    target.title = null;
    target.lineChart = null;
    target.img = null;
    target.shuju = null;
    target.miaoshu = null;
    target.tieshi = null;
    target.xiangxi = null;
    target.previous = null;
    target.date = null;
    target.next = null;
  }
}
