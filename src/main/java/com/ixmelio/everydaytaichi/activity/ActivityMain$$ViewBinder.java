/*
 * Looks up each view that ActivityMain needs in the bound layout and stores it in the matching
 * field. It also routes clicks on the four ripple views to the activity's single onClick handler.
 * bind must run before the activity touches any of these fields, and unbind clears them again
 * afterwards.
 */
package com.ixmelio.everydaytaichi.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixmelio.everydaytaichi.R;

public class ActivityMain$$ViewBinder<T extends ActivityMain> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted description if the id is absent from source, so a
   * layout missing any of these ten ids fails here rather than later with a null field; castView
   * then converts the view to the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.main_hackyViewPager, "field 'hackyViewPager'");
    target.hackyViewPager = finder.castView(view, R.id.main_hackyViewPager, "field 'hackyViewPager'");
    view = finder.findRequiredView(source, R.id.main_layout, "field 'layout'");
    target.layout = finder.castView(view, R.id.main_layout, "field 'layout'");
    view = finder.findRequiredView(source, R.id.main_taijiquan, "field 'taijiquan'");
    target.taijiquan = finder.castView(view, R.id.main_taijiquan, "field 'taijiquan'");
    view = finder.findRequiredView(source, R.id.main_xilian, "field 'xilian'");
    target.xilian = finder.castView(view, R.id.main_xilian, "field 'xilian'");
    view = finder.findRequiredView(source, R.id.main_wode, "field 'wode'");
    target.wode = finder.castView(view, R.id.main_wode, "field 'wode'");
    view = finder.findRequiredView(source, R.id.main_quanzi, "field 'quanzi'");
    target.quanzi = finder.castView(view, R.id.main_quanzi, "field 'quanzi'");
    view = finder.findRequiredView(source, R.id.main_ripple1, "field 'mainRipple1' and method 'onClick'");
    target.mainRipple1 = finder.castView(view, R.id.main_ripple1, "field 'mainRipple1'");
    // ButterKnife's DebouncingOnClickListener drops a click that arrives while an earlier one is
    // still pending, so a rapid double tap reaches onClick once; all four ripples call the same
    // target.onClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.main_ripple2, "field 'mainRipple2' and method 'onClick'");
    target.mainRipple2 = finder.castView(view, R.id.main_ripple2, "field 'mainRipple2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.main_ripple3, "field 'mainRipple3' and method 'onClick'");
    target.mainRipple3 = finder.castView(view, R.id.main_ripple3, "field 'mainRipple3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.main_ripple4, "field 'mainRipple4' and method 'onClick'");
    target.mainRipple4 = finder.castView(view, R.id.main_ripple4, "field 'mainRipple4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are nulled; the click listeners stay on the views, so the target must not rely
   * on them being removed here.
   */
  @Override public void unbind(T target) {
    target.hackyViewPager = null;
    target.layout = null;
    target.taijiquan = null;
    target.xilian = null;
    target.wode = null;
    target.quanzi = null;
    target.mainRipple1 = null;
    target.mainRipple2 = null;
    target.mainRipple3 = null;
    target.mainRipple4 = null;
  }
}
