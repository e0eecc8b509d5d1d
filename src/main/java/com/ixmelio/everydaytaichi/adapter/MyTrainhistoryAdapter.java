/*
 * Feeds a list view of training history rows, choosing one of two row layouts for each item from
 * its type string. Type "1" rows show a month and a total minute count, and type "2" rows show a
 * name and minutes. The constructor keeps the caller's list by reference, so count, item and view
 * lookups all read that list as it currently stands.
 */
package com.ixmelio.everydaytaichi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixmelio.everydaytaichi.R;
import com.ixmelio.everydaytaichi.bean.Trainhistory;

import java.util.List;

public class MyTrainhistoryAdapter extends BaseAdapter {
    private List<Trainhistory> list;
    private Context context;

    public MyTrainhistoryAdapter(List<Trainhistory> list, Context context) {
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

    /**
     * Inflates a new row on every call instead of reusing convertView, so a recycled row built
     * from the other layout is never rebound with view ids it lacks. For a type other than "1" or
     * "2", the incoming convertView is returned unchanged.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Trainhistory trainhistory=list.get(position);
        if (trainhistory.getType().equals("1")){
            convertView=LayoutInflater.from(context).inflate(R.layout.trainhistory_listview_item_top,null);
            TextView month= (TextView) convertView.findViewById(R.id.trainhistory_item_top_month);
            TextView minute= (TextView) convertView.findViewById(R.id.trainhistory_item_top_minute);
            month.setText(trainhistory.getMonth());
            minute.setText(trainhistory.getAllminute());
        }else if (trainhistory.getType().equals("2")){
            convertView=LayoutInflater.from(context).inflate(R.layout.trainhistory_listview_item_bottom,null);
            TextView name= (TextView) convertView.findViewById(R.id.trainhistory_item_bottom_name);
            TextView minute= (TextView) convertView.findViewById(R.id.trainhistory_item_bottom_minute);
            name.setText(trainhistory.getName());
            minute.setText(trainhistory.getMinute());
        }
        return convertView;
    }
}
