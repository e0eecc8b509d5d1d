/*
 * Binds GroupDataActivity's layout views to its fields and routes their clicks into its single
 * onClick(View) method. bind looks up each view by id in source, casts it to the field's type and
 * stores it on target; for clickable views it also attaches a debouncing listener that forwards
 * the clicked view, so onClick can switch on its id. unbind clears only the fields that bind
 * assigned.
 */
package com.ixmelio.everydaytaichi.activity.group;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixmelio.everydaytaichi.R;
import com.ixmelio.everydaytaichi.view.RoundImageView;

public class GroupDataActivity$$ViewBinder<T extends GroupDataActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws if an id is absent from the layout, and castView throws if the view's
   * class does not match the field. The quoted description strings only serve to name the field or
   * method in that error message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, final Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.groupdata_back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.groupdata_back, "field 'back'");
    // DebouncingOnClickListener ignores a click that arrives before the previous debounced click
    // has been reset on the main thread, so a rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // The clicked view itself is passed on, because onClick tells the buttons apart only by
        // view.getId().
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.groupdata_name, "field 'name'");
    target.name = finder.castView(view, R.id.groupdata_name, "field 'name'");
    view = finder.findRequiredView(source, R.id.groupdata_cover, "field 'cover' and method 'onClick'");
    target.cover = finder.castView(view, R.id.groupdata_cover, "field 'cover'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.groupdata_people, "field 'people'");
    target.people = finder.castView(view, R.id.groupdata_people, "field 'people'");
    view = finder.findRequiredView(source, R.id.groupdata_leval, "field 'leval'");
    target.leval = finder.castView(view, R.id.groupdata_leval, "field 'leval'");
    view = finder.findRequiredView(source, R.id.groupdata_introduce, "field 'introduce'");
    target.introduce = finder.castView(view, R.id.groupdata_introduce, "field 'introduce'");
    view = finder.findRequiredView(source, R.id.groupdata_code, "field 'code' and method 'onClick'");
    target.code = finder.castView(view, R.id.groupdata_code, "field 'code'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.groupdata_invitationfriend, "field 'invitationfriend' and method 'onClick'");
    target.invitationfriend = finder.castView(view, R.id.groupdata_invitationfriend, "field 'invitationfriend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.groupdata_signout, "field 'signout' and method 'onClick'");
    target.signout = finder.castView(view, R.id.groupdata_signout, "field 'signout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.groupdata_allpeople, "field 'allpeople' and method 'onClick'");
    target.allpeople = finder.castView(view, R.id.groupdata_allpeople, "field 'allpeople'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.groupdata_post, "field 'post' and method 'onClick'");
    target.post = finder.castView(view, R.id.groupdata_post, "field 'post'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This view gets a click listener but no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.groupdata_level, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the field references are nulled; the listeners set in bind stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.back = null;
    target.name = null;
    target.cover = null;
    target.people = null;
    target.leval = null;
    target.introduce = null;
    target.code = null;
    target.invitationfriend = null;
    target.signout = null;
    target.allpeople = null;
    target.post = null;
  }
}
