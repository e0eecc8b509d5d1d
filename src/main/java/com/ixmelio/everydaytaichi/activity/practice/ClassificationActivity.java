/*
 * Shows the course category screen: a cycling banner of ads, a list of course categories, and
 * buttons that open course lists or search. initData sends two Volley requests, one for the first
 * page of categories and one for banner ads. Both replies come back to the single
 * responselistener, which tells them apart by the reply's action field. A category reply fills the
 * list and, on the first page, shows a guide overlay that leads into the first category; an ad
 * reply rebuilds the banner. Banner cycling is started in onStart and paused in onPause.
 */
package com.ixmelio.everydaytaichi.activity.practice;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.ixmelio.everydaytaichi.R;
import com.ixmelio.everydaytaichi.adapter.ClassificationAdapter;
import com.ixmelio.everydaytaichi.application.MyApplication;
import com.ixmelio.everydaytaichi.bean.ClassificationBean;
import com.ixmelio.everydaytaichi.bean.ImgBean;
import com.ixmelio.everydaytaichi.util.Util;
import com.ixmelio.everydaytaichi.view.BaseActivity;
import com.ixmelio.everydaytaichi.view.ImageCycleView;
import com.ixmelio.everydaytaichi.view.MyListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ClassificationActivity extends BaseActivity {

	@Bind(R.id.classification_advertise)
	ImageCycleView advertise;
	@Bind(R.id.classification_allclass)
	RelativeLayout allclass;
	@Bind(R.id.classification_recommend)
	RelativeLayout recommend;
	@Bind(R.id.classification_newest)
	RelativeLayout newest;
	@Bind(R.id.classification_listview)
	MyListView listview;
	@Bind(R.id.classification_search)
	ImageView search;

	/**
	 * Banner image URLs, kept index-aligned with advertisesImgBean so that a clicked banner
	 * position finds its bean.
	 */
	private ArrayList<String> advertises;
	private ClassificationAdapter adapter;
	private List<ClassificationBean> classificationBeans;
	private Map<String, String> map;
	private ProgressDialog dialog;
	/**
	 * Next page to request, starting at 1; page 1 also means the list must be rebuilt.
	 */
	private int p = 1;
	private int count;
	private ArrayList<ImgBean> advertisesImgBean;
	
	ImageView guidepracticeimg;
	private View guidepractice;
	/**
	 * Guide images, shown one per tap of the guide button, with index pointing at the current one.
	 */
	private int[] guidepracticeimgs = { R.mipmap.classification };
	private int index;
	TextView iknow;

	@Override
	protected void config(Bundle savedInstanceState) {
		setContentView(R.layout.activity_classification);
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		compat(getResources().getColor(R.color.white));
		search.setFocusable(true);
		search.setFocusableInTouchMode(true);
        search.requestFocus();
		// The banner height is four ninths of the screen width; for example, a width of 1080 px
		// gives 1080 * 4 / 9 = 480 px.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				Util.getScreenWidth() * 4 / 9);
		advertise.setLayoutParams(params);
	}

	/**
	 * 显示选择课件的引导页
	 */
	private void startyidao() {
		// Tablets use a different guide image, but the array still holds only one entry.
		if (Util.isPad()) {
			guidepracticeimgs = new int[] { R.mipmap.classificationx };
		}
		guidepractice = LayoutInflater.from(this).inflate(
				R.layout.guide_practice, null);
		guidepracticeimg = (ImageView) guidepractice
				.findViewById(R.id.guide_practice);
		guidepracticeimg.setImageResource(guidepracticeimgs[index]);
		// The empty listener makes the image clickable, so taps on the overlay are consumed
		// instead of reaching the views below it.
		guidepracticeimg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
		iknow = (TextView) guidepractice.findViewById(R.id.guide_ok);
		iknow.setText("选择课件");
		iknow.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// With one image, index 0 already equals length - 1, so the first tap takes the
				// else branch and opens the first category.
				if (index < guidepracticeimgs.length - 1) {
					index++;
					guidepracticeimg.setImageResource(guidepracticeimgs[index]);
				} else {
					Intent intent = new Intent(ClassificationActivity.this,
							AddcurriculumActivity.class);
					intent.putExtra("type", "4");
					// This needs at least one category; startyidao is only called once the list
					// holds one.
					intent.putExtra("id", classificationBeans.get(0).getId());
					startActivity(intent);
					CancleGuideView(guidepractice);
				}
			}
		});
		setGuideView(guidepractice);
	}

	private void setAdvertise() {
		// onImageClick's position indexes advertisesImgBean, which lines up with the banner
		// because both lists are filled in the same loop.
		advertise.setImageResources(advertises, null,
				new ImageCycleView.ImageCycleViewListener() {
					@Override
					public void displayImage(String imageURL, ImageView imageView) {
						Util.showima(imageURL, imageView);
					}

					@Override
					public void onImageClick(int position, View imageView) {
						Intent intent = new Intent(ClassificationActivity.this,
								CoursesActivity.class);
						intent.putExtra("id", advertisesImgBean.get(position)
								.getId());
						intent.putExtra("cate_id", advertisesImgBean.get(position)
								.getUrlId());
						startActivity(intent);
					}
				});
	}

	@Override
	protected void initData() {
		data();
		advertisement();
	}

	/**
	 * Asks for page p of category 1, ten items per page; the reply is handled in responselistener.
	 */
	private void data() {
		map = new HashMap<>();
		map.put("uid", Util.getString(Util.UID));
		map.put("action", "get_course");
		map.put("category", "1");
		map.put("count", "10");
		map.put("p", String.valueOf(p));
		StringRequest srequest = Util.connect(Util.HTTPURL, responselistener,
				map, dialog);
		Util.getInstance(MyApplication.getContext()).add(srequest);
	}

	/**
	 * Reuses the map field and the same listener as data, so the reply is routed only by its
	 * action value.
	 */
	private void advertisement() {
		map = new HashMap<>();
		map.put("action", "advertise");
		map.put("location", "2");
		StringRequest srequest = Util.connect(Util.HTTPURL, responselistener,
				map, dialog);
		Util.getInstance(MyApplication.getContext()).add(srequest);
	}

	private Response.Listener<String> responselistener = new Response.Listener<String>() {
		@Override
		public void onResponse(String response) {
			try {
				JSONObject object = new JSONObject(response);
				if (object.getString("status").equals("1")) {
					if (object.getString("action").equals("get_course")) {
						// On the first page the list and adapter are replaced, discarding any
						// earlier entries; later pages append to the same list.
						if (p == 1) {
							classificationBeans = new ArrayList<>();
							adapter = new ClassificationAdapter(classificationBeans,
									ClassificationActivity.this);
							listview.setAdapter(adapter);
						}
						JSONArray array = object.getJSONArray("data");
						for (int i = 0; i < array.length(); i++) {
							object = array.getJSONObject(i);
							ClassificationBean classificationBean = new ClassificationBean();
							classificationBean.setImgurl(Util.IMGURL
									+ object.getJSONObject("img").getString("path"));
							classificationBean.setId(object.getString("id"));
							classificationBean
									.setName(object.getString("title"));
							classificationBean.setNum(object.getString("count"));
							classificationBeans.add(classificationBean);
						}
						adapter.notifyDataSetChanged();
						// The guide appears only after a first page with a category to open has
						// loaded.
						if (p == 1 && classificationBeans.size() > 0) {
							startyidao();
						}
						// p advances only after a non-empty page, so an empty reply leaves the
						// same page to be asked for again.
						if (array.length() > 0) {
							p = p + 1;
						}
						count = classificationBeans.size();
					} else if (object.getString("action").equals("advertise")) {
						// Each ad reply builds both lists anew before the banner is reset with
						// them.
						advertisesImgBean = new ArrayList<>();
						advertises = new ArrayList<>();
						JSONArray array = object.getJSONArray("data");
						for (int i = 0; i < array.length(); i++) {
							object = array.getJSONObject(i);
							ImgBean imgBean = new ImgBean();
							imgBean.setId(object.getString("url_id"));
							imgBean.setPath(Util.IMGURL
									+ object.getJSONObject("img").getString("path"));
							advertises
									.add(Util.IMGURL
											+ object.getJSONObject("img").getString(
													"path"));
							// The server's cate_id goes into the bean's urlId, which the banner
							// click sends as the cate_id extra; url_id becomes the bean's id.
							imgBean.setUrlId(object.getString("cate_id"));
							advertisesImgBean.add(imgBean);
						}
						setAdvertise();
					}
				} else if (object.getString("status").equals("0")) {
					// A status of 0 shows the server's error text. Any other status, or any
					// exception while parsing, is dropped without notice.
					Toast.makeText(ClassificationActivity.this, object.getString("error"), Toast.LENGTH_SHORT)
							.show();
				}
			} catch (Exception e) {
			}
		}
	};

	@Override
	public void onStart() {
		super.onStart();
		advertise.startImageCycle();
	}

	@Override
	public void onPause() {
		super.onPause();
		// pushImageCycle is called here as the counterpart of startImageCycle in onStart.
		advertise.pushImageCycle();
	}

	/**
	 * The three list buttons open AddcurriculumActivity with type 1, 2 or 3, while the guide uses
	 * type 4 together with a category id.
	 */
	@OnClick({ R.id.classification_black, R.id.classification_allclass,
			R.id.classification_recommend, R.id.classification_search,
			R.id.classification_newest })
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.classification_black:
			finish();
			break;
		case R.id.classification_search:// 搜索
			Intent intent = new Intent(this, SearchMovieActivity.class);
			intent.putExtra("type", "2");
			startActivity(intent);
			break;
		case R.id.classification_allclass:// 所有课程
			intent = new Intent(this, AddcurriculumActivity.class);
			intent.putExtra("type", "1");
			startActivity(intent);
			break;
		case R.id.classification_recommend:// 推荐课程
			intent = new Intent(this, AddcurriculumActivity.class);
			intent.putExtra("type", "2");
			startActivity(intent);
			break;
		case R.id.classification_newest:// 最新课程
			intent = new Intent(this, AddcurriculumActivity.class);
			intent.putExtra("type", "3");
			startActivity(intent);
			break;
		default:
			break;
		}
	}

}
