/*
 * Renders hot search terms as single text rows and reports taps to the handler by row index. Row 0
 * is the heading and is drawn in grey; the other rows are black.
 */
package com.ixmelio.everydaytaichi.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixmelio.everydaytaichi.R;

import java.util.List;

/**
 * Hot searches. Entry 0 is the fixed "热门搜索" heading; a tap on any row sends its index to the
 * handler as msg.what, and the screen ignores 0.
 */
public class SearchHotAdapter extends BaseAdapter {
    private List<String> list;
    private Context context;
    private Handler handler;

    public SearchHotAdapter(List<String> list, Context context, Handler handler) {
        this.list = list;
        this.context = context;
        this.handler = handler;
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
        // No holder is used, so the text view is looked up again on every bind.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.searchhot_listview_item, null);
        }
        TextView text = (TextView) convertView.findViewById(R.id.searchhot_item_text);
        text.setText(list.get(position));
        // The colour is set on every bind, so a recycled heading row turns black again when it is
        // reused for a term.
        text.setTextColor(context.getResources().getColor(position == 0 ? R.color.font_grey : R.color.font_black));
        // A new listener replaces the old one on each bind, so a reused view sends its current
        // position; the third term, after the heading, sends what 3.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handler.sendEmptyMessage(position);
            }
        });
        return convertView;
    }
}
