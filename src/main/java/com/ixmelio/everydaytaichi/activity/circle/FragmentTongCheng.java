/*
 * Shows a paged feed for the user's current city in a pull-to-refresh list, with a horizontal
 * strip of UserBean items as the list's header row. initView starts a location client and builds
 * the strip, list, footer and refresh frame. The first fix that carries coordinates and a city
 * stops the client, uploads the position and starts a refresh. A successful upload then loads the
 * strip through getLbsData. Each refresh or bottom reach calls getDynameicData, which shares the
 * page counter p, the item list and the footer text with the listeners. Nothing is loaded before
 * that fix, because initData is empty.
 */
package com.ixmelio.everydaytaichi.activity.circle;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.ixmelio.everydaytaichi.R;
import com.ixmelio.everydaytaichi.adapter.DynamicRecAdapter;
import com.ixmelio.everydaytaichi.adapter.TongChengTopRecAdapter;
import com.ixmelio.everydaytaichi.application.MyApplication;
import com.ixmelio.everydaytaichi.bean.CircleBean;
import com.ixmelio.everydaytaichi.bean.Dynamic;
import com.ixmelio.everydaytaichi.bean.UserBean;
import com.ixmelio.everydaytaichi.util.ETCUtil;
import com.ixmelio.everydaytaichi.util.Util;
import com.ixmelio.everydaytaichi.view.BaseFragment;
import com.ixmelio.everydaytaichi.view.FlushRecyclerView;
import com.ixmelio.everydaytaichi.view.PtrHeader;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class FragmentTongCheng extends BaseFragment {
    @Bind(R.id.fc_dynamic_recyclerView)
    FlushRecyclerView recyclerView;
    /**
     * Null after unbind; the handler and the feed reply listener check for this before touching
     * it.
     */
    @Bind(R.id.fc_dynamic_frame)
    PtrFrameLayout ptrFrameLayout;
    private PtrHeader header;
    /**
     * Header row of the feed list: the strip layout inflated in initTopRecyclerView, which must
     * run before initView passes it to setHeaderView.
     */
    private View view;
    /**
     * Footer row of the feed list. Its loadingText doubles as the paging state: while it reads
     * 没有更多了... bottom loads are skipped, until a page 1 reply resets it.
     */
    private View laoding;
    private TextView loadingText;
    private DynamicRecAdapter adapter;
    private TongChengTopRecAdapter topAdapter;
    private List<Dynamic> dynamics;
    private FlushRecyclerView topRecyclerView;
    /**
     * Next page to request, starting at 1; reset to 1 on refresh and advanced after each
     * response to it.
     */
    private int p = 1;
    /**
     * Page size sent to the server; a reply with any other number of items counts as the last
     * page. For example, 7 items for count 10 ends paging, while exactly 10 items on the real last
     * page costs one more request that returns fewer.
     */
    private int count = 10;
    /**
     * Feed items handed to the adapter; cleared when page 1 arrives and appended to for later
     * pages, each change followed by notifyDataSetChanged.
     */
    private ArrayList<CircleBean> list = new ArrayList<>();
    private ArrayList<CircleBean> tempList;
    /**
     * Strip items shown through topAdapter; getLbsData only ever appends to this list.
     */
    private ArrayList<UserBean> topList = new ArrayList<>();
    /**
     * Passed to Util.connect with the feed and strip requests; a message with what -1 closes a
     * running refresh so the header does not stay in its refreshing state.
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
    public AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;
    /**
     * The location listener treats a zero latitude or longitude as no usable fix yet. city starts
     * empty and is sent as it is if a refresh runs before a fix.
     */
    private double latitude = 0;
    private double longitude = 0;
    private String city = "";

    @Override
    protected View config(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_circle_dynamic, container, false);
    }

    @Override
    protected void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initMap starts location first; the fix arrives later through mLocationListener, which
        // calls autoRefresh on the frame configured below.
        initMap();
        // Must come before setHeaderView(view) below, because it is what inflates view; otherwise
        // view would still be null there.
        initTopRecyclerView();
        header = new PtrHeader(getActivity());
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Raw pixel padding: 45 above and 30 below the refresh header.
        header.setPadding(0, 45, 0, 30);
        laoding = (View) getActivity().getLayoutInflater().inflate(R.layout.loading_linear, null);
        laoding.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        loadingText = (TextView) laoding.findViewById(R.id.selected_loading);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter = new DynamicRecAdapter(getContext(), "push_circle"));
        adapter.addDatas(list);
        adapter.setHeaderView(view);
        adapter.setFooterView(laoding);
        recyclerView.setOnFlushListener(new FlushRecyclerView.FlushListener() {
            @Override
            public void onBottom() {
                // Bottom loads stop once the footer shows the end text; only a page 1 reply resets
                // it, so a refresh turns paging back on.
                if (!loadingText.getText().toString().equals("没有更多了...")) {
                    error("shuaxinle");
                    getDynameicData();
                }
            }
        });

        ptrFrameLayout.setHeaderView(header);
        ptrFrameLayout.addPtrUIHandler(header);
        ptrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Restarting at page 1 makes the reply replace the list instead of appending to
                // it.
                p = 1;
                getDynameicData();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A refresh may start only when the content is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });
        ptrFrameLayout.setInterceptEventWhileWorking(true);
        ptrFrameLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false consumes nothing, so touches keep their normal handling.
                return false;
            }
        });
    }

    /**
     * Left empty: the first feed load waits for the location fix, which triggers autoRefresh.
     */
    @Override
    protected void initData() {

    }

    /**
     * Builds the list header: a horizontal FlushRecyclerView inside the inflated strip layout,
     * with a height of Util.dip2px(110), showing topList through topAdapter. The inflated root is
     * stored in view for initView.
     */
    private void initTopRecyclerView() {
        topAdapter = new TongChengTopRecAdapter(getContext());
        view = LayoutInflater.from(getContext()).inflate(R.layout.top_recyclerview, null, false);
        topRecyclerView = (FlushRecyclerView) view.findViewById(R.id.top_recycler_frv);
        LinearLayout.LayoutParams
                params =
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Util.dip2px(110));
        topRecyclerView.setLayoutParams(params);
        LinearLayoutManager
                linearLayoutManager =
                new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        topRecyclerView.setLayoutManager(linearLayoutManager);
        topRecyclerView.setAdapter(topAdapter);
        topAdapter.addDatas(topList);
        topAdapter.notifyDataSetChanged();

    }

    /**
     * Creates and starts the location client, with the listener set before startLocation. It keeps
     * polling every 2000 ms until mLocationListener stops it.
     */
    private void initMap() {
        mLocationClient = new AMapLocationClient(getContext());
        //设置定位回调监听
        mLocationClient.setLocationListener(mLocationListener);

        //初始化AMapLocationClientOption对象
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为低功耗模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        //设置返回地址信息
        mLocationOption.setNeedAddress(true);
        //持续定位，直到取得有效位置
        mLocationOption.setOnceLocation(false);
        //设置强制刷新WIFI
        mLocationOption.setWifiActiveScan(true);
        //不允许模拟定位
        mLocationOption.setMockEnable(false);
        //设置定位间隔
        mLocationOption.setInterval(2000);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        mLocationClient.startLocation();
    }

    /**
     * Sends the last fix's coordinates with the stored UID, and only does so when a UID is stored.
     * A reply whose status is "1" loads the strip, so getLbsData runs only after a successful
     * upload; parse errors are logged through error.
     */
    private void uploadLocation() {
        final String s = Util.getString(Util.UID);
        if (!s.equals("")) {
            Map<String, String> map = new HashMap<>();
            map.put("action", "add_geohash");
            map.put("longitude", longitude + "");
            map.put("latitude", latitude + "");
            map.put("uid", s);
            error(map.toString());
            StringRequest
                    srequest =
                    Util.connect(Util.HTTPURL, new Response.Listener<String>() {
                        @Override
                        public void onResponse(String s) {
                            try {
                                if (new JSONObject(s).getString("status").equals("1")) {
                                    getLbsData();
                                }
                            } catch (Exception e) {
                                error(e.getMessage());
                            }
                        }
                    }, map, null);
            Util.getInstance(MyApplication.getContext()).add(srequest);
        }
    }

    /**
     * 分页获取同城动态数据
     */
    private void getDynameicData() {
        Map<String, String> map = new HashMap<>();
        map.put("action", "answer");
        // page keeps the number this request asked for. For example, two bottom reaches while page
        // 2 is pending both send 2; the first reply moves p to 3, and the second is then dropped.
        final int page = p;
        map.put("p", p + "");
        map.put("count", count + "");
        // Type 4 plus the city marks this as the city feed; FragmentXinDe sends type 1 and no city
        // with the same action.
        map.put("type", "4");
        // uid is sent even when empty, unlike in FragmentXinDe.
        map.put("uid", Util.getString(Util.UID));
        map.put("city", city);
        error(map.toString());
        StringRequest
                srequest =
                Util.connect(Util.HTTPURL, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        // A reply for a page no longer awaited (asked twice from the bottom, or an
                        // older page after a refresh reset p) is dropped, so no page is shown twice
                        // or as page 1.
                        if (page != p) {
                            return;
                        }
                        // The refresh closes only on an accepted reply; after a dropped stale
                        // reply it keeps running until a later reply or a -1 message.
                        if (ptrFrameLayout != null) {
                            if (ptrFrameLayout.isRefreshing()) {
                                ptrFrameLayout.refreshComplete();
                            }
                        }
                        // p still equals the requested page here, so page 1 replaces the old items
                        // and clears the end text from the footer.
                        if (p == 1) {
                            list.clear();
                            loadingText.setText("奋力加载中...");
                        }
                        tempList = ETCUtil.analysisDisabuseOrDynamicData(s);
                        list.addAll(tempList);
                        adapter.notifyDataSetChanged();
                        if (tempList.size() != count) {
                            loadingText.setText("没有更多了...");
                        }
                        // Advanced only after the page is applied, so the next bottom load asks
                        // for the following page.
                        p++;
                    }
                }, map, handler);
        Util.getInstance(MyApplication.getContext()).add(srequest);
    }

    /**
     * Loads the strip items and appends them to topList without clearing it; it is reached only
     * from a successful uploadLocation.
     */
    private void getLbsData() {
        Map<String, String> map = new HashMap<>();
        map.put("action", "lbs");
        map.put("uid", Util.getString(Util.UID));
        error(map.toString());
        StringRequest
                srequest =
                Util.connect(Util.HTTPURL, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        error(s);
                        topList.addAll(ETCUtil.analysisLbsData(s));
                        topAdapter.notifyDataSetChanged();

                    }
                }, map, handler);
        Util.getInstance(MyApplication.getContext()).add(srequest);
    }

    /**
     * Runs on each fix until one carries nonzero coordinates and a non-empty city. That fix ends
     * polling, uploads the position and starts the refresh that loads page 1 for that city. Failed
     * fixes are logged and polling goes on.
     */
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            if (amapLocation != null) {
                if (amapLocation.getErrorCode() == 0) {
                    latitude = amapLocation.getLatitude();
                    longitude = amapLocation.getLongitude();
                    city = amapLocation.getCity();
                    if (latitude != 0 && longitude != 0 && !city.equals("")) {
                        // Stopping and destroying the client first keeps later fixes from
                        // repeating the upload and the refresh. The client is not used again in
                        // this class, but for the release in onDestroyView.
                        mLocationClient.stopLocation();
                        mLocationClient.onDestroy();
                        uploadLocation();
                        // autoRefresh leads to onRefreshBegin, which sets p to 1 and requests the
                        // feed with the city just stored.
                        ptrFrameLayout.autoRefresh();
                    }
                } else {
                    //定位失败时，记录错误码和错误信息
                    error("AmapError：location Error, ErrCode:"
                            + amapLocation.getErrorCode() + ", errInfo:"
                            + amapLocation.getErrorInfo());
                }
            }
        }
    };

    /**
     * initView starts a new client with each view, so the client is released with the view, also
     * when no fix with a city has come: it stops polling and calls no listener on unbound views.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mLocationClient.stopLocation();
        mLocationClient.onDestroy();
    }
}
