/*
 * Looks up the views with ids action_img and action_text, casts them into img and text of a
 * FragmentActiondecompose and fails if either is missing; unbind nulls both fields.
 */
package com.ixmelio.everydaytaichi.activity.practice;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixmelio.everydaytaichi.R;

public class FragmentActiondecompose$$ViewBinder<T extends com.ixmelio.everydaytaichi.activity.practice.FragmentActiondecompose> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.action_img, "field 'img'");
    target.img = finder.castView(view, R.id.action_img, "field 'img'");
    view = finder.findRequiredView(source, R.id.action_text, "field 'text'");
    target.text = finder.castView(view, R.id.action_text, "field 'text'");
  }

  @Override
  public void unbind(T target) {
    target.img = null;
    target.text = null;
  }
}
