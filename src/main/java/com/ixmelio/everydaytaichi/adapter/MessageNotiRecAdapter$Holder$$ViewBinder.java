/*
 * Looks up each of the six notification-row views by id and casts it into the matching field of a
 * MessageNotiRecAdapter.Holder; unbind sets the same six fields back to null so the holder stops
 * referencing the views. findRequiredView fails when an id is missing from the layout, and the
 * quoted field name is the text used in that failure message.
 */
package com.ixmelio.everydaytaichi.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixmelio.everydaytaichi.R;

public class MessageNotiRecAdapter$Holder$$ViewBinder<T extends MessageNotiRecAdapter.Holder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_noti_head, "field 'head'");
    target.head = finder.castView(view, R.id.item_noti_head, "field 'head'");
    view = finder.findRequiredView(source, R.id.item_noti_name, "field 'name'");
    target.name = finder.castView(view, R.id.item_noti_name, "field 'name'");
    view = finder.findRequiredView(source, R.id.item_noti_time, "field 'time'");
    target.time = finder.castView(view, R.id.item_noti_time, "field 'time'");
    view = finder.findRequiredView(source, R.id.item_noti_news, "field 'news'");
    target.news = finder.castView(view, R.id.item_noti_news, "field 'news'");
    view = finder.findRequiredView(source, R.id.item_noti_text, "field 'text'");
    target.text = finder.castView(view, R.id.item_noti_text, "field 'text'");
    view = finder.findRequiredView(source, R.id.item_noti_img, "field 'img'");
    target.img = finder.castView(view, R.id.item_noti_img, "field 'img'");
  }

  /**
   * Mirrors bind field for field, so a field added to bind also needs clearing here.
   */
  @Override public void unbind(T target) {
    target.head = null;
    target.name = null;
    target.time = null;
    target.news = null;
    target.text = null;
    target.img = null;
  }
}
