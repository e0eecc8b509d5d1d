/*
 * Shows a paged, pull-to-refresh list of posts fetched with action "answer", under a header
 * holding a banner and four shortcut links, plus a floating post button and an unread-message
 * badge. initView builds the header and footer and wires two triggers: pulling down resets p to 1
 * and reloads the list and banner, and reaching the bottom loads the next page. initData loads
 * from the network, or when offline from the last responses cached under the current uid.
 * getDisabuseData and getBannerDada send the requests, cache the replies, and pass them to
 * updataDisabuse and updataBanner, which parse them and redraw. The fragment registers with
 * EventBus in initView and unregisters in onDestroy; an updateMessageList event refreshes the
 * badge.
 */
package com.ixmelio.everydaytaichi.activity.group;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.ixmelio.everydaytaichi.R;
import com.ixmelio.everydaytaichi.activity.circle.ActivityCircleType;
import com.ixmelio.everydaytaichi.activity.circle.ActivityMijiDetailes;
import com.ixmelio.everydaytaichi.activity.circle.ActivityPosted;
import com.ixmelio.everydaytaichi.activity.other.MessageListActivity;
import com.ixmelio.everydaytaichi.adapter.DynamicRecAdapter;
import com.ixmelio.everydaytaichi.application.MyApplication;
import com.ixmelio.everydaytaichi.bean.BannerBean;
import com.ixmelio.everydaytaichi.bean.CircleBean;
import com.ixmelio.everydaytaichi.bean.EventClass;
import com.ixmelio.everydaytaichi.util.ETCUtil;
import com.ixmelio.everydaytaichi.util.Util;
import com.ixmelio.everydaytaichi.view.BaseFragment;
import com.ixmelio.everydaytaichi.view.FlushRecyclerView;
import com.ixmelio.everydaytaichi.view.ImageCycleView;
import com.ixmelio.everydaytaichi.view.PtrHeader;

