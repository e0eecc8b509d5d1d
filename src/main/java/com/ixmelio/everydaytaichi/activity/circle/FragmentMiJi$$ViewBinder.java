/*
 * Connects FragmentMiJi's recyclerView and ptrFrameLayout fields to the views with ids
 * fcm_recyclerView and fcm_frame, and clears both fields on unbind.
 */
package com.ixmelio.everydaytaichi.activity.circle;

import android.view.View;

import butterknife.ButterKnife;

import com.ixmelio.everydaytaichi.R;
import com.ixmelio.everydaytaichi.view.FlushRecyclerView;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class FragmentMiJi$$ViewBinder<T extends FragmentMiJi> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a layout without either id makes binding fail, with the quoted
   * field name in the error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fcm_recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.fcm_recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.fcm_frame, "field 'ptrFrameLayout'");
    target.ptrFrameLayout = finder.castView(view, R.id.fcm_frame, "field 'ptrFrameLayout'");
  }

  /**
   * After this, both fields are null, which the response listener and handler check before ending
   * a refresh.
   */
  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.ptrFrameLayout = null;
  }
}
