/*
 * Builds training detail rows from items of three numeric types. Type 1 shows a time in the top
 * layout. Type 2 uses the same layout but hands the content, the title and the color #6CD9B0 to
 * Util.setSpecifiedTextsColor. Type 3 shows content and time in the bottom layout.
 */
package com.ixmelio.everydaytaichi.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixmelio.everydaytaichi.R;
import com.ixmelio.everydaytaichi.bean.Trainingdetails;
import com.ixmelio.everydaytaichi.util.Util;

import java.util.List;

public class TrainingdetailsAdapter extends BaseAdapter {
    private List<Trainingdetails> list;
    private Context context;

    public TrainingdetailsAdapter(List<Trainingdetails> list, Context context) {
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
     * Inflates a row on every call because no view types are declared, so a recycled row could
     * come from the other layout. For a type other than 1, 2 or 3, the incoming convertView is
     * returned as is.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Trainingdetails trainingdetails = list.get(position);
        if (trainingdetails.getType() == 1) {
            convertView = LayoutInflater.from(context).inflate(R.layout.trainingderails_listview_item_top, null);
            TextView textView = (TextView) convertView.findViewById(R.id.trainingdetails_listview_item_top_text);
            textView.setText(trainingdetails.getTime());
        } else if (trainingdetails.getType() == 2) {
            convertView = LayoutInflater.from(context).inflate(R.layout.trainingderails_listview_item_top, null);
            TextView textView = (TextView) convertView.findViewById(R.id.trainingdetails_listview_item_top_text);
            // Color.parseColor turns the six-digit hex string into an opaque ARGB int.
            Util.setSpecifiedTextsColor(textView, trainingdetails.getContent(), trainingdetails.getTitle(), Color.parseColor("#6CD9B0"));
        } else if (trainingdetails.getType() == 3) {
            convertView = LayoutInflater.from(context).inflate(R.layout.trainingderails_listview_item_buttom, null);
            TextView content = (TextView) convertView.findViewById(R.id.trainingdetails_listview_item_buttom_content);
            content.setText(trainingdetails.getContent());
            TextView time = (TextView) convertView.findViewById(R.id.trainingdetails_listview_item_buttom_time);
            time.setText(trainingdetails.getTime());
        }
        return convertView;
    }
}
