/*
 * Binds the back button and the course list of the add-course screen to the activity's fields,
 * failing at bind time if either id is missing. The back button gets a debounced listener that
 * calls the activity's onClick, and unbind nulls both fields.
 */
package com.ixmelio.everydaytaichi.activity.practice;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixmelio.everydaytaichi.R;

public class AddcurriculumActivity$$ViewBinder<T extends AddcurriculumActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.addcurriculum_back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.addcurriculum_back, "field 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.addcurriculum_listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.addcurriculum_listview, "field 'listview'");
  }

  @Override public void unbind(T target) {
    target.back = null;
    target.listview = null;
  }
}
