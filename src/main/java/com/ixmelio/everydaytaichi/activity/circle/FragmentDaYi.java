/*
 * Shows a paged list of circle posts in a RecyclerView, with pull-to-refresh and load-on-scroll.
 * initView wires the adapter over the shared list, a loading footer and the refresh header.
 * initData, the bottom-scroll listener and refresh each call getDynameicData, which posts the page
 * number p, the page size count and type 2 through Util.connect. Its response listener parses the
 * reply, appends it to list (clearing the list first for page 1), ends any refresh and advances p.
 * The footer text doubles as the end-of-data flag: once a page comes back short, bottom scrolls
 * stop asking.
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

/**
 * 圈子界面 -- 答疑 界面
 */
public class FragmentDaYi extends BaseFragment {
    /**
     * Next page number to request. It starts at 1, is set back to 1 by pull-to-refresh and goes up
     * by one after every response to the page awaited.
     */
    private int p = 1;
    /**
     * Page size sent to the server; a reply with any other number of items is taken as the last
     * page.
     */
    private int count = 10;
    /**
     * Items from every page received so far; page 1 clears it before refilling. It is passed to
     * the adapter once, in initView, and later changes are followed only by notifyDataSetChanged.
     */
    private ArrayList<CircleBean> list = new ArrayList<CircleBean>();
    /**
     * Items parsed from the latest response, kept so its size can be tested against count.
     */
    private ArrayList<CircleBean> tempList;
    private List<Dynamic> dynamics;
    private DynamicRecAdapter adapter;
    @Bind(R.id.fc_dynamic_recyclerView)
    FlushRecyclerView recyclerView;
    @Bind(R.id.fc_dynamic_frame)
    PtrFrameLayout ptrFrameLayout;
    // 刷新的自定义头
    private PtrHeader header;
    private View laoding;
    private TextView loadingText;

    @Override
    protected View config(LayoutInflater inflater, ViewGroup container,
                          Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_circle_dynamic, container,
                false);
    }

    @Override
    protected void initView(LayoutInflater inflater, ViewGroup container,
                            Bundle savedInstanceState) {
        /**
         * 适配刷新的头部刷新转圆圈
         */
        header = new PtrHeader(getActivity());
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Pads the refresh header 45 px above and 30 px below its content.
        header.setPadding(0, 45, 0, 30);
        // 适配尾部 加载
        laoding = getActivity().getLayoutInflater().inflate(
                R.layout.loading_linear, null);
        laoding.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        // Its text is read back in onBottom to decide whether more pages remain.
        loadingText = (TextView) laoding.findViewById(R.id.selected_loading);
        // 适配加载
        recyclerView
                .setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter = new DynamicRecAdapter(
                getContext(), "push_circle"));
        adapter.addDatas(list);
        adapter.setFooterView(laoding);
        // 滑到了最下面监听去做相应的操作
            recyclerView.setOnFlushListener(new FlushRecyclerView.FlushListener() {
            @Override
            public void onBottom() {
                // Requests stop once a short page has set the end text, e.g. if page 3 returns 4
                // of 10 items, later bottom scrolls do nothing until a refresh brings page 1 back.
                if (!loadingText.getText().toString().equals("没有更多了...")) {
                    error("shuaxinle");
                    getDynameicData();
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
                // Restarting at page 1 makes the awaited response clear list instead of appending
                // to it.
                p = 1;
                getDynameicData();
            }

            // 添加检查当前View是否可以被下拉的逻辑的接口
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content,
                                             View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame,
                        content, header);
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
        // On the first call p is 1, so the reply fills the empty list.
        getDynameicData();// 发请求
    }

    private void getDynameicData() {
        Map<String, String> map = new HashMap<>();
        map.put("action", "answer");
        // Captures the page this request asks for, so the listener can compare it with p when the
        // reply arrives.
        final int page = p;
        map.put("p", p + "");
        map.put("count", count + "");
        map.put("type", "2");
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
                            // Resetting the footer text re-enables onBottom after an earlier end
                            // of data.
                            loadingText.setText("奋力加载中...");// 要是下啦就刷新去掉显示结尾文字
                        }
                        tempList = ETCUtil.analysisDisabuseOrDynamicData(s);
                        list.addAll(tempList);
                        adapter.notifyDataSetChanged();
                        // Any size other than count, e.g. 7 of 10 or an empty reply, marks the
                        // end; a full page of 10 keeps loading on, so a total that is an exact
                        // multiple of 10 costs one extra empty request.
                        if (tempList.size() != count) {
                            loadingText.setText("没有更多了...");// 要是数据返回不够10条就显示文字
                        }

                        // Runs for every response taken, even an empty one.
                        p++;
                    }
                }, map, handler);
        Util.getInstance(MyApplication.getContext()).add(srequest);
    }

    /**
     * Receives messages from requests made through Util.connect; only what == -1 is acted on, by
     * ending a running refresh, and other messages fall through.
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
}
