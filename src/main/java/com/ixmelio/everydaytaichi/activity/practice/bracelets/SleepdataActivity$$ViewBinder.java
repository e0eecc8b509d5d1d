/*
 * Wires SleepdataActivity's ten annotated view fields to the views in its layout and sends clicks
 * on the back and settings icons to the activity's onClick. bind is given a Finder and a source to
 * search, and looks up each view by id before casting it to the field's type. unbind nulls the
 * same ten fields, so the activity stops holding its views.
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

public class SleepdataActivity$$ViewBinder<T extends SleepdataActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The view found here is used twice: once to fill the field and once to attach the click
    // listener. The description string is what ButterKnife puts in its error message if the id is
    // missing or the cast fails.
    view = finder.findRequiredView(source, R.id.sleepdata_back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.sleepdata_back, "field 'back'");
    // ButterKnife's DebouncingOnClickListener ignores further clicks until it re-enables itself on
    // the main thread. A rapid double tap therefore reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed on, so the activity's switch on view.getId() can tell back
        // from settings.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sleepdata_systemstting, "field 'systemstting' and method 'onClick'");
    target.systemstting = finder.castView(view, R.id.sleepdata_systemstting, "field 'systemstting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on the views only fill fields; only back and settings get listeners.
    view = finder.findRequiredView(source, R.id.sleepdata_recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.sleepdata_recyclerview, "field 'recyclerview'");
    view = finder.findRequiredView(source, R.id.sleepdata_time_timetext, "field 'timetext'");
    target.timetext = finder.castView(view, R.id.sleepdata_time_timetext, "field 'timetext'");
    view = finder.findRequiredView(source, R.id.sleepdata_time_pointer, "field 'timepointer'");
    target.timepointer = finder.castView(view, R.id.sleepdata_time_pointer, "field 'timepointer'");
    view = finder.findRequiredView(source, R.id.sleepdata_time_rela, "field 'timeRela'");
    target.timeRela = finder.castView(view, R.id.sleepdata_time_rela, "field 'timeRela'");
    view = finder.findRequiredView(source, R.id.sleepdata_time_allrela, "field 'timeallRela'");
    target.timeallRela = finder.castView(view, R.id.sleepdata_time_allrela, "field 'timeallRela'");
    view = finder.findRequiredView(source, R.id.sleepdata_time_icontext, "field 'icontext'");
    target.icontext = finder.castView(view, R.id.sleepdata_time_icontext, "field 'icontext'");
    view = finder.findRequiredView(source, R.id.sleepdata_time_frequency, "field 'frequency'");
    target.frequency = finder.castView(view, R.id.sleepdata_time_frequency, "field 'frequency'");
    view = finder.findRequiredView(source, R.id.sleepdata_listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.sleepdata_listview, "field 'listview'");
  }

  /**
   * Clears exactly the fields that bind set. It does not clear the click listeners.
   */
  @Override
  public void unbind(T target) {
    target.back = null;
    target.systemstting = null;
    target.recyclerview = null;
    target.timetext = null;
    target.timepointer = null;
    target.timeRela = null;
    target.timeallRela = null;
    target.icontext = null;
    target.frequency = null;
    target.listview = null;
  }
}
