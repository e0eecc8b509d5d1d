/*
 * Binds Group items to list rows and reuses recycled rows through a holder stored as the view's
 * tag, so each row's child views are looked up only once. Every bind refreshes the avatar and the
 * four text fields and installs a new click listener that opens the group detail screen with the
 * group's id.
 */
package com.ixmelio.everydaytaichi.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixmelio.everydaytaichi.R;
import com.ixmelio.everydaytaichi.activity.group.GroupdetailsActivity;
import com.ixmelio.everydaytaichi.bean.Group;
import com.ixmelio.everydaytaichi.util.Util;
import com.ixmelio.everydaytaichi.view.RoundImageView;

import java.util.List;

/**
 * 所有大家都可以看见的小组
 */
public class AllGroupAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Held by reference, so later changes to the caller's list show up on the next redraw.
	 */
	private List<Group> list;

	public AllGroupAdapter(List<Group> list, Context context) {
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
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHold viewHold;

		// A null convertView means no recycled row is available: the row is inflated and its child
		// views are cached in a new holder.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.allgroup_listview_item, null);
			viewHold = new ViewHold();
			viewHold.imageView = (RoundImageView) convertView
					.findViewById(R.id.mygroup_item_image);
			viewHold.name = (TextView) convertView
					.findViewById(R.id.mygroup_item_name);
			viewHold.grade = (TextView) convertView
					.findViewById(R.id.mygroup_item_grade);
			viewHold.people = (TextView) convertView
					.findViewById(R.id.mygroup_item_people);
			viewHold.post = (TextView) convertView
					.findViewById(R.id.mygroup_item_post);
			convertView.setTag(viewHold);
		} else {
			// A recycled row always comes from this adapter's own inflation, so its tag is a
			// ViewHold.
			viewHold = (ViewHold) convertView.getTag();
		}

		Util.showima(list.get(position).getImg(), viewHold.imageView);
		viewHold.name.setText(list.get(position).getName());
		viewHold.grade.setText(list.get(position).getGrade());
		viewHold.people.setText(list.get(position).getPeople());
		viewHold.post.setText(list.get(position).getPost());
		// Replaces any listener left from the row's previous use. The captured position is read
		// from the list at click time, so the id comes from whatever item holds that position
		// then.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, GroupdetailsActivity.class);
				intent.putExtra("id", list.get(position).getId());
				context.startActivity(intent);
			}
		});
		return convertView;
	}

	/**
	 * Caches one row's child views so rebinding needs no further findViewById calls.
	 */
	static class ViewHold {
		RoundImageView imageView;
		TextView name;
		TextView grade;
		TextView people;
		TextView post;
	}
}
