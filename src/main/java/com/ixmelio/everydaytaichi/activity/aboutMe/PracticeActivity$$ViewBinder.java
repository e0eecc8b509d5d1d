/*
 * Wires PracticeActivity's views into its fields and its clicks into its onClick. bind looks up
 * each view by id in source, casts it into the matching field on target, and gives the back, keep
 * and practice-time views a DebouncingOnClickListener that forwards to target.onClick. unbind sets
 * the same six fields back to null.
 */
package com.ixmelio.everydaytaichi.activity.aboutMe;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixmelio.everydaytaichi.R;

public class PracticeActivity$$ViewBinder<T extends com.ixmelio.everydaytaichi.activity.aboutMe.PracticeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field and method this view serves, for the finder's error
    // reporting.
    view = finder.findRequiredView(source, R.id.practice_back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.practice_back, "field 'back'");
    // All three clickable views share target.onClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.practice_keep, "field 'keep' and method 'onClick'");
    target.keep = finder.castView(view, R.id.practice_keep, "field 'keep'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The title, list and time views only fill fields and get no click handler.
    view = finder.findRequiredView(source, R.id.setting_item_title, "field 'itemTitle'");
    target.itemTitle = finder.castView(view, R.id.setting_item_title, "field 'itemTitle'");
    view = finder.findRequiredView(source, R.id.practice_time, "field 'addtime' and method 'onClick'");
    target.addtime = finder.castView(view, R.id.practice_time, "field 'addtime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.practice_toplistview, "field 'listview'");
    target.listview = finder.castView(view, R.id.practice_toplistview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.setting_item_time, "field 'time'");
    target.time = finder.castView(view, R.id.setting_item_time, "field 'time'");
  }

  /**
   * Clears every field that bind assigned, so the activity no longer holds those views.
   */
  @Override public void unbind(T target) {
    target.back = null;
    target.keep = null;
    target.itemTitle = null;
    target.addtime = null;
    target.listview = null;
    target.time = null;
  }
}
