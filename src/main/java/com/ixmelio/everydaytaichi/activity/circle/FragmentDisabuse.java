/*
 * Shows the Q&A feed: a banner carousel and three category buttons sit in a header view above a
 * paged RecyclerView with pull-to-refresh and load-on-scroll. With a network, initData requests
 * the banner (getBannerDada) and page p of type 3 posts (getDisabuseData). Without one, it replays
 * the last banner and first-page responses saved under keys built from the stored uid. Both paths
 * end in updataBanner and updataDisabuse, so cached and live data are parsed the same way, and
 * updataDisabuse appends to list and advances p. A short page sets the footer's end text, which
 * stops further bottom-scroll requests until a refresh.
 */
package com.ixmelio.everydaytaichi.activity.circle;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.ixmelio.everydaytaichi.R;
import com.ixmelio.everydaytaichi.adapter.DynamicRecAdapter;
import com.ixmelio.everydaytaichi.application.MyApplication;
import com.ixmelio.everydaytaichi.bean.BannerBean;
import com.ixmelio.everydaytaichi.bean.CircleBean;
import com.ixmelio.everydaytaichi.util.ETCUtil;
import com.ixmelio.everydaytaichi.util.Util;
import com.ixmelio.everydaytaichi.view.BaseFragment;
import com.ixmelio.everydaytaichi.view.FlushRecyclerView;
import com.ixmelio.everydaytaichi.view.ImageCycleView;
import com.ixmelio.everydaytaichi.view.PtrHeader;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 圈子界面 答疑界面
 */
public class FragmentDisabuse extends BaseFragment {
    /**
     * Header view from top_taijiquan holding the banner and the category buttons; it is handed to
     * adapter.setHeaderView.
     */
    private View view;
    /**
     * Latest parsed banner; onImageClick reads its URL list, so it is replaced together with the
     * images shown.
     */
    private BannerBean bannerBean;
    /**
     * Next page to request: it starts at 1, refresh sets it back to 1, and every updataDisabuse
     * call adds one, including the offline cache replay.
     */
    private int p = 1;
    /**
     * Page size; any reply with a different item count is treated as the last page.
     */
    private int count = 10;
    /**
     * Items of all pages shown so far; page 1 clears it. It is passed to the adapter once, and
     * later changes are followed only by notifyDataSetChanged.
     */
    private ArrayList<CircleBean> list = new ArrayList<CircleBean>();
    private ArrayList<CircleBean> tempList;
    private TextView xinde, dayi, tongCheng;
    private DynamicRecAdapter adapter;
    @Bind(R.id.fc_dynamic_recyclerView)
    FlushRecyclerView recyclerView;
    @Bind(R.id.fc_dynamic_frame)
    PtrFrameLayout ptrFrameLayout;
    private ImageCycleView banner;
    // 刷新的自定义头
    private PtrHeader header;
    private View laoding;
    private TextView loadingText;

    @Override
    protected View config(LayoutInflater inflater, ViewGroup container,
                          Bundle savedInstanceState) {
        return inflater
                .inflate(R.layout.fragment_circle_dynamic, container, false);
    }

