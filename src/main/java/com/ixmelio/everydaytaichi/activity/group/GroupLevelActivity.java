/*
 * Shows a group's progress toward its level targets, using values passed in by the group details
 * screen rather than loaded over the network. initView parses the member count, practice minutes
 * and level from string extras, then pd picks the member and minute targets for that level, writes
 * "current/target" texts and fills the two progress bars.
 */
package com.ixmelio.everydaytaichi.activity.group;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixmelio.everydaytaichi.R;
import com.ixmelio.everydaytaichi.view.BaseActivity;

public class GroupLevelActivity extends BaseActivity {

    /**
     * Parsed from the "people", "minutes" and "leval" string extras; each must be a decimal
     * integer string, or Integer.parseInt throws.
     */
    private int people;
    private int minutes;
    private int leval;

    @Bind(R.id.grouppeople_back)
    ImageView back;
    @Bind(R.id.grouplevel_peoplenum_textview)
    TextView peoplenum;
    @Bind(R.id.daytrain_progressbar)
    ProgressBar daytrainProgressbar;
    @Bind(R.id.grouplevel_peoplenum_ratio)
    TextView peoplenumRatio;
    @Bind(R.id.grouplevel_practice_textview)
    TextView levelPracticeTextview;
    @Bind(R.id.practice_progressbar)
    ProgressBar practiceProgressbar;
    @Bind(R.id.grouplevel_practice_ratio)
    TextView practiceRatio;
    @Bind(R.id.grouplevel_leval)
    TextView levaltext;

    @Override
    protected void config(Bundle savedInstanceState) {
        setContentView(R.layout.activity_grouplevel);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        people = Integer.parseInt(getIntent().getStringExtra("people"));
        minutes = Integer.parseInt(getIntent().getStringExtra("minutes"));
        leval = Integer.parseInt(getIntent().getStringExtra("leval"));
        levaltext.setText(String.valueOf(leval));
        pd(leval);
    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.grouppeople_back)
    public void onClick() {
    }

    /**
     * Targets by level: 0 and 1 use 10 members and 1000 minutes; 2 uses 20 and 5000; 3 uses 50 and
     * 12000; 4 uses 100 and 20000; 5 uses 200 and 40000. Any other level matches no case, so the
     * ratio texts stay unset and the bar maxima are left unchanged.
     */
    private void pd(int leval) {
        switch (leval) {
            case 0:
                peoplenumRatio.setText(people + "/10");
                daytrainProgressbar.setMax(10);
                practiceRatio.setText(minutes + "/1000");
                practiceProgressbar.setMax(1000);
                break;
            case 1:
                peoplenumRatio.setText(people + "/10");
                daytrainProgressbar.setMax(10);
                practiceRatio.setText(minutes + "/1000");
                practiceProgressbar.setMax(1000);
                break;
            case 2:
                peoplenumRatio.setText(people + "/20");
                daytrainProgressbar.setMax(20);
                practiceRatio.setText(minutes + "/5000");
                practiceProgressbar.setMax(5000);
                break;
            case 3:
                peoplenumRatio.setText(people + "/50");
                daytrainProgressbar.setMax(50);
                practiceRatio.setText(minutes + "/12000");
                practiceProgressbar.setMax(12000);
                break;
            case 4:
                peoplenumRatio.setText(people + "/100");
                daytrainProgressbar.setMax(100);
                practiceProgressbar.setMax(20000);
                practiceRatio.setText(minutes + "/20000");
                break;
            case 5:
                peoplenumRatio.setText(people + "/200");
                daytrainProgressbar.setMax(200);
                practiceRatio.setText(minutes + "/40000");
                practiceProgressbar.setMax(40000);
                break;
        }
        // Progress is clamped to the bar's current max, so the max must be set first. At level 2
        // with 3000 minutes the bar shows 3000 of 5000, but with the default max of 100 it would
        // sit full at 100.
        practiceProgressbar.setProgress(minutes);
        daytrainProgressbar.setProgress(people);
    }
}
