/*
 * Binds ActivitySHSetting's two views in the same way. ass_back fills back and calls back() on a
 * debounced click, ass_frl fills frl, and unbind clears both fields.
 */
package com.ixmelio.everydaytaichi.activity.practice.bracelets;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixmelio.everydaytaichi.R;
import com.ixmelio.everydaytaichi.view.FlushRecyclerView;

public class ActivitySHSetting$$ViewBinder<T extends ActivitySHSetting> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ass_back, "field 'back' and method 'back'");
    target.back = finder.castView(view, R.id.ass_back, "field 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.back();
      }
    });
    // frl has to be found here because the activity's initView sets its layout manager and adapter
    // straight away.
    view = finder.findRequiredView(source, R.id.ass_frl, "field 'frl'");
    target.frl = finder.castView(view, R.id.ass_frl, "field 'frl'");
  }

  @Override public void unbind(T target) {
    target.back = null;
    target.frl = null;
  }
}
