/*
 * Shows a user's accumulated practice record: summary figures at the top and, below them, a paged
 * list of months, each followed by its single practice entries. initData sends the first page
 * request, and reaching the bottom of the scroll view requests the next page. The page number p,
 * the flag xlisflag and the footer's visibility work together so only one request is in flight.
 * The scroll listener clears the flag and shows the footer before posting; the response listener
 * and the handler's -1 message restore both. Page 1 fills the summary views and creates the list
 * and adapter that later pages append to.
 */
package com.ixmelio.everydaytaichi.activity.practice;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.ixmelio.everydaytaichi.R;
import com.ixmelio.everydaytaichi.adapter.MyTrainhistoryAdapter;
import com.ixmelio.everydaytaichi.application.MyApplication;
import com.ixmelio.everydaytaichi.bean.Trainhistory;
import com.ixmelio.everydaytaichi.util.Util;
import com.ixmelio.everydaytaichi.view.BaseFragment;
import com.ixmelio.everydaytaichi.view.MyListView;
import com.ixmelio.everydaytaichi.view.MyScrollView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 累计修炼fragment
 *
 */
public class AllTrainFragment extends BaseFragment {
    @Bind(R.id.daytrain_time)
    TextView time;
    @Bind(R.id.daytrain_bar_listview)
    MyListView listview;
    @Bind(R.id.daytrain_progressbar)
    ProgressBar progressbar;
    @Bind(R.id.daytrain_day_rela)
    RelativeLayout dayRela;
    @Bind(R.id.practice_day)
    TextView day;
    @Bind(R.id.practice_second)
    TextView second;
    @Bind(R.id.practice_minute)
    TextView minute;
    @Bind(R.id.daytrain_day)
    TextView dayorall;
    @Bind(R.id.daytrain_myscrollview)
    MyScrollView scrollview;
    /**
     * Page sent with each request; starts at 1, and page 1 is the one that fills the summary views
     * and recreates the list.
     */
    private int p = 1;
    private MyTrainhistoryAdapter adapter;
    List<Trainhistory> list;
    private View laoding;//ListView加载中的View
    private TextView loadingText;//ListView刷新显示的文本信息
    /**
     * Cleared just before a page is requested and set again when a response or a -1 message
     * arrives.
     */
    private boolean xlisflag = true;//判断onScroll是否加载过一次的标志
    /**
     * Rebuilt on every request, so the parameters always carry the current p.
     */
    private Map<String, String> map;

