/*
 * Binds the views of MoodActivity's layout to its fields and wires their clicks, using Butter
 * Knife's finder. bind looks up each view by id in source, casts it into the matching field of
 * target, and attaches a debouncing click listener. The five mood icons route to onClick, the four
 * share icons route to onFxClick, and the sync button routes to sendData. unbind sets the same
 * eleven fields back to null, so it must follow bind and the fields must not be used after it.
 */
package com.ixmelio.everydaytaichi.activity.practice;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixmelio.everydaytaichi.R;

/**
 * The type bound lets the same binder fill the fields of MoodActivity or of any subclass of it.
 */
public class MoodActivity$$ViewBinder<T extends MoodActivity> implements ButterKnife.ViewBinder<T> {
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source, and the quoted text names the
    // field in that failure message.
    view = finder.findRequiredView(source, R.id.mood_title, "field 'moodTitle'");
    target.moodTitle = finder.castView(view, R.id.mood_title, "field 'moodTitle'");
    // The view is looked up once and used twice, both as the img1 field and as the target of the
    // click listener.
    view = finder.findRequiredView(source, R.id.mood_imgone, "field 'img1' and method 'onClick'");
    target.img1 = finder.castView(view, R.id.mood_imgone, "field 'img1'");
    // DebouncingOnClickListener drops a click that arrives before the previous debounced click has
    // been handled, so a quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mood_imgtwo, "field 'img2' and method 'onClick'");
    target.img2 = finder.castView(view, R.id.mood_imgtwo, "field 'img2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mood_imgthree, "field 'img3' and method 'onClick'");
    target.img3 = finder.castView(view, R.id.mood_imgthree, "field 'img3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mood_imgfour, "field 'img4' and method 'onClick'");
    target.img4 = finder.castView(view, R.id.mood_imgfour, "field 'img4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mood_imgfive, "field 'img5' and method 'onClick'");
    target.img5 = finder.castView(view, R.id.mood_imgfive, "field 'img5'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // All four share icons go to the single onFxClick, which tells them apart by the id of the
    // clicked view.
    view = finder.findRequiredView(source, R.id.mood_weixin, "field 'moodWeixin' and method 'onFxClick'");
    target.moodWeixin = finder.castView(view, R.id.mood_weixin, "field 'moodWeixin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFxClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mood_pengyouquan, "field 'moodPengyouquan' and method 'onFxClick'");
    target.moodPengyouquan = finder.castView(view, R.id.mood_pengyouquan, "field 'moodPengyouquan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFxClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mood_weibo, "field 'moodWeibo' and method 'onFxClick'");
    target.moodWeibo = finder.castView(view, R.id.mood_weibo, "field 'moodWeibo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFxClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mood_kongjian, "field 'moodKongjian' and method 'onFxClick'");
    target.moodKongjian = finder.castView(view, R.id.mood_kongjian, "field 'moodKongjian'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFxClick(p0);
      }
    });
    // sendData takes no arguments, so the listener drops the clicked view instead of passing it
    // on.
    view = finder.findRequiredView(source, R.id.mood_sync, "field 'moodSync' and method 'sendData'");
    target.moodSync = finder.castView(view, R.id.mood_sync, "field 'moodSync'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendData();
      }
    });
  }

  /**
   * Only the field references are cleared here; the click listeners set in bind stay attached to
   * the views themselves.
   */
  public void unbind(T target) {
    target.moodTitle = null;
    target.img1 = null;
    target.img2 = null;
    target.img3 = null;
    target.img4 = null;
    target.img5 = null;
    target.moodWeixin = null;
    target.moodPengyouquan = null;
    target.moodWeibo = null;
    target.moodKongjian = null;
    target.moodSync = null;
  }
}
