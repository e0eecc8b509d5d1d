/*
 * Shows the about screen: a back control that closes it and a version line built from
 * Util.getVerCode.
 */
package com.ixmelio.everydaytaichi.activity.aboutMe;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ixmelio.everydaytaichi.R;
import com.ixmelio.everydaytaichi.util.Util;
import com.ixmelio.everydaytaichi.view.BaseActivity;

/**
 * 关于: the app's name and installed version.
 */
public class AboutActivity extends BaseActivity {

    @Override
    protected void config(Bundle savedInstanceState) {
        setContentView(R.layout.activity_about);
    }

    @Override
    protected void initView(Bundle state) {
        compat(getResources().getColor(R.color.module_background));
        findViewById(R.id.about_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish closes only this screen, returning to whichever one opened it.
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        ((TextView) findViewById(R.id.about_version)).setText("版本 " + Util.getVerCode(this));
    }
}
