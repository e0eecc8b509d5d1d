/*
 * Connects the fragment's listview field to the layout's list view, found by id and cast to the
 * field type, in bind, and clears that field in unbind.
 */
package com.ixmelio.everydaytaichi.activity.aboutMe;

import android.view.View;

import butterknife.ButterKnife;

import com.ixmelio.everydaytaichi.R;

public class LeftListviewFragment$$ViewBinder<T extends com.ixmelio.everydaytaichi.activity.aboutMe.LeftListviewFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted label names the field in the error raised when the view is missing.
    view = finder.findRequiredView(source, R.id.aboutme_fragment_listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.aboutme_fragment_listview, "field 'listview'");
  }

  @Override
  public void unbind(T target) {
    target.listview = null;
  }
}
