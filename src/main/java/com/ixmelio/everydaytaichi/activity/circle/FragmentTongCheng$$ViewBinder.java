/*
 * Binds FragmentTongCheng's recyclerView and ptrFrameLayout fields to the views with the matching
 * ids in source, using ButterKnife's Finder. If an id is missing, binding fails and reports the
 * quoted field name. unbind sets both fields back to null, which is why the fragment checks
 * ptrFrameLayout for null before using it.
 */
package com.ixmelio.everydaytaichi.activity.circle;

import android.view.View;

import butterknife.ButterKnife;

import com.ixmelio.everydaytaichi.R;

public class FragmentTongCheng$$ViewBinder<T extends com.ixmelio.everydaytaichi.activity.circle.FragmentTongCheng>
        implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fc_dynamic_recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.fc_dynamic_recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.fc_dynamic_frame, "field 'ptrFrameLayout'");
    target.ptrFrameLayout = finder.castView(view, R.id.fc_dynamic_frame, "field 'ptrFrameLayout'");
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.ptrFrameLayout = null;
  }
}
