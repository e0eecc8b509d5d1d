/*
 * Shows the signed-in user's profile page: a header with avatar, background, name, follower
 * counts, location and signature, above a two-page pager of list fragments. Setup runs through
 * config, initView and initData. Profile data is requested with action userinfo on load, on each
 * onStart and on updata. responselistener fills the header through jsondata and caches the raw
 * reply per user for offline use. Tapping the avatar or background sets type and opens an image
 * chooser, and the picked or captured file is posted with action edit_img; the same listener
 * routes that reply by type.
 */
package com.ixmelio.everydaytaichi.activity.aboutMe;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.ixmelio.everydaytaichi.R;
import com.ixmelio.everydaytaichi.activity.circle.ActivityPosted;
import com.ixmelio.everydaytaichi.activity.other.ModifyImgpopupwindow;
import com.ixmelio.everydaytaichi.application.MyApplication;
import com.ixmelio.everydaytaichi.bean.Aboutme;
import com.ixmelio.everydaytaichi.util.FileUtil;
import com.ixmelio.everydaytaichi.util.Util;
import com.ixmelio.everydaytaichi.view.BaseFragment;
import com.ixmelio.everydaytaichi.view.HackyViewPager;
import com.ixmelio.everydaytaichi.view.RoundImageView;

import de.greenrobot.event.EventBus;

import github.chenupt.dragtoplayout.DragTopLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import multi_image_selector.MultiImageSelectorActivity;
import multi_image_selector.utils.FileUtils;

import org.json.JSONObject;

import zxing.ScansQRcodeActivity;

