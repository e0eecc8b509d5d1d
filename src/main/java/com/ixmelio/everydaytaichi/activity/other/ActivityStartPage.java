/*
 * Runs the launch sequence. initView adds FragmentQiDong to sp_one at once and posts message 0 to
 * handler with a 3000 ms delay. When that message arrives, FragmentShiPing is added to sp_two,
 * while message 1 closes this page and opens ActivityMain. The back key ends the whole app instead
 * of going back.
 */
package com.ixmelio.everydaytaichi.activity.other;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;

import com.ixmelio.everydaytaichi.R;
import com.ixmelio.everydaytaichi.activity.ActivityMain;
import com.ixmelio.everydaytaichi.application.AppManager;
import com.ixmelio.everydaytaichi.view.BaseActivity;

/**
 * 应用启动页面
 */
public class ActivityStartPage extends BaseActivity {
    private FragmentQiDong qidong;                  //启动页面
    private FragmentShiPing shiPing;                //视屏页面

    @Override
    protected void config(Bundle savedInstanceState) {
        setContentView(R.layout.activity_sp);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        compat(getResources().getColor(R.color.transparent));
        initFragment();
        startQiDong();

    }

    @Override
    protected void initData() {
    }

    private void initFragment() {
        qidong = new FragmentQiDong();
        shiPing = new FragmentShiPing();
    }


    private void startQiDong() {
        // commitAllowingStateLoss lets the add go ahead even after the activity state has been
        // saved, instead of throwing.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.sp_one, qidong, "1")
                .commitAllowingStateLoss();
        handler.sendEmptyMessageDelayed(0, 3000);
    }

    private void startShiPing() {
        getSupportFragmentManager().beginTransaction()
                .add(R.id.sp_two, shiPing, "2")
                .commitAllowingStateLoss();
    }

    /**
     * Created on the main thread, so messages are handled there and fragment transactions can run
     * from handleMessage.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    //启动视屏
                    startShiPing();
                    break;
                case 1:
                    //启动主页面
                    finish();
                    startActivity(new Intent(ActivityStartPage.this, ActivityMain.class));
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        // A page closed before its time is up must not get the pending what 0.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        boolean isConsued = false;

        // Back finishes every activity tracked by AppManager and then kills the process, so the
        // app exits instead of just closing this page.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            AppManager.getInstance().finishAllActivity();
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
            isConsued = true;
        } else {
            isConsued = super.onKeyDown(keyCode, event);
        }

        return isConsued;
    }


}
