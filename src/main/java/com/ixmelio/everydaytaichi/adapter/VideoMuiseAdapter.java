/*
 * Feeds a ListView one text row per string of the list it was given. The list is held as the same
 * object, not a copy.
 */
package com.ixmelio.everydaytaichi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixmelio.everydaytaichi.R;

import java.util.List;

/**
 * Background music tracks of the player. The row at selectItem (set by the screen) is shown in
 * red.
 */
public class VideoMuiseAdapter extends BaseAdapter {
    private List<String> list;
    private Context context;
    /**
     * Starts at 0, so the first row is red until the screen sets another index. A value outside
     * the list leaves every row white.
     */
    public int selectItem;

    public VideoMuiseAdapter(List<String> list, Context context) {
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
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A null root drops the layout params of the row layout's own root, so the ListView
            // gives the row default ones.
            convertView = LayoutInflater.from(context).inflate(R.layout.videomuise_listview_item, null);
        }
        TextView name = (TextView) convertView.findViewById(R.id.videomuise_item_name);
        name.setText(list.get(position));
        // The colour is set on every bind, not only for the selected row, because a recycled view
        // may still be red from another position.
        name.setTextColor(context.getResources().getColor(position == selectItem ? R.color.red : R.color.white));
        return convertView;
    }
}
