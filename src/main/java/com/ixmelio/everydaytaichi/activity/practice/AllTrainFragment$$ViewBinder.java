/*
 * Binds nine views from the source to the matching fields of an AllTrainFragment, and unbind
 * clears the same nine fields. bind looks each view up by resource id, casts it to the field's
 * type and assigns it. The quoted string names the field in ButterKnife's failure message when the
 * id is missing from the layout.
 */
package com.ixmelio.everydaytaichi.activity.practice;

import android.view.View;

import butterknife.ButterKnife;

import com.ixmelio.everydaytaichi.R;

public class AllTrainFragment$$ViewBinder<T extends AllTrainFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a layout without one of these ids fails here instead of leaving a
   * null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.daytrain_time, "field 'time'");
    target.time = finder.castView(view, R.id.daytrain_time, "field 'time'");
    view = finder.findRequiredView(source, R.id.daytrain_bar_listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.daytrain_bar_listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.daytrain_progressbar, "field 'progressbar'");
    target.progressbar = finder.castView(view, R.id.daytrain_progressbar, "field 'progressbar'");
    view = finder.findRequiredView(source, R.id.daytrain_day_rela, "field 'dayRela'");
    target.dayRela = finder.castView(view, R.id.daytrain_day_rela, "field 'dayRela'");
    view = finder.findRequiredView(source, R.id.practice_day, "field 'day'");
    target.day = finder.castView(view, R.id.practice_day, "field 'day'");
    view = finder.findRequiredView(source, R.id.practice_second, "field 'second'");
    target.second = finder.castView(view, R.id.practice_second, "field 'second'");
    view = finder.findRequiredView(source, R.id.practice_minute, "field 'minute'");
    target.minute = finder.castView(view, R.id.practice_minute, "field 'minute'");
    view = finder.findRequiredView(source, R.id.daytrain_day, "field 'dayorall'");
    target.dayorall = finder.castView(view, R.id.daytrain_day, "field 'dayorall'");
    view = finder.findRequiredView(source, R.id.daytrain_myscrollview, "field 'scrollview'");
    target.scrollview = finder.castView(view, R.id.daytrain_myscrollview, "field 'scrollview'");
  }

  /**
   * Sets every field filled in bind back to null, so the fragment holds none of the views after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.time = null;
    target.listview = null;
    target.progressbar = null;
    target.dayRela = null;
    target.day = null;
    target.second = null;
    target.minute = null;
    target.dayorall = null;
    target.scrollview = null;
  }
}
