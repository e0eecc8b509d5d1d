/*
 * Connects FragmentDynamic's recyclerView and ptrFrameLayout fields to the views with ids
 * fc_dynamic_recyclerView and fc_dynamic_frame, and clears both fields on unbind.
 */
package com.ixmelio.everydaytaichi.activity.circle;

import android.view.View;

import butterknife.ButterKnife;

import com.ixmelio.everydaytaichi.R;
import com.ixmelio.everydaytaichi.view.FlushRecyclerView;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class FragmentDynamic$$ViewBinder<T extends FragmentDynamic> implements ButterKnife.ViewBinder<T> {
  /**
   * Both lookups are required, so binding fails if either id is missing from source, and the
   * quoted field name appears in the error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fc_dynamic_recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.fc_dynamic_recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.fc_dynamic_frame, "field 'ptrFrameLayout'");
    target.ptrFrameLayout = finder.castView(view, R.id.fc_dynamic_frame, "field 'ptrFrameLayout'");
  }

  /**
   * Once this runs, both fields are null, which is why the response listener and handler check
   * ptrFrameLayout for null.
   */
  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.ptrFrameLayout = null;
  }
}
