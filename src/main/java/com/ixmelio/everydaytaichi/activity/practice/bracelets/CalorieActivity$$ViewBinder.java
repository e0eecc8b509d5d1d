/*
 * Binds CalorieActivity's nine calorie_ views into the target's fields by resource ID, and makes a
 * debounced click on calorie_back call target.onClick(). unbind nulls the same nine fields, so the
 * activity no longer holds references to the views.
 */
package com.ixmelio.everydaytaichi.activity.practice.bracelets;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixmelio.everydaytaichi.R;
import com.ixmelio.everydaytaichi.view.FlushRecyclerView;

public class CalorieActivity$$ViewBinder<T extends CalorieActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The back view is the only one with a listener. Its description names both the field and the
    // onClick method because a missing ID breaks both.
    view = finder.findRequiredView(source, R.id.calorie_back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.calorie_back, "field 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.calorie_recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.calorie_recyclerview, "field 'recyclerview'");
    view = finder.findRequiredView(source, R.id.calorie_time_timetext, "field 'timetext'");
    target.timetext = finder.castView(view, R.id.calorie_time_timetext, "field 'timetext'");
    // pointer, timeRela and timeallRela must resolve to the declared LinearLayout and
    // RelativeLayout types, since initView pads pointer, measures timeRela and resizes
    // timeallRela.
    view = finder.findRequiredView(source, R.id.calorie_time_pointer, "field 'pointer'");
    target.pointer = finder.castView(view, R.id.calorie_time_pointer, "field 'pointer'");
    view = finder.findRequiredView(source, R.id.calorie_time_rela, "field 'timeRela'");
    target.timeRela = finder.castView(view, R.id.calorie_time_rela, "field 'timeRela'");
    view = finder.findRequiredView(source, R.id.calorie_time_allrela, "field 'timeallRela'");
    target.timeallRela = finder.castView(view, R.id.calorie_time_allrela, "field 'timeallRela'");
    view = finder.findRequiredView(source, R.id.calorie_time_icontext, "field 'icontext'");
    target.icontext = finder.castView(view, R.id.calorie_time_icontext, "field 'icontext'");
    view = finder.findRequiredView(source, R.id.calorie_time_frequency, "field 'frequency'");
    target.frequency = finder.castView(view, R.id.calorie_time_frequency, "field 'frequency'");
    // listview receives the weekly adapter in addtestdata, so it must be bound before initData
    // runs.
    view = finder.findRequiredView(source, R.id.calorie_listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.calorie_listview, "field 'listview'");
  }

  /**
   * After this, any use of these fields by the activity throws NullPointerException.
   */
  @Override public void unbind(T target) {
    target.back = null;
    target.recyclerview = null;
    target.timetext = null;
    target.pointer = null;
    target.timeRela = null;
    target.timeallRela = null;
    target.icontext = null;
    target.frequency = null;
    target.listview = null;
  }
}
