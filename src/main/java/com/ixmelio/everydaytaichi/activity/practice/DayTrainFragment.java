/*
 * Shows a user's practice record as a horizontal row of bars loaded one page at a time, with a
 * summary and a history list for the selected bar. postdata sends the end_time cursor to the
 * server, and responselistener parses each entry into a TrainBar and a list of Trainhistory rows.
 * Each entry is inserted at the front, so older pages land on the left. Tapping a bar reaches the
 * handler as message 1, which moves the selection. Scrolling to the leftmost bar requests the next
 * older page, and canload keeps a second request from going out while one is pending.
 */
package com.ixmelio.everydaytaichi.activity.practice;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.ixmelio.everydaytaichi.R;
import com.ixmelio.everydaytaichi.adapter.MyTrainAdapter;
import com.ixmelio.everydaytaichi.adapter.MyTrainhistoryAdapter;
import com.ixmelio.everydaytaichi.application.MyApplication;
import com.ixmelio.everydaytaichi.bean.TrainBar;
import com.ixmelio.everydaytaichi.bean.Trainhistory;
import com.ixmelio.everydaytaichi.bean.Trainnumerical;
import com.ixmelio.everydaytaichi.util.Util;
import com.ixmelio.everydaytaichi.view.BaseFragment;
import com.ixmelio.everydaytaichi.view.FlushRecyclerView;
import com.ixmelio.everydaytaichi.view.FullyLinearLayoutManager;
import com.ixmelio.everydaytaichi.view.MyListView;
import com.ixmelio.everydaytaichi.view.SyncHorizontalScrollView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class DayTrainFragment extends BaseFragment {


    @Bind(R.id.daytrain_time)
    TextView time;
    @Bind(R.id.daytrain_bar_linear)
    LinearLayout barLinear;
    @Bind(R.id.daytrain_bar_listview)
    MyListView listview;
    @Bind(R.id.daytrain_hscrollview)
    SyncHorizontalScrollView hscrollview;
    @Bind(R.id.courses_recyclerview)
    FlushRecyclerView coursesRecyclerview;
    @Bind(R.id.practice_day)
    TextView day;
    @Bind(R.id.practice_second)
    TextView second;
    @Bind(R.id.practice_minute)
    TextView minute;
    /**
     * This is the paging cursor. "0" marks the first request and makes the response rebuild both
     * lists. After a page is parsed it holds the end_time of that page's last entry.
     */
    private String end_time = "0";
    private MyTrainAdapter trainadapter;
    private List<TrainBar> trainBars;
    private List<List<Trainhistory>> trainhistories;
    private int barmaxnum;
    private Trainnumerical trainnumerical;
    private MyTrainhistoryAdapter adapter;
    private FullyLinearLayoutManager fullyLinearLayoutManager;
    /**
     * Holds the request parameters and is rebuilt on every postdata call.
     */
    private Map<String, String> map;
    /**
     * Bar count after the previous page. It is used to work out how far the selection shifts when
     * older bars are prepended.
     */
    private int allsize;
    /**
     * Index of the highlighted bar in trainBars. It is also the index of its history list in
     * trainhistories, because both lists are filled in step.
     */
    private int lastindex;
    private boolean isfirstpage = true;
    /**
     * Stays false from the moment a page request is sent until a response arrives or message -1
     * comes in.
     */
    private boolean canload = true;
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 1:
                    // msg.obj carries the tapped bar index. A tap on the bar that is already
                    // selected does nothing.
                    if (lastindex != (int) msg.obj) {
                        trainBars.get(lastindex).setIsflag(false);
                        trainBars.get((int) msg.obj).setIsflag(true);
                        // Both the old and the new positions are refreshed, so their flag change
                        // is redrawn.
                        trainadapter.notifyItemChanged(lastindex);
                        trainadapter.notifyItemChanged((int) msg.obj);

                        time.setText("本日(" + trainBars.get((int) msg.obj).getTime() + "),习练时长");
                        day.setText(trainBars.get((int) msg.obj).getDay());
                        second.setText(trainBars.get((int) msg.obj).getSecond());
                        minute.setText(trainBars.get((int) msg.obj).getMinute());
                        lastindex = (int) msg.obj;
                        // A new adapter is built over the selected bar's history list rather than
                        // changing the existing one.
                        adapter = new MyTrainhistoryAdapter(trainhistories.get((int) msg.obj), getContext());
                        listview.setAdapter(adapter);
                    }
                    break;
                // Message -1 only re-enables paging, so the next leftmost scroll can send another
                // request.
                case -1:
                    canload =true;
                    break;
            }

        }
    };
    private Response.Listener<String> responselistener = new Response.Listener<String>() {
        @Override
        public void onResponse(String response) {
            // Any response re-enables paging, whatever its status.
            canload = true;
            try {
                JSONObject object = new JSONObject(response);
                if (object.getString("status").equals("1")) {
                    // On the first page the lists are created fresh. Later pages add to the
                    // existing lists.
                    if (end_time.equals("0")) {
                        trainBars = new ArrayList<TrainBar>();
                        trainhistories = new ArrayList<List<Trainhistory>>();
                    }
                    JSONArray montharray = object.getJSONObject("data").getJSONArray("data");
                    for (int i = 0; i < montharray.length(); i++) {
                        JSONObject trainbarobject = montharray.getJSONObject(i);
                        TrainBar trainBar = new TrainBar();
                        trainBar.setDay(trainbarobject.getString("total_day"));
                        trainBar.setTime(trainbarobject.getString("day"));
                        // total is in seconds and is rounded up to whole minutes. For example, 125
                        // gives 125 / 60 ≈ 2.08, which becomes 3, while 120 gives exactly 2.
                        trainBar.setMinute(String.valueOf(new BigDecimal(Double.valueOf(trainbarobject
                                .getString("total")) / 60d).setScale(0, BigDecimal.ROUND_UP).intValue()));
                        trainBar.setSecond(trainbarobject.getString("count"));
                        trainBar.setNum(Integer.parseInt(trainbarobject.getString("total")));
                        // Inserting at index 0 reverses the server order. After the loop, the
                        // page's last entry sits leftmost, and on later pages the new entries end
                        // up before all older bars.
                        trainBars.add(0,trainBar);
                        // Overwritten on each entry, so the cursor for the next request is the
                        // value from the last entry in this page.
                        end_time = trainbarobject.getString("end_time");
                        List<Trainhistory> list = new ArrayList<Trainhistory>();
                        Trainhistory trainhistory = new Trainhistory();
                        trainhistory.setType("1");
                        trainhistory.setAllminute(Util
                                .transformationtime(trainbarobject.getString("total")));
                        trainhistory.setMonth(trainbarobject.getString("day"));
                        list.add(trainhistory);
                        JSONArray dayarray = trainbarobject.getJSONArray("data");
                        for (int j = 0; j < dayarray.length(); j++) {
                            Trainhistory trainhistory1 = new Trainhistory();
                            trainhistory1.setType("2");
                            // Each practice becomes a type "2" row whose text is built from title
                            // and times. These rows follow the type "1" summary row for the entry.
                            trainhistory1.setName("完成" + dayarray.getJSONObject(j).getString("title") + "\t" + "第" + dayarray.getJSONObject(j).getString("times") + "次习练");
                            trainhistory1.setMinute(Util.transformationtime(dayarray.getJSONObject(j).getString("practice_time")));
                            list.add(trainhistory1);
                        }
                        // Prepended in the same way as the bar, so trainhistories.get(i) stays
                        // paired with trainBars.get(i).
                        trainhistories.add(0,list);
                    }

                    // barmaxnum is never reset, so it is the largest total seen across all pages
                    // loaded so far. That value becomes the Trainnumerical height passed to the
                    // bar adapter.
                    for (int i = 0; i < trainBars.size(); i++) {
                        if (trainBars.get(i).getNum() > barmaxnum) {
                            barmaxnum = trainBars.get(i).getNum();
                        }
                    }
                    trainnumerical = new Trainnumerical();
                    trainnumerical.setHeight(barmaxnum * 1.0f);
                    trainnumerical.setWight(2.7d);
                    // On the first page, the rightmost bar (the last index) is selected and
                    // scrolled into view, and its values fill the summary and history list.
                    if (isfirstpage) {
                        isfirstpage = false;
                        trainBars.get(trainBars.size()-1).setIsflag(true);
                        trainadapter = new MyTrainAdapter(trainBars, trainnumerical, handler);
                        fullyLinearLayoutManager = new FullyLinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
                        coursesRecyclerview.setLayoutManager(fullyLinearLayoutManager);
                        coursesRecyclerview.setAdapter(trainadapter);
                        coursesRecyclerview.scrollToPosition(trainBars.size() - 1);
                        time.setText("本日(" + trainBars.get(trainBars.size()-1).getTime() + "),习练时长");
                        day.setText(trainBars.get(trainBars.size()-1).getDay());
                        second.setText(trainBars.get(trainBars.size()-1).getSecond());
                        minute.setText(trainBars.get(trainBars.size()-1).getMinute());
                        lastindex = trainBars.size() - 1;
                        adapter = new MyTrainhistoryAdapter(trainhistories.get(trainBars.size()-1), getContext());
                        listview.setAdapter(adapter);
                        allsize = trainBars.size();
                    } else {
                        // Later pages rebuild the adapter and layout manager over the enlarged
                        // list. The TrainBar objects keep their isflag values, so the bar that was
                        // highlighted stays highlighted at its shifted position.
                        trainadapter = new MyTrainAdapter(trainBars, trainnumerical, handler);
                        fullyLinearLayoutManager = new FullyLinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
                        coursesRecyclerview.setLayoutManager(fullyLinearLayoutManager);
                        coursesRecyclerview.setAdapter(trainadapter);
                        // older entries were prepended, so the selected bar moved right by the number of new entries
                        lastindex =trainBars.size()-allsize+lastindex;
                        coursesRecyclerview.scrollToPosition(lastindex);
                        time.setText("本日(" + trainBars.get(lastindex).getTime() + "),习练时长");
                        day.setText(trainBars.get(lastindex).getDay());
                        second.setText(trainBars.get(lastindex).getSecond());
                        minute.setText(trainBars.get(lastindex).getMinute());
                        adapter = new MyTrainhistoryAdapter(trainhistories.get(lastindex), getContext());
                        listview.setAdapter(adapter);
                        allsize = trainBars.size();
                    }
                    // The listener is set again after every successful page. A scroll that reaches
                    // position 0 sends only one request, because canload is cleared first.
                    coursesRecyclerview.setOnFlushListener(new FlushRecyclerView.FlushListener() {

                        @Override
                        public void onLeft(int first) {
                            super.onLeft(first);
                            // scrolled to the leftmost bar: load the previous page once
                            if (first == 0) {
                                if(canload){
                                    canload = false;
                                    postdata();
                                }

                            }
                        }
                    });

                } else if (object.getString("status").equals("0")) {
                    // Status "0" shows the server's error text as a toast. Any other status does
                    // nothing.
                    Toast.makeText(getContext(), object.getString("error"), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                // Any parse or lookup exception in the block above ends here, including a missing
                // JSON key or a bad number format.
                error(e.getMessage());
            }

        }


    };

    @Override
    protected View config(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated with no parent.
        return inflater.inflate(R.layout.fragment_daytrain, null);
    }

    @Override
    protected void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The time label takes focus and the list is made unfocusable, so the list does not take
        // the initial focus.
        time.setFocusable(true);
        time.setFocusableInTouchMode(true);
        time.requestFocus();

        listview.setFocusable(false);

        coursesRecyclerview.setIsFlag(true);


    }

    @Override
    protected void initData() {
        postdata();
    }

    private void postdata() {
        // A new map is sent on every call. end_time carries the current paging cursor: "0" first,
        // then the last value read from a page.
        map = new HashMap<>();
        map.put("uid", Util.getString(Util.UID));
        map.put("action", "mycourse_practice");
        map.put("type", "1");
        map.put("end_time", end_time);
        // The handler is passed along with the request, and message -1 on it re-enables paging.
        StringRequest srequest = Util.connect(Util.HTTPURL, responselistener, map, handler);
        Util.getInstance(MyApplication.getContext()).add(srequest);
    }

    /**
     * Fills both lists with 12 sample bars paired with 10 history rows each, alternating summary
     * and practice rows. The last bar is selected.
     */
    private void addtestdata() {
        trainBars = new ArrayList<TrainBar>();
        trainhistories = new ArrayList<List<Trainhistory>>();
        for (int i = 0; i < 12; i++) {
            TrainBar trainBar = new TrainBar();
            trainBar.setTime("3/1" + i);
            // The values run from 120 down to 10, so barmaxnum ends as 120, which becomes the
            // Trainnumerical height.
            trainBar.setNum(120 - i * 10);
            if (i == 11) {
                lastindex = i;
                trainBar.setIsflag(true);
            }
            trainBars.add(trainBar);
            List<Trainhistory> list = new ArrayList<Trainhistory>();
            for (int j = 0; j < 10; j++) {
                Trainhistory trainhistory = new Trainhistory();
                if (j % 2 == 0) {
                    trainhistory.setType("1");
                    trainhistory.setAllminute("00:00:20");
                    trainhistory.setMonth("4月6日");
                    trainhistory.setAllfrequency("123");
                } else {
                    trainhistory.setType("2");
                    trainhistory.setName("太极十八式" + i);
                    trainhistory.setFrequency("152");
                    trainhistory.setGrade("2");
                    trainhistory.setMinute("00:00:07");
                }
                list.add(trainhistory);
            }
            trainhistories.add(list);
        }
        for (int i = 0; i < trainBars.size(); i++) {
            if (trainBars.get(i).getNum() > barmaxnum) {
                barmaxnum = trainBars.get(i).getNum();
            }
        }
        trainnumerical = new Trainnumerical();
        trainnumerical.setHeight(barmaxnum * 1.0f);
        trainnumerical.setWight(2.7d);
    }

}
