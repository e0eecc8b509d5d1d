/*
 * Binds LoginActivity's views. bind looks up each view in source through the Finder and casts it
 * into the matching field of target. For the login, code, WeChat, Weibo and QQ views it also
 * installs a listener that forwards to the single target.onClick, which switches on the view id.
 * bind must run before the activity reads any of these fields. findRequiredView fails when an id
 * is missing from the inflated layout, and the quoted text names the field in that error. unbind
 * clears every field so the activity no longer holds the views.
 */
package com.ixmelio.everydaytaichi.activity.other;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixmelio.everydaytaichi.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
      // Reused for every lookup. Each castView call only reads the view found on the line just
      // before it.
      View view;
        view = finder.findRequiredView(source, R.id.loging_log, "field 'log'");
        target.log = finder.castView(view, R.id.loging_log, "field 'log'");
        view = finder.findRequiredView(source, R.id.loging_phone, "field 'phone'");
        target.phone = finder.castView(view, R.id.loging_phone, "field 'phone'");
        view = finder.findRequiredView(source, R.id.loging_pass, "field 'pass'");
        target.pass = finder.castView(view, R.id.loging_pass, "field 'pass'");
        view = finder.findRequiredView(source, R.id.login_login, "field 'login' and method 'onClick'");
        target.login = finder.castView(view, R.id.login_login, "field 'login'");
        // A debouncing listener drops repeat clicks that arrive before the main loop re-enables
        // it, so a fast double tap calls onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.login_timebutton, "field 'timebutton' and method 'onClick'");
        target.timebutton = finder.castView(view, R.id.login_timebutton, "field 'timebutton'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.landing_weixi, "field 'weixi' and method 'onClick'");
        target.weixi = finder.castView(view, R.id.landing_weixi, "field 'weixi'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.landing_weibo, "field 'weibo' and method 'onClick'");
        target.weibo = finder.castView(view, R.id.landing_weibo, "field 'weibo'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.landing_qq, "field 'qq' and method 'onClick'");
        target.qq = finder.castView(view, R.id.landing_qq, "field 'qq'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared. The click listeners stay attached to the views themselves.
        target.log = null;
        target.phone = null;
        target.pass = null;
        target.login = null;
        target.timebutton = null;
        target.weixi = null;
        target.weibo = null;
        target.qq = null;
    }
}
