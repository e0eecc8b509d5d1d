/*
 * Binds four views of the group home layout into a NewGroupFragment: bind looks each one up by its
 * resource id in the source, casts it to the field's type and assigns it, and unbind clears the
 * same four fields. findRequiredView fails with an error naming the field when an id is absent, so
 * the layout must contain all four views.
 */
package com.ixmelio.everydaytaichi.activity.group;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.ixmelio.everydaytaichi.R;
import com.ixmelio.everydaytaichi.view.MyListView;
import com.ixmelio.everydaytaichi.view.MyScrollView;

public class NewGroupFragment$$ViewBinder<T extends NewGroupFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.group_mygroup_listview, "field 'mylistview'");
    target.mylistview = finder.castView(view, R.id.group_mygroup_listview, "field 'mylistview'");
    view = finder.findRequiredView(source, R.id.group_mygroup_linear, "field 'linear'");
    target.linear = finder.castView(view, R.id.group_mygroup_linear, "field 'linear'");
    view = finder.findRequiredView(source, R.id.group_newgroup_listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.group_newgroup_listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollview'");
    target.scrollview = finder.castView(view, R.id.scrollView, "field 'scrollview'");
  }

  /**
   * Nulls every bound field so the fragment keeps no view references once its views are released.
   */
  @Override public void unbind(T target) {
    target.mylistview = null;
    target.linear = null;
    target.listview = null;
    target.scrollview = null;
  }
}
