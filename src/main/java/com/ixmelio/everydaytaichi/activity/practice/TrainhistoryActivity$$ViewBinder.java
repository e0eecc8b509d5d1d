/*
 * Connects a TrainhistoryActivity's back button, four period labels and pager to its fields. bind
 * looks up each view by id and casts it to the field's type. It sends clicks on all five clickable
 * views to target.onClick, which tells them apart by view id. The pager gets no listener. unbind
 * clears the same six fields. If a required view is missing, ButterKnife reports it using the
 * description string.
 */
package com.ixmelio.everydaytaichi.activity.practice;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixmelio.everydaytaichi.R;

public class TrainhistoryActivity$$ViewBinder<T extends TrainhistoryActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.trainhistory_back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.trainhistory_back, "field 'back'");
    // Each clickable view gets its own debouncing listener; all of them call the one onClick
    // method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.trainhistory_day, "field 'day' and method 'onClick'");
    target.day = finder.castView(view, R.id.trainhistory_day, "field 'day'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.trainhistory_week, "field 'week' and method 'onClick'");
    target.week = finder.castView(view, R.id.trainhistory_week, "field 'week'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.trainhistory_month, "field 'month' and method 'onClick'");
    target.month = finder.castView(view, R.id.trainhistory_month, "field 'month'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.trainhistory_all, "field 'all' and method 'onClick'");
    target.all = finder.castView(view, R.id.trainhistory_all, "field 'all'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The pager is only stored; page changes come from onClick, not from a listener bound here.
    view = finder.findRequiredView(source, R.id.trainhistory_viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.trainhistory_viewpager, "field 'viewpager'");
  }

  @Override
  public void unbind(T target) {
    // Clears only the fields; listeners remain attached to the views.
    target.back = null;
    target.day = null;
    target.week = null;
    target.month = null;
    target.all = null;
    target.viewpager = null;
  }
}
