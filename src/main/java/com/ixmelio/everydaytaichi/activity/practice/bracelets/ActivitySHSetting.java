/*
 * Lists the settings entries in a FlushRecyclerView. The seven ShSettingBean entries in list are
 * created when the activity object is constructed. initView then sets a vertical
 * LinearLayoutManager, creates a ShSettingAdapter and hands it those entries. initData does
 * nothing, and the back view closes the screen.
 */
package com.ixmelio.everydaytaichi.activity.practice.bracelets;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixmelio.everydaytaichi.R;
import com.ixmelio.everydaytaichi.adapter.ShSettingAdapter;
import com.ixmelio.everydaytaichi.bean.ShSettingBean;
import com.ixmelio.everydaytaichi.view.BaseActivity;
import com.ixmelio.everydaytaichi.view.FlushRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 手环设置功能类
 */
public class ActivitySHSetting extends BaseActivity {
    @Bind(R.id.ass_back)
    ImageView back;
    @Bind(R.id.ass_frl)
    FlushRecyclerView frl;

    @Override
    protected void config(Bundle savedInstanceState) {
        setContentView(R.layout.activity_shsetting);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        frl.setLayoutManager(new LinearLayoutManager(this));
        // adapter is only assigned here, so it is null before initView runs. list is already
        // filled because field initializers run when the object is constructed, before any
        // lifecycle method.
        adapter = new ShSettingAdapter(this);
        frl.setAdapter(adapter);
        adapter.addDatas(list);
    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.ass_back)
    void back() {
        finish();
    }

    private ShSettingAdapter adapter;

    /**
     * Built with an anonymous ArrayList subclass whose instance initializer adds the entries, so
     * list is full as soon as the activity exists. The first arguments run from 0 to 6 in
     * insertion order, and every entry starts with false and a trailing 0. Only entries 1 and 6
     * carry a string in the fifth position ("7:30" and "1.0"); the rest pass null.
     */
    private List<ShSettingBean> list = new ArrayList<ShSettingBean>() {
        {
            add(new ShSettingBean(0,
                    R.mipmap.sh_setting_jiuzuo,
                    "久坐提醒", false, null,0));

            add(new ShSettingBean(1,
                    R.mipmap.sh_setting_naozhong,
                    "闹钟", false, "7:30",0));

            add(new ShSettingBean(2,
                    R.mipmap.sh_setting_laidian,
                    "来电提醒", false, null,0));

            add(new ShSettingBean(3,
                    R.mipmap.sh_setting_xiaoxi,
                    "消息提醒", false, null,0));

            add(new ShSettingBean(4,
                    R.mipmap.sh_setting_shuaidao,
                    "摔倒提醒", false, null,0));

            add(new ShSettingBean(5,
                    R.mipmap.sh_setting_fangdiu,
                    "手机防丢", false, null,0));

            add(new ShSettingBean(6,
                    R.mipmap.sh_setting_shenji,
                    "固件升级", false, "1.0",0));
        }
    };
}
