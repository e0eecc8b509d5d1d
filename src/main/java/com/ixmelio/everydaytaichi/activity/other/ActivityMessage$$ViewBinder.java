/*
 * Connects an ActivityMessage to its layout: bind stores the back icon, the title text and the
 * refreshing recycler in the target's fields, and unbind nulls all three.
 */
package com.ixmelio.everydaytaichi.activity.other;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixmelio.everydaytaichi.R;
import com.ixmelio.everydaytaichi.view.FlushRecyclerView;

public class ActivityMessage$$ViewBinder<T extends ActivityMessage> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.message_back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.message_back, "field 'back'");
    // Back-icon clicks call the activity's no-argument onClick; the debouncing base ignores rapid
    // repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.message_title, "field 'title'");
    target.title = finder.castView(view, R.id.message_title, "field 'title'");
    // Each view goes through findRequiredView, so a layout missing any of these ids fails at bind
    // time instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.message_recycler, "field 'recycler'");
    target.recycler = finder.castView(view, R.id.message_recycler, "field 'recycler'");
  }

  @Override public void unbind(T target) {
    target.back = null;
    target.title = null;
    target.recycler = null;
  }
}
