/*
 * Shows practice statistics by month: a horizontal bar chart of months, labels for the selected
 * month and a list of that month's daily practice records. initData sends the first request.
 * responselistener parses the reply into trainBars and trainhistories, two lists kept aligned by
 * index, and rebuilds the chart, labels and list. When the chart reports position 0 through
 * onLeft, another page is requested using the end_time stored from the last reply, and its months
 * are placed in front of those already held. The handler moves the selection when it gets what 1
 * with a bar index, and re-enables loading on what -1.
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

/**
 * 修炼统计
 */
public class MonthTrainFragment extends BaseFragment {
    @Bind(R.id.daytrain_time) TextView time;
    @Bind(R.id.daytrain_bar_linear) LinearLayout barLinear;
    @Bind(R.id.daytrain_bar_listview) MyListView listview;
    @Bind(R.id.daytrain_hscrollview) SyncHorizontalScrollView hscrollview;
    @Bind(R.id.courses_recyclerview) FlushRecyclerView coursesRecyclerview;
    @Bind(R.id.practice_day) TextView day;
    @Bind(R.id.practice_second) TextView second;
    @Bind(R.id.practice_minute) TextView minute;
    private int lastindex ;//点击的position
    /**
     * trainBars and trainhistories grow together, so index i in each describes the same month.
     */
    private List<TrainBar> trainBars ;   //柱状图集合
    private List<List<Trainhistory>> trainhistories ;//所有数据的集合
    private Trainnumerical trainnumerical ;//数值
    private MyTrainAdapter trainadapter;
    private MyTrainhistoryAdapter adapter;
    /**
     * Largest bar total seen so far. It is never reset, so later pages can only raise it.
     */
    private int barmaxnum;  //最大柱状图
    private FullyLinearLayoutManager fullyLinearLayoutManager;
    private Map<String,String> map;
    /**
     * "0" marks the first request, whose reply starts new lists. After that it holds the end_time
     * of the last month parsed, which the next request sends.
     */
    private String end_time="0";
    private boolean isfirstpage=true;
    /**
     * Bar count after the previous reply. The next page uses it to shift the selected index by the
     * number of months added in front.
     */
    private int allsize;//当前月份数据的集合的总数
    /**
     * Keeps a second page request from starting while one is pending. onLeft clears it before
     * posting; a reply or a -1 message sets it again.
     */
    private boolean canload=true;
    @Override
    protected View config(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout_ attributes have no container to be
        // resolved against.
        return inflater.inflate(R.layout.fragment_daytrain,null);
    }

