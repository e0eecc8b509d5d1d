/*
 * Gives every page fragment one creation order: onCreateView asks the subclass's config for the
 * root view, binds that view's annotated fields with ButterKnife, then calls initView and
 * initData, and returns the same view. onDestroyView unbinds again. The four LogUtil methods all
 * check the one public DEBUG switch and write under the single tag "TAG".
 */
package com.ixmelio.everydaytaichi.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.ixmelio.everydaytaichi.myInterface.LogUtil;

/**
 * Fragment twin of BaseActivity: config inflates the layout, ButterKnife binds it, then
 * initView and initData run.
 */
public abstract class BaseFragment extends Fragment implements LogUtil {

    /**
     * log开关，默认开启
     */
    public boolean DEBUG = true;

    /**
     * 默认logtag
     */
    private String TAG = "TAG";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding happens only when config returned a view; with null, binding is skipped but
        // initView and initData still run, and the view returned to the fragment is null.
        View view = config(inflater, container, savedInstanceState);
        if (view != null) {
            ButterKnife.bind(this, view);
        }
        // initView runs after binding so it can use the bound fields; initData runs last, once the
        // views are ready to show data.
        initView(inflater, container, savedInstanceState);
        initData();
        return view;
    }

    /**
     * Unbinding sets the bound views to null.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * 加载xml文件，返回页面的view
     */
    protected abstract View config(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    /**
     * 界面和组建初始化，实例化等工作
     */
    protected abstract void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    /**
     * 进行数据加载，通信等工作
     */
    protected abstract void initData();

    /**
     * Asks the page to reload; pages that can, override it.
     */
    public void updata(String s) {
    }

    /**
     * Each log method reads DEBUG at call time, so setting the public field to false silences all
     * four at once.
     */
    @Override
    public void debug(String s) {
        if (DEBUG)
            Log.d(TAG, s);
    }

    @Override
    public void info(String s) {
        if (DEBUG)
            Log.i(TAG, s);
    }

    @Override
    public void error(String s) {
        if (DEBUG)
            Log.e(TAG, s);
    }

    @Override
    public void warn(String s) {
        if (DEBUG)
            Log.w(TAG, s);
    }
}
