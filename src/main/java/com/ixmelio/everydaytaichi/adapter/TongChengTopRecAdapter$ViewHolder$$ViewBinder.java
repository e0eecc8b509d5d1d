/*
 * Fills the views of a user row holder for ButterKnife. bind looks up the image, name and distance
 * views by id and casts each into its holder field, and unbind sets the three fields back to null.
 */
package com.ixmelio.everydaytaichi.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixmelio.everydaytaichi.R;
import com.ixmelio.everydaytaichi.view.RoundImageView;

public class TongChengTopRecAdapter$ViewHolder$$ViewBinder<T extends TongChengTopRecAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_tct_img, "field 'img'");
    target.img = finder.castView(view, R.id.item_tct_img, "field 'img'");
    view = finder.findRequiredView(source, R.id.item_tct_name, "field 'name'");
    target.name = finder.castView(view, R.id.item_tct_name, "field 'name'");
    view = finder.findRequiredView(source, R.id.item_tct_distance, "field 'distance'");
    target.distance = finder.castView(view, R.id.item_tct_distance, "field 'distance'");
  }

  @Override
  public void unbind(T target) {
    target.img = null;
    target.name = null;
    target.distance = null;
  }
}
