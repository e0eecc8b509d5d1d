/*
 * Wires the share dialog's views into an ActivityShare. bind looks up six required views in the
 * source by id and stores each in the matching field of the target. It gives each view a click
 * listener that forwards to onShareClick for the four share buttons, or to onLayoutClick for the
 * two layouts. unbind clears those same six fields, so bind must run before the fields are read.
 */
package com.ixmelio.everydaytaichi.activity.other;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixmelio.everydaytaichi.R;

public class ActivityShare$$ViewBinder<T extends ActivityShare> implements ButterKnife.ViewBinder<T> {

  /**
   * findRequiredView fails at bind time if the layout lacks an id, and the description string
   * naming the field and method goes into that error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.share_kongjian, "field 'kongjian' and method 'onShareClick'");
    target.kongjian = finder.castView(view, R.id.share_kongjian, "field 'kongjian'");
    // DebouncingOnClickListener drops clicks that arrive before the previous click has been
    // handled, so a quick double tap starts one share, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onShareClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.share_feiendquan, "field 'pengyouquan' and method 'onShareClick'");
    target.pengyouquan = finder.castView(view, R.id.share_feiendquan, "field 'pengyouquan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onShareClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.share_weibo, "field 'weibo' and method 'onShareClick'");
    target.weibo = finder.castView(view, R.id.share_weibo, "field 'weibo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onShareClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.share_weixin, "field 'weixin' and method 'onShareClick'");
    target.weixin = finder.castView(view, R.id.share_weixin, "field 'weixin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onShareClick(p0);
      }
    });
    // Both layouts route to onLayoutClick, which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.share_layout, "field 'layout' and method 'onLayoutClick'");
    target.layout = finder.castView(view, R.id.share_layout, "field 'layout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onLayoutClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.share_contextLayout, "field 'contextLayout' and method 'onLayoutClick'");
    target.contextLayout = finder.castView(view, R.id.share_contextLayout, "field 'contextLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onLayoutClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared here; the click listeners stay set on the views.
   */
  @Override public void unbind(T target) {
    target.kongjian = null;
    target.pengyouquan = null;
    target.weibo = null;
    target.weixin = null;
    target.layout = null;
    target.contextLayout = null;
  }
}
