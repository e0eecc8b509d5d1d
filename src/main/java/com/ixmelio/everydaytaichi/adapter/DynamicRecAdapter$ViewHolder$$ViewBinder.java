/*
 * Binds each view of a circle feed item to its field on DynamicRecAdapter.ViewHolder by resource
 * id, and clears those fields again on unbind. ButterKnife.bind(this, itemView) in the holder's
 * constructor routes to this binder, so every listed id must exist in the item layout.
 */
package com.ixmelio.everydaytaichi.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixmelio.everydaytaichi.R;

/**
 * The type parameter lets the same binder fill a ViewHolder or any subclass of it.
 */
public class DynamicRecAdapter$ViewHolder$$ViewBinder<T extends DynamicRecAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls first finds the view by id. findRequiredView throws if the id is absent
   * from source, and the quoted text names the field in that error. castView then casts the found
   * view to the field's declared type, such as RoundImageView for head or RelativeLayout for
   * allimg.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_dynamic_head, "field 'head'");
    target.head = finder.castView(view, R.id.item_dynamic_head, "field 'head'");
    view = finder.findRequiredView(source, R.id.item_dynamic_name, "field 'name'");
    target.name = finder.castView(view, R.id.item_dynamic_name, "field 'name'");
    view = finder.findRequiredView(source, R.id.item_dynamic_time, "field 'time'");
    target.time = finder.castView(view, R.id.item_dynamic_time, "field 'time'");
    view = finder.findRequiredView(source, R.id.item_dynamic_default, "field 'defaultimg'");
    target.defaultimg = finder.castView(view, R.id.item_dynamic_default, "field 'defaultimg'");
    view = finder.findRequiredView(source, R.id.item_dynamic_toplinear, "field 'toplinear'");
    target.toplinear = finder.castView(view, R.id.item_dynamic_toplinear, "field 'toplinear'");
    view = finder.findRequiredView(source, R.id.item_dynamic_contents, "field 'contents'");
    target.contents = finder.castView(view, R.id.item_dynamic_contents, "field 'contents'");
    view = finder.findRequiredView(source, R.id.item_dynamic_img1, "field 'img1'");
    target.img1 = finder.castView(view, R.id.item_dynamic_img1, "field 'img1'");
    view = finder.findRequiredView(source, R.id.item_dynamic_img2, "field 'img2'");
    target.img2 = finder.castView(view, R.id.item_dynamic_img2, "field 'img2'");
    view = finder.findRequiredView(source, R.id.item_dynamic_img3, "field 'img3'");
    target.img3 = finder.castView(view, R.id.item_dynamic_img3, "field 'img3'");
    view = finder.findRequiredView(source, R.id.item_dynamic_imgNumber, "field 'number'");
    target.number = finder.castView(view, R.id.item_dynamic_imgNumber, "field 'number'");
    view = finder.findRequiredView(source, R.id.item_dynamic_bottom1, "field 'bottom1'");
    target.bottom1 = finder.castView(view, R.id.item_dynamic_bottom1, "field 'bottom1'");
    view = finder.findRequiredView(source, R.id.item_dynamic_bottom2, "field 'bottom2'");
    target.bottom2 = finder.castView(view, R.id.item_dynamic_bottom2, "field 'bottom2'");
    view = finder.findRequiredView(source, R.id.item_dynamic_bottom3, "field 'bottom3'");
    target.bottom3 = finder.castView(view, R.id.item_dynamic_bottom3, "field 'bottom3'");
    // The id keeps its doubled prefix as written; it must match the id in the item layout or the
    // lookup fails.
    view = finder.findRequiredView(source, R.id.item_item_dynamic_bottom3_layout, "field 'bottom3_layout'");
    target.bottom3_layout = finder.castView(view, R.id.item_item_dynamic_bottom3_layout, "field 'bottom3_layout'");
    view = finder.findRequiredView(source, R.id.item_dynamic_allimg, "field 'allimg'");
    target.allimg = finder.castView(view, R.id.item_dynamic_allimg, "field 'allimg'");
    view = finder.findRequiredView(source, R.id.item_dynamic_city, "field 'city'");
    target.city = finder.castView(view, R.id.item_dynamic_city, "field 'city'");
  }

  /**
   * Nulls the same sixteen fields that bind sets, so the holder stops referencing the item's
   * views. imgList is not touched here.
   */
  @Override public void unbind(T target) {
    target.head = null;
    target.name = null;
    target.time = null;
    target.defaultimg = null;
    target.toplinear = null;
    target.contents = null;
    target.img1 = null;
    target.img2 = null;
    target.img3 = null;
    target.number = null;
    target.bottom1 = null;
    target.bottom2 = null;
    target.bottom3 = null;
    target.bottom3_layout = null;
    target.allimg = null;
    target.city = null;
  }
}
