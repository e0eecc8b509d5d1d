/*
 * Health screen fragment whose three BaseFragment setup hooks are all empty: config returns null
 * as its view, and initView and initData do nothing.
 */
package com.ixmelio.everydaytaichi.activity.health;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixmelio.everydaytaichi.view.BaseFragment;

/**
 * 健康界面
 */

public class FragmentHealth extends BaseFragment {
    @Override
    protected View config(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    @Override
    protected void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


    }

    @Override
    protected void initData() {

    }
}
