/*
 * Lists practice reminder settings, one row per entry, showing its time and the titles of its
 * cycle items. Rows are recycled through a ViewHold kept in the tag, so the two text views are
 * looked up only when a row is first inflated.
 */
package com.ixmelio.everydaytaichi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixmelio.everydaytaichi.R;
import com.ixmelio.everydaytaichi.bean.AboutmePractice;

import java.util.List;

public class PubshSettingAdapter extends BaseAdapter {
    private List<AboutmePractice> list;
    private Context context;

    public PubshSettingAdapter(List<AboutmePractice> list, Context context) {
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
        ViewHold viewHold;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.pubshsetting_listview_item, null);
            viewHold = new ViewHold();
            viewHold.time = (TextView) convertView.findViewById(R.id.pubshsetting_time);
            viewHold.cycle = (TextView) convertView.findViewById(R.id.pubshsetting_cycle);
            convertView.setTag(viewHold);
        } else {
            viewHold = (ViewHold) convertView.getTag();
        }
        AboutmePractice aboutmePractice = list.get(position);
        viewHold.time.setText(aboutmePractice.getTime());

        // Joins every cycle title with no separator, so titles "A" and "B" display as "AB". An
        // empty cycle list leaves the text blank.
        String cycles = "";
        for (int i = 0; i < aboutmePractice.getList().size(); i++) {
            cycles += aboutmePractice.getList().get(i).getTitle();
        }
        viewHold.cycle.setText(cycles);
        return convertView;
    }

    /**
     * Caches a row's two text views on the row's tag.
     */
    private class ViewHold {
        TextView time;
        TextView cycle;
    }
}
