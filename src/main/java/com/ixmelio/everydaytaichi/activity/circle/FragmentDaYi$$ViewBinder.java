/*
 * Fills FragmentDaYi's recyclerView and ptrFrameLayout fields: bind finds each required view by id
 * in the source and casts it to the field's type, naming the field in any failure message, and
 * unbind sets both fields back to null.
 */
package com.ixmelio.everydaytaichi.activity.circle;

import android.view.View;

import butterknife.ButterKnife;

import com.ixmelio.everydaytaichi.R;

public class FragmentDaYi$$ViewBinder<T extends com.ixmelio.everydaytaichi.activity.circle.FragmentDaYi> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fc_dynamic_recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.fc_dynamic_recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.fc_dynamic_frame, "field 'ptrFrameLayout'");
    target.ptrFrameLayout = finder.castView(view, R.id.fc_dynamic_frame, "field 'ptrFrameLayout'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerView = null;
    target.ptrFrameLayout = null;
  }
}
