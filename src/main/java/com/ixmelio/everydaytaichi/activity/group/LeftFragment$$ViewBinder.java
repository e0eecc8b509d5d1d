/*
 * Binds the fragment's list view by id on bind and clears that field on unbind.
 */
package com.ixmelio.everydaytaichi.activity.group;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.ixmelio.everydaytaichi.R;

public class LeftFragment$$ViewBinder<T extends com.ixmelio.everydaytaichi.activity.group.LeftFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.aboutme_fragment_listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.aboutme_fragment_listview, "field 'listview'");
  }

  @Override public void unbind(T target) {
    target.listview = null;
  }
}
