/*
 * Wires an ActivityVideo's layout into its fields and handlers using ButterKnife. bind looks up
 * each view by id in source through the Finder, casts it to its field's type and stores it on
 * target. For views that react, it also attaches a listener that forwards to a method on target.
 * unbind clears the same field references. Every lookup is required, so bind can only succeed once
 * source holds the whole layout.
 */
package com.ixmelio.everydaytaichi.activity.other;

import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixmelio.everydaytaichi.R;

/**
 * Generic over T so one binder serves ActivityVideo and its subclasses. It writes the fields
 * directly, which works because they are package-private and share this package.
 */
public class ActivityVideo$$ViewBinder<T extends ActivityVideo> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each listener captures target rather than view, so
    // reassigning view afterwards does not change handlers already attached.
    View view;
    // findRequiredView throws with this description if the id is absent from source. Binding
    // therefore stops at the first layout id that is not present.
    view = finder.findRequiredView(source, R.id.surface, "field 'surfaceView' and method 'toggleLayout'");
    target.surfaceView = finder.castView(view, R.id.surface, "field 'surfaceView'");
    // The debouncing listener merges clicks that land before the previous one has been dispatched
    // into a single toggleLayout call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toggleLayout();
      }
    });
    view = finder.findRequiredView(source, R.id.video_last, "field 'last' and method 'last'");
    target.last = finder.castView(view, R.id.video_last, "field 'last'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.last();
      }
    });
    view = finder.findRequiredView(source, R.id.video_next, "field 'next' and method 'next'");
    target.next = finder.castView(view, R.id.video_next, "field 'next'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next();
      }
    });
    view = finder.findRequiredView(source, R.id.video_playSetting, "field 'playSetting' and method 'playSetting'");
    target.playSetting = finder.castView(view, R.id.video_playSetting, "field 'playSetting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.playSetting();
      }
    });
    // The time view only gets a field; taps on it are not forwarded anywhere.
    view = finder.findRequiredView(source, R.id.video_time, "field 'time'");
    target.time = finder.castView(view, R.id.video_time, "field 'time'");
    view = finder.findRequiredView(source, R.id.video_musicSetting, "field 'musicSetting' and method 'musicSetting'");
    target.musicSetting = finder.castView(view, R.id.video_musicSetting, "field 'musicSetting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.musicSetting();
      }
    });
    view = finder.findRequiredView(source, R.id.video_settingLayout, "field 'settingLayout'");
    target.settingLayout = finder.castView(view, R.id.video_settingLayout, "field 'settingLayout'");
    view = finder.findRequiredView(source, R.id.one_seekbar, "field 'oneSeekbar'");
    target.oneSeekbar = finder.castView(view, R.id.one_seekbar, "field 'oneSeekbar'");
    view = finder.findRequiredView(source, R.id.two_seekbar, "field 'twoSeekbar'");
    target.twoSeekbar = finder.castView(view, R.id.two_seekbar, "field 'twoSeekbar'");
    view = finder.findRequiredView(source, R.id.video_musicLayout, "field 'musicLayout'");
    target.musicLayout = finder.castView(view, R.id.video_musicLayout, "field 'musicLayout'");
    view = finder.findRequiredView(source, R.id.video_time_current, "field 'timeCurrent'");
    target.timeCurrent = finder.castView(view, R.id.video_time_current, "field 'timeCurrent'");
    view = finder.findRequiredView(source, R.id.video_time_total, "field 'timeTotal'");
    target.timeTotal = finder.castView(view, R.id.video_time_total, "field 'timeTotal'");
    view = finder.findRequiredView(source, R.id.video_progressBar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.video_progressBar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.video_listView, "field 'listView' and method 'listViewOnItemClick'");
    target.listView = finder.castView(view, R.id.video_listView, "field 'listView'");
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.listViewOnItemClick(p2);
      }
    });
    view = finder.findRequiredView(source, R.id.video_circleProgress, "field 'circleProgress'");
    target.circleProgress = finder.castView(view, R.id.video_circleProgress, "field 'circleProgress'");
    view = finder.findRequiredView(source, R.id.video_lock, "field 'lock' and method 'lock'");
    target.lock = finder.castView(view, R.id.video_lock, "field 'lock'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lock();
      }
    });
    view = finder.findRequiredView(source, R.id.video_yinyingLayout, "field 'yinyingLayout' and method 'yinyingLayoutOnTouch'");
    target.yinyingLayout = finder.castView(view, R.id.video_yinyingLayout, "field 'yinyingLayout'");
    // This is a plain touch listener, not a debounced one, because every DOWN, MOVE and UP event
    // must reach the swipe logic. The boolean returned by yinyingLayoutOnTouch goes back to the
    // framework as the consumed flag.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.yinyingLayoutOnTouch(p0, p1);
      }
    });
    view = finder.findRequiredView(source, R.id.video_titleLayout, "field 'titleLayout'");
    target.titleLayout = finder.castView(view, R.id.video_titleLayout, "field 'titleLayout'");
    view = finder.findRequiredView(source, R.id.video_back, "field 'back' and method 'back'");
    target.back = finder.castView(view, R.id.video_back, "field 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.video_title, "field 'title'");
    target.title = finder.castView(view, R.id.video_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.video_pbLayout, "field 'pbLayout'");
    target.pbLayout = finder.castView(view, R.id.video_pbLayout, "field 'pbLayout'");
    view = finder.findRequiredView(source, R.id.video_index, "field 'index'");
    target.index = finder.castView(view, R.id.video_index, "field 'index'");
    view = finder.findRequiredView(source, R.id.video_total, "field 'total'");
    target.total = finder.castView(view, R.id.video_total, "field 'total'");
  }

  /**
   * Nulls every field that bind assigned, so the activity stops referencing its views. The
   * listeners attached in bind stay set on the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.surfaceView = null;
    target.last = null;
    target.next = null;
    target.playSetting = null;
    target.time = null;
    target.musicSetting = null;
    target.settingLayout = null;
    target.oneSeekbar = null;
    target.twoSeekbar = null;
    target.musicLayout = null;
    target.timeCurrent = null;
    target.timeTotal = null;
    target.progressBar = null;
    target.listView = null;
    target.circleProgress = null;
    target.lock = null;
    target.yinyingLayout = null;
    target.titleLayout = null;
    target.back = null;
    target.title = null;
    target.pbLayout = null;
    target.index = null;
    target.total = null;
  }
}