import de.greenrobot.event.EventBus;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class FragmentDisabuse extends BaseFragment{

    @Bind(R.id.circle_status_bar)
    View statusBar;
    @Bind(R.id.fc_dynamic_recyclerView)
    FlushRecyclerView recyclerView;
    /**
     * Page number sent with each list request. It starts at 1, is reset to 1 by pull-down refresh,
     * and goes up by one after every parsed response, so the next bottom-load asks for the
     * following page.
     */
    private int p = 1;
    /**
     * Page size sent as count. A parsed page of any other size is treated as the last one and
     * switches the footer to the no-more text.
     */
    private int count = 10;
    private View laoding;//头尾布局
    private PtrHeader header;
    private TextView loadingText;
    private DynamicRecAdapter adapter;
    /**
     * Holds every parsed page in order. It is cleared only when a page-1 reply arrives, and it is
     * passed to adapter.addDatas once in initView. After that, changes are signalled only through
     * notifyDataSetChanged.
     */
    private ArrayList<CircleBean> list = new ArrayList<>();
    /**
     * The most recently parsed page, kept so updataDisabuse can compare its size with count.
     */
    private ArrayList<CircleBean> tempList;
    private View view;
    @Bind(R.id.circle_messageNum)
    TextView messagenum;
    private TextView xinde;
    private TextView dayi;
    private TextView tongCheng;
    private ImageCycleView banner;
    private TextView group;
    @Bind(R.id.fc_dynamic_frame)
    PtrFrameLayout ptrFrameLayout;
    @Bind(R.id.circle_fab)
    FloatingActionButton floatbutton;
    @Bind(R.id.circle_linear)
    LinearLayout linear;
    private TranslateAnimation translateAnimation;
    /**
     * False while a show or hide animation of the button runs, so scroll events during those 500
     * ms can't start a second one. Each animation's onAnimationEnd sets it back to true.
     */
    boolean isAnimationgo = true;
    private BannerBean bannerBean;

    @Override
    protected View config(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_circle_dynamic, container, false);
    }

    @Override
    protected void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        ViewGroup.LayoutParams statusBarparams = statusBar.getLayoutParams();
        statusBarparams.height = MyApplication.getStatusBarHeight();
        statusBar.setLayoutParams(statusBarparams);
        // Inflated with no parent and later set as the adapter's header view, so the banner and
        // the four shortcut links scroll along with the list.
        view = LayoutInflater.from(getContext()).inflate(R.layout.top_taijiquan, null, false);
        xinde = (TextView) view.findViewById(R.id.top_taijiquan_xinde);
        dayi = (TextView) view.findViewById(R.id.top_taijiquan_dayi);
        tongCheng = (TextView) view.findViewById(R.id.top_taijiquan_tongcheng);
        group = (TextView) view.findViewById(R.id.top_taijiquan_group);
        xinde.setOnClickListener(onClickListener);
        dayi.setOnClickListener(onClickListener);
        tongCheng.setOnClickListener(onClickListener);
        group.setOnClickListener(onClickListener);
        // The banner height is 4/9 of the screen width; for example, a 1080 px wide screen gives a
        // 480 px banner.
        LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Util.getScreenWidth()*4/9);
        banner= (ImageCycleView) view.findViewById(R.id.top_taijiquan_cycle);
        banner.setLayoutParams(params);
        linear.setVisibility(View.VISIBLE);
        floatbutton.setVisibility(View.VISIBLE);
        header = new PtrHeader(getActivity());
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        header.setPadding(0, 45, 0, 30);
        laoding = getActivity().getLayoutInflater().inflate(R.layout.loading_linear, null);
        laoding.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        loadingText = (TextView) laoding.findViewById(R.id.selected_loading);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter = new DynamicRecAdapter(getContext(),"push_answer"));
        adapter.addDatas(list);
        adapter.setHeaderView(view);
        adapter.setFooterView(laoding);
        recyclerView.setOnFlushListener(new FlushRecyclerView.FlushListener() {
            @Override
            public void onBottom() {
                // The footer text doubles as the end-of-data flag. Once updataDisabuse writes the
                // no-more text, bottom-loads stop until a page-1 reply puts the loading text back.
                if(!loadingText.getText().toString().equals("没有更多了...")) {
                    error("shuaxinle");
                    getDisabuseData();
                }
            }
        });
        ptrFrameLayout.setHeaderView(header);
        ptrFrameLayout.addPtrUIHandler(header);
        ptrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Resetting p first makes onResponse treat the reply as page 1, so it clears list,
                // restores the loading text and overwrites the offline cache.
                p = 1;
                getDisabuseData();
                getBannerDada();
            }
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull-down may start only when the list content can't scroll further up, so
                // ordinary upward scrolling inside the list is not taken as a refresh.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });
        ptrFrameLayout.setInterceptEventWhileWorking(true);//防滑动事件穿透
        ptrFrameLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves every touch to the frame's own handling.
                return false;
            }
        });
    }

    @Override
    protected void initData() {
        if(Util.isNetworkAvailable()){
            getBannerDada();
            getDisabuseData();
        }else {
            updataBanner(Util.getString(Util.getString(Util.UID)+"FragmentDisabuse_Banner"));
            updataDisabuse(Util.getString(Util.getString(Util.UID)+"FragmentDisabuse"));
        }
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener(){
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // A negative dy means the list moves back toward its top, which shows the button;
                // a positive dy hides it. Each direction acts only when the button is in the
                // opposite state and no animation is running.
                if(dy<0&&floatbutton.getVisibility()==View.GONE&&isAnimationgo){
                    onScrollUp();
                }else if(dy>0&&floatbutton.getVisibility()==View.VISIBLE&&isAnimationgo){
                    onScrollDown();
                }
            }
        });
    }

    private void onScrollUp(){
        isAnimationgo = false;
        // The button is made visible before the slide so it can be seen while it moves up from 150
        // dp below into place.
        floatbutton.setVisibility(View.VISIBLE);
        translateAnimation= new TranslateAnimation(0, 0,Util.dip2px(150), 0);
        translateAnimation.setDuration(500);
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                isAnimationgo = true;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        floatbutton.startAnimation(translateAnimation);

    }
    private void onScrollDown(){
        isAnimationgo = false;
        translateAnimation= new TranslateAnimation(0, 0,0, Util.dip2px(150));
        translateAnimation.setDuration(500);
        // Fill-after holds the button at its lowered position until onAnimationEnd sets it to
        // GONE. GONE is the state the scroll listener checks before showing it again.
        translateAnimation.setFillAfter(true);
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                isAnimationgo = true;
                floatbutton.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        floatbutton.startAnimation(translateAnimation);
    }

    /*---------------- Top Header Clicks ----------------*/
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent;
            // The group link opens GroupActivity; the other three open ActivityCircleType with an
            // "option" extra naming the chosen category.
            if(v.getId() == R.id.top_taijiquan_group){
                intent = new Intent(getContext(), GroupActivity.class);
            }else {
                intent = new Intent(getContext(), ActivityCircleType.class);
                switch (v.getId()){
                    case R.id.top_taijiquan_xinde:
                        intent.putExtra("option","心得");
                        break;
                    case R.id.top_taijiquan_dayi:
                        intent.putExtra("option","答疑");
                        break;
                    case R.id.top_taijiquan_tongcheng:
                        intent.putExtra("option","同城");
                        break;
                }
            }
            startActivity(intent);
        }
    };


    /*----------------  Disabuse Data  ----------------*/
    private void getDisabuseData() {
        Map<String, String> map = new HashMap<>();
        map.put("action", "answer");
        map.put("p", p + "");
        map.put("count", count + "");
        map.put("type", "3");
        String s = Util.getString(Util.UID);
        // uid is sent only when a non-empty id is stored.
        if (!s.equals("")) {
            map.put("uid", s);
        }
        error(map.toString());
        StringRequest srequest = Util.connect(Util.HTTPURL, new Response.Listener<String>() {
            @Override
            public void onResponse(final String s) {
                // This ends the pull-to-refresh spinner whichever way the request started; it does
                // nothing for bottom-loads, where the frame isn't refreshing.
                if (ptrFrameLayout != null && ptrFrameLayout.isRefreshing()) {
                    ptrFrameLayout.refreshComplete();
                }
                // Only page-1 replies are cached, which is why an offline start shows just the
                // first page.
                if (p == 1) {
                    list.clear();
                    loadingText.setText("奋力加载中...");
                    Util.setString(Util.getString(Util.UID)+"FragmentDisabuse", s);
                }
                // updataDisabuse also increments p, so after page 1 the next bottom-load requests
                // page 2.
                updataDisabuse(s);
            }

        }, map, handler);
        // The request is queued on the queue returned by Util.getInstance, and the reply arrives
        // in onResponse above.
        Util.getInstance(MyApplication.getContext()).add(srequest);
    }
    private void getBannerDada() {
        Map<String, String> map = new HashMap<>();
        map.put("action", "advertise");
        map.put("location", "3");
        error(map.toString());
        StringRequest srequest = Util.connect(Util.HTTPURL, new Response.Listener<String>() {
            @Override
            public void onResponse(final String s) {
                // Every banner reply overwrites the cached one, which initData replays when the
                // network is unavailable.
                Util.setString(Util.getString(Util.UID)+"FragmentDisabuse_Banner", s);
                updataBanner(s);
            }
        }, map, handler);
        Util.getInstance(MyApplication.getContext()).add(srequest);
    }
    /*----------------  BannerData change View  ----------------*/
    private void updataBanner(String s) {
        bannerBean = ETCUtil.analysisBannerData(s);
        banner.setImageResources(bannerBean.getImgList(), null, new ImageCycleView.ImageCycleViewListener() {
            @Override
            public void displayImage(String imageURL, ImageView imageView) {
                Util.showima(Util.IMGURL + imageURL, imageView);
            }
            @Override
            public void onImageClick(int position, View imageView) {
                Intent intent = new Intent(getContext(), ActivityMijiDetailes.class);
                intent.putExtra("option","push_document");
                intent.putExtra("id",bannerBean.getUrlList().get(position));
                startActivity(intent);
            }
        });
    }
    /*----------------  DisabuseData change View  ----------------*/
    private void updataDisabuse(String s) {
        tempList = ETCUtil.analysisDisabuseOrDynamicData(s);
        list.addAll(tempList);
        adapter.notifyDataSetChanged();
        // Example: with count 10, a page of 7 sets the no-more text. A full page of 10 leaves the
        // loading text, so one more bottom-load runs; if that page is empty, its size of 0 then
        // sets the no-more text.
        if (tempList.size() != count) {
            loadingText.setText("没有更多了...");
        }
        // This runs for cached offline data as well as for network replies.
        p++;
    }

    /**
     * Passed to every Util.connect call in this fragment. A message whose what is -1 ends a
     * running refresh; other messages are ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == -1) {
                if (ptrFrameLayout != null && ptrFrameLayout.isRefreshing()) {
                    ptrFrameLayout.refreshComplete();
                }
            }
        }
    };
    /*----------------  FloatingActionButton  ----------------*/
    @OnClick(R.id.circle_fab)
    public void fab(){
        // A click opens the post screen only while the button is VISIBLE.
        if(floatbutton.getVisibility()==View.VISIBLE){
            startActivity(new Intent(getContext(), ActivityPosted.class));
        }
    }
    /*----------------  Banner Life  ----------------*/
    public void onStart() {
        super.onStart();
        // Image cycling is started in onStart, and pushImageCycle is called in onPause.
        banner.startImageCycle();
    }
    public void onPause() {
        super.onPause();
        banner.pushImageCycle();
    }

    /*----------------  Message Number change  ----------------*/
    public void onEventMainThread(EventClass<String> event) {
        if (event.getKey().equals("updateMessageList")) {
            // The badge shows the sum of the five counters in ETCUtil, for example 2 comments plus
            // 3 likes displays "5"; a total of zero hides it.
            if ((ETCUtil.commentNumber + ETCUtil.likeNumber + ETCUtil.fansNumber + ETCUtil.noticeNumber + ETCUtil.groupNumber) != 0) {
                messagenum.setVisibility(View.VISIBLE);
                messagenum.setText("" + (ETCUtil.commentNumber + ETCUtil.likeNumber + ETCUtil.fansNumber + ETCUtil.noticeNumber + ETCUtil.groupNumber));
            } else {
                messagenum.setVisibility(View.GONE);
            }
        }
    }
    @OnClick(R.id.circle_message)
    public void message(){
        startActivity(new Intent(getContext(), MessageListActivity.class));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This pairs with the register call in initView, so EventBus stops delivering events to a
        // fragment that has been destroyed.
        EventBus.getDefault().unregister(this);
    }
}
