package com.ixmelio.everydaytaichi.activity.other;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixmelio.everydaytaichi.R;
import com.ixmelio.everydaytaichi.view.FlushRecyclerView;
import com.ixmelio.everydaytaichi.view.ShortColumnChart;
import com.ixmelio.everydaytaichi.view.TextProgressBar;
import com.ixmelio.everydaytaichi.view.chart.LineChart;

/**
 * Looks up each bound view by id and casts it to the field type. findRequiredView fails at bind
 * time if the layout lacks the id, and the description string names the field in that error.
 */
public class ActivityTestBluetooth$$ViewBinder<T extends ActivityTestBluetooth> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.atb_button, "field 'button' and method 'button'");
    target.button = (Button) finder.castView(view, R.id.atb_button, "field 'button'");
    // A DebouncingOnClickListener drops a second click that arrives before the first is handled.
    // This keeps a quick double tap from toggling the scan on and straight back off.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.button();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.atb_recycler, "field 'recyclerView'");
    target.recyclerView = (FlushRecyclerView) finder.castView(view, R.id.atb_recycler, "field 'recyclerView'");
    view = (View) finder.findRequiredView(source, R.id.atb_text, "field 'text'");
    target.text = (TextView) finder.castView(view, R.id.atb_text, "field 'text'");
    view = (View) finder.findRequiredView(source, R.id.atb_text1, "field 'text1'");
    target.text1 = (TextView) finder.castView(view, R.id.atb_text1, "field 'text1'");
    view = (View) finder.findRequiredView(source, R.id.atb_lineChart, "field 'lineChart'");
    target.lineChart = (LineChart) finder.castView(view, R.id.atb_lineChart, "field 'lineChart'");
    view = (View) finder.findRequiredView(source, R.id.atb_textbar, "field 'textBar'");
    target.textBar = (TextProgressBar) finder.castView(view, R.id.atb_textbar, "field 'textBar'");
    view = (View) finder.findRequiredView(source, R.id.atb_chart, "field 'scc'");
    target.scc = (ShortColumnChart) finder.castView(view, R.id.atb_chart, "field 'scc'");
  }

  /**
   * After unbind every view field is null. Any callback still running that uses button, lineChart
   * or textBar would then fail.
   */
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