public class FragmentAboutMe extends BaseFragment {
	@Bind(R.id.aboutme_systemstting)
	ImageView systemstting;
	@Bind(R.id.zoomview_background)
	ImageView background;
	@Bind(R.id.zoomview_authorimg)
	RoundImageView authorimg;
	@Bind(R.id.aboutme_authorname)
	TextView authorname;
	@Bind(R.id.zoomview_fans_num)
	TextView fansNum;
	@Bind(R.id.zoomview_follow_num)
	TextView followNum;
	@Bind(R.id.zoomview_address)
	TextView address;
	@Bind(R.id.zoomview_autograph)
	TextView autograph;
	@Bind(R.id.aboutme_dragtop)
	DragTopLayout dragtop;
	@Bind(R.id.circle_status_bar)
	View statusBar;
	@Bind(R.id.aboutme_name_rela)
	LinearLayout namerela;
	private View view;
	@Bind(R.id.contentview_viewpager)
	HackyViewPager viewPager;
	@Bind(R.id.contentview_left_andme)
	ImageView andme;
	@Bind(R.id.contentview_left_collection)
	ImageView collection;
	@Bind(R.id.zoomview_background_real)
	RelativeLayout backgroundreal;
	@Bind(R.id.zoomview_fansandfollow)
	LinearLayout zoomviewFansandfollow;
	@Bind(R.id.zoomview_fans)
	LinearLayout fans;
	@Bind(R.id.zoomview_follow)
	LinearLayout follow;
	@Bind(R.id.contentview_left_button)
	RelativeLayout leftButton;
	@Bind(R.id.contentview_right_button)
	RelativeLayout rightButton;
	@Bind(R.id.contentview_listandgrid_button_linear)
	LinearLayout contentviewListandgridButtonLinear;
	@Bind(R.id.circle_fab)
	FloatingActionButton fab;
	/**
	 * Height of the name bar, measured after the first layout in gethight and used as the drag
	 * layout's collapse offset; it is 0 until then.
	 */
	private int backgroundY = 0;
	/**
	 * Pager pages in order: index 0 is the left list and 1 the right list. The adapter,
	 * visibleleft and visibleright all rely on this order.
	 */
	private ArrayList<BaseFragment> fragments = new ArrayList<>();
	private Map<String, String> map;
	private Aboutme aboutme;
	private String sex;
	/**
	 * Which image the pending edit targets: 1 for the avatar, 2 for the background, -1 before any
	 * tap. It is read when posting and again when the edit_img reply arrives, so a second tap
	 * before that reply changes which view shows the result.
	 */
	private int type = -1;
	private int fabvisibility;
	private ProgressDialog dialog;
	private ModifyImgpopupwindow imgpopupwindow;
	private TranslateAnimation translateAnimation;
	/**
	 * False while the hide animation runs, so repeated scroll-down messages do not restart it; the
	 * animation's end callback sets it back to true.
	 */
	boolean isAnimationgo = true;
	private String imgpaths;
	/**
	 * Camera output file, created just before the camera is launched and then used or deleted in
	 * onActivityResult for request code 1.
	 */
	private File mTmpFile;
	/**
	 * Receives messages on the main thread from the left page, which is given this handler in
	 * initView. what 1 hides the fab and what 2 shows it; other codes are ignored. The visibility
	 * checks stop either action from replaying when the fab is already in that state.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case 1:
					if (fab.getVisibility() == View.VISIBLE && isAnimationgo) {
						onScrollDown();
					}
					break;
				case 2:
					if (fab.getVisibility() == View.GONE) {
						onScrollUp();
					}
					break;
			}
		}
	};

	@Override
	protected View config(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_about_me, container, false);
		return view;
	}

	@Override
	protected void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// 添加状态栏高度
		ViewGroup.LayoutParams params = statusBar.getLayoutParams();
		params.height = MyApplication.getStatusBarHeight();
		statusBar.setLayoutParams(params);
		// Flips the drag layout's current over-drag setting rather than setting a fixed value.
		dragtop.setOverDrag(!dragtop.isOverDrag());
		// Only the left page gets the handler, so only it can post the fab show and hide messages.
		fragments.add(LeftListviewFragment.getInstance(Util.getString(Util.UID), handler));
		fragments.add(RightListviewFragment.getInstance(Util.getString(Util.UID)));
		// Registered here and unregistered in onDestroy, so Boolean events reach onEvent from the
		// first view build until the fragment is destroyed.
		EventBus.getDefault().register(this);
		params = backgroundreal.getLayoutParams();
		params.width = ViewGroup.LayoutParams.MATCH_PARENT;
		// The background area is 16:9 of the screen width using integer division; for example, a
		// width of 1080 gives 1080*9/16 = 607.
		params.height = Util.getScreenWidth() * 9 / 16;
		backgroundreal.setLayoutParams(params);
	}

	@Override
	protected void initData() {
		viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
			@Override
			public Fragment getItem(int position) {
				return fragments.get(position);
			}

			@Override
			public int getCount() {
				return fragments.size();
			}

			// The empty override stops pages from being detached when they leave the pager's
			// offscreen range, so both list fragments keep their views.
			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
			}
		});
		viewPager.setScanScroll(false);
		gethight();
		listener();
		// When online, the header is filled once the userinfo reply arrives. When offline, it is
		// rebuilt from the reply cached under the user id followed by this class's simple name;
		// for example, uid 42 gives the key 42FragmentAboutMe.
		if (Util.isNetworkAvailable()) {
			map = new HashMap<>();
			map.put("uid", Util.getString(Util.UID));
			map.put("action", "userinfo");
			StringRequest srequest = Util.connect(Util.HTTPURL, responselistener, map, dialog);
			Util.getInstance(MyApplication.getContext()).add(srequest);
		} else {
			try {
				JSONObject object = new JSONObject(Util.getString(Util.getString(Util.UID) + this.getClass().getSimpleName()));
				jsondata(object);
			} catch (Exception e) {
			}
		}

	}

	/**
	 * Makes the fab visible first, then slides it in from 150 dp below its place over 500 ms.
	 */
	private void onScrollUp() {
		fab.setVisibility(View.VISIBLE);
		translateAnimation = new TranslateAnimation(0, 0, Util.dip2px(150), 0);
		translateAnimation.setDuration(500);
		fab.startAnimation(translateAnimation);
	}

