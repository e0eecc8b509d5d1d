/*
 * Connects the eight view fields of WeekTrainFragment to views in an inflated layout and clears
 * them again: bind looks each one up by resource id and casts it to the field's type, and unbind
 * sets every field back to null.
 */
package com.ixmelio.everydaytaichi.activity.practice;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixmelio.everydaytaichi.R;
import com.ixmelio.everydaytaichi.view.FlushRecyclerView;
import com.ixmelio.everydaytaichi.view.MyListView;
import com.ixmelio.everydaytaichi.view.SyncHorizontalScrollView;

public class WeekTrainFragment$$ViewBinder<T extends com.ixmelio.everydaytaichi.activity.practice.WeekTrainFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two steps: findRequiredView looks up the id in source and, as ButterKnife's
   * required lookup does, fails with an error naming the field if the view is absent; castView
   * then casts the view to the field's declared type. Because of this, binding stops at the first
   * missing view and the fields after it stay unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.daytrain_time, "field 'time'");
    target.time = finder.castView(view, R.id.daytrain_time, "field 'time'");
    view = finder.findRequiredView(source, R.id.daytrain_bar_linear, "field 'barLinear'");
    target.barLinear = finder.castView(view, R.id.daytrain_bar_linear, "field 'barLinear'");
    view = finder.findRequiredView(source, R.id.daytrain_bar_listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.daytrain_bar_listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.daytrain_hscrollview, "field 'hscrollview'");
    target.hscrollview = finder.castView(view, R.id.daytrain_hscrollview, "field 'hscrollview'");
    view = finder.findRequiredView(source, R.id.courses_recyclerview, "field 'coursesRecyclerview'");
    target.coursesRecyclerview = finder.castView(view, R.id.courses_recyclerview, "field 'coursesRecyclerview'");
    view = finder.findRequiredView(source, R.id.practice_day, "field 'day'");
    target.day = finder.castView(view, R.id.practice_day, "field 'day'");
    view = finder.findRequiredView(source, R.id.practice_second, "field 'second'");
    target.second = finder.castView(view, R.id.practice_second, "field 'second'");
    view = finder.findRequiredView(source, R.id.practice_minute, "field 'minute'");
    target.minute = finder.castView(view, R.id.practice_minute, "field 'minute'");
  }

  /**
   * Sets the same eight fields that bind filled back to null, so the fragment no longer holds any
   * of the views.
   */
  @Override public void unbind(T target) {
    target.time = null;
    target.barLinear = null;
    target.listview = null;
    target.hscrollview = null;
    target.coursesRecyclerview = null;
    target.day = null;
    target.second = null;
    target.minute = null;
  }
}
