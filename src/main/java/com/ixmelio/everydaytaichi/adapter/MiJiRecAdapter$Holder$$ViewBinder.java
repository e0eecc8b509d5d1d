/*
 * Resolves the seven views of a MiJiRecAdapter.Holder row by id and casts each into its field;
 * unbind sets the same seven fields back to null. findRequiredView fails with the quoted field
 * name when an id is absent, so the item_miji layout must contain every one of these ids.
 */
package com.ixmelio.everydaytaichi.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixmelio.everydaytaichi.R;

public class MiJiRecAdapter$Holder$$ViewBinder<T extends MiJiRecAdapter.Holder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_miji_img, "field 'img'");
    target.img = finder.castView(view, R.id.item_miji_img, "field 'img'");
    view = finder.findRequiredView(source, R.id.item_miji_title, "field 'title'");
    target.title = finder.castView(view, R.id.item_miji_title, "field 'title'");
    // The field is contents but the id is item_miji_context; the quoted text names the field, not
    // the id.
    view = finder.findRequiredView(source, R.id.item_miji_context, "field 'contents'");
    target.contents = finder.castView(view, R.id.item_miji_context, "field 'contents'");
    view = finder.findRequiredView(source, R.id.item_miji_zan, "field 'zan'");
    target.zan = finder.castView(view, R.id.item_miji_zan, "field 'zan'");
    view = finder.findRequiredView(source, R.id.item_miji_time, "field 'time'");
    target.time = finder.castView(view, R.id.item_miji_time, "field 'time'");
    view = finder.findRequiredView(source, R.id.item_miji_people, "field 'people'");
    target.people = finder.castView(view, R.id.item_miji_people, "field 'people'");
    view = finder.findRequiredView(source, R.id.item_miji_share, "field 'share'");
    target.share = finder.castView(view, R.id.item_miji_share, "field 'share'");
  }

  /**
   * Keep in step with bind: every field assigned there is cleared here.
   */
  @Override public void unbind(T target) {
    target.img = null;
    target.title = null;
    target.contents = null;
    target.zan = null;
    target.time = null;
    target.people = null;
    target.share = null;
  }
}
