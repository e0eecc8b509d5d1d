package com.ixmelio.everydaytaichi.activity.other;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixmelio.everydaytaichi.R;
import com.ixmelio.everydaytaichi.view.TimeButton;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
      View view;
        view = (View) finder.findRequiredView(source, R.id.loging_log, "field 'log'");
        target.log = (ImageView) finder.castView(view, R.id.loging_log, "field 'log'");
        view = (View) finder.findRequiredView(source, R.id.loging_phone, "field 'phone'");
        target.phone = (EditText) finder.castView(view, R.id.loging_phone, "field 'phone'");
        view = (View) finder.findRequiredView(source, R.id.loging_pass, "field 'pass'");
        target.pass = (EditText) finder.castView(view, R.id.loging_pass, "field 'pass'");
        view = (View) finder.findRequiredView(source, R.id.login_login, "field 'login' and method 'onClick'");
        target.login = (Button) finder.castView(view, R.id.login_login, "field 'login'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.login_timebutton, "field 'timebutton' and method 'onClick'");
        target.timebutton = (TimeButton) finder.castView(view, R.id.login_timebutton, "field 'timebutton'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.landing_weixi, "field 'weixi' and method 'onClick'");
        target.weixi = (ImageView) finder.castView(view, R.id.landing_weixi, "field 'weixi'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.landing_weibo, "field 'weibo' and method 'onClick'");
        target.weibo = (ImageView) finder.castView(view, R.id.landing_weibo, "field 'weibo'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.landing_qq, "field 'qq' and method 'onClick'");
        target.qq = (ImageView) finder.castView(view, R.id.landing_qq, "field 'qq'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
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
