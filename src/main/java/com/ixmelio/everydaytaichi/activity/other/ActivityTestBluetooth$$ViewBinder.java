/*
 * Connects ActivityTestBluetooth's seven view fields to views from its layout by id and sends
 * scan-button taps to the activity's button method. bind fills the fields and the listener, and
 * unbind clears them so the activity no longer holds the views.
 */
package com.ixmelio.everydaytaichi.activity.other;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixmelio.everydaytaichi.R;

public class ActivityTestBluetooth$$ViewBinder<T extends ActivityTestBluetooth> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing from the layout, and the quoted text names the
    // field in the error, so each id here must exist in the layout.
    view = finder.findRequiredView(source, R.id.atb_button, "field 'button' and method 'button'");
    target.button = finder.castView(view, R.id.atb_button, "field 'button'");
    // The debouncing listener ignores a second tap that arrives before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.button();
      }
    });
    view = finder.findRequiredView(source, R.id.atb_recycler, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.atb_recycler, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.atb_text, "field 'text'");
    target.text = finder.castView(view, R.id.atb_text, "field 'text'");
    view = finder.findRequiredView(source, R.id.atb_text1, "field 'text1'");
    target.text1 = finder.castView(view, R.id.atb_text1, "field 'text1'");
    view = finder.findRequiredView(source, R.id.atb_lineChart, "field 'lineChart'");
    target.lineChart = finder.castView(view, R.id.atb_lineChart, "field 'lineChart'");
    view = finder.findRequiredView(source, R.id.atb_textbar, "field 'textBar'");
    target.textBar = finder.castView(view, R.id.atb_textbar, "field 'textBar'");
    view = finder.findRequiredView(source, R.id.atb_chart, "field 'scc'");
    target.scc = finder.castView(view, R.id.atb_chart, "field 'scc'");
  }

  @Override public void unbind(T target) {
    target.button = null;
    target.recyclerView = null;
    target.text = null;
    target.text1 = null;
    target.lineChart = null;
    target.textBar = null;
    target.scc = null;
  }
}
