/*
 * Connects a TrainingdetailsActivity's title, time, action and consume texts, its list and its
 * back image to their fields by view id. No click listeners are set, so the back image is only
 * stored. unbind clears the same six fields. If a view is missing, ButterKnife reports it using
 * the description string.
 */
package com.ixmelio.everydaytaichi.activity.practice;

import android.view.View;

import butterknife.ButterKnife;

import com.ixmelio.everydaytaichi.R;

public class TrainingdetailsActivity$$ViewBinder<T extends TrainingdetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.trainingdetails_title, "field 'title'");
    target.title = finder.castView(view, R.id.trainingdetails_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.trainingdetails_time, "field 'time'");
    target.time = finder.castView(view, R.id.trainingdetails_time, "field 'time'");
    view = finder.findRequiredView(source, R.id.trainingdetails_action, "field 'action'");
    target.action = finder.castView(view, R.id.trainingdetails_action, "field 'action'");
    view = finder.findRequiredView(source, R.id.trainingdetails_consume, "field 'consume'");
    target.consume = finder.castView(view, R.id.trainingdetails_consume, "field 'consume'");
    view = finder.findRequiredView(source, R.id.trainingdetails_listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.trainingdetails_listview, "field 'listview'");
    // back is looked up like the other fields; nothing here reacts to taps on it.
    view = finder.findRequiredView(source, R.id.trainingdetails_back, "field 'back'");
    target.back = finder.castView(view, R.id.trainingdetails_back, "field 'back'");
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared.
    target.title = null;
    target.time = null;
    target.action = null;
    target.consume = null;
    target.listview = null;
    target.back = null;
  }
}
