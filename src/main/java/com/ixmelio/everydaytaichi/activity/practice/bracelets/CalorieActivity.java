/*
 * Shows calorie totals in a horizontal RecyclerView with one selected entry, plus a weekly summary
 * ListView below it. initView sizes the chart area to a 16:9 box based on the screen width, and
 * after the first layout it pads pointer in proportion to timeRela's height. initData builds the
 * sample lists, attaches both adapters and scrolls to the newest entry. Selection changes arrive
 * at handler as messages carrying an item index. lastindex tracks which entry has its select flag
 * set, so that exactly one entry stays selected.
 */
package com.ixmelio.everydaytaichi.activity.practice.bracelets;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixmelio.everydaytaichi.R;
import com.ixmelio.everydaytaichi.adapter.MyCalorieRecyclerviewAdapter;
import com.ixmelio.everydaytaichi.adapter.MyCaloriebottomAdapter;
import com.ixmelio.everydaytaichi.bean.Calorie;
import com.ixmelio.everydaytaichi.util.Util;
import com.ixmelio.everydaytaichi.view.BaseActivity;
import com.ixmelio.everydaytaichi.view.FlushRecyclerView;
import com.ixmelio.everydaytaichi.view.FullyLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class CalorieActivity extends BaseActivity {
    @Bind(R.id.calorie_back)
    ImageView back;
    @Bind(R.id.calorie_recyclerview)
    FlushRecyclerView recyclerview;
    @Bind(R.id.calorie_time_timetext)
    TextView timetext;
    @Bind(R.id.calorie_time_pointer)
    LinearLayout pointer;
    @Bind(R.id.calorie_time_rela)
    RelativeLayout timeRela;
    @Bind(R.id.calorie_time_allrela)
    RelativeLayout timeallRela;
    @Bind(R.id.calorie_time_icontext)
    TextView icontext;
    @Bind(R.id.calorie_time_frequency)
    TextView frequency;
    @Bind(R.id.calorie_listview)
    ListView listview;
    private MyCalorieRecyclerviewAdapter recyclerviewAdapter;
    private FullyLinearLayoutManager fullyLinearLayoutManager;

    private List<Calorie> calories;
    private List<Calorie> buttomcalories;
    private MyCaloriebottomAdapter bottomadapter;
    private Calorie calorie;
    /**
     * average is one twenty-fifth of timeRela's height in pixels and is set by the layout
     * listener; it stays 0 until the first layout pass.
     */
    private int average = 0;
    /**
     * lastindex must always point at the entry whose select flag is true. initData sets it to 9,
     * the entry that addtestdata marks as selected.
     */
    private int lastindex = 0;

    @Override
    protected void config(Bundle savedInstanceState) {
        setContentView(R.layout.activity_calorie);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        compat(getResources().getColor(R.color.caloriepink));
        ViewGroup.LayoutParams layoutParams = timeallRela.getLayoutParams();
        // For example, a screen 1080 pixels wide gives 1080 * 9 / 16 = 607, because integer
        // division drops the .5.
        layoutParams.height = Util.getScreenWidth() * 9 / 16;
        timeallRela.setLayoutParams(layoutParams);

        ViewTreeObserver viewTreeObserver = timeRela.getViewTreeObserver();
        viewTreeObserver.addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    public void onGlobalLayout() {
                        // The listener removes itself first, so the padding is applied once, after
                        // the first layout, when getHeight() returns the real size instead of 0.
                        timeRela.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        int height = timeRela.getHeight();
                        average = (int) (height / 25f);
                        // The bottom padding is 12 of the 25 height units. For example, a height
                        // of 500 gives average 20 and padding 240.
                        pointer.setPadding(pointer.getPaddingLeft(), pointer.getPaddingTop(), pointer.getPaddingRight(), average * 12);
                    }
                });
    }

    @Override
    protected void initData() {
        // addtestdata must run first because the adapter below reads calories; it also attaches
        // listview's adapter.
        addtestdata();
        fullyLinearLayoutManager = new FullyLinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerview.setLayoutManager(fullyLinearLayoutManager);
        // The adapter is given handler and the fixed value 1600. handleMessage expects messages
        // with what == 1 to carry an Integer index into calories.
        recyclerviewAdapter = new MyCalorieRecyclerviewAdapter(calories, handler, 1600);
        recyclerview.setAdapter(recyclerviewAdapter);
        // Scrolling to the last index shows the entry that starts selected. calories always holds
        // ten entries here, so size() - 1 is 9.
        recyclerview.scrollToPosition(calories.size() - 1);
        lastindex = calories.size() - 1;
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Only what == 1 is handled, and a repeat of the current index is ignored. obj must be
            // an Integer index into calories, or the cast throws. Both the old row and the new row
            // are then refreshed, so the cleared selection and the new one are both redrawn.
            if (msg.what == 1 && lastindex != (int) msg.obj) {
                calories.get(lastindex).setIsselect(false);
                calories.get((int) msg.obj).setIsselect(true);
                recyclerviewAdapter.notifyItemChanged(lastindex);
                recyclerviewAdapter.notifyItemChanged((int) msg.obj);
                lastindex = (int) msg.obj;
            }
        }
    };

    private void addtestdata() {
        calories = new ArrayList<Calorie>();
        // Creates ten entries with calorie i * 200 (0 to 1800) and time "7/i". Only the last
        // entry, i == 9, starts selected, which matches lastindex.
        for (int i = 0; i < 10; i++) {
            calorie = new Calorie();
            calorie.setCalorie(i * 200);
            calorie.setTime("7/" + i);
            calorie.setCaloried(Util.addComma(String.valueOf(calorie.getCalorie())));
            if (i == 9) {
                calorie.setIsselect(true);
            } else {
                calorie.setIsselect(false);
            }
            calories.add(calorie);
        }
        buttomcalories = new ArrayList<Calorie>();
        for (int i = 0;i<11;i++){
            calorie = new Calorie();
            // Entries 0, 3, 6 and 9 get istop 0 with time "本周". The other seven get istop 1 with
            // frweek "周一". calorie is i + 1221 in both branches, for example 1224 for i = 3.
            if(i==0||i%3==0){
                calorie.setIstop(0);
                calorie.setCalorie(i+1221);
                calorie.setCaloried(Util.addComma(String.valueOf(calorie.getCalorie())));
                calorie.setTime("本周");
            }else{
                calorie.setIstop(1);
                calorie.setCalorie(i+1221);
                calorie.setCaloried(Util.addComma(String.valueOf(calorie.getCalorie())));
                calorie.setFrweek("周一");
            }
            buttomcalories.add(calorie);
        }
        // The weekly adapter takes the eleven entries, this activity and the fixed value 1230.
        bottomadapter = new MyCaloriebottomAdapter(buttomcalories, this, 1230);
        listview.setAdapter(bottomadapter);


    }

    @OnClick(R.id.calorie_back)
    public void onClick() {
        finish();
    }
}
