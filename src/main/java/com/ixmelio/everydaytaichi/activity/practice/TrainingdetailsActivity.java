/*
 * Shows training details as a list built from ten fixed entries made in addtestdata. The list is
 * filled before the adapter is created. No data is read from the intent or the network here, and
 * the bound title, time, action and consume texts are left unchanged.
 */
package com.ixmelio.everydaytaichi.activity.practice;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.ixmelio.everydaytaichi.R;
import com.ixmelio.everydaytaichi.adapter.TrainingdetailsAdapter;
import com.ixmelio.everydaytaichi.bean.Trainingdetails;
import com.ixmelio.everydaytaichi.view.BaseActivity;
import com.ixmelio.everydaytaichi.view.MyListView;

import java.util.ArrayList;
import java.util.List;

public class TrainingdetailsActivity extends BaseActivity {

    @Bind(R.id.trainingdetails_title)
    TextView title;//标题
    @Bind(R.id.trainingdetails_time)
    TextView time;//时间
    @Bind(R.id.trainingdetails_action)
    TextView action;//动作
    @Bind(R.id.trainingdetails_consume)
    TextView consume;//消耗
    @Bind(R.id.trainingdetails_listview)
    MyListView listview;//listview
    @Bind(R.id.trainingdetails_back)
    ImageView back;//返回
    private TrainingdetailsAdapter adapter;
    private List<Trainingdetails> list;

    @Override
    protected void config(Bundle savedInstanceState) {
        setContentView(R.layout.activity_trainingdetails);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Passes one fixed colour to BaseActivity's compat.
        compat(Color.parseColor("#584F60"));
    }

    @Override
    protected void initData() {
        // list must exist before the adapter is built from it.
        addtestdata();
        adapter = new TrainingdetailsAdapter(list, this);
        listview.setAdapter(adapter);
    }

    /**
     * The ten entries follow i: even i (0, 2, 4, 6, 8) gives type 1 with a date. Odd multiples of
     * 3 (3, 9) give type 2 with a title and content. The remaining 1, 5 and 7 give type 3 with
     * times "00:41", "00:45" and "00:47". That makes five, two and three entries.
     */
    private void addtestdata() {
        list = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            Trainingdetails trainingdetails = new Trainingdetails();
            if (i % 2 == 0) {
                trainingdetails.setType(1);
                trainingdetails.setTime("2014/01/10 17:34");
                list.add(trainingdetails);
            } else if (i % 3 == 0) {
                trainingdetails.setType(2);
                trainingdetails.setContent("\u62ec\u7ea6\u808c \u7b2c\u4e09\u5957");
                trainingdetails.setTitle("\u62ec\u7ea6\u808c");
                list.add(trainingdetails);
            } else {
                trainingdetails.setType(3);
                trainingdetails.setContent("\u62ec\u7ea6\u808c \u7b2c\u4e09\u5957");
                trainingdetails.setTime("00:4" + i);
                list.add(trainingdetails);
            }
        }
    }

}
