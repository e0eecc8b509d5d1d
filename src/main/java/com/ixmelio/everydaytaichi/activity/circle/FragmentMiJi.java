/*
 * Shows one category of documents, chosen by type, as a paged pull-to-refresh list with an image
 * banner as its first row. The list and the banner come from separate requests, with actions
 * "document" and "advertise". Each reply is cached under a key built from the user id, type and a
 * suffix, and initData rebuilds both from those caches when offline. p is the next list page: a
 * pull resets it to 1 and refetches page 1 and the banner, updataMiJi advances it, and list
 * replies for any page other than p are ignored. Tapping a banner image opens a detail screen for
 * that image's id.
 */
package com.ixmelio.everydaytaichi.activity.circle;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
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
import com.ixmelio.everydaytaichi.adapter.MiJiRecAdapter;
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

public class FragmentMiJi extends BaseFragment {
    /**
     * Next list page to request; a pull resets it to 1 and updataMiJi advances it after each page.
     */
    private int p = 1;
    private int oldP = 1;
    /**
     * Page size sent to the server; a page with any other item count marks the end of the list.
     */
    private int count = 10;

    /**
     * Collects every page shown so far; it is handed to the adapter once in initView, and later
     * changes reach the screen through notifyDataSetChanged.
     */
    private ArrayList<CircleBean> list = new ArrayList<>();
    private MiJiRecAdapter adapter;
    private PtrHeader header;
    private View laoding;
    private TextView loadingText;
    private ArrayList<CircleBean> tempList;
    private ImageCycleView banner;
    /**
     * Holds the latest banner parse, so a tap reads the id at the tapped position from its url
     * list.
     */
    private BannerBean bannerBean;
    /**
     * Set by getInstance, and kept in the arguments so that a fragment the system recreates reads
     * it back in initView. It is sent as "type" for the list and as "location" for the banner, and
     * it is part of both cache keys.
     */
    private String type;

    @NonNull
    @Bind(R.id.fcm_recyclerView)
    FlushRecyclerView recyclerView;
    @NonNull
    @Bind(R.id.fcm_frame)
    PtrFrameLayout ptrFrameLayout;

    /**
     * Use this instead of the bare constructor, because initView reads type from the arguments,
     * and getArguments returns null when none were set.
     */
    public static FragmentMiJi getInstance(String type) {
        FragmentMiJi fragmentMiJi = new FragmentMiJi();
        fragmentMiJi.type = type;
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragmentMiJi.setArguments(bundle);
        return fragmentMiJi;
    }

