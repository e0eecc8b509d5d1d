/*
 * Butter Knife binder for BindaccountActivity: bind finds each required view in source, casts it
 * into the matching field of the target, and sends clicks on the back view to onClick; unbind
 * clears the same fields.
 */
package com.ixmelio.everydaytaichi.activity.aboutMe;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixmelio.everydaytaichi.R;

public class BindaccountActivity$$ViewBinder<T extends com.ixmelio.everydaytaichi.activity.aboutMe.BindaccountActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field and method in the error raised when the view is
    // missing from the layout.
    view = finder.findRequiredView(source, R.id.bindaccount_back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.bindaccount_back, "field 'back'");
    // DebouncingOnClickListener drops rapid repeat clicks, so onClick runs once per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.bindaccount_phone, "field 'phone'");
    target.phone = finder.castView(view, R.id.bindaccount_phone, "field 'phone'");
    view = finder.findRequiredView(source, R.id.bindaccount_qq, "field 'qq'");
    target.qq = finder.castView(view, R.id.bindaccount_qq, "field 'qq'");
    view = finder.findRequiredView(source, R.id.bindaccount_weixin, "field 'weixin'");
    target.weixin = finder.castView(view, R.id.bindaccount_weixin, "field 'weixin'");
    view = finder.findRequiredView(source, R.id.bindaccount_weibo, "field 'weibo'");
    target.weibo = finder.castView(view, R.id.bindaccount_weibo, "field 'weibo'");
  }

  /**
   * Nulling the fields stops the target from holding views after unbinding.
   */
  @Override public void unbind(T target) {
    target.back = null;
    target.phone = null;
    target.qq = null;
    target.weixin = null;
    target.weibo = null;
  }
}
