/*
 * Fills TargetActivity's back and listview fields from its layout. A debounced click on back calls
 * the activity's no-argument onClick, and unbind nulls both fields again.
 */
package com.ixmelio.everydaytaichi.activity.practice.bracelets;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixmelio.everydaytaichi.R;

public class TargetActivity$$ViewBinder<T extends TargetActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If the id is missing or the cast fails, ButterKnife's error message uses the description
    // string.
    view = finder.findRequiredView(source, R.id.target_back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.target_back, "field 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The listener passes no view, because the target method takes no argument.
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.target_listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.target_listview, "field 'listview'");
  }

  @Override
  public void unbind(T target) {
    target.back = null;
    target.listview = null;
  }
}
