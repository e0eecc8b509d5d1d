/*
 * Wires the six views of a new-follower row into a MessageFansRecAdapter.Holder and clears them
 * again. bind finds each required view by its item_fans id through the Finder, which reports the
 * quoted field description if the view is absent, and casts it into the matching holder field.
 * unbind nulls those same fields, dropping the holder's references to the row.
 */
package com.ixmelio.everydaytaichi.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixmelio.everydaytaichi.R;

public class MessageFansRecAdapter$Holder$$ViewBinder<T extends MessageFansRecAdapter.Holder> implements ButterKnife.ViewBinder<T> {
  /**
   * The find-then-cast order matters: the find checks that the view exists, and the cast then
   * checks that it has the type the holder field declares.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_fans_head, "field 'head'");
    target.head = finder.castView(view, R.id.item_fans_head, "field 'head'");
    view = finder.findRequiredView(source, R.id.item_fans_name, "field 'name'");
    target.name = finder.castView(view, R.id.item_fans_name, "field 'name'");
    view = finder.findRequiredView(source, R.id.item_fans_city, "field 'city'");
    target.city = finder.castView(view, R.id.item_fans_city, "field 'city'");
    view = finder.findRequiredView(source, R.id.item_fans_time, "field 'time'");
    target.time = finder.castView(view, R.id.item_fans_time, "field 'time'");
    view = finder.findRequiredView(source, R.id.item_fans_text, "field 'text'");
    target.text = finder.castView(view, R.id.item_fans_text, "field 'text'");
    view = finder.findRequiredView(source, R.id.item_fans_news, "field 'news'");
    target.news = finder.castView(view, R.id.item_fans_news, "field 'news'");
  }

  /**
   * Resets every field bind assigned; onBind dereferences them without null checks, so a holder
   * must be bound again before reuse.
   */
  @Override public void unbind(T target) {
    target.head = null;
    target.name = null;
    target.city = null;
    target.time = null;
    target.text = null;
    target.news = null;
  }
}