    @Override
    protected View config(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_circle_miji, container, false);
    }

    @Override
    protected void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        type = getArguments().getString("type");
        header = new PtrHeader(getActivity());
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        header.setPadding(0, 45, 0, 30);


        laoding = getActivity().getLayoutInflater().inflate(R.layout.loading_linear, null);
        laoding.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        loadingText = (TextView) laoding.findViewById(R.id.selected_loading);

        // The banner's height is 4/9 of the screen width; on a screen 1080 px wide that is 4320 /
        // 9 = 480 px.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Util.getScreenWidth() * 4 / 9);
        banner = new ImageCycleView(getContext());
        banner.setLayoutParams(params);


        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter = new MiJiRecAdapter(getContext()));
        adapter.addDatas(list);
        // The banner is the adapter's header row and the loading view is its footer, so both
        // scroll with the list.
        adapter.setHeaderView(banner);
        adapter.setFooterView(laoding);
        recyclerView.setOnFlushListener(new FlushRecyclerView.FlushListener() {

            @Override
            public void onBottom() {

                // Loads the next page unless the footer shows the text set after a short page; a
                // refresh's page-1 reply restores the other text.
                if (!loadingText.getText().toString().equals("\u6ca1\u6709\u66f4\u591a\u4e86...")) {
                    getMiJIData();
                }
            }
        });


        ptrFrameLayout.setHeaderView(header);
        ptrFrameLayout.addPtrUIHandler(header);
        ptrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull also reloads the banner, but only the list reply ends the refresh
                // animation, since the banner listener never calls refreshComplete.
                p = 1;
                getMiJIData();
                getBannerDada();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });
        ptrFrameLayout.setInterceptEventWhileWorking(true);
        // Returns false, so touches are not consumed here and still reach the frame's own pull
        // handling.
        ptrFrameLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
    }

    @Override
    protected void initData() {

        // Online, both parts are fetched. Offline, each is rebuilt from its cached reply, which
        // also moves p to 2, so the next bottom load asks for page 2.
        if (Util.isNetworkAvailable()) {
            getBannerDada();
            getMiJIData();
        } else {
            updataBanner(Util.getString(Util.getString(Util.UID) + type + "FragmentMiJi_Banner"));
            updataMiJi(Util.getString(Util.getString(Util.UID) + type + "FragmentMiJi_MiJi"));
        }
    }

    private void getMiJIData() {

        Map<String, String> map = new HashMap<>();
        map.put("action", "document");
        // Captures the page being requested, so the listener can compare it with p when the reply
        // arrives.
        final int page = p;
        map.put("p", p + "");
        map.put("count", count + "");
        String s = Util.getString(Util.UID);
        if (!s.equals(""))
            map.put("uid", s);
        // The category filter; type is also part of both cache keys, so each category keeps its
        // own offline copy.
        map.put("type", type);
        error(map.toString());
        StringRequest srequest = Util.connect(Util.HTTPURL, new Response.Listener<String>() {
            @Override
            public void onResponse(final String s) {
                // A reply for a page no longer awaited (asked twice from the bottom, or an older
                // page after a refresh reset p) is dropped, so no page is shown twice or as page 1.
                if (page != p) {
                    return;
                }
                if (ptrFrameLayout != null && ptrFrameLayout.isRefreshing()) {
                    ptrFrameLayout.refreshComplete();
                }
                // Page 1 starts the list over, makes bottom loading possible again by resetting
                // the footer text, and caches the raw reply under the list key.
                if (p == 1) {
                    list.clear();
                    loadingText.setText("\u594b\u529b\u52a0\u8f7d\u4e2d...");
                    Util.setString(Util.getString(Util.UID) + type + "FragmentMiJi_MiJi", s);
                }
                updataMiJi(s);
            }
        }, map, handler);
        Util.getInstance(MyApplication.getContext()).add(srequest);

    }

    /**
     * Fetches the banner for this type. Unlike the list, every reply is cached and shown with no
     * page check, so the latest reply to arrive replaces the banner.
     */
    private void getBannerDada() {

        Map<String, String> map = new HashMap<>();
        map.put("action", "advertise");
        map.put("location", type);
        error(map.toString());
        StringRequest srequest = Util.connect(Util.HTTPURL, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Util.setString(Util.getString(Util.UID) + type + "FragmentMiJi_Banner", s);
                updataBanner(s);
            }
        }, map, handler);
        Util.getInstance(MyApplication.getContext()).add(srequest);

    }

    /**
     * Parses a banner reply and rebinds the images. The click listener reads the bannerBean field
     * when a tap happens, so taps use the most recent parse.
     */
    private void updataBanner(String s) {
        bannerBean = ETCUtil.analysisBannerData(s);
        banner.setImageResources(bannerBean.getImgList(), null, new ImageCycleView.ImageCycleViewListener() {

            @Override
            public void displayImage(String imageURL, ImageView imageView) {
                // Image entries are paths joined to Util.IMGURL before loading.
                Util.showima(Util.IMGURL + imageURL, imageView);
            }

            @Override
            public void onImageClick(int position, View imageView) {
                Intent intent = new Intent(getContext(), ActivityMijiDetailes.class);
                intent.putExtra("option", "push_document");
                // The tapped position, which indexes the image list, also picks the id from
                // getUrlList, so both lists must have the same order and length.
                intent.putExtra("id", bannerBean.getUrlList().get(position));
                startActivity(intent);
            }
        });
    }


    /**
     * Parses a list reply, appends its items and advances p. With count 10, a full page of 10
     * moves p from 1 to 2 and leaves the footer as it is; a page of 4 sets the end text and stops
     * bottom loading.
     */
    private void updataMiJi(String s) {

        tempList = ETCUtil.analysisMijiData(s);
        list.addAll(tempList);
        adapter.notifyDataSetChanged();
        if (tempList.size() != count) {
            loadingText.setText("\u6ca1\u6709\u66f4\u591a\u4e86...");
        }
        p++;
    }

    @Override
    public void onStart() {
        super.onStart();
        //开始更换
        banner.startImageCycle();
    }

    @Override
    public void onPause() {
        super.onPause();
        //停止更换
        banner.pushImageCycle();
    }

    /**
     * Passed to both requests through Util.connect; a message with what -1 ends a running refresh,
     * so the header does not stay in its refreshing state.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == -1 && ptrFrameLayout != null && ptrFrameLayout.isRefreshing()) {
                ptrFrameLayout.refreshComplete();
            }
        }
    };

}
