/*
 * Wires the three views of the action breakdown screen into the activity's fields and clears them
 * again on unbind. Each id is looked up as required, so a layout without one of them fails at bind
 * time. The back button also gets a debounced click listener that calls the activity's onClick.
 */
package com.ixmelio.everydaytaichi.activity.practice;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixmelio.everydaytaichi.R;

public class ActiondecomposeActivity$$ViewBinder<T extends ActiondecomposeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.actiondecompose_viewpage, "field 'viewpage'");
    target.viewpage = finder.castView(view, R.id.actiondecompose_viewpage, "field 'viewpage'");
    view = finder.findRequiredView(source, R.id.actiondecompose_back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.actiondecompose_back, "field 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.viewGroup, "field 'mGroup'");
    target.mGroup = finder.castView(view, R.id.viewGroup, "field 'mGroup'");
  }

  /**
   * Nulls every field set in bind so the activity no longer refers to these views.
   */
  @Override public void unbind(T target) {
    target.viewpage = null;
    target.back = null;
    target.mGroup = null;
  }
}
