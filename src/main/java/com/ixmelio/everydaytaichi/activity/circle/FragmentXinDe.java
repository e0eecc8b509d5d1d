/*
 * Shows a paged feed in a pull-to-refresh list, loading page 1 as soon as initData runs and
 * further pages when the list reaches its bottom. initView wires the footer, adapter and refresh
 * frame, and both refreshes and bottom reaches call getDynameicData. That method and its reply
 * listener share the page counter p, the item list and the footer text, which serves as the
 * end-of-feed flag. Unlike FragmentTongCheng, it has no location client, no strip and no header
 * row.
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

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.ixmelio.everydaytaichi.R;
import com.ixmelio.everydaytaichi.adapter.DynamicRecAdapter;
import com.ixmelio.everydaytaichi.application.MyApplication;
import com.ixmelio.everydaytaichi.bean.CircleBean;
import com.ixmelio.everydaytaichi.bean.Dynamic;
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

public class FragmentXinDe extends BaseFragment {

    @Bind(R.id.fc_dynamic_recyclerView)
    FlushRecyclerView recyclerView;
    /**
     * Null after unbind; the handler and the reply listener check for this before using it.
     */
    @Bind(R.id.fc_dynamic_frame)
    PtrFrameLayout ptrFrameLayout;
    private PtrHeader header;
    /**
     * Footer row; the text 没有更多了... marks the end of the feed and blocks bottom loads until a page
     * 1 reply resets it.
     */
    private View laoding;
    private TextView loadingText;
    private DynamicRecAdapter adapter;
    private List<Dynamic> dynamics;
    /**
     * Next page to request, starting at 1; reset on refresh and advanced after each
     * response to it.
     */
    private int p = 1;
    /**
     * Page size; a reply with a different item count is treated as the last page, for example 4
     * items for count 10.
     */
    private int count = 10;
    private ArrayList<CircleBean> list = new ArrayList<>();
    private ArrayList<CircleBean> tempList;
    /**
     * Given to Util.connect with each feed request; a message with what -1 ends a running refresh.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == -1) {
                if (ptrFrameLayout != null) {
                    if (ptrFrameLayout.isRefreshing()) {
                        ptrFrameLayout.refreshComplete();
                    }
                }
            }
        }
    };

    @Override
    protected View config(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_circle_dynamic, container, false);
    }

    @Override
    protected void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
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
        adapter.setFooterView(laoding);
        recyclerView.setOnFlushListener(new FlushRecyclerView.FlushListener() {
            @Override
            public void onBottom() {
                // Paging stops while the footer shows the end text.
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
                // Page 1 makes the reply clear the list and reset the footer.
                p = 1;
                getDynameicData();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pulling is allowed only when the content is at its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });
        ptrFrameLayout.setInterceptEventWhileWorking(true);
        ptrFrameLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Not consuming touches leaves their normal handling in place.
                return false;
            }
        });
    }

    @Override
    protected void initData() {
        // Runs the first load without showing the refresh header; since p is still 1, the reply
        // clears the empty list and fills it.
        getDynameicData();
    }

    /**
     * 分页获取心得动态数据
     */
    private void getDynameicData() {
        Map<String, String> map = new HashMap<>();
        map.put("action", "answer");
        // page keeps the requested number, so the reply can tell whether it is still the one
        // awaited.
        final int page = p;
        map.put("p", p + "");
        map.put("count", count + "");
        // Type 1 marks this feed; FragmentTongCheng sends type 4 together with a city.
        map.put("type", "1");
        String s = Util.getString(Util.UID);
        // uid is added only when one is stored.
        if (!s.equals("")) map.put("uid", s);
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
                        if (ptrFrameLayout != null) {
                            if (ptrFrameLayout.isRefreshing()) {
                                ptrFrameLayout.refreshComplete();
                            }
                        }
                        // p still equals the page asked for, so page 1 replaces the list rather
                        // than adding to it.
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
                        // The next bottom load asks for the following page.
                        p++;
                    }
                }, map, handler);
        Util.getInstance(MyApplication.getContext()).add(srequest);
    }
}
