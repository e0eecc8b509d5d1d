/*
 * Hosts two group pages, NewGroupFragment and then ActiveFragment, in a swipeable pager under a
 * tab strip half the screen wide. It also has a back button and an add button that opens
 * GroupPopipwindow. An EventBus event with key updatagroup makes both pages reload, and the
 * event's value sets the flag handed to the next popup. The activity registers with EventBus in
 * config and unregisters in onDestroy.
 */
package com.ixmelio.everydaytaichi.activity.group;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixmelio.everydaytaichi.R;
import com.ixmelio.everydaytaichi.activity.other.GroupPopipwindow;
import com.ixmelio.everydaytaichi.application.MyApplication;
import com.ixmelio.everydaytaichi.bean.EventStringClass;
import com.ixmelio.everydaytaichi.util.Util;
import com.ixmelio.everydaytaichi.view.BaseActivity;
import com.ixmelio.everydaytaichi.view.BaseFragment;
import com.ixmelio.everydaytaichi.view.HackyViewPager;
import com.ixmelio.everydaytaichi.view.NavigationView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class GroupActivity extends BaseActivity {

    @Bind(R.id.circle_status_bar)
    View statusBar;
    @Bind(R.id.group_black)
    ImageView black;
    @Bind(R.id.group_navigationView)
    NavigationView navigationView;
    @Bind(R.id.group_add)
    ImageView add;
    @Bind(R.id.group_hackyViewPager)
    HackyViewPager viewPager;
    private List<BaseFragment> fragments;
    /**
     * Kept as fields so onEvent can call updata on the same instances the pager shows.
     */
    private ActiveFragment activeFragment;
    private NewGroupFragment newGroupFragment;
    private GroupPopipwindow popipwindow;
    /**
     * Passed to each new GroupPopipwindow. It starts true, becomes false after a create_group
     * event and true again after group_close.
     */
    private boolean isvisibility = true;
    @Override
    protected void config(Bundle savedInstanceState) {
        setContentView(R.layout.activity_group);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        compat(Color.WHITE);
        ViewGroup.LayoutParams params = statusBar.getLayoutParams();
        params.height = MyApplication.getStatusBarHeight();
        statusBar.setLayoutParams(params);
        ViewGroup.LayoutParams param = navigationView.getLayoutParams();
        // The tab strip takes half the screen width; for example, 1080 px gives 540 px.
        param.width = Util.getScreenWidth()*1/2;
        navigationView.setLayoutParams(param);
        // Pages the system restored after a recreation are not the ones onEvent refreshes, so they
        // are removed and the pager takes the two made in initData.
        if (savedInstanceState != null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                transaction.remove(fragment);
            }
            transaction.commitNow();
        }
    }

    @Override
    protected void initData() {
        fragments = new ArrayList<>();
        newGroupFragment = new NewGroupFragment();
        fragments.add(newGroupFragment);
        activeFragment = new ActiveFragment();
        fragments.add(activeFragment);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Returns the instances built above instead of creating new ones, so the pages
                // match the fields onEvent updates.
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            // Left empty so pages are never detached when they leave the offscreen range, and both
            // keep their views.
            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {

            }
        });
        navigationView.binding(viewPager)
                .setScllorHeight(3)
                .setScllorWidth(-2)
                .setSlidingStripPosition(2)
                .setTextViewChildTextFromString(getResources().getStringArray(R.array.group_title))
                .setScllorColor(getResources().getColor(R.color.red))
                .setSelectTextColor(getResources().getColor(R.color.red))
                .setTextSize(14)
                .commit();
    }
    @OnClick({R.id.group_black,R.id.group_add})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.group_black:
                finish();
                break;
            case R.id.group_add:
                // A new popup is built on each click, so it picks up the current isvisibility. It
                // is anchored top-right, 60 dp down.
                popipwindow = new GroupPopipwindow(GroupActivity.this,isvisibility);
                popipwindow.showAtLocation(add, Gravity.TOP | Gravity.RIGHT, 0, Util.dip2px(60));
                break;
        }
    }
    public void onEvent(EventStringClass<String> eventClass){
        if(eventClass.getKey().equals("updatagroup")){
            // Both pages reload on every updatagroup event; values other than group_close and
            // create_group leave isvisibility unchanged.
            newGroupFragment.updata("");
            activeFragment.updata("");
            if(eventClass.getValue().equals("group_close")){
                isvisibility = true;
            }else if(eventClass.getValue().equals("create_group")){
                isvisibility = false;
            }
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This pairs with the register call in config, so events stop reaching a finished
        // activity.
        EventBus.getDefault().unregister(this);
    }
}
