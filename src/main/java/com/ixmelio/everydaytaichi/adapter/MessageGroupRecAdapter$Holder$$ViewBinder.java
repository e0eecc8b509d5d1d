/*
 * Wires the five views of a group-request row into a MessageGroupRecAdapter.Holder and clears them
 * again. bind finds each required groupmessage_item view through the Finder, which reports the
 * quoted field description when a view is missing, and casts it into the holder field. unbind
 * nulls the same five fields.
 */
package com.ixmelio.everydaytaichi.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixmelio.everydaytaichi.R;

public class MessageGroupRecAdapter$Holder$$ViewBinder<T extends MessageGroupRecAdapter.Holder> implements ButterKnife.ViewBinder<T> {
  /**
   * The agree and refuse buttons are bound here like any other view; onBind later attaches their
   * click handlers to these fields.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.groupmessage_item_head, "field 'head'");
    target.head = finder.castView(view, R.id.groupmessage_item_head, "field 'head'");
    view = finder.findRequiredView(source, R.id.groupmessage_item_name, "field 'name'");
    target.name = finder.castView(view, R.id.groupmessage_item_name, "field 'name'");
    view = finder.findRequiredView(source, R.id.groupmessage_item_message, "field 'message'");
    target.message = finder.castView(view, R.id.groupmessage_item_message, "field 'message'");
    view = finder.findRequiredView(source, R.id.groupmessage_item_agree, "field 'agree'");
    target.agree = finder.castView(view, R.id.groupmessage_item_agree, "field 'agree'");
    view = finder.findRequiredView(source, R.id.groupmessage_item_refuse, "field 'refuse'");
    target.refuse = finder.castView(view, R.id.groupmessage_item_refuse, "field 'refuse'");
  }

  /**
   * Clears all five fields bind set; a holder must be bound again before onBind can use it.
   */
  @Override public void unbind(T target) {
    target.head = null;
    target.name = null;
    target.message = null;
    target.agree = null;
    target.refuse = null;
  }
}
