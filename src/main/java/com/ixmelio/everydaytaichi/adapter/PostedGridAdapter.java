/*
 * Backs a grid of images picked for a post, where each entry is either a file path shown from
 * storage or the marker string "1", which gets its own view type. Each image cell has a delete
 * button. A tap on it is reported to the owner's handler as message 101 carrying the cell
 * position, and the adapter itself never changes the list.
 */
package com.ixmelio.everydaytaichi.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ixmelio.everydaytaichi.R;
import com.ixmelio.everydaytaichi.util.Util;

import java.util.List;

public class PostedGridAdapter extends BaseAdapter {
	private List<String> list;
	private Context context;
	/**
	 * Cell edge length in pixels. It is static, so every instance shares it, and each constructor
	 * call overwrites it.
	 */
	private static int width=-1;
	/**
	 * Upper bound on visible cells, 6 unless setMaxNum changes it.
	 */
	private int maxNum=6;

	private Handler handler;

	public PostedGridAdapter(List<String> list,Context context,Handler handler,int width){
		this.list=list;
		this.context=context;
		this.handler=handler;
		PostedGridAdapter.width=width;
	}

	public int getMaxNum() {
		return maxNum;
	}

	public void setMaxNum(int maxNum) {
		this.maxNum = maxNum;
	}

	@Override
	public int getCount() {
		// Caps the count at maxNum: with 8 paths and maxNum 6 the grid shows 6 cells, and with 3
		// paths it shows 3.
		return list.size()<maxNum?list.size():maxNum;
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(final int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView,
						ViewGroup parent) {
		int type=getItemViewType(position);
		if (type==0){
			if (convertView==null){
				convertView=LayoutInflater.from(context).inflate(R.layout.posted_grid_img,null);
			}
			ImageView image= (ImageView) convertView.findViewById(R.id.posted_grid_img);
			ImageView del= (ImageView) convertView.findViewById(R.id.posted_grid_del);
			del.setVisibility(View.VISIBLE);
			RelativeLayout.LayoutParams layoutParams=new RelativeLayout.LayoutParams(width, width);
			image.setLayoutParams(layoutParams);
			if (list.get(position).equals("1")){
				image.setImageResource(R.drawable.addimagegrid);
			}else {
				Util.displayFromSDCard(context,list.get(position), width, image);
			}
			// A new listener is set on every bind, so the captured position matches the cell now
			// shown, even when the view is recycled.
			del.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Message message=new Message();
					message.what=101;
					message.obj=position;
					handler.sendMessage(message);
				}
			});
		}else {
			if (convertView==null){
				convertView=LayoutInflater.from(context).inflate(R.layout.posted_grid_img,null);
			}
			ImageView image= (ImageView) convertView.findViewById(R.id.posted_grid_img);
			ImageView del= (ImageView) convertView.findViewById(R.id.posted_grid_del);
			del.setVisibility(View.GONE);
			RelativeLayout.LayoutParams layoutParams=new RelativeLayout.LayoutParams(width, width);
			image.setLayoutParams(layoutParams);
		}
		return convertView;
	}

	@Override
	public int getItemViewType(int position) {
		// Entries equal to "1" are type 1 and all others are type 0. Because getViewTypeCount
		// returns 2, recycling only hands back a view of the same type.
		return list.get(position).equals("1")?1:0;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}
}
