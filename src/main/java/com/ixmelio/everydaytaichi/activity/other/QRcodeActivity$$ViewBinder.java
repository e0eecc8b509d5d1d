/*
 * Connects QRcodeActivity's back button and QR image view to the views with the matching ids in
 * the given source. Back-button clicks go through a debounced listener to the activity's onClick,
 * and unbind nulls both fields.
 */
package com.ixmelio.everydaytaichi.activity.other;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixmelio.everydaytaichi.R;

public class QRcodeActivity$$ViewBinder<T extends com.ixmelio.everydaytaichi.activity.other.QRcodeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.qrcode_back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.qrcode_back, "field 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View p0
      ) {
        target.onClick(p0);
      }
    });
    // findRequiredView fails the bind if the layout lacks this id, so the image view must exist in
    // the layout.
    view = finder.findRequiredView(source, R.id.qrcode_image, "field 'image'");
    target.image = finder.castView(view, R.id.qrcode_image, "field 'image'");
  }

  @Override
  public void unbind(T target) {
    target.back = null;
    target.image = null;
  }
}