    @Override
    protected void initView(LayoutInflater inflater, ViewGroup container,
                            Bundle savedInstanceState) {
        /**
         * 下列部分是写在头布局 轮播图的父局
         */
        view = LayoutInflater.from(getContext()).inflate(
                R.layout.top_taijiquan, null, false);
        xinde = (TextView) view.findViewById(R.id.top_taijiquan_xinde);
        dayi = (TextView) view.findViewById(R.id.top_taijiquan_dayi);
        tongCheng = (TextView) view.findViewById(R.id.top_taijiquan_tongcheng);
        xinde.setOnClickListener(onClickListener);
        dayi.setOnClickListener(onClickListener);
        tongCheng.setOnClickListener(onClickListener);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                Util.getScreenWidth() * 4 / 9);
        banner = (ImageCycleView) view.findViewById(R.id.top_taijiquan_cycle);
        banner.setLayoutParams(params);
        /**
         * 适配刷新的头部刷新转圆圈
         */
        header = new PtrHeader(getActivity());
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        header.setPadding(0, 45, 0, 30);
        // 适配尾部 加载
        laoding = getActivity().getLayoutInflater().inflate(
                R.layout.loading_linear, null);
        laoding.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        loadingText = (TextView) laoding.findViewById(R.id.selected_loading);
        // 适配加载
        recyclerView
                .setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter = new DynamicRecAdapter(
                getContext(), "push_answer"));
        adapter.addDatas(list);
        adapter.setHeaderView(view);
        adapter.setFooterView(laoding);
        // 滑到了最下面监听去做相应的操作
        recyclerView
                .setOnFlushListener(new FlushRecyclerView.FlushListener() {
                    @Override
                    public void onBottom() {
                        // Requests stop once a short page has set the end text; a refresh puts the
                        // loading text back when page 1 arrives.
                        if (!loadingText.getText().toString().equals("没有更多了...")) {
                            error("shuaxinle");
                            getDisabuseData();
                        }
                    }
                });

        // 下拉刷新
        ptrFrameLayout.setHeaderView(header);
        // 添加刷新头
        ptrFrameLayout.addPtrUIHandler(header);
        ptrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Page 1 again, so the awaited reply clears list; the banner is fetched again
                // alongside it.
                p = 1;
                getDisabuseData();
                getBannerDada();
            }

            // 添加检查当前View是否可以被下拉的逻辑的接口
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // 默认实现，根据实际情况做改动
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });

        ptrFrameLayout.setInterceptEventWhileWorking(true);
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
        if (Util.isNetworkAvailable()) {
            getBannerDada();// 发请求
            getDisabuseData();// 发请求
        } else {
            // Offline keys carry the stored uid, matching those written by the two response
            // listeners; replaying the cached first page through updataDisabuse also moves p on to
            // 2.
            updataBanner(Util.getString(Util.getString(Util.UID)
                    + "FragmentDisabuse_Banner"));
            updataDisabuse(Util.getString(Util.getString(Util.UID)
                    + "FragmentDisabuse"));
        }
    }

    private void getDisabuseData() {
        Map<String, String> map = new HashMap<>();
        map.put("action", "answer");
        // Captures the page this request asks for, so the listener can compare it with p when the
        // reply arrives.
        final int page = p;
        map.put("p", p + "");
        map.put("count", count + "");
        map.put("type", "3");
        String uid = Util.getString(Util.UID);
        // uid is sent only when the stored value is not empty.
        if (!uid.equals("")) {
            map.put("uid", uid);
        }
        error(map.toString());
        StringRequest srequest = Util.connect(Util.HTTPURL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        // A reply for a page no longer awaited (asked twice from the bottom, or an
                        // older page after a refresh reset p) is dropped, so no page is shown twice
                        // or as page 1.
                        if (page != p) {
                            return;
                        }
                        // Ends a running refresh once the awaited page arrives; the null check
                        // covers the field having been cleared by unbind.
                        if (ptrFrameLayout != null && ptrFrameLayout.isRefreshing()) {
                            ptrFrameLayout.refreshComplete();
                        }
                        if (p == 1) {
                            list.clear();
                            loadingText.setText("奋力加载中...");// 要是下啦就刷新去掉显示结尾文字
                            // Only first-page replies are saved, under the uid-prefixed key that
                            // initData reads offline; later pages are not kept.
                            Util.setString(Util.getString(Util.UID)
                                    + "FragmentDisabuse", s);
                        }
                        // Parsing, appending and p++ happen in updataDisabuse, which the offline
                        // path shares.
                        updataDisabuse(s);
                    }
                }, map, handler);
        Util.getInstance(MyApplication.getContext()).add(srequest);
    }

    private void getBannerDada() {
        Map<String, String> map = new HashMap<>();
        map.put("action", "advertise");
        // The banner request has no paging and leaves p untouched.
        map.put("location", "3");
        error(map.toString());
        StringRequest srequest = Util.connect(Util.HTTPURL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        // Every banner reply is saved before it is displayed, so the offline path
                        // shows the latest one received.
                        Util.setString(Util.getString(Util.UID)
                                + "FragmentDisabuse_Banner", s);
                        updataBanner(s);
                    }
                }, map, handler);
        Util.getInstance(MyApplication.getContext()).add(srequest);
    }

    /**
     * 刷新轮播
     */
    private void updataBanner(String response) {
        // Replaces bannerBean and the carousel images in one step, so click positions are looked
        // up in the list that came with the images on screen.
        bannerBean = ETCUtil.analysisBannerData(response);
        banner.setImageResources(bannerBean.getImgList(), null,
                new ImageCycleView.ImageCycleViewListener() {
                    @Override
                    public void displayImage(String imageURL,
                                             ImageView imageView) {
                        // Each image path from the reply is joined to Util.IMGURL before loading.
                        Util.showima(Util.IMGURL + imageURL,
                                imageView);
                    }

                    @Override
                    public void onImageClick(int position, View imageView) {
                        Intent intent = new Intent(getContext(),
                                ActivityMijiDetailes.class);
                        intent.putExtra("option", "push_document");
                        // The clicked position is used directly as an index into getUrlList, and
                        // that entry is sent as the id extra.
                        intent.putExtra("id", bannerBean.getUrlList()
                                .get(position));
                        startActivity(intent);
                    }
                });
    }

    /**
     * 刷新答疑窗口
     */
    private void updataDisabuse(String response) {
        tempList = ETCUtil.analysisDisabuseOrDynamicData(response);
        list.addAll(tempList);
        adapter.notifyDataSetChanged();
        // E.g. 10 items keeps loading on; 3 items, or an empty result of size 0, sets the end text
        // so onBottom stops requesting.
        if (tempList.size() != count) {
            loadingText.setText("没有更多了...");// 要是数据返回不够10条就显示文字
        }
        // Counts the page just shown, empty ones included, so the next bottom scroll asks for the
        // following page.
        p++;
    }

    /**
     * Receives messages from requests made through Util.connect; only what == -1 is acted on, by
     * ending a running refresh.
     */
    private Handler handler = new Handler() {// 发送消息处理：UI
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == -1) {
                if (ptrFrameLayout != null && ptrFrameLayout.isRefreshing()) {
                    ptrFrameLayout.refreshComplete();
                }
            }
        }
    };

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(getContext(),
                    ActivityCircleType.class);
            // Each of the three header buttons sets its own option extra; an id not listed would
            // start the activity without one.
            switch (v.getId()) {
                case R.id.top_taijiquan_xinde:
                    intent.putExtra("option", "心得");
                    break;
                case R.id.top_taijiquan_dayi:
                    intent.putExtra("option", "答疑");
                    break;
                case R.id.top_taijiquan_tongcheng:
                    intent.putExtra("option", "同城");
                    break;
            }
            startActivity(intent);

        }
    };

    @Override
    public void onStart() {
        super.onStart();
        // Starts the banner's image cycle on every onStart; onPause calls pushImageCycle on it.
        banner.startImageCycle();
    }

    @Override
    public void onPause() {
        super.onPause();
        banner.pushImageCycle();
    }
}