    @Override
    protected View config(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_alldaytrain, null);
    }

    @Override
    protected void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        time.setFocusable(true);
        time.setFocusableInTouchMode(true);
        time.requestFocus();
        listview.setFocusable(false);
        dayRela.setVisibility(View.VISIBLE);

        // The footer's visibility doubles as the loading state: the scroll check only loads while
        // it is GONE, and it stays visible with the end text once no months remain.
        laoding = getActivity().getLayoutInflater().inflate(R.layout.loading_linear, null);
        loadingText = (TextView) laoding.findViewById(R.id.selected_loading);
        listview.addFooterView(laoding);
        scrollview.setOnScrollListener(new MyScrollView.OnScrollListener() {
            @SuppressLint("NewApi")
            @Override
            public void onScroll(int scrollY) {


                View contentView = scrollview.getChildAt(0);
                // True when the bottom of the content is in view, e.g. content 2000 high, viewport
                // 800, scrollY 1200 gives 2000 <= 2000.
                if (contentView.getMeasuredHeight() <= scrollview.getHeight() + scrollY) {
                    // Both conditions are needed: the flag stops repeat scroll events from posting
                    // twice, and a visible footer means a load is running or the end was reached.
                    if (xlisflag && laoding.getVisibility() == View.GONE) {
                        xlisflag = false;
                        laoding.setVisibility(View.VISIBLE);
                        postdata();
                    }
                }
            }
        });
                    }

    private void postdata() {
        map = new HashMap<>();
        // type "4" and the current p select one page of this user's record.
        map.put("uid", Util.getString(Util.UID));
        map.put("action", "mycourse_practice");
        map.put("type", "4");
        map.put("p", String.valueOf(p));
        // The listener handles replies; the handler is passed in as well, and its -1 message
        // resets the loading state.
        StringRequest srequest = Util.connect(Util.HTTPURL, responselistener, map, handler);
        Util.getInstance(MyApplication.getContext()).add(srequest);
    }

    @Override
    protected void initData() {
        postdata();
    }

    /**
     * Only what == -1 is handled: it re-enables loading and hides the footer, so the next scroll
     * to the bottom retries the same p.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case -1:
                    if (msg.what == -1) {
                        xlisflag = true;
                        laoding.setVisibility(View.GONE);
                    }
                    break;
            }
        }
    };
    private Response.Listener<String> responselistener = new Response.Listener<String>() {
        @Override
        public void onResponse(String response) {
            // Loading state is reset before parsing, so even a reply that fails to parse lets the
            // next scroll try again.
            laoding.setVisibility(View.GONE);
            xlisflag = true;
            try {
                JSONObject object = new JSONObject(response);
                // Status "1" is data and "0" shows the server's error text; any other status
                // changes nothing beyond the reset above.
                if (object.getString("status").equals("1")) {
                    object = object.getJSONObject("data");
                    if (p == 1) {
                        // Progress is now_days out of max_days, and the label shows the same pair,
                        // e.g. now 12 and max 30 give "12天/30天".
                        progressbar.setMax(Integer.parseInt(object.getString("max_days")));
                        progressbar.setProgress(Integer.parseInt(object.getString("now_days")));
                        dayorall.setText(object.getString("now_days") + "天/" + object.getString("max_days") + "天");
                        day.setText(object.getString("days"));
                        second.setText(object.getString("times"));
                        // Divided by 60 for the minute label. ROUND_UP rounds away from zero, so
                        // 150 / 60 = 2.5 shows 3 and 121 / 60 ≈ 2.02 also shows 3.
                        BigDecimal b = new BigDecimal((Double.valueOf(object.getString("practice_time"))) / 60);
                        minute.setText(String.valueOf(b.setScale(0, BigDecimal.ROUND_UP).intValue()));
                        // A new list and adapter are made only on page 1; later pages add to this
                        // list, which exists because p leaves 1 only after page 1 has been handled
                        // here.
                        list = new ArrayList<>();
                        adapter = new MyTrainhistoryAdapter(list, getContext());
                        listview.setAdapter(adapter);
                    }
                    // "key" lists the month keys in order, and the inner "data" object maps each
                    // key to that month's total and its entries.
                    JSONArray array = object.getJSONArray("key");
                    object = object.getJSONObject("data");
                    for (int i = 0; i < array.length(); i++) {
                        // Each month adds a type "1" header row with its converted total, then one
                        // type "2" row per entry built from its title, times and practice_time.
                        JSONObject monthobject = object.getJSONObject(array.getString(i));
                        Trainhistory trainhistory = new Trainhistory();
                        trainhistory.setType("1");
                        trainhistory.setAllminute(Util.transformationtime(monthobject.getString("total")));
                        trainhistory.setMonth(array.getString(i));
                        list.add(trainhistory);
                        JSONArray everydayarray = monthobject.getJSONArray("data");
                        for (int j = 0; j < everydayarray.length(); j++) {
                            Trainhistory trainhistory1 = new Trainhistory();
                            trainhistory1.setType("2");
                            trainhistory1.setName("完成" + everydayarray.getJSONObject(j).getString("title") + "\t第" + everydayarray.getJSONObject(j).getString("times") + "次习练");
                            trainhistory1.setMinute(Util.transformationtime(everydayarray.getJSONObject(j).getString("practice_time")));
                            list.add(trainhistory1);
                        }
                    }
                    adapter.notifyDataSetChanged();
                    // A page with months moves p on; an empty one shows the end text and leaves
                    // the footer visible, which blocks any further scroll load.
                    if(array.length()>0) {
                        p++;
                    }else{
                        loadingText.setText("没有更多了...");
                        laoding.setVisibility(View.VISIBLE);
                    }

                } else if (object.getString("status").equals("0")) {
                    Toast.makeText(getContext(), object.getString("error"), Toast.LENGTH_SHORT).show();
                }

            } catch (Exception e) {
                // Any JSON or number parse failure goes to error() and skips the remaining rows of
                // this reply.
                error(e.getMessage());
            }
        }
    };

}
