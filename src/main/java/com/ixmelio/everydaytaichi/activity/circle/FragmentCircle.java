/*
 * Top tab of the circle section: a status-bar spacer, a header with search and message icons, a
 * tab strip over a pager of three FragmentMiJi pages, and a button for writing a post. initView
 * registers with EventBus, and onDestroy undoes that. onEventMainThread updates the unread badge
 * when an updateMessageList event arrives. Header clicks start other activities, and a long press
 * on search opens the Bluetooth test screen.
 */
package com.ixmelio.everydaytaichi.activity.circle;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.ixmelio.everydaytaichi.R;
import com.ixmelio.everydaytaichi.activity.other.ActivityTestBluetooth;
import com.ixmelio.everydaytaichi.activity.other.MessageListActivity;
import com.ixmelio.everydaytaichi.activity.practice.SearchMovieActivity;
import com.ixmelio.everydaytaichi.application.MyApplication;
import com.ixmelio.everydaytaichi.bean.EventClass;
import com.ixmelio.everydaytaichi.util.ETCUtil;
import com.ixmelio.everydaytaichi.view.BaseFragment;
import com.ixmelio.everydaytaichi.view.HackyViewPager;
import com.ixmelio.everydaytaichi.view.NavigationView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class FragmentCircle extends BaseFragment {
    @Bind(value = R.id.circle_navigationView)
    NavigationView navigationView;
    @Bind(value = R.id.circle_hackyViewPager)
    HackyViewPager hackyViewPager;
    @Bind(value = R.id.circle_fab)
    FloatingActionButton fab;
    @Bind(value = R.id.circle_search)
    ImageView search;
    @Bind(value = R.id.circle_message)
    ImageView message;
    @Bind(value = R.id.circle_messageNum)
    TextView messageNum;
    @Bind(value = R.id.circle_status_bar)
    View statusBar;
    /**
     * One FragmentMiJi page per tab, created once with this fragment and handed out by the pager
     * adapter.
     */
    private List<BaseFragment> list = new ArrayList<BaseFragment>() {{
        add(FragmentMiJi.getInstance("经验心得"));
        add(FragmentMiJi.getInstance("名家话拳"));
        add(FragmentMiJi.getInstance("太极生活"));
    }};
    private int direction = 0;
    private float oldOffess=0f;

    @Override
    protected View config(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_circle, container, false);
    }

    @Override
    protected void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        // Sizes the spacer to the status bar's height, so the header starts below it.
        ViewGroup.LayoutParams params = statusBar.getLayoutParams();
        params.height = MyApplication.getStatusBarHeight();
        statusBar.setLayoutParams(params);
        hackyViewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return list.get(position);
            }

            @Override
            public int getCount() {
                return list.size();
            }

            // Left empty, so pages scrolled out of range are not detached and keep their views and
            // state.
            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
            }
        });
        // Binds the tab strip to the pager with titles from circle_title and a red indicator and
        // selected-text color; commit() ends the chain.
        navigationView.binding(hackyViewPager)
                .setScllorHeight(3)
                .setScllorWidth(-2)
                .setSlidingStripPosition(2)
                .setTextViewChildTextFromString(getResources().getStringArray(R.array.circle_title))
                .setScllorColor(getResources().getColor(R.color.red))
                .setSelectTextColor(getResources().getColor(R.color.red))
                .setTextSize(14)
                .commit();
    }

    @Override
    protected void initData() {
    }

    @OnClick(value = R.id.circle_search)
    public void search() {
        Intent intent = new Intent(getContext(), SearchMovieActivity.class);
        intent.putExtra("type", "1");
        startActivity(intent);
    }

    @OnLongClick(value = R.id.circle_search)
    public boolean testBluetooth(){
        startActivity(new Intent(getContext(),ActivityTestBluetooth.class));
        return true;
    }

    @OnClick(value = R.id.circle_message)
    public void message() {
        startActivity(new Intent(getContext(), MessageListActivity.class));
    }

    @OnClick(value = R.id.circle_fab)
    public void fab(){
        // Opens the editor from any page. ActivityPosted then starts without an option extra and
        // defaults to the first category radio button.
        if(fab.getVisibility()==View.VISIBLE) {
            startActivity(new Intent(getContext(), ActivityPosted.class));
        }
    }

    /**
     * EventBus calls this on the main thread for each EventClass<String> post, and keys other than
     * updateMessageList are ignored. The badge shows the sum of the five unread counters in
     * ETCUtil: 2 comments and 3 likes with the rest zero show 5. A sum of zero hides the badge.
     */
    public void onEventMainThread(EventClass<String> event){
        if(event.getKey().equals("updateMessageList")){
            if(ETCUtil.commentNumber+ETCUtil.likeNumber+ETCUtil.fansNumber+ETCUtil.noticeNumber+ETCUtil.groupNumber!=0) {
                messageNum.setVisibility(View.VISIBLE);
                messageNum.setText(""+(ETCUtil.commentNumber+ETCUtil.likeNumber+ETCUtil.fansNumber+ETCUtil.noticeNumber+ETCUtil.groupNumber));
            }else{
                messageNum.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the registration made in initView; without it EventBus would keep delivering events
        // to a destroyed fragment and keep holding it.
        EventBus.getDefault().unregister(this);
    }
}
