/*
 * Base for screens: onCreate calls the subclass hooks config, initView and initData in that order
 * around shared setup. That setup adds a status-bar-height view to the content area, colors it,
 * registers the activity with AppManager and binds ButterKnife. onDestroy unbinds and removes it
 * from AppManager. It also offers level logging gated by DEBUG, and a guide overlay shown once per
 * activity class.
 */
package com.ixmelio.everydaytaichi.view;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.ixmelio.everydaytaichi.application.AppManager;
import com.ixmelio.everydaytaichi.application.MyApplication;
import com.ixmelio.everydaytaichi.myInterface.LogUtil;
import com.ixmelio.everydaytaichi.util.Util;

/**
 * @ClassName: BaseActivity activity 基类
 */
public abstract class BaseActivity extends FragmentActivity implements LogUtil {

    /**
     * log开关，默认开启
     */
    public boolean DEBUG = true;

    /**
     * 默认logtag
     */
    private String TAG = "TAG";

    private ImageView imageView;

    private static final int INVALID_VAL = -2;
    private static final int COLOR_DEFAULT = Color.parseColor("#ffffff");

    private View statusBarView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // config runs first so the subclass layout is already in the content frame; the status bar
        // view is then added as the last child, drawn over the top of that layout at the height
        // MyApplication.getStatusBarHeight() gives.
        config(savedInstanceState);
        //传递一个有父容器的view进去，这样添加才有效..这里我们开始在父容器中的头部添加一条view
        ViewGroup contentView = (ViewGroup) findViewById(android.R.id.content);
        statusBarView = new View(this);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, MyApplication.getStatusBarHeight());
        contentView.addView(statusBarView, lp);
        //给这个头部文件添加颜色
        compat();
        //加入栈
        AppManager.getInstance().addActivity(this);
        //绑定ButteryKnife
        ButterKnife.bind(this);
        //调用子activity的组件初始化，内容赋值
        initView(savedInstanceState);
        initData();
    }

    /**
     * 解绑butteryKnife.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        //解绑
        ButterKnife.unbind(this);
        //移除
        AppManager.getInstance().finishActivity(this);
    }


    /**
     * 加载xml文件和其他必须参数
     *
     * @param savedInstanceState
     */
    protected abstract void config(Bundle savedInstanceState);


    /**
     * 界面和组建初始化，实例化等工作
     *
     * @param state
     */
    protected abstract void initView(Bundle state);


    /**
     * 进行数据加载，通信等工作
     */
    protected abstract void initData();


    /**
     * 设置顶部状态栏view的颜色，INVALID_VAL 时使用默认颜色
     */
    public void compat(int color) {
        // INVALID_VAL is a sentinel: compat() passes -2, which becomes COLOR_DEFAULT; any other
        // int is used as the color, so the color whose int value is -2 cannot be set through this
        // method.
        color = color != INVALID_VAL ? color : COLOR_DEFAULT;
        error(color + "--------");
        statusBarView.setBackgroundColor(color);
    }

    public void compat() {
        compat(INVALID_VAL);
    }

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


    public View getRootView() {
        return (ViewGroup) findViewById(android.R.id.content);
    }


    public View getDeCorView() {
        return getWindow().getDecorView();
    }


    public void setGuideView(View guideview) {
        View view = this.getRootView();
        // The overlay is added only when the stored isaddclass string is empty and the value
        // stored under this class's name is not the class name itself, that is, before
        // CancleGuideView has run for this class; the root view must be a FrameLayout.
        if (view != null&&Util.getString("isaddclass").equals("")) {
            if (!Util.getString(getClass().getName()).equals(getClass().getName())) {
                FrameLayout rooView = (FrameLayout) view;
                rooView.addView(guideview);
            }
        }

    }

    public void CancleGuideView(View guideview) {
        FrameLayout rooView = (FrameLayout) this.getRootView();
        if (rooView != null) {
            // Storing the class name under itself makes later setGuideView calls for this class
            // skip the overlay.
            rooView.removeView(guideview);
            //记录已经移除过引导
            Util.setString(getClass().getName(), getClass().getName());
        }
    }
}
