/*
 * Inflates the fragment_qidong layout and does nothing else, since its view setup and data hooks
 * are empty.
 */
package com.ixmelio.everydaytaichi.activity.other;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixmelio.everydaytaichi.R;
import com.ixmelio.everydaytaichi.view.BaseFragment;

/**
 * 启动界面
 */
public class FragmentQiDong extends BaseFragment {
    @Override
    protected View config(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment host attaches the returned view itself.
        return  inflater.inflate(R.layout.fragment_qidong,container,false);
    }

    @Override
    protected void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {

    }
}
