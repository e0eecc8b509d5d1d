/*
 * Binds the list view with id group_active_listview into the fragment's listview field when bind
 * runs. It fails if that view is missing, and unbind sets the field back to null.
 */
package com.ixmelio.everydaytaichi.activity.group;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.ixmelio.everydaytaichi.R;

public class ActiveFragment$$ViewBinder<T extends ActiveFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.group_active_listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.group_active_listview, "field 'listview'");
  }

  @Override public void unbind(T target) {
    target.listview = null;
  }
}
