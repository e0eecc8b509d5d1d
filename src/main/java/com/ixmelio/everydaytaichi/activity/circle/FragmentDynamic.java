/*
 * Shows a paged feed in a pull-to-refresh list that loads the next page when scrolled to the
 * bottom. Pages are requested with action "circle", p and count, and each reply is parsed and
 * appended to list before the adapter is told to redraw. p is the next page to fetch: a pull
 * resets it to 1, updataDynameic advances it, and a reply whose page no longer equals p is
 * ignored. The page-1 reply is also cached under the user id plus "FragmentDynamic", and initData
 * shows that copy when there is no network.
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

public class FragmentDynamic extends BaseFragment {
    /**
     * Next page to request, starting at 1; both load paths read it, a pull resets it, and only
     * updataDynameic advances it.
     */
    private int p = 1;
    /**
     * Page size sent to the server; a page whose item count differs from it marks the end of the
     * feed.
     */
    private int count = 10;

    /**
     * Collects every page shown so far; it is handed to the adapter once in initView, and later
     * changes reach the screen through notifyDataSetChanged.
     */
    private ArrayList<CircleBean> list = new ArrayList<>();
    private List<Dynamic> dynamics;
    private DynamicRecAdapter adapter;
    private PtrHeader header;
    private View laoding;
    private TextView loadingText;
    private ArrayList<CircleBean> tempList;
    @Bind(R.id.fc_dynamic_recyclerView)
    FlushRecyclerView recyclerView;
    @Bind(R.id.fc_dynamic_frame)
    PtrFrameLayout ptrFrameLayout;
    @Override
    protected View config(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_circle_dynamic, container, false);
    }

    @Override
    protected void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        header = new PtrHeader(getActivity());
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        header.setPadding(0, 45, 0, 30);


        // Footer row shown below the list; its text view also acts as the flag for whether more
        // pages can be loaded.
        laoding = getActivity().getLayoutInflater().inflate(R.layout.loading_linear, null);
        laoding.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        loadingText = (TextView) laoding.findViewById(R.id.selected_loading);


        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter = new DynamicRecAdapter(getContext(), "push_circle"));

        adapter.addDatas(list);
        adapter.setFooterView(laoding);
        recyclerView.setOnFlushListener(new FlushRecyclerView.FlushListener() {

            @Override
            public void onBottom() {

                // Loads the next page unless the footer shows the text set after a short page; a
                // refresh's page-1 reply restores the other text and re-enables this path.
                if (!loadingText.getText().toString().equals("\u6ca1\u6709\u66f4\u591a\u4e86...")) {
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
                // With p at 1, the reply clears list and replaces the cache, and any reply still
                // pending for a later page no longer matches p and is dropped.
                p = 1;
                getDynameicData();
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
        if (Util.isNetworkAvailable()) {
            getDynameicData();
        } else {
            // Offline, shows the cached page-1 reply; this also advances p to 2, so a later bottom
            // load asks for page 2.
            updataDynameic(Util.getString(Util.getString(Util.UID) + "FragmentDynamic"));
        }
    }

    private void getDynameicData() {

        Map<String, String> map = new HashMap<>();
        map.put("action", "circle");
        // Captures the page being requested, so the listener can compare it with p when the reply
        // arrives.
        final int page = p;
        map.put("p", p + "");
        map.put("count", count + "");
        String s = Util.getString(Util.UID);
        // uid is sent only when a user id is stored.
        if (!s.equals(""))
            map.put("uid", s);
        error(map.toString());
        StringRequest srequest = Util.connect(Util.HTTPURL, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                // A reply for a page no longer awaited (asked twice from the bottom, or an older
                // page after a refresh reset p) is dropped, so no page is shown twice or as page 1.
                if (page != p) {
                    return;
                }
                // Ends the pull-to-refresh animation for any response taken, whether or not a
                // pull started the request.
                if (ptrFrameLayout != null && ptrFrameLayout.isRefreshing()) {
                    ptrFrameLayout.refreshComplete();
                }
                // Page 1 starts the list over, makes bottom loading possible again by resetting
                // the footer text, and caches the raw reply for offline use.
                if (p == 1) {
                    list.clear();
                    loadingText.setText("\u594b\u529b\u52a0\u8f7d\u4e2d...");
                    Util.setString(Util.getString(Util.UID) + "FragmentDynamic", s);
                }
                updataDynameic(s);
            }
        }, map, handler);
        Util.getInstance(MyApplication.getContext()).add(srequest);

    }


    /**
     * Parses a reply, appends its items and advances p. With count 10, a page of 10 items leaves
     * the footer as it is and moves p from 1 to 2; a page of 7 sets the end text, so onBottom
     * stops asking for more.
     */
    private void updataDynameic(String s) {

        tempList = ETCUtil.analysisDisabuseOrDynamicData(s);
        list.addAll(tempList);
        adapter.notifyDataSetChanged();
        if (tempList.size() != count) {
            loadingText.setText("\u6ca1\u6709\u66f4\u591a\u4e86...");
        }
        p++;
    }

    /**
     * Passed to Util.connect; a message with what -1 ends a running refresh, so the header does
     * not stay in its refreshing state.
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
}
