/*
 * Shows weekly practice totals as a horizontal bar chart of weeks, with a detail panel for the
 * selected week, and loads the weeks from the server page by page. postdata sends a request
 * carrying end_time. responselistener parses the reply into two parallel lists, trainBars for the
 * bars and trainhistories for each week's day-by-day entries, then rebinds the chart and the
 * detail views. Message 1 on handler, carrying a bar index, moves the highlight and refills the
 * panel. A swipe to the chart's left edge calls postdata again, guarded by canload, while
 * lastindex and allsize keep the selection on the same week as pages are prepended.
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

public class WeekTrainFragment extends BaseFragment {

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
	private MyTrainAdapter trainadapter;
	private MyTrainhistoryAdapter adapter;
	private FullyLinearLayoutManager fullyLinearLayoutManager;
	/**
	 * Kept in step: index i in trainBars and index i in trainhistories always refer to the same
	 * week.
	 */
	private List<TrainBar> trainBars;
	private List<List<Trainhistory>> trainhistories;
	private Trainnumerical trainnumerical;
	private Map<String,String> map;
	/**
	 * Paging cursor sent as end_time. "0" marks the first request; after each reply it holds the
	 * end_time of the last week parsed from that reply.
	 */
	private String end_time = "0";
	/**
	 * False while a page request is pending; it is reset by every reply and by handler message -1.
	 */
	private boolean canload=true;
	/**
	 * lastindex is the selected bar and allsize is the list size when the selection was last set.
	 * barmaxnum is the largest week total seen so far; it is never lowered, so the chart height
	 * covers every loaded page.
	 */
	private int lastindex, allsize, barmaxnum;
	private boolean isfirstpage = true;
	private Handler handler = new Handler() {

		// Message 1 carries a bar index in obj. If that index is already selected, nothing
		// happens. Otherwise the old bar is unflagged, both items are redrawn, the text views show
		// the new week, and the history list gets a fresh adapter for that week's entries.
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case 1:
					if (lastindex != (int) msg.obj) {
						trainBars.get(lastindex).setIsflag(false);
						trainBars.get((int)msg.obj).setIsflag(true);
						trainadapter.notifyItemChanged(lastindex);
						trainadapter.notifyItemChanged((int)msg.obj);
						time.setText("本周(" + trainBars.get((int)msg.obj).getTime()+"),习练时长");
						day.setText(trainBars.get((int)msg.obj).getDay());
						second.setText(trainBars.get((int)msg.obj).getSecond());
						minute.setText(trainBars.get((int)msg.obj).getMinute());
						lastindex = (int) msg.obj;
						adapter = new MyTrainhistoryAdapter(trainhistories.get((int) msg.obj), getContext());
						listview.setAdapter(adapter);
					}
					break;
				// Re-enables loading, so a later swipe to the left edge can request the page
				// again.
				case -1:
					canload=true;
					break;
			}
		}
	};
	private Response.Listener<String> responselistener=new Response.Listener<String>() {
		@Override
		public void onResponse(String response) {
			// Cleared before parsing, so a malformed reply, which ends in the catch block, still
			// leaves paging enabled.
			canload=true;
			try {
				JSONObject object=new JSONObject(response);
				if (object.getString("status").equals("1")){
					// A first-page reply starts fresh lists; later pages add to the existing ones.
					if (end_time.equals("0")){
						trainBars=new ArrayList<>();
						trainhistories=new ArrayList<>();
					}
					object=object.getJSONObject("data");
					JSONArray weekarray =object.getJSONArray("data");
					// Each week is inserted at index 0, so a reply listing weeks A, B, C ends up
					// as C, B, A in front of any weeks already loaded, and end_time ends as C's.
					for (int i = 0; i < weekarray.length(); i++) {
						JSONObject trainbarobject=weekarray.getJSONObject(i);
						TrainBar trainBar=new TrainBar();
						trainBar.setDay(trainbarobject.getString("total_day"));
						trainBar.setTime(trainbarobject.getString("week"));
						// Seconds to minutes, rounded up (ROUND_UP): "61" gives 1.0167,
						// shown as 2; "0" gives 0.
						BigDecimal b=new BigDecimal(Double.valueOf(trainbarobject.getString("total"))/60);
						trainBar.setMinute(String.valueOf(b.setScale(0,BigDecimal.ROUND_UP).intValue()));
						trainBar.setSecond(trainbarobject.getString("count"));
						trainBar.setNum(Integer.parseInt(trainbarobject.getString("total")));
						trainBars.add(0,trainBar);

						end_time=trainbarobject.getString("end_time");

						// key lists the day labels in order. Each label becomes a type "1" header
						// row with that day's total time, followed by one type "2" row per
						// practice session that day.
						JSONArray keyarry=trainbarobject.getJSONArray("key");
						JSONObject dayobject=trainbarobject.getJSONObject("data");
						List<Trainhistory> list=new ArrayList<>();
						for (int j = 0; j < keyarry.length(); j++) {
							JSONArray dayarray=dayobject.getJSONObject(keyarry.getString(j)).getJSONArray("data");

							Trainhistory trainhistory = new Trainhistory();
							trainhistory.setType("1");
							trainhistory.setAllminute(Util.transformationtime(dayobject.getJSONObject(keyarry.getString(j))
									.getString("day_total")));
							trainhistory.setMonth(keyarry.getString(j));
							list.add(trainhistory);
							for (int k = 0; k < dayarray.length(); k++) {
								Trainhistory trainhistory1 = new Trainhistory();
								trainhistory1.setType("2");
								trainhistory1.setName("完成"+dayarray.getJSONObject(k).getString("title")+"\t第"
										+dayarray.getJSONObject(k).getString("times")+"次习练");
								trainhistory1.setMinute(Util.transformationtime(dayarray.getJSONObject(k)
										.getString("practice_time")));
								list.add(trainhistory1);
							}
						}
						trainhistories.add(0,list);
					}
					// Rescans all loaded weeks, so barmaxnum is the maximum over every page; for
					// example, totals 300, 1200 and 90 give a chart height of 1200.
					for (int i = 0; i < trainBars.size(); i++) {
						if (trainBars.get(i).getNum() > barmaxnum) {
							barmaxnum =trainBars.get(i).getNum();
						}
					}
					trainnumerical = new Trainnumerical();
					trainnumerical.setHeight(barmaxnum * 1.0f);
					trainnumerical.setWight(2);
					// The first page selects the last bar, scrolls the chart to it and fills the
					// panel from it. With 4 weeks, that is index 3, and allsize becomes 4.
					if (isfirstpage) {
						isfirstpage = false;
						trainBars.get(trainBars.size() - 1).setIsflag(true);
						trainadapter = new MyTrainAdapter(trainBars, trainnumerical, handler);
						fullyLinearLayoutManager = new FullyLinearLayoutManager(getContext(),LinearLayoutManager.HORIZONTAL,false);
						coursesRecyclerview.setLayoutManager(fullyLinearLayoutManager);
						coursesRecyclerview.setAdapter(trainadapter);
						coursesRecyclerview.scrollToPosition(trainBars.size()-1);
						time.setText("本周(" + trainBars.get(trainBars.size() - 1).getTime()+"),习练时长");
						day.setText(trainBars.get(trainBars.size() - 1).getDay());
						second.setText(trainBars.get(trainBars.size() - 1).getSecond());
						minute.setText(trainBars.get(trainBars.size() - 1).getMinute());
						lastindex = trainBars.size() - 1;
						adapter = new MyTrainhistoryAdapter(trainhistories.get(trainBars.size() - 1), getContext());
						allsize = trainBars.size();
					} else {
						// Older weeks were inserted at the front, so the selected week moved right by the number of new items
						trainadapter = new MyTrainAdapter(trainBars, trainnumerical, handler);
						fullyLinearLayoutManager = new FullyLinearLayoutManager(getContext(),
								LinearLayoutManager.HORIZONTAL, false);
						coursesRecyclerview.setLayoutManager(fullyLinearLayoutManager);
						coursesRecyclerview.setAdapter(trainadapter);
						// Example: 4 weeks are loaded with index 3 selected, then 3 more weeks
						// arrive. The list now holds 7, and the same week sits at 7 - 4 + 3 = 6.
						time.setText("本周(" + trainBars.get(trainBars.size() - allsize + lastindex).getTime() + "),习练时长");
						day.setText(trainBars.get(trainBars.size() - allsize + lastindex).getDay());
						second.setText(trainBars.get(trainBars.size() - allsize + lastindex).getSecond());
						minute.setText(trainBars.get(trainBars.size() - allsize + lastindex).getMinute());
						adapter = new MyTrainhistoryAdapter(trainhistories.get(trainBars.size() - allsize + lastindex), getContext());
						lastindex = trainBars.size() - allsize + lastindex;
						allsize = trainBars.size();
					}
					// The listener is replaced on every successful reply; onLeft with first equal
					// to 0 requests the next page using the stored end_time.
					coursesRecyclerview.setOnFlushListener(new FlushRecyclerView.FlushListener() {
						@Override
						public void onLeft(int first) {
							super.onLeft(first);
							// canload stays false while a request is in flight, so repeated swipes
							// at the left edge send only one request.
							if (first==0&&canload){
								canload=false;
								postdata();
							}
						}
					});
					listview.setAdapter(adapter);
				}else if (object.getString("status").equals("0")){
					Toast.makeText(getContext(),object.getString("error"),Toast.LENGTH_SHORT).show();
				}
			}catch (Exception e){
				// JSON errors, missing keys and number parse failures all end here and are passed
				// to error with the exception's message.
				error(e.getMessage());
			}
		}
	};

	@Override
	protected View config(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated without a parent view group.
		return inflater.inflate(R.layout.fragment_daytrain, null);
	}

	@Override
	protected void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Focus goes to the time label and the history list is made non-focusable, so the list
		// does not take focus when it is filled.
		time.setFocusable(true);
		time.setFocusableInTouchMode(true);
		time.requestFocus();
		listview.setFocusable(false);
		coursesRecyclerview.setIsFlag(true);
	}

	@Override
	protected void initData() {
		// Loads the first page, because end_time is still "0".
		postdata();

	}
	private void postdata(){
		// A new parameter map is built on each call, with the uid read through Util.getString and
		// the current end_time choosing the page. The reply is handled by responselistener, and
		// handler is also passed to Util.connect.
		map=new HashMap<>();
		map.put("uid", Util.getString(Util.UID));
		map.put("action","mycourse_practice");
		map.put("type","2");
		map.put("end_time",end_time);
		StringRequest srequest=Util.connect(Util.HTTPURL,responselistener,map,handler);
		Util.getInstance(MyApplication.getContext()).add(srequest);
	}
	/**
	 * Fills the lists with twelve local weeks instead of server data. Totals fall from 120 to 10
	 * in steps of 10, the last week is flagged and selected, and each week gets five header/detail
	 * pairs. barmaxnum is then computed as in the response path, giving 120 when it starts at 0.
	 */
	private void addtestdata() {
		trainBars = new ArrayList<>();
		trainhistories = new ArrayList<>();
		for (int i = 0; i < 12; i++) {
			TrainBar trainBar = new TrainBar();
			trainBar.setTime("3/1" + i);
			trainBar.setNum(120 - i * 10);
			if (i == 11) {
				lastindex = i;
				trainBar.setIsflag(true);
			}
			trainBars.add(trainBar);
			List<Trainhistory> list = new ArrayList<>();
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
		trainnumerical.setWight(2);
	}

}
