/*
 * Binds the single list view of RightFragment by its resource id, failing with an error naming the
 * field if the layout lacks it; unbind clears that field again.
 */
package com.ixmelio.everydaytaichi.activity.group;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.ixmelio.everydaytaichi.R;

public class RightFragment$$ViewBinder<T extends RightFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.aboutme_fragment_listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.aboutme_fragment_listview, "field 'listview'");
  }

  @Override public void unbind(T target) {
    target.listview = null;
  }
}