    @Override
    protected void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //使Time能获取焦点
        time.setFocusable(true);
        time.setFocusableInTouchMode(true);
        time.requestFocus();
        //让listview不能自己动
        listview.setFocusable(false);
        coursesRecyclerview.setIsFlag(true);
    }

    @Override
    protected void initData() {
        // Only the first page is requested here; later pages come from the chart's onLeft
        // callback.
        postdata();
    }

    /**
     * 监听
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // For what 1, msg.obj must be an Integer index into trainBars; each (int) cast unboxes
            // it.
            switch (msg.what){
                case 1:
                    // Tapping the bar that is already selected does nothing. Otherwise the old bar
                    // is unflagged, the new one is flagged, and both positions are redrawn so the
                    // highlight moves.
                    if (lastindex!=(int)msg.obj){
                        trainBars.get(lastindex).setIsflag(false);
                        trainBars.get((int)msg.obj).setIsflag(true);
                        trainadapter.notifyItemChanged(lastindex);
                        trainadapter.notifyItemChanged((int)msg.obj);
                        time.setText("本月("+trainBars.get((int)msg.obj).getTime()+")"+",习练时长");
                        day.setText(trainBars.get((int)msg.obj).getDay());
                        second.setText(trainBars.get((int)msg.obj).getSecond());
                        minute.setText(trainBars.get((int)msg.obj).getMinute());
                        // lastindex must be updated here because the next tap and the next page
                        // load both work from it. The history list is then rebuilt from
                        // trainhistories at the same index.
                        lastindex=(int)msg.obj;
                        adapter=new MyTrainhistoryAdapter(trainhistories.get((int)msg.obj),getContext());
                        listview.setAdapter(adapter);
                    }

                    break;
                    // A -1 message re-arms canload, so a later scroll to the start can send
                    // another request. This handler is passed to Util.connect.
                    case -1:
                        canload=true;
                        break;
            }
        }
    };

    /**
     * 进行数据的请求
     */
    private void postdata(){
        // A new map is built on each call, and end_time is read at that moment, so each later page
        // sends the value stored by the previous reply.
        map=new HashMap<>();
        map.put("uid",Util.getString(Util.UID));
        map.put("action","mycourse_practice");
        map.put("type","3");
        map.put("end_time",end_time);
        // The request carries responselistener for the reply and is queued on the queue returned
        // by Util.getInstance; the reply arrives later and asynchronously.
        StringRequest srequest=Util.connect(Util.HTTPURL,responselistener,map,handler);
        Util.getInstance(MyApplication.getContext()).add(srequest);
    }

    /**
     * 请求后的数据测试
     */
    private void addtestdata(){
        // Builds twelve sample months with totals from 120 down to 10 and selects the last one.
        // Each month gets ten records that alternate between a type 1 day header (even j) and a
        // type 2 practice row (odd j).
        trainBars=new ArrayList<>();
        trainhistories=new ArrayList<>();
        for (int i=0;i<12;i++){
            TrainBar trainBar=new TrainBar();
            trainBar.setTime("3/1"+i);
            trainBar.setNum(120-i*10);
            if (i==11){
                lastindex=i;
                trainBar.setIsflag(true);
            }
            trainBars.add(trainBar);
            List<Trainhistory> list=new ArrayList<>();
            for (int j=0;j<10;j++){
                Trainhistory trainhistory=new Trainhistory();
                if (j%2==0){
                    trainhistory.setType("1");
                    trainhistory.setAllminute("00:00:20");
                    trainhistory.setMonth("4月6日");
                }else {
                    trainhistory.setType("2");
                    trainhistory.setName("太极十八式"+i);
                    trainhistory.setMinute("00:00:07");
                }
                list.add(trainhistory);

            }
            trainhistories.add(list);

        }

        // For the sample data the maximum is 120, at i = 0, and it becomes the chart height.
        for (int i=0;i<trainBars.size();i++){
            if (trainBars.get(i).getNum()>barmaxnum){
                barmaxnum=trainBars.get(i).getNum();
            }
        }
        trainnumerical=new Trainnumerical();
        trainnumerical.setHeight(barmaxnum*1);
        trainnumerical.setWight(1.3);
    }

    private Response.Listener<String> responselistener=new Response.Listener<String>() {
        @Override
        public void onResponse(String response) {
            // canload is re-armed before parsing, so a reply with a failed status or bad JSON
            // still lets the next scroll to the left retry.
            canload=true;
            try {
                JSONObject  object=new JSONObject(response);
                if (object.getString("status").equals("1")){
                    // On the first page the lists are started over. On later pages the existing
                    // months are kept and the new ones are added in front.
                    if (end_time.equals("0")) {
                        trainBars = new ArrayList<>();
                        trainhistories = new ArrayList<>();
                    }

                    object=object.getJSONObject("data");
                    JSONArray montharray=object.getJSONArray("data");
                    //柱状图
                    for (int i=0;i<montharray.length();i++){
                        JSONObject trainbarobject=montharray.getJSONObject(i);
                        TrainBar trainBar=new TrainBar();
                        trainBar.setDay(trainbarobject.getString("total_day"));
                        trainBar.setTime(trainbarobject.getString("month"));
                        // total is in seconds and minutes are rounded up: "125" gives 125/60 =
                        // 2.08, shown as 3, while "120" gives exactly 2.
                        BigDecimal minutes=new BigDecimal(Double.valueOf(trainbarobject.getString("total"))/60);
                        trainBar.setMinute(String.valueOf(minutes.setScale(0,BigDecimal.ROUND_UP).intValue()));
                        // The label bound to second shows this count field.
                        trainBar.setSecond(trainbarobject.getString("count"));
                        // num must parse as an int. A total with decimals throws
                        // NumberFormatException, which the catch below handles.
                        trainBar.setNum(Integer.parseInt(trainbarobject.getString("total")));
                        // Prepending reverses the array order: for months a, b, c the batch
                        // becomes c, b, a. Months from a later page end up ahead of every month
                        // already held.
                        trainBars.add(0,trainBar);
                        // This is overwritten for each month, so after the loop it holds the
                        // end_time of the last array element, which the next postdata sends.
                        end_time=trainbarobject.getString("end_time");
                        JSONArray keyarry=trainbarobject.getJSONArray("key");
                        JSONObject dayobject=trainbarobject.getJSONObject("data");
                        List<Trainhistory> list=new ArrayList<>();
                        // Each key names a day. It gets a type 1 header with that day's total,
                        // followed by one type 2 row per practice entry, in the order of the key
                        // array.
                        for (int j=0;j<keyarry.length();j++){
                            JSONArray dayarray=dayobject.getJSONObject(keyarry.getString(j)).getJSONArray("data");
                            Trainhistory trainhistory=new Trainhistory();
                            trainhistory.setType("1");
                            trainhistory.setAllminute(Util.transformationtime(dayobject.getJSONObject(keyarry.getString(j)).getString("day_total")));
                            trainhistory.setMonth(keyarry.getString(j));
                            list.add(trainhistory);
                            for (int k=0;k<dayarray.length();k++){
                                Trainhistory trainhistory1=new Trainhistory();
                                trainhistory1.setType("2");
                                trainhistory1.setName("完成"+dayarray.getJSONObject(k).getString("title")+"\t"+"第"+dayarray.getJSONObject(k).getString("times")+"次习练");
                                trainhistory1.setMinute(Util.transformationtime(dayarray.getJSONObject(k).getString("practice_time")));
                                list.add(trainhistory1);
                            }
                        }
                        // Prepended along with its bar so both lists keep the same index for this
                        // month.
                        trainhistories.add(0,list);

                    }
                    // Because barmaxnum only grows, the height passed to the adapter is the
                    // largest total across all pages loaded.
                    for (int i=0;i<trainBars.size();i++){
                        if (trainBars.get(i).getNum()>barmaxnum){
                            barmaxnum=trainBars.get(i).getNum();
                        }
                    }
                    trainnumerical=new Trainnumerical();
                    trainnumerical.setHeight(barmaxnum*1);
                    trainnumerical.setWight(1.3);
                    // The last bar is selected and scrolled into view. If the first reply holds no
                    // months, size()-1 is -1 and the get throws, which ends in the catch.
                    if (isfirstpage) {
                        isfirstpage=false;
                        trainBars.get(trainBars.size()-1).setIsflag(true);
                        trainadapter=new MyTrainAdapter(trainBars,trainnumerical,handler);
                        fullyLinearLayoutManager=new FullyLinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL,false);
                        coursesRecyclerview.setLayoutManager(fullyLinearLayoutManager);
                        coursesRecyclerview.setAdapter(trainadapter);
                        coursesRecyclerview.scrollToPosition(trainBars.size()-1);
                        time.setText("本月("+trainBars.get(trainBars.size()-1).getTime()+")"+",习练时长");
                        day.setText(trainBars.get(trainBars.size()-1).getDay());
                        second.setText(trainBars.get(trainBars.size()-1).getSecond());
                        minute.setText(trainBars.get(trainBars.size()-1).getMinute());
                        lastindex=trainBars.size()-1;
                        adapter=new MyTrainhistoryAdapter(trainhistories.get(trainBars.size()-1),getContext());
                        allsize=trainBars.size();
                    }else {
                        //新数据插在前面，选中项的位置后移
                        int selectindex=(trainBars.size()-allsize)+lastindex;
                        // The adapter and layout manager are replaced rather than notified of the
                        // inserts, and scrollToPosition then puts the chart back on the selected
                        // bar.
                        trainadapter=new MyTrainAdapter(trainBars,trainnumerical,handler);
                        fullyLinearLayoutManager=new FullyLinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL,false);
                        coursesRecyclerview.setLayoutManager(fullyLinearLayoutManager);
                        coursesRecyclerview.setAdapter(trainadapter);
                        coursesRecyclerview.scrollToPosition(selectindex);
                        time.setText("本月("+trainBars.get(selectindex).getTime()+")"+",习练时长");
                        day.setText(trainBars.get(selectindex).getDay());
                        second.setText(trainBars.get(selectindex).getSecond());
                        minute.setText(trainBars.get(selectindex).getMinute());
                        adapter=new MyTrainhistoryAdapter(trainhistories.get(selectindex),getContext());
                        lastindex=selectindex;
                        allsize=trainBars.size();
                    }
                    // A new listener is set on every successful reply. When onLeft passes 0, a
                    // page is requested only if canload is set, and canload stays false until a
                    // reply or a -1 message.
                    coursesRecyclerview.setOnFlushListener(new FlushRecyclerView.FlushListener(){
                        @Override
                        public void onLeft(int first) {
                            super.onLeft(first);
                            if (first==0                                          ){
                                if (canload) {
                                    canload = false;
                                    postdata();
                                }
                            }
                        }
                    });
                    // Set once after either branch, using the history adapter built for the
                    // selected month.
                    listview.setAdapter(adapter);

                }else if (object.getString("status").equals("0")){
                    Toast.makeText(getContext(), object.getString("error"), Toast.LENGTH_SHORT).show();
                }

            }catch (Exception e){
                error(e.getMessage());
            }


        }
    };

}
