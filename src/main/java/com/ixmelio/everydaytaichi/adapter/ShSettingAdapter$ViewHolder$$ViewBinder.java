/*
 * Fills the views of a settings row holder for ButterKnife. bind looks up each required view by
 * its id in the source and casts it into the matching holder field, and unbind clears those four
 * fields again. The quoted field names only label the error ButterKnife raises when a view is
 * missing or of the wrong type.
 */
package com.ixmelio.everydaytaichi.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixmelio.everydaytaichi.R;

public class ShSettingAdapter$ViewHolder$$ViewBinder<T extends ShSettingAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_sh_icon, "field 'icon'");
    target.icon = finder.castView(view, R.id.item_sh_icon, "field 'icon'");
    view = finder.findRequiredView(source, R.id.item_sh_name, "field 'name'");
    target.name = finder.castView(view, R.id.item_sh_name, "field 'name'");
    view = finder.findRequiredView(source, R.id.item_sh_offOn, "field 'offOn'");
    target.offOn = finder.castView(view, R.id.item_sh_offOn, "field 'offOn'");
    view = finder.findRequiredView(source, R.id.item_sh_remark, "field 'remark'");
    target.remark = finder.castView(view, R.id.item_sh_remark, "field 'remark'");
  }

  @Override
  public void unbind(T target) {
    target.icon = null;
    target.name = null;
    target.offOn = null;
    target.remark = null;
  }
}
