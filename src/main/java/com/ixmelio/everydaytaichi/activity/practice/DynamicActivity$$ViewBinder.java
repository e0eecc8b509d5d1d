/*
 * Looks up four views of a DynamicActivity by resource id, casts each into the matching activity
 * field, and puts a debounced click listener on the back view that calls the activity's onClick.
 * findRequiredView fails when an id is absent, so the inflated layout must contain all four views.
 * unbind clears the same fields afterwards.
 */
package com.ixmelio.everydaytaichi.activity.practice;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixmelio.everydaytaichi.R;
import com.ixmelio.everydaytaichi.view.FlushRecyclerView;

public class DynamicActivity$$ViewBinder<T extends com.ixmelio.everydaytaichi.activity.practice.DynamicActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.dynamic_back, "field 'dynamicBack' and method 'onClick'");
    target.dynamicBack = finder.castView(view, R.id.dynamic_back, "field 'dynamicBack'");
    // The listener goes on the same view stored in dynamicBack, and DebouncingOnClickListener
    // ignores rapid repeat taps, so finish runs once per tap burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.dynamic_title, "field 'title'");
    target.title = finder.castView(view, R.id.dynamic_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.dynamic_title_rela, "field 'titleRela'");
    target.titleRela = finder.castView(view, R.id.dynamic_title_rela, "field 'titleRela'");
    view = finder.findRequiredView(source, R.id.dynamic_recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.dynamic_recyclerView, "field 'recyclerView'");
  }

  /**
   * Nulls exactly the four fields that bind sets; the click listener stays attached to the view.
   */
  @Override
  public void unbind(T target) {
    target.dynamicBack = null;
    target.title = null;
    target.titleRela = null;
    target.recyclerView = null;
  }
}
