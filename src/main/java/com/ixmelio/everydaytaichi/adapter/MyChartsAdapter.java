/*
 * Lists ranking entries in a ListView, numbering the rows from 1 and drawing each entry's setbacks
 * value as a progress bar scaled against the first entry's value. getView reuses the holder stored
 * in a recycled view's tag when there is one. Otherwise it inflates the row and caches its child
 * views in a ViewHold. It then fills the name, the minutes, the progress and the head image, which
 * is loaded through Util.showima.
 */
package com.ixmelio.everydaytaichi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixmelio.everydaytaichi.R;
import com.ixmelio.everydaytaichi.bean.Charts;
import com.ixmelio.everydaytaichi.util.Util;

import java.util.List;

public class MyChartsAdapter extends BaseAdapter {

    private List<Charts> list;
    private Context context;

    public MyChartsAdapter(List<Charts> list, Context context) {
        super();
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
            convertView = LayoutInflater.from(context).inflate(R.layout.charts_listview_item, null);
            viewHold = new ViewHold();
            viewHold.num = (TextView) convertView.findViewById(R.id.charts_item_num);
            viewHold.name = (TextView) convertView.findViewById(R.id.charts_item_name);
            viewHold.frequency = (TextView) convertView.findViewById(R.id.charts_item_frequency);
            viewHold.progressBar = (ProgressBar) convertView.findViewById(R.id.charts_progressbar);
            viewHold.img = (ImageView) convertView.findViewById(R.id.charts_item_head);
            convertView.setTag(viewHold);
        } else {
            viewHold = (ViewHold) convertView.getTag();
        }
        Charts charts = list.get(position);
        // The rank text is position plus one, so the first row reads 1.
        viewHold.num.setText(String.valueOf(position + 1));
        viewHold.name.setText(charts.getName());
        viewHold.frequency.setText(charts.getFrequency() + "分钟");
        if (list.size() > 0) {
            // The bar maximum is the first entry's setbacks, so the list is expected to have its
            // largest value first: with 120 at the top and 60 in this row, the bar is half full.
            // Both values go through Integer.parseInt, which throws NumberFormatException on text
            // that is not a whole number.
            viewHold.progressBar.setMax(Integer.parseInt(list.get(0).getSetbacks()));
            viewHold.progressBar.setProgress(Integer.parseInt(charts.getSetbacks()));
        }
        Util.showima(charts.getImgurl(),viewHold.img);
        return convertView;
    }

    private class ViewHold {
        private TextView num;
        private TextView name;
        private TextView frequency;
        private ProgressBar progressBar;
        private ImageView img;
    }
}
