/*
 * Training history screen with four labels (day, week, month, all) over a pager holding one
 * fragment each. Labels and fragments share an index order 0 to 3, so a label's position in
 * textViews is its page number. Clicks set newindex, and switchlable moves the pager and swaps
 * label styles only when the index changes. The screen starts on page 3.
 */
package com.ixmelio.everydaytaichi.activity.practice;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixmelio.everydaytaichi.R;
import com.ixmelio.everydaytaichi.view.BaseActivity;
import com.ixmelio.everydaytaichi.view.HackyViewPager;

import java.util.ArrayList;
import java.util.List;

public class TrainhistoryActivity extends BaseActivity {
    @Bind(R.id.trainhistory_back)
    ImageView back;
    @Bind(R.id.trainhistory_day)
    TextView day;
    @Bind(R.id.trainhistory_week)
    TextView week;
    @Bind(R.id.trainhistory_month)
    TextView month;
    @Bind(R.id.trainhistory_all)
    TextView all;
    @Bind(R.id.trainhistory_viewpager)
    HackyViewPager viewpager;
    /**
     * Both start at 3 to match the initial page set in initData; lastindex is the label that
     * currently carries the selected style.
     */
    private int newindex = 3, lastindex = 3;
    /**
     * Order must match the fragment list, since switchlable uses one index for both.
     */
    private List<TextView> textViews;
    /**
     * The four fragments are created once, and the adapter hands out these same instances.
     */
    private List<Fragment> list = new ArrayList<>();

    @Override
    protected void config(Bundle savedInstanceState) {
        setContentView(R.layout.activity_trainhistory);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        compat(getResources().getColor(R.color.module_background));
    }

    @Override
    protected void initData() {
        textViews = new ArrayList<>();
        textViews.add(day);
        textViews.add(week);
        textViews.add(month);
        textViews.add(all);
        //fragment集合
        list.add(new DayTrainFragment());
        list.add(new WeekTrainFragment());
        list.add(new MonthTrainFragment());
        list.add(new AllTrainFragment());
        viewpager.setScanScroll(false);
        //viewpager适配器
        viewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return list.get(position);
            }

            @Override
            public int getCount() {
                return list.size();
            }

            // Empty, so pages moving off-screen are not detached and each fragment keeps its view
            // once created.
            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
            }
        });
        //默认显示第四个Fragment(全部)
        viewpager.setCurrentItem(3);
    }

    @OnClick({R.id.trainhistory_back, R.id.trainhistory_day, R.id.trainhistory_week, R.id.trainhistory_month, R.id.trainhistory_all})
    public void onClick(View view) {
        // Back finishes the activity and still reaches switchlable, which returns at once because
        // newindex is unchanged.
        switch (view.getId()) {
            case R.id.trainhistory_back:
                finish();
                break;
            case R.id.trainhistory_day:
                newindex = 0;
                break;
            case R.id.trainhistory_week:
                newindex = 1;
                break;
            case R.id.trainhistory_month:
                newindex = 2;
                break;
            case R.id.trainhistory_all:
                newindex = 3;
                break;
        }
        switchlable();
    }

    /**
     * 切换标签
     */
    private void switchlable() {
        //重复点击
        if (newindex == lastindex) {
            return;
        } else {
            //viewpager跳转
            viewpager.setCurrentItem(newindex, false);
            //原来的标签恢复样式
            textViews.get(lastindex).setTextColor(getResources().getColor(R.color.kuangtext));
            textViews.get(lastindex).setBackgroundResource(R.color.module_background);
            //现在的标签样式
            textViews.get(newindex).setTextColor(Color.WHITE);
            textViews.get(newindex).setBackgroundResource(R.color.kuang);
            lastindex = newindex;
        }
    }

}