	/**
	 * Slides the fab 150 dp down over 500 ms. setFillAfter holds it at the end position until
	 * onAnimationEnd sets it GONE and allows the next hide.
	 */
	private void onScrollDown() {
		isAnimationgo = false;
		translateAnimation = new TranslateAnimation(0, 0, 0, Util.dip2px(150));
		translateAnimation.setDuration(500);
		translateAnimation.setFillAfter(true);
		translateAnimation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				isAnimationgo = true;
				fab.setVisibility(View.GONE);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}
		});
		fab.startAnimation(translateAnimation);
	}

	/**
	 * EventBus calls this for each posted Boolean, chosen by the parameter type alone, and
	 * switches the drag layout's touch mode.
	 */
	public void onEvent(Boolean touchmode) {
		dragtop.setTouchMode(touchmode);
	}

	/**
	 * Requests the profile again each time the fragment starts, on top of the request from
	 * initData. When offline, the header keeps whatever it shows.
	 */
	@Override
	public void onStart() {
		super.onStart();
		if (Util.isNetworkAvailable()) {
			map = new HashMap<>();
			map.put("uid", Util.getString(Util.UID));
			map.put("action", "userinfo");
			StringRequest srequest = Util.connect(Util.HTTPURL, responselistener, map, dialog);
			Util.getInstance(MyApplication.getContext()).add(srequest);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	/**
	 * Waits for a layout pass, because the name bar has no height before one. The listener then
	 * removes itself, so the collapse offset is set once and later size changes of the bar are not
	 * picked up.
	 */
	private void gethight() {
		ViewTreeObserver vto = namerela.getViewTreeObserver();
		vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				namerela.getViewTreeObserver().removeGlobalOnLayoutListener(this);
				backgroundY = namerela.getHeight();
				dragtop.setCollapseOffset(backgroundY);
			}
		});
	}

	/**
	 * Only the message "updata" refreshes the header and is passed on to each page; any other
	 * message only reaches the base class.
	 */
	@Override
	public void updata(String response) {
		super.updata(response);
		if (response.equals("updata")) {
			if (Util.isNetworkAvailable()) {
				map = new HashMap<>();
				map.put("uid", Util.getString(Util.UID));
				map.put("action", "userinfo");
				StringRequest srequest = Util.connect(Util.HTTPURL, responselistener, map, dialog);
				Util.getInstance(MyApplication.getContext()).add(srequest);
			}
			for (int i = 0; i < fragments.size(); i++) {
				fragments.get(i).updata("updata");
			}
		}
	}

	/**
	 * Every reply first has FileUtil.delAllFile run on the tempImg folder. Status 1 with action
	 * edit_img shows the new image in the view chosen by type, and for the avatar also saves its
	 * URL under Util.HEAD. Status 1 with action userinfo caches the raw reply and fills the
	 * header. Status 0 shows the server's error text, and other statuses do nothing.
	 */
	private Response.Listener<String> responselistener = new Response.Listener<String>() {
		@Override
		public void onResponse(String response) {
			Util.dimssDialog(dialog);
			try {
				FileUtil.delAllFile(Util.getSDPath() + "/everydaytaichi/tempImg");
				JSONObject object = new JSONObject(response);
				if (object.getString("status").equals("1")) {
					if (object.getString("action").equals("edit_img")) {
						if (type == 1) {
							Util.setString(Util.HEAD, Util.IMGURL + object.getString("data"));
							Util.showima(Util.IMGURL + object.getString("data"), authorimg);
						} else if (type == 2) {
							Util.showima(Util.IMGURL + object.getString("data"), background);
						}
					} else if (object.getString("action").equals("userinfo")) {
						// Stored under the same key that initData reads when there is no network.
						Util.setString(Util.getString(Util.UID) + FragmentAboutMe.this.getClass().getSimpleName(), response);
						jsondata(object);
					}
				} else if (object.getString("status").equals("0")) {
					Toast.makeText(getContext(), object.getString("error"), Toast.LENGTH_SHORT).show();
				}
			} catch (Exception e) {
			}
		}
	};

	private void listener() {
		dragtop.listener(new DragTopLayout.PanelListener() {

			@Override
			public void onSliding(float ratio) {
				System.out.print("onSliding");
			}

			@Override
			public void onRefresh() {
				System.out.print("onRefresh");
			}

			@Override
			public void onPanelStateChanged(DragTopLayout.PanelState panelState) {
				System.out.print("" + panelState.toInt());
				// A state value of 0 gives the name bar a solid colour; any other state makes it
				// transparent so the background shows through.
				if (panelState.toInt() == 0) {
					namerela.setBackgroundResource(R.color.titletest);
				} else {
					namerela.setBackgroundResource(R.color.transparent);
				}
			}
		});
	}

	/**
	 * Does nothing when page 0 is already current. Otherwise it restores the fab, swaps the tab
	 * icons and jumps to page 0 without animation.
	 */
	private void visibleleft() {
		if (viewPager.getCurrentItem() != 0) {
			// Restores the visibility saved in visibleright. fabvisibility starts at 0, which is
			// View.VISIBLE.
			fab.setVisibility(fabvisibility);
			andme.setBackgroundResource(R.drawable.andmered);
			collection.setBackgroundResource(R.drawable.collectionqs);
			viewPager.setCurrentItem(0, false);
		}
	}

	/**
	 * Saves the fab's visibility before hiding it, because the fab stays hidden while page 1 is
	 * shown. A tap while page 1 is already current changes nothing, so the saved value is not
	 * overwritten with GONE.
	 */
	private void visibleright() {
		if (viewPager.getCurrentItem() != 1) {
			andme.setBackgroundResource(R.drawable.andmeqs);
			collection.setBackgroundResource(R.drawable.collectionred);
			fabvisibility = fab.getVisibility();
			if (fab.getVisibility() != View.GONE) {
				fab.setVisibility(View.GONE);
			}
			viewPager.setCurrentItem(1, false);
		}
	}

	/**
	 * Single entry point for all nine bound clicks, routed by view id. Fans and follow open the
	 * same activity, passing the string extra type as "2" and "1".
	 */
	@OnClick({R.id.contentview_left_button, R.id.contentview_right_button, R.id.zoomview_authorimg, R.id.zoomview_fans,
			R.id.zoomview_follow, R.id.aboutme_systemstting, R.id.zoomview_background, R.id.aboutme_scanqr,R.id.circle_fab})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.contentview_left_button:
				visibleleft();

				break;
			case R.id.contentview_right_button:
				visibleright();
				break;
			case R.id.zoomview_background:
				type = 2;
				showpopupwindow();
				break;
			case R.id.zoomview_authorimg:
				type = 1;
				showpopupwindow();
				break;
			case R.id.zoomview_fans:
				Intent intent = new Intent(getContext(), FansorFollowActivity.class);
				intent.putExtra("type", "2");
				startActivity(intent);
				break;
			case R.id.zoomview_follow:
				Intent followintent = new Intent(getContext(), FansorFollowActivity.class);
				followintent.putExtra("type", "1");
				startActivity(followintent);
				break;
			case R.id.aboutme_scanqr:
				Intent scanqr = new Intent(getContext(), ScansQRcodeActivity.class);
				startActivity(scanqr);
				break;
			case R.id.aboutme_systemstting:
				Intent settingintent = new Intent(getContext(), SettingActivity.class);
				startActivity(settingintent);
				break;
			case R.id.circle_fab:
				// Opens the post screen only while the fab reports VISIBLE.
				if (fab.getVisibility() == View.VISIBLE) {
					Intent postintent = new Intent(getContext(), ActivityPosted.class);
					startActivity(postintent);
				}
				break;
		}
	}

	/**
	 * Builds a new chooser on every call, anchored at the bottom centre of the root layout. When
	 * it is dismissed, the activity window's alpha is set back to 1.
	 */
	private void showpopupwindow() {
		imgpopupwindow = new ModifyImgpopupwindow(getContext(), plistener);
		imgpopupwindow.showAtLocation((View) view.findViewById(R.id.aboutme_alllinear), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		imgpopupwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
				lp.alpha = 1f;
				getActivity().getWindow().setAttributes(lp);
			}
		});
	}

	/**
	 * Request code 1 is the camera, which writes to a new temp file passed as EXTRA_OUTPUT;
	 * request code 2 is the single-image picker. The popup is dismissed after any tap, including
	 * ids that neither case handles.
	 */
	private View.OnClickListener plistener = new View.OnClickListener() {
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.modifyimg_photograph:
					Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
					if (cameraIntent.resolveActivity(getActivity().getPackageManager()) != null) {
						mTmpFile = FileUtils.createTmpFile(getContext());
						cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mTmpFile));
						startActivityForResult(cameraIntent, 1);
					} else {
						Toast.makeText(getContext(), R.string.msg_no_camera,
								Toast.LENGTH_SHORT).show();
					}
					break;
				case R.id.modifyimg_album:
					Intent intent = new Intent(getContext(), MultiImageSelectorActivity.class);
					// 是否显示调用相机拍照
					intent.putExtra("show_camera", true);
					// 最大图片选择数量
					intent.putExtra("max_select_count", 1);
					intent.putExtra("select_count_mode", MultiImageSelectorActivity.MODE_SINGLE);
					startActivityForResult(intent, 2);
					break;
			}
			imgpopupwindow.dismiss();
		}
	};

	/**
	 * Album results go on only with exactly one path in select_result. Camera results use
	 * mTmpFile, and a cancelled capture deletes that file. Both successful paths set imgpaths and
	 * call postimg, which relies on type still holding the tapped target.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 2) { // 调用相册返回
			if (resultCode == Activity.RESULT_OK) {
				List<String> path = data.getStringArrayListExtra("select_result");
				if (path.size() == 1) {
					imgpaths = path.get(0);
					postimg();
				}
			}

		} else if (requestCode == 1) { // 调用相机返回
			if (resultCode == Activity.RESULT_OK) {
				if (mTmpFile != null) {
					imgpaths = mTmpFile.getAbsolutePath();
					postimg();
				}
			} else {
				if (mTmpFile != null && mTmpFile.exists()) {
					mTmpFile.delete();
				}
			}
		}
	}

	/**
	 * Keeps the progress dialog in the dialog field so the reply handler can close it. It sends
	 * the image as encoded by Util.bitmapToStringFormRotate, with type as a string; for example,
	 * type 2 sends "2".
	 */
	private void postimg() {
		dialog = Util.showProgressDialog(getContext(), "请稍后", "修改中...");
		map = new HashMap<>();
		map.put("uid", Util.getString(Util.UID));
		map.put("action", "edit_img");
		map.put("pictures", Util.bitmapToStringFormRotate(imgpaths));
		map.put("type", type + "");
		StringRequest srequest = Util.connect(Util.HTTPURL, responselistener, map, dialog);
		Util.getInstance(MyApplication.getContext()).add(srequest);
	}

	/**
	 * Reads the data object, prefixes image names with Util.IMGURL, and fills both the views and a
	 * new Aboutme. A missing key throws and stops at that point, leaving the fields already set in
	 * place. An empty signature leaves the previous text unchanged.
	 */
	private void jsondata(JSONObject object) throws Exception {
		aboutme = new Aboutme();
		JSONObject jsonObject = object.getJSONObject("data");
		aboutme.setHead(Util.IMGURL + jsonObject.getString("head_img"));
		Util.setString(Util.HEAD, Util.IMGURL + jsonObject.getString("head_img"));
		Util.showima(Util.IMGURL + jsonObject.getString("head_img"), authorimg);
		Util.showima(Util.IMGURL + jsonObject.getString("background"), background);
		authorname.setText(jsonObject.getString("nickname"));
		aboutme.setName(jsonObject.getString("nickname"));
		fansNum.setText(jsonObject.getString("by_follow"));
		followNum.setText(jsonObject.getString("follow"));
		if (!jsonObject.getString("signature").equals("")) {
			aboutme.setSignature(jsonObject.getString("signature"));
			autograph.setText(jsonObject.getString("signature"));
		}
		aboutme.setSex(jsonObject.getString("sex"));
		// Sex values 0, 1 and 2 pick the nowm, man and women icons shown to the right of the
		// address; any other value leaves the icon unchanged.
		if (jsonObject.getString("sex").equals("0")) {
			sex = "";
			address.setCompoundDrawables(null, null, Util.getDrawablefromId(getContext(), R.mipmap.nowm), null);
		} else if (jsonObject.getString("sex").equals("1")) {
			sex = "";
			address.setCompoundDrawables(null, null, Util.getDrawablefromId(getContext(), R.mipmap.man), null);

		} else if (jsonObject.getString("sex").equals("2")) {
			sex = "";
			address.setCompoundDrawables(null, null, Util.getDrawablefromId(getContext(), R.mipmap.women), null);

		}
		// If either province or city is "0", the placeholder text is shown and Aboutme gets no
		// location. Otherwise the text is the province, a space, then the city.
		if (jsonObject.getString("pos_province").equals("0") || jsonObject.getString("pos_city").equals("0")) {
			address.setText("未知星球");

		} else {
			aboutme.setProvince(jsonObject.getString("pos_province"));
			aboutme.setCity(jsonObject.getString("pos_city"));
			address.setText(aboutme.getProvince() + " " + aboutme.getCity());

		}
	}
}
