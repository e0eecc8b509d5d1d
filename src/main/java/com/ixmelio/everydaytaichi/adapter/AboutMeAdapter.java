/*
 * Binds a list of Trends items to list rows, choosing one of two row layouts by the item's type
 * string, "0" or "1". Type "0" rows show up to three attached images, each sized to a third of the
 * usable screen width, plus a count badge when there are more than three. Type "1" rows show at
 * most one built-in picture picked by an image-type key. In both, tapping the avatar may open the
 * poster's homepage, and tapping the row opens a detail screen keyed by the item's classification
 * and id. getView inflates a fresh row on every call.
 */
package com.ixmelio.everydaytaichi.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixmelio.everydaytaichi.R;
import com.ixmelio.everydaytaichi.activity.aboutMe.PeopleHomepagerActivity;
import com.ixmelio.everydaytaichi.activity.circle.ActivityCircleDetailes;
import com.ixmelio.everydaytaichi.bean.Trends;
import com.ixmelio.everydaytaichi.util.Util;
import com.ixmelio.everydaytaichi.view.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public class AboutMeAdapter extends BaseAdapter {
	/**
	 * Held by reference and read by position, so a caller that changes it must tell the adapter
	 * before the list redraws.
	 */
	private List<Trends> list;
	/**
	 * Used to inflate rows and start activities, and cast to Activity in sethight, so it must be
	 * an Activity.
	 */
	private Context context;

	public AboutMeAdapter(List<Trends> list, Context context) {
		this.list = list;
		this.context = context;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the row id, so ids are not stable across changes to the list.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final Trends trends = list.get(position);
		// getType() must be non-null here, and the comparison is by string value.
		if (trends.getType().equals("0")) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.aboutme_listview_item, null);
			// 点赞
			ImageView likeimg = (ImageView) convertView
					.findViewById(R.id.aboutmelistview_item_like_img);
			if (trends.isLike()) {
				likeimg.setImageResource(R.mipmap.recommend_select);
			} else {
				likeimg.setImageResource(R.mipmap.recommend_unselect);
			}
			// 名称
			TextView name = (TextView) convertView
					.findViewById(R.id.aboutmelistview_item_name);
			TextView time = (TextView) convertView
					.findViewById(R.id.aboutmelistview_item_time);
			TextView msg = (TextView) convertView
					.findViewById(R.id.aboutmelistview_item_message);
			TextView participatenum = (TextView) convertView
					.findViewById(R.id.aboutmelistview_item_participate_num);
			TextView commentnum = (TextView) convertView
					.findViewById(R.id.aboutmelistview_item_comment_num);
			TextView likenum = (TextView) convertView
					.findViewById(R.id.aboutmelistview_item_like_num);
			TextView city = (TextView) convertView
					.findViewById(R.id.aboutmelistview_item_city);
			city.setText(trends.getCity());
			name.setText(trends.getName());
			time.setText(trends.getTime());
			msg.setText(trends.getMsg());
			participatenum.setText(trends.getParticipate());
			commentnum.setText(trends.getComment());
			likenum.setText(trends.getLike());
			RoundImageView head = (RoundImageView) convertView
					.findViewById(R.id.aboutmelistview_item_head);
			RelativeLayout imas_num_rela = (RelativeLayout) convertView
					.findViewById(R.id.aboutmelistview_item_imas_num_rela);
			TextView imgsnum = (TextView) convertView
					.findViewById(R.id.aboutmelistview_item_imas_num);
			Util.showima(trends.getHeadurl(), head);
			// The listener captures the final trends of this row, so each avatar acts on its own
			// item.
			head.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// 他人发帖时进入其主页
					if (trends.getLookuid().equals(Util.getString(Util.UID))
							&& !trends.getUid().equals(Util.getString(Util.UID))) {
						Intent intent = new Intent(context,
								PeopleHomepagerActivity.class);
						intent.putExtra("uid", trends.getUid());
						context.startActivity(intent);
					}
				}
			});
			// With no image paths, the three image slots are left as the layout defines them.
			if (trends.getImgpaths() != null) {
				ImageView showone = (ImageView) convertView
						.findViewById(R.id.aboutmelistview__item_show_one);
				ImageView showtwo = (ImageView) convertView
						.findViewById(R.id.aboutmelistview_item_show_two);
				ImageView showthree = (ImageView) convertView
						.findViewById(R.id.aboutmelistview_item_show_three);
				List<ImageView> listImg = new ArrayList<ImageView>();
				listImg.add(showone);
				listImg.add(showtwo);
				listImg.add(showthree);
				// Caps the shown images at three: 2 paths give number 2 with the badge hidden,
				// while 5 paths give number 3 with the badge visible reading "5".
				int number = 0;
				if (trends.getImgpaths().size() <= 3) {
					number = trends.getImgpaths().size();
					imas_num_rela.setVisibility(View.GONE);
				} else if (trends.getImgpaths().size() > 3) {
					number = 3;
					imas_num_rela.setVisibility(View.VISIBLE);
					imgsnum.setText("" + trends.getImgpaths().size());
				}
				// Only the first number slots are resized and loaded, and the remaining slots are
				// untouched.
				for (int i = 0; i < number; i++) {
					sethight(listImg.get(i));
					Util.showima(trends.getImgpaths().get(i), listImg.get(i));
				}
			}
		} else if (trends.getType().equals("1")) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.aboutme_listview_dynamicitem, null);
			RoundImageView head = (RoundImageView) convertView
					.findViewById(R.id.aboutmelistview_item_head);
			TextView name = (TextView) convertView
					.findViewById(R.id.aboutmelistview_item_name);
			TextView time = (TextView) convertView
					.findViewById(R.id.aboutmelistview_item_time);
			ImageView defaultimg = (ImageView) convertView
					.findViewById(R.id.aboutmelistview_item_img);
			ImageView likeimg = (ImageView) convertView
					.findViewById(R.id.aboutmelistview_item_like_img);
			TextView contents = (TextView) convertView
					.findViewById(R.id.aboutmelistview_item_message);
			TextView comment = (TextView) convertView
					.findViewById(R.id.aboutmelistview_item_comment_num);
			TextView participate = (TextView) convertView
					.findViewById(R.id.aboutmelistview_item_participate_num);
			TextView like = (TextView) convertView
					.findViewById(R.id.aboutmelistview_item_like_num);
			TextView city = (TextView) convertView
					.findViewById(R.id.aboutmelistview_item_city);
			// 点赞
			if (trends.isLike()) {
				likeimg.setImageResource(R.mipmap.recommend_select);
			} else {
				likeimg.setImageResource(R.mipmap.recommend_unselect);
			}
			city.setText(trends.getCity());
			Util.showima(trends.getHeadurl(), head);
			name.setText(trends.getName());
			time.setText(trends.getTime());
			contents.setText(trends.getMsg());
			participate.setText(trends.getParticipate());
			comment.setText(trends.getComment());
			like.setText(trends.getLike());
			// A non-null key shows the picture view even when the key matches no case below; the
			// view then keeps its layout default image.
			if (trends.getImgtype() != null) {
				defaultimg.setVisibility(View.VISIBLE);
			} else {
				defaultimg.setVisibility(View.GONE);
			}
			if (trends.getImgtype() != null) {
				switch (trends.getImgtype()) {
					case "xl_1":
						defaultimg.setImageResource(R.mipmap.xl_1);
						break;
					case "xl_2":
						defaultimg.setImageResource(R.mipmap.xl_2);
						break;
					case "xl_3":
						defaultimg.setImageResource(R.mipmap.xl_3);
						break;
					case "xl_4":
						defaultimg.setImageResource(R.mipmap.xl_4);
						break;
					case "xl_5":
						defaultimg.setImageResource(R.mipmap.xl_5);
						break;
				}
			}
			// Same rule as the type "0" avatar: the homepage opens only when getLookuid() equals
			// the stored UID and the poster's uid differs from it.
			head.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (trends.getLookuid().equals(Util.getString(Util.UID))
							&& !trends.getUid().equals(Util.getString(Util.UID))) {
						Intent intent = new Intent(context,
								PeopleHomepagerActivity.class);
						intent.putExtra("uid", trends.getUid());
						context.startActivity(intent);
					}
				}
			});
		}
		// Set for both row types, so a tap anywhere outside the avatar opens the detail screen
		// with "option" and "id" extras.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context,
						ActivityCircleDetailes.class);
				intent.putExtra("option", trends.getClassification());
				intent.putExtra("id", trends.getId());
				context.startActivity(intent);
			}
		});
		return convertView;
	}

	/**
	 * Sets the view's height to a third of the screen width after subtracting Util.dip2px(context,
	 * 60), which yields square-ish tiles in a row of three.
	 */
	private void sethight(View view) {
		// The metrics come from the default display of the Activity's window, so widthPixels is
		// the full screen width.
		DisplayMetrics metric = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay()
				.getMetrics(metric);
		// Requires the view to already have layout params, which holds for views found inside an
		// inflated layout.
		ViewGroup.LayoutParams lp = view.getLayoutParams();
		// Worked example: with widthPixels 1080 and dip2px returning 180, the height is (1080 −
		// 180) / 3 = 300 px. Integer division drops any remainder.
		lp.height = ((metric.widthPixels) - Util.dip2px(context, 60)) / 3;
		view.setLayoutParams(lp);
	}
}
