/*
 * Renders message centre rows from Setting items: an icon from a drawable resource, the title, and
 * a badge with the unread count. Rows are reused through a ViewHold stored as the view's tag, so
 * every bind sets all three views.
 */
package com.ixmelio.everydaytaichi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixmelio.everydaytaichi.R;
import com.ixmelio.everydaytaichi.bean.Setting;

import java.util.List;

/**
 * Message centre rows: icon, title and the unread count, which is hidden when it is 0.
 */
public class MessagelistAdapter extends BaseAdapter {
    /**
     * Held by reference, so the screen can update counts in place and then call
     * notifyDataSetChanged.
     */
    private List<Setting> list;
    private Context context;

    public MessagelistAdapter(List<Setting> list, Context context) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.messagelist_listview_item, null);
            viewHold = new ViewHold();
            viewHold.img = (ImageView) convertView.findViewById(R.id.messagelist_item_img);
            viewHold.title = (TextView) convertView.findViewById(R.id.messagelist_item_title);
            viewHold.num = (TextView) convertView.findViewById(R.id.messagelist_item_num);
            convertView.setTag(viewHold);
        } else {
            viewHold = (ViewHold) convertView.getTag();
        }
        Setting setting = list.get(position);
        // getImg is used as a drawable resource id.
        viewHold.img.setImageResource(setting.getImg());
        viewHold.title.setText(setting.getTitle());
        // Negative counts are hidden like 0; a count of 5 shows "5".
        if (setting.getMessagenum() > 0) {
            viewHold.num.setVisibility(View.VISIBLE);
            viewHold.num.setText(String.valueOf(setting.getMessagenum()));
        } else {
            // Hiding on every bind is needed because a reused row may still show another row's
            // badge.
            viewHold.num.setVisibility(View.GONE);
        }
        return convertView;
    }

    private class ViewHold {
        ImageView img;
        TextView title;
        TextView num;
    }
}
