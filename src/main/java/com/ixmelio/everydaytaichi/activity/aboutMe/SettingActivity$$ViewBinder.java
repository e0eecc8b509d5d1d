/*
 * ButterKnife view binder for SettingActivity. bind looks up the activity's five views in the
 * given source and stores them in its package-visible fields. It also sends clicks on the back and
 * exit views to the activity's single onClick method, which tells them apart by view id. unbind
 * clears the same fields so the activity no longer holds the views.
 */
package com.ixmelio.everydaytaichi.activity.aboutMe;

import android.view.View;

import butterknife.ButterKnife;

import com.ixmelio.everydaytaichi.R;

public class SettingActivity$$ViewBinder<T extends com.ixmelio.everydaytaichi.activity.aboutMe.SettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description text if the id is absent, so all five ids must
    // exist in the layout already set on the activity.
    view = finder.findRequiredView(source, R.id.seting_back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.seting_back, "field 'back'");
    // The debouncing wrapper suppresses rapid repeat clicks, so a quick double tap on back or exit
    // reaches onClick once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.seting_toplistview, "field 'toplistview'");
    target.toplistview = finder.castView(view, R.id.seting_toplistview, "field 'toplistview'");
    view = finder.findRequiredView(source, R.id.seting_midlistview, "field 'midlistview'");
    target.midlistview = finder.castView(view, R.id.seting_midlistview, "field 'midlistview'");
    view = finder.findRequiredView(source, R.id.seting_bottomlistview, "field 'bottomlistview'");
    target.bottomlistview = finder.castView(view, R.id.seting_bottomlistview, "field 'bottomlistview'");
    view = finder.findRequiredView(source, R.id.seting_exit, "field 'exit' and method 'onClick'");
    target.exit = finder.castView(view, R.id.seting_exit, "field 'exit'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the fields are cleared; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.back = null;
    target.toplistview = null;
    target.midlistview = null;
    target.bottomlistview = null;
    target.exit = null;
  }
}
