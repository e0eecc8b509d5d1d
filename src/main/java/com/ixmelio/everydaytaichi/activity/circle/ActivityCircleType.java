/*
 * Hosts one of three circle sections picked by the intent's "option" extra: the matching constant
 * sets the title and chooses the fragment, which goes into the container. The answers and
 * same-city fragments receive all the intent extras as arguments; the experience fragment gets
 * none. An option that matches none of the constants leaves the title unset and adds no fragment.
 */
package com.ixmelio.everydaytaichi.activity.circle;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixmelio.everydaytaichi.R;
import com.ixmelio.everydaytaichi.view.BaseActivity;

public class ActivityCircleType extends BaseActivity {

    /**
     * The values are both the "option" strings checked against the intent and the titles shown.
     */
    public static final String DAYI = "答疑";
    public static final String TONGCHENG = "同城";
    public static final String XINDE = "心得";

    @Bind(R.id.tt_back)
    ImageView back;
    @Bind(R.id.tt_title)
    TextView title;
    @Bind(R.id.tt_assist)
    TextView assist;

    /**
     * Remains null when the option matches none of the cases, and then no transaction is made.
     */
    private Fragment fragment = null;

    private String option = "";

    @Override
    protected void config(Bundle savedInstanceState) {
        setContentView(R.layout.activity_circletype);
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        option = getIntent().getStringExtra("option");
        // Switching on a String calls equals on it, so a missing "option" extra throws a
        // NullPointerException here.
        switch (option) {
            case XINDE:
                fragment = new FragmentXinDe();
                title.setText(XINDE);
                break;
            case DAYI:
                fragment = new FragmentDaYi();
                fragment.setArguments(getIntent().getExtras());
                title.setText(DAYI);
                break;
            case TONGCHENG:
                fragment = new FragmentTongCheng();
                fragment.setArguments(getIntent().getExtras());
                title.setText(TONGCHENG);
                break;
        }
        // After a recreation the fragment manager has already restored the fragment.
        if (fragment != null && savedInstanceState == null)
            getSupportFragmentManager().beginTransaction().add(R.id.activity_circlety_fragment, fragment).commit();
    }

    @Override
    protected void initData() {

    }


    @OnClick(R.id.tt_back)
    public void back() {
        finish();
    }

}
