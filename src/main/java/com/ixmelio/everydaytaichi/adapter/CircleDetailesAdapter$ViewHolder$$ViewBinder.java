/*
 * Connects each view field of the comment-row holder to its view in an inflated row, and later
 * releases them. bind looks up fourteen ids in the source through the finder and casts each found
 * view to the type its field declares. unbind sets the same fourteen fields back to null. The
 * holder's constructor reaches this class through ButterKnife.bind(this, view), so every field is
 * filled before the adapter touches it.
 */
package com.ixmelio.everydaytaichi.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixmelio.everydaytaichi.R;

public class CircleDetailesAdapter$ViewHolder$$ViewBinder<T extends CircleDetailesAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so if the layout lacks any of these ids, binding fails
   * with an exception whose message includes the quoted field description, instead of leaving that
   * field null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_circle_detailes_avatar, "field 'avatar'");
    // castView converts the view to whatever type the target field declares. Changing a field's
    // type in the holder therefore only works if the view with that id in the layout is of a
    // compatible class.
    target.avatar = finder.castView(view, R.id.item_circle_detailes_avatar, "field 'avatar'");
    view = finder.findRequiredView(source, R.id.item_circle_detailes_name, "field 'name'");
    target.name = finder.castView(view, R.id.item_circle_detailes_name, "field 'name'");
    view = finder.findRequiredView(source, R.id.item_circle_detailes_time, "field 'time'");
    target.time = finder.castView(view, R.id.item_circle_detailes_time, "field 'time'");
    view = finder.findRequiredView(source, R.id.item_circle_detailes_content, "field 'content'");
    target.content = finder.castView(view, R.id.item_circle_detailes_content, "field 'content'");
    view = finder.findRequiredView(source, R.id.item_circle_detailes_img1, "field 'img1'");
    target.img1 = finder.castView(view, R.id.item_circle_detailes_img1, "field 'img1'");
    view = finder.findRequiredView(source, R.id.item_circle_detailes_img2, "field 'img2'");
    target.img2 = finder.castView(view, R.id.item_circle_detailes_img2, "field 'img2'");
    view = finder.findRequiredView(source, R.id.item_circle_detailes_img3, "field 'img3'");
    target.img3 = finder.castView(view, R.id.item_circle_detailes_img3, "field 'img3'");
    view = finder.findRequiredView(source, R.id.item_circle_detailes_reply_name, "field 'replyName'");
    target.replyName = finder.castView(view, R.id.item_circle_detailes_reply_name, "field 'replyName'");
    view = finder.findRequiredView(source, R.id.item_circle_detailes_reply_context, "field 'replyContext'");
    target.replyContext = finder.castView(view, R.id.item_circle_detailes_reply_context, "field 'replyContext'");
    view = finder.findRequiredView(source, R.id.item_circle_detailes_reply_img1, "field 'replyImg1'");
    target.replyImg1 = finder.castView(view, R.id.item_circle_detailes_reply_img1, "field 'replyImg1'");
    view = finder.findRequiredView(source, R.id.item_circle_detailes_reply_img2, "field 'replyImg2'");
    target.replyImg2 = finder.castView(view, R.id.item_circle_detailes_reply_img2, "field 'replyImg2'");
    view = finder.findRequiredView(source, R.id.item_circle_detailes_reply_img3, "field 'replyImg3'");
    target.replyImg3 = finder.castView(view, R.id.item_circle_detailes_reply_img3, "field 'replyImg3'");
    view = finder.findRequiredView(source, R.id.item_circle_detailes_reply, "field 'reply'");
    target.reply = finder.castView(view, R.id.item_circle_detailes_reply, "field 'reply'");
    view = finder.findRequiredView(source, R.id.item_circle_detailes_reply_layout, "field 'replyLayout'");
    target.replyLayout = finder.castView(view, R.id.item_circle_detailes_reply_layout, "field 'replyLayout'");
  }

  /**
   * Clears exactly the fields that bind set, in the same order, so the holder stops referencing
   * the row's views.
   */
  @Override public void unbind(T target) {
    target.avatar = null;
    target.name = null;
    target.time = null;
    target.content = null;
    target.img1 = null;
    target.img2 = null;
    target.img3 = null;
    target.replyName = null;
    target.replyContext = null;
    target.replyImg1 = null;
    target.replyImg2 = null;
    target.replyImg3 = null;
    target.reply = null;
    target.replyLayout = null;
  }
}
