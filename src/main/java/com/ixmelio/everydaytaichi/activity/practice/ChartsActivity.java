/*
 * Shows two leaderboards, week and month, as two lists in one scroll view; tab clicks switch which
 * list is visible. Each board has its own page counter, footer and loading flag, and asks for 10
 * rows per page with type "2" for week or "3" for month. A single response listener routes rows by
 * the type the reply carries. Reaching the bottom of the scroll view loads the next page of the
 * visible tab only. A short page shows the end text in that tab's footer, which stops later scroll
 * loads and makes the -1 handler leave that tab alone.
 */
package com.ixmelio.everydaytaichi.activity.practice;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.ixmelio.everydaytaichi.R;
import com.ixmelio.everydaytaichi.adapter.MyChartsAdapter;
import com.ixmelio.everydaytaichi.application.MyApplication;
import com.ixmelio.everydaytaichi.bean.Charts;
import com.ixmelio.everydaytaichi.util.Util;
import com.ixmelio.everydaytaichi.view.BaseActivity;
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
 * 排行榜
 */
public class ChartsActivity extends BaseActivity {
    @Bind(R.id.charts_week)
    TextView week;
    @Bind(R.id.charts_month)
    TextView month;
    @Bind(R.id.charts_time)
    TextView chartsTime;
    @Bind(R.id.charts_content)
    TextView content;
    @Bind(R.id.charts_peoplenum)
    TextView peoplenum;
    @Bind(R.id.charts_weeklistview)
    MyListView weeklistview;
    @Bind(R.id.charts_monthlistview)
    MyListView monthlistview;
    @Bind(R.id.charts_back)
    ImageView back;
    @Bind(R.id.charts_scrollview)
    MyScrollView scrollview;
    /**
     * Tab index: 0 is week and 1 is month; it indexes both textViews and chartslist.
     */
    private int newindex = 0;
    /**
     * The tab shown before the latest click; switchlable restyles it and then catches it up to
     * newindex.
     */
    private int lastindex = 0;
    private List<TextView> textViews;
    private MyChartsAdapter weekadapter, monthadapter;
    private List<Charts> weekcharts, monthcharts;
    /**
     * Next page to request for each board; a board's counter grows only after a full page of 10.
     */
    private int weekp = 1, monthp = 1;
    /**
     * weekisFlag guards week loading and monthisFlag guards month loading. Each is cleared while
     * its request is in flight.
     */
    private boolean weekisFlag = true;
    private boolean monthisFlag = true;
    private View weeklaoding;
    private View monthlaoding;
    private int monthcount;
    private int weekplastItem, weekpcount, monthlastItem;
    private List<MyListView> chartslist;
    private TextView weekloadingText, monthloadingText;
    private Map<String, String> map;

    @Override
    protected void config(Bundle savedInstanceState) {
        setContentView(R.layout.activity_charts);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        compat(getResources().getColor(R.color.module_background));
        back.setFocusable(true);
        back.setFocusableInTouchMode(true);
        back.requestFocus();
    }

    /**
     * Type "2" sends weekp, and any other type sends monthp.
     */
    private void postdata(String type) {
        map = new HashMap<>();
        map.put("uid", Util.getString(Util.UID));
        map.put("action", "hero_practice");
        map.put("type", type);
        // The 10 here matches the >= 10 check in the reply handling that decides whether more
        // pages exist.
        map.put("count", "10");
        if (type.equals("2")) {
            map.put("p", String.valueOf(weekp));
        } else {
            map.put("p", String.valueOf(monthp));
        }
        StringRequest srequest = Util.connect(Util.HTTPURL, responselistener, map, handler);
        Util.getInstance(MyApplication.getContext()).add(srequest);
    }

