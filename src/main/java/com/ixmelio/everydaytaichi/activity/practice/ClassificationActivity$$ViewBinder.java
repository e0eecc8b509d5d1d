/*
 * Connects a ClassificationActivity's annotated view fields to the views in its layout and sends
 * their clicks to its onClick. bind looks up each view by id, casts it to the field's type and
 * stores it. It attaches a DebouncingOnClickListener to five views, and all five call the same
 * target.onClick. unbind then drops the six field references. bind must run after the layout has
 * been set, since every lookup here is required.
 */
package com.ixmelio.everydaytaichi.activity.practice;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixmelio.everydaytaichi.R;
import com.ixmelio.everydaytaichi.view.ImageCycleView;
import com.ixmelio.everydaytaichi.view.MyListView;

public class ClassificationActivity$$ViewBinder<T extends com.ixmelio.everydaytaichi.activity.practice.ClassificationActivity> implements ButterKnife.ViewBinder<T> {

  /**
   * findRequiredView throws if the id is absent from source, putting the quoted description in its
   * message. A layout missing any of these seven ids therefore fails here, not later through a
   * null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.classification_advertise, "field 'advertise'");
    target.advertise = finder.castView(view, R.id.classification_advertise, "field 'advertise'");
    view = finder.findRequiredView(source, R.id.classification_allclass, "field 'allclass' and method 'onClick'");
    target.allclass = finder.castView(view, R.id.classification_allclass, "field 'allclass'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.classification_recommend, "field 'recommend' and method 'onClick'");
    target.recommend = finder.castView(view, R.id.classification_recommend, "field 'recommend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.classification_newest, "field 'newest' and method 'onClick'");
    target.newest = finder.castView(view, R.id.classification_newest, "field 'newest'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.classification_listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.classification_listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.classification_search, "field 'search' and method 'onClick'");
    target.search = finder.castView(view, R.id.classification_search, "field 'search'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back view has no field, only the click handler, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.classification_black, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the field references are nulled; the click listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.advertise = null;
    target.allclass = null;
    target.recommend = null;
    target.newest = null;
    target.listview = null;
    target.search = null;
  }
}
