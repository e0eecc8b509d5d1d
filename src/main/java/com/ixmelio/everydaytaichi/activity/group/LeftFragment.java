/*
 * Shows a group's posts in a list paged ten at a time, loading the next page when the user scrolls
 * onto the loading footer. Scroll direction goes to the handler given to getInstance as message 1
 * for up and 2 for down. The scroll listener, the response listener and the local handler share p
 * (next page), count, lastItem, xlisflag and the footer. xlisflag blocks a second request while
 * one is pending. updata resets p to 1, so the next response rebuilds the list.
 */
package com.ixmelio.everydaytaichi.activity.group;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.ixmelio.everydaytaichi.R;
import com.ixmelio.everydaytaichi.adapter.AboutMeAdapter;
import com.ixmelio.everydaytaichi.application.MyApplication;
import com.ixmelio.everydaytaichi.bean.Trends;
import com.ixmelio.everydaytaichi.util.Util;
import com.ixmelio.everydaytaichi.view.BaseFragment;

import de.greenrobot.event.EventBus;

import github.chenupt.dragtoplayout.AttachUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class LeftFragment extends BaseFragment {
	private static LeftFragment fileViewFragment;

	/**
	 * 传入组的id值和用于滑动动画的handler
	 */
	public static LeftFragment getInstance(String id, Handler handler) {
		// Fields are set directly, not through arguments; id must be non-null for postdata to send
		// anything, and fhandler receives every scroll message.
		LeftFragment fragment = new LeftFragment();
		fragment.id = id;
		fragment.fhandler = handler;
		return fragment;
	}

	@Bind(R.id.aboutme_fragment_listview)
	ListView listview;

	@Override
	protected View config(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment framework attaches the returned view itself.
		return inflater.inflate(R.layout.aboutme_fragment_listview, container,
				false);
	}

	private View headview;
	private AboutMeAdapter leftadapter;
	private List<Trends> leftlist;
	// 记录前一次的第一条可见项、滑动阈值和上次滑动位置，用于判断上滑或者下滑
	private int mPreviousFirstVisibleItem, mScrollThreshold, mLastScrollY;
	private Message message;
	private Handler fhandler;
	private TextView headtext;
	// 组的id
	private String id;
	private ProgressDialog dialog;
	private View laoding;
	private TextView loadingText;
	/**
	 * count is the number of loaded posts, and lastItem is the last visible position including the
	 * footer.
	 */
	private int count;// 数量
	private int lastItem; // 最后一项的position
	private int p = 1;
	private boolean xlisflag = true;
	/**
	 * A -1 message re-enables paging and hides the footer; it is sent on the no-network path and
	 * is also handed to Util.connect.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			if (msg.what == -1) {
				xlisflag = true;
				laoding.setVisibility(View.GONE);
			}
		}
	};

	@Override
	protected void initView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		laoding = getActivity().getLayoutInflater().inflate(
				R.layout.loading_linear, null);
		loadingText = (TextView) laoding.findViewById(R.id.selected_loading);
		// The footer is added before any adapter is set, as ListView on older Android versions
		// requires.
		listview.addFooterView(laoding);
		listview.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// The next page loads only when the list is idle, the footer is hidden and no
				// request is pending. xlisflag stays false until a response arrives or a -1
				// message clears it; without a network that message is sent at once.
				if (lastItem == count) {
					if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
							&& laoding.getVisibility() == View.GONE
							&& xlisflag) {
						xlisflag = false;
						laoding.setVisibility(View.VISIBLE);
						// 判断是否有网络
						if (Util.isNetworkAvailable()) {
							// 提交数据的方法
							postdata();
						} else {
							handler.sendEmptyMessage(-1);
						}
					}
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				// Within the same top row, direction comes from the pixel offset. For example, a
				// last offset of -10 and a new one of -40 differ by 30, which is more than 0, and
				// the last is greater, so onScrollUp runs.
				if (isSameRow(firstVisibleItem)) {
					int newScrollY = getTopItemScrollY();
					boolean isSignificantDelta = Math.abs(mLastScrollY
							- newScrollY) > mScrollThreshold;
					if (isSignificantDelta) {
						if (mLastScrollY > newScrollY) {
							onScrollUp();
						} else {
							onScrollDown();
						}
					}
					mLastScrollY = newScrollY;
				} else {
					// When the top row changes, the row index decides direction, and the offset is
					// re-based for the new row.
					if (firstVisibleItem > mPreviousFirstVisibleItem) {
						onScrollUp();
					} else {
						onScrollDown();
					}
					mLastScrollY = getTopItemScrollY();
					mPreviousFirstVisibleItem = firstVisibleItem;
				}
				if (leftlist != null) {
					// Posts on the default EventBus the boolean AttachUtil computes for this
					// list's position.
					EventBus.getDefault().post(
							AttachUtil.isAdapterViewAttach(view));
					// visibleItemCount includes the loading footer, so lastItem equals count when
					// the footer shows. For example, first 3 and visible 8 give 10.
					lastItem = firstVisibleItem + visibleItemCount - 1;
				}
			}
		});

		// 判断是否有网络
		if (Util.isNetworkAvailable()) {
			// 提交数据的方法
			postdata();
		}
	}

	// 上滑的动画，通知传入的Handler
	private void onScrollUp() {
		// A fresh Message is built for each send because a sent Message cannot be reused while it
		// is queued.
		message = new Message();
		message.what = 1;
		fhandler.sendMessage(message);
	}

	// 下滑的动画，通知传入的Handler
	private void onScrollDown() {
		message = new Message();
		message.what = 2;
		fhandler.sendMessage(message);
	}

	/**
	 * Returns the top pixel of the first visible child, which turns negative as that row scrolls
	 * off, or 0 when there are no children.
	 */
	private int getTopItemScrollY() {
		if (listview == null || listview.getChildAt(0) == null) {
			return 0;
		}
		View topChild = listview.getChildAt(0);
		return topChild.getTop();
	}

	private boolean isSameRow(int firstVisibleItem) {
		return firstVisibleItem == mPreviousFirstVisibleItem;
	}

	@Override
	public void updata(String id) {
		super.updata(id);
		// 判断是否有网络
		if (Util.isNetworkAvailable()) {
			// 提交数据的方法
			p = 1;
			postdata();
		}
	}

	private Map<String, String> map;
	// 获得成功访问字符串并获取数据
	private Response.Listener<String> responselistener = new Response.Listener<String>() {
		@Override
		public void onResponse(String response) {
			// The footer is hidden and paging re-enabled before parsing, so a parse failure does
			// not leave loading blocked.
			laoding.setVisibility(View.GONE);
			xlisflag = true;
			try {
				JSONObject object = new JSONObject(response);
				// Status "1" fills the list and "0" shows the server's error text; any other
				// status changes nothing.
				if (object.getString("status").equals("1")) {
					if (p == 1) {
						leftlist = new ArrayList<Trends>();
						leftadapter = new AboutMeAdapter(leftlist,
								getContext());
						listview.setAdapter(leftadapter);
					}
					jsondata(object);
				} else if (object.getString("status").equals("0")) {
					Toast.makeText(getContext(), object.getString("error"),
							Toast.LENGTH_SHORT).show();
				}
			} catch (Exception e) {
				// Any JSON exception, such as a missing key, is passed to error with its message.
				error(e.getMessage());
			}
		}
	};

	// 通过volley方法进行访问
	private void postdata() {
		if (id != null) {
			map = new HashMap<String, String>();
			map.put("uid", Util.getString(Util.UID));
			map.put("id", id);
			map.put("action", "group_post_list");
			map.put("p", String.valueOf(p));
			// A count of 10 matches the full-page test in jsondata.
			map.put("count", "10");
			map.put("type", "1");
			StringRequest srequest = Util.connect(Util.HTTPURL,
					responselistener, map, handler);
			Util.getInstance(MyApplication.getContext()).add(srequest);
		}
	}

	@Override
	protected void initData() {

	}

	// 处理数据的方法
	private void jsondata(JSONObject object) throws Exception {
		JSONArray array = object.getJSONArray("data");
		for (int i = 0; i < array.length(); i++) {
			JSONObject jsonObject = array.getJSONObject(i);
			Trends trends = new Trends();
			trends.setName(jsonObject.getJSONObject("user_data").getString(
					"nickname"));
			trends.setUid(jsonObject.getJSONObject("user_data").getString("uid"));
			trends.setHeadurl(Util.IMGURL
					+ jsonObject.getJSONObject("user_data").getString(
							"head_img"));
			trends.setCity(jsonObject.getJSONObject("user_data").getString(
					"pos_city"));
			trends.setTime(Util.times(jsonObject.getString("create_time"),
					"MM.dd"));
			trends.setId(jsonObject.getString("id"));
			trends.setMsg(jsonObject.getString("content"));
			trends.setLike(jsonObject.getString("like_num"));
			trends.setComment(jsonObject.getString("comments"));
			trends.setParticipate(jsonObject.getString("view"));
			trends.setType(jsonObject.getString("is_system"));
			trends.setClassification(jsonObject.getString("cate"));
			if (jsonObject.getJSONObject("user_data").getString("is_like")
					.equals("1")) {
				trends.setIsLike(true);
			}
			trends.setLookuid(Util.getString(Util.UID));
			// When is_system is "0", the post gets image URLs, or an empty list when img is null;
			// when it is "1", it gets system_img; any other value gets neither.
			if (jsonObject.getString("is_system").equals("0")) {
				List<String> list = new ArrayList<String>();
				if (!jsonObject.isNull("img")) {
					JSONArray imgarray = jsonObject.getJSONArray("img");
					for (int j = 0; j < imgarray.length(); j++) {
						list.add(Util.IMGURL
								+ imgarray.getJSONObject(j).getString("path"));
					}
				}
				trends.setImgpaths(list);
			} else if (jsonObject.getString("is_system").equals("1")) {
				trends.setImgtype(jsonObject.getString("system_img"));
			}
			leftlist.add(trends);
		}
		leftadapter.notifyDataSetChanged();
		// count is updated after appending, so it matches lastItem once the footer scrolls into
		// view.
		count = leftlist.size();
		// A full page of 10 may mean more posts exist, so p advances. A shorter page, say 4,
		// leaves the footer showing "no more", and that stops further loads, because
		// onScrollStateChanged needs the footer hidden.
		if (array.length() >= 10) {
			p++;
		} else {
			loadingText.setText("没有更多了...");
			laoding.setVisibility(View.VISIBLE);
		}
	}
}