    @Override
    protected void initData() {
        // Each list gets its own footer so the two boards show loading and end states
        // independently.
        weeklaoding = getLayoutInflater().inflate(R.layout.loading_linear, null);
        weekloadingText = (TextView) weeklaoding.findViewById(R.id.selected_loading);
        monthlaoding = getLayoutInflater().inflate(R.layout.loading_linear, null);
        monthloadingText = (TextView) monthlaoding.findViewById(R.id.selected_loading);
        // Both lists are filled in the order week, month, so index 0 and 1 mean the same tab in
        // each.
        textViews = new ArrayList<>();
        textViews.add(week);
        textViews.add(month);
        weekcharts = new ArrayList<>();
        weekadapter = new MyChartsAdapter(weekcharts, this);
        weeklistview.setAdapter(weekadapter);
        weeklistview.addFooterView(weeklaoding);
        monthcharts = new ArrayList<>();
        monthadapter = new MyChartsAdapter(monthcharts, this);
        monthlistview.setAdapter(monthadapter);
        monthlistview.addFooterView(monthlaoding);
        chartslist = new ArrayList<>();
        chartslist.add(weeklistview);
        chartslist.add(monthlistview);
        // Both first pages are requested at once; their replies may come in either order because
        // the type in each reply picks the board.
        postdata("2");
        postdata("3");
        scrollview.setOnScrollListener(new MyScrollView.OnScrollListener() {
            @Override
            public void onScroll(int scrollY) {
                View contentView = scrollview.getChildAt(0);
                // Bottom reached when content height <= viewport height + scrollY, e.g. 1800 <=
                // 900 + 900.
                if (contentView.getMeasuredHeight() <= scrollview.getHeight() + scrollY) {
                    // The week board loads only while it is the shown tab, no request of its own
                    // is running and its footer is hidden.
                    if(weekisFlag&& newindex==0&&weeklaoding.getVisibility()==View.GONE) {
                        weeklaoding.setVisibility(View.VISIBLE);
                        weekisFlag = false;
                        postdata("2");
                    }else if(contentView.getMeasuredHeight() <= scrollview.getHeight() + scrollY) {
                        // The month board loads under the same three conditions for tab 1.
                        if (monthisFlag&&newindex==1&&monthlaoding.getVisibility()==View.GONE) {
                        monthlaoding.setVisibility(View.VISIBLE);
                        monthisFlag = false;
                        postdata("3");
                    }

                    }
                }

            }
        });
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case -1:
                    // The failed request names no tab, so both tabs are reset. A tab already
                    // showing the end text keeps its footer visible.
                    if (!weekloadingText.getText().toString().equals("没有更多了...")) {
                        weekisFlag = true;
                        weeklaoding.setVisibility(View.GONE);
                    }
                    if(!monthloadingText.getText().toString().equals("没有更多了...")){
                        monthisFlag = true;
                        monthlaoding.setVisibility(View.GONE);
                    }
                    break;
            }
        }
    };

    /**
     * Does nothing when the tab is unchanged. Otherwise it restyles both labels, swaps which list
     * is visible and updates the note. chartsTime is shown only on the month tab.
     */
    private void switchlable() {
        if (newindex != lastindex) {
            if (newindex == 0) {
                content.setText("每周1更新一次排名");
                chartsTime.setVisibility(View.GONE);
            } else if (newindex == 1) {
                chartsTime.setVisibility(View.VISIBLE);
                content.setText("每月1号更新一次排名");
            }
            // The old tab is restyled while lastindex still points at it, before it is updated
            // below.
            textViews.get(lastindex).setTextColor(getResources().getColor(R.color.kuangtext));
            textViews.get(lastindex).setBackgroundResource(R.color.module_background);
            textViews.get(newindex).setTextColor(Color.WHITE);
            textViews.get(newindex).setBackgroundResource(R.color.kuang);

            chartslist.get(lastindex).setVisibility(View.GONE);
            chartslist.get(newindex).setVisibility(View.VISIBLE);
            // Updated last, because every step above relies on the old value.
            lastindex = newindex;
        }
    }

    @OnClick({R.id.charts_month, R.id.charts_week, R.id.charts_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.charts_week:
                newindex = 0;
                break;
            case R.id.charts_month:
                newindex = 1;
                break;
            // Back closes the screen; newindex is unchanged, so the switchlable call below does
            // nothing.
            case R.id.charts_back:
                finish();
                break;
        }
        switchlable();
    }

    /**
     * 返回数据处理
     */
    private Response.Listener<String> responselistener = new Response.Listener<String>() {
        @Override
        public void onResponse(String response) {
            try {
                JSONObject object = new JSONObject(response);
                if (object.getString("status").equals("1")) {
                    // The board is chosen from the reply's own type, so replies that arrive out of
                    // order still land in the right list.
                    if (object.getString("type").equals("2")) {
                        // Loading state is reset before the rows are read, so a row that fails to
                        // parse still lets a later scroll retry.
                        weeklaoding.setVisibility(View.GONE);
                        weekisFlag = true;
                        JSONArray array = object.getJSONArray("data");
                        for (int i = 0; i < array.length(); i++) {
                            // object is replaced by each row here, so the top-level reply is no
                            // longer available after this loop.
                            object = array.getJSONObject(i);
                            Charts charts = new Charts();
                            charts.setImgurl(Util.IMGURL + object.getJSONObject("user_data").getString("head_img"));
                            charts.setName(object.getJSONObject("user_data").getString("nickname"));
                            // The value is divided by 60 in integer math before BigDecimal, so
                            // ROUND_UP at scale 0 has nothing to round: 150 gives 2, and 59 gives
                            // 0.
                            BigDecimal b = new BigDecimal(Integer.parseInt(object.getString("this_week")) / 60);
                            charts.setFrequency(String.valueOf(b.setScale(0, BigDecimal.ROUND_UP).intValue()));
                            charts.setSetbacks(String.valueOf(b.setScale(0, BigDecimal.ROUND_UP).intValue()));
                            weekcharts.add(charts);
                        }
                        weekadapter.notifyDataSetChanged();
                        // A full page of 10 moves weekp on; fewer rows, e.g. 7, show the end text,
                        // which keeps the footer visible and blocks more week loads.
                        if (array.length() >= 10) {
                            weekp++;
                        }else{
                            weeklaoding.setVisibility(View.VISIBLE);
                            weekloadingText.setText("没有更多了...");
                        }
                    } else if (object.getString("type").equals("3")) {
                        monthlaoding.setVisibility(View.GONE);
                        monthisFlag = true;
                        JSONArray array = object.getJSONArray("data");
                        for (int i = 0; i < array.length(); i++) {
                            object = array.getJSONObject(i);
                            // The month title is taken from the first row only, and only while
                            // chartsTime is still empty.
                            if(chartsTime.getText().toString().equals("")) {
                                chartsTime.setText(object.getString("months"));
                            }
                            Charts charts = new Charts();
                            charts.setImgurl(Util.IMGURL + object.getJSONObject("user_data").getString("head_img"));
                            charts.setName(object.getJSONObject("user_data").getString("nickname"));
                            // Same integer division as the week board: a this_month of 130 shows
                            // 2.
                            BigDecimal b = new BigDecimal(Integer.parseInt(object.getString("this_month")) / 60);
                            charts.setFrequency(String.valueOf(b.setScale(0, BigDecimal.ROUND_UP).intValue()));
                            charts.setSetbacks(String.valueOf(b.setScale(0, BigDecimal.ROUND_UP).intValue()));
                            monthcharts.add(charts);
                        }
                        monthadapter.notifyDataSetChanged();
                        // The same rule for the month board: fewer than 10 rows ends its paging.
                        if (array.length() >= 10) {
                            monthp++;
                        }else{
                            monthlaoding.setVisibility(View.VISIBLE);
                            monthloadingText.setText("没有更多了...");
                        }
                    }
                } else if (object.getString("status").equals("0")) {
                    // Status "0" shows the server's error text and ends the load as a failure
                    // does. Other statuses are ignored.
                    Toast.makeText(ChartsActivity.this, object.getString("error"), Toast.LENGTH_SHORT).show();
                    handler.sendEmptyMessage(-1);
                }
            } catch (Exception e) {
                // A parse failure goes to error(); rows added before it stay in the list, and the
                // adapter is not notified.
                error(e.getMessage());
            }
        }
    };
}
