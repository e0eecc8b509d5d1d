/*
 * Connects the eight view fields of MyDynamicRecAdapter.ViewHolder to the views whose ids appear
 * in its @Bind annotations. ButterKnife.bind(this, itemView) in that holder's constructor leads to
 * bind, which looks up each id under the item view and casts it to the field's type; unbind sets
 * the same eight fields back to null.
 */
package com.ixmelio.everydaytaichi.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixmelio.everydaytaichi.R;

public class MyDynamicRecAdapter$ViewHolder$$ViewBinder<T extends MyDynamicRecAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

  /**
   * findRequiredView throws when an id is missing from the item view, naming the quoted field in
   * its message, and castView fails when the found view is not of the field's type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.aboutmelistview_item_head, "field 'head'");
    target.head = finder.castView(view, R.id.aboutmelistview_item_head, "field 'head'");
    view = finder.findRequiredView(source, R.id.aboutmelistview_item_name, "field 'name'");
    target.name = finder.castView(view, R.id.aboutmelistview_item_name, "field 'name'");
    view = finder.findRequiredView(source, R.id.aboutmelistview_item_time, "field 'time'");
    target.time = finder.castView(view, R.id.aboutmelistview_item_time, "field 'time'");
    view = finder.findRequiredView(source, R.id.aboutmelistview_item_img, "field 'defaultimg'");
    target.defaultimg = finder.castView(view, R.id.aboutmelistview_item_img, "field 'defaultimg'");
    view = finder.findRequiredView(source, R.id.aboutmelistview_item_message, "field 'contents'");
    target.contents = finder.castView(view, R.id.aboutmelistview_item_message, "field 'contents'");
    view = finder.findRequiredView(source, R.id.aboutmelistview_item_comment_num, "field 'comment'");
    target.comment = finder.castView(view, R.id.aboutmelistview_item_comment_num, "field 'comment'");
    view = finder.findRequiredView(source, R.id.aboutmelistview_item_participate_num, "field 'participate'");
    target.participate = finder.castView(view, R.id.aboutmelistview_item_participate_num, "field 'participate'");
    view = finder.findRequiredView(source, R.id.aboutmelistview_item_like_num, "field 'like'");
    target.like = finder.castView(view, R.id.aboutmelistview_item_like_num, "field 'like'");
  }

  /**
   * After this call the holder's fields are null, so binding data to the same holder again throws
   * NullPointerException.
   */
  @Override public void unbind(T target) {
    target.head = null;
    target.name = null;
    target.time = null;
    target.defaultimg = null;
    target.contents = null;
    target.comment = null;
    target.participate = null;
    target.like = null;
  }
}
