/*
 * Connects the section screen's back button, title and assist text to the target activity. The
 * back button gets a debounced click that calls the target's back(). unbind sets the same three
 * fields to null.
 */
package com.ixmelio.everydaytaichi.activity.circle;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixmelio.everydaytaichi.R;

/**
 * T is the section activity type whose fields are filled directly.
 */
public class ActivityCircleType$$ViewBinder<T extends ActivityCircleType> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The lookup fails instead of returning nothing when the id is missing.
    view = finder.findRequiredView(source, R.id.tt_back, "field 'back' and method 'back'");
    target.back = finder.castView(view, R.id.tt_back, "field 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.tt_title, "field 'title'");
    target.title = finder.castView(view, R.id.tt_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.tt_assist, "field 'assist'");
    target.assist = finder.castView(view, R.id.tt_assist, "field 'assist'");
  }

  /**
   * Only the field references are cleared; the back button keeps its listener.
   */
  @Override public void unbind(T target) {
    target.back = null;
    target.title = null;
    target.assist = null;
  }
}
