/*
 * Binds the group member row's name, avatar, level icon and container to
 * GroupPeopleAdapter.ViewHodler fields by resource id, and clears them on unbind. findRequiredView
 * throws when an id is missing from the row layout.
 */
package com.ixmelio.everydaytaichi.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixmelio.everydaytaichi.R;

public class GroupPeopleAdapter$ViewHodler$$ViewBinder<T extends GroupPeopleAdapter.ViewHodler> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.grouppeople_item_name, "field 'Name'");
    target.Name = finder.castView(view, R.id.grouppeople_item_name, "field 'Name'");
    view = finder.findRequiredView(source, R.id.grouppeople_item_img, "field 'head'");
    target.head = finder.castView(view, R.id.grouppeople_item_img, "field 'head'");
    view = finder.findRequiredView(source, R.id.grouppeople_item_level, "field 'level'");
    target.level = finder.castView(view, R.id.grouppeople_item_level, "field 'level'");
    view = finder.findRequiredView(source, R.id.grouppeople_item_rela, "field 'relativeLayout'");
    target.relativeLayout = finder.castView(view, R.id.grouppeople_item_rela, "field 'relativeLayout'");
  }

  /**
   * Nulls the same four fields that bind sets.
   */
  @Override public void unbind(T target) {
    target.Name = null;
    target.head = null;
    target.level = null;
    target.relativeLayout = null;
  }
}
