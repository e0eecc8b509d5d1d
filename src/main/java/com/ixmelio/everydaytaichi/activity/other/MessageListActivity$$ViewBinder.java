/*
 * Connects MessageListActivity's back button and list view to the views with the matching ids in
 * the given source, and sends back-button clicks to the activity's onClick; unbind clears both
 * fields so the activity stops holding the views.
 */
package com.ixmelio.everydaytaichi.activity.other;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixmelio.everydaytaichi.R;

public class MessageListActivity$$ViewBinder<T extends com.ixmelio.everydaytaichi.activity.other.MessageListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.messagelist_back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.messagelist_back, "field 'back'");
    // The debounced listener drops clicks that arrive while an earlier click is still being
    // handled, so a quick double tap does not reach onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.messagelist_listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.messagelist_listview, "field 'listview'");
  }

  @Override
  public void unbind(T target) {
    target.back = null;
    target.listview = null;
  }
}
