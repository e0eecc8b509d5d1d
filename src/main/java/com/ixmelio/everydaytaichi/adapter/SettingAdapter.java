/*
 * Renders settings rows from Setting items, each a drawable resource icon and a title, reusing
 * rows through a ViewHold kept in the view's tag.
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
 * Settings rows: icon and title. Taps are handled by the screen's OnItemClickListener.
 */
public class SettingAdapter extends BaseAdapter {
    private List<Setting> list;
    private Context context;

    /**
     * The list is held by reference, so changes show once the adapter is notified.
     */
    public SettingAdapter(List<Setting> list, Context context) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.setting_listview_item, null);
            viewHold = new ViewHold();
            viewHold.img = (ImageView) convertView.findViewById(R.id.setting_item_img);
            viewHold.title = (TextView) convertView.findViewById(R.id.setting_item_title);
            convertView.setTag(viewHold);
        } else {
            viewHold = (ViewHold) convertView.getTag();
        }
        // Positions index the list directly, one row per item, with no header offset.
        Setting setting = list.get(position);
        // getImg is used as a drawable resource id, not loaded from a URL.
        viewHold.img.setImageResource(setting.getImg());
        viewHold.title.setText(setting.getTitle());
        return convertView;
    }

    private class ViewHold {
        ImageView img;
        TextView title;
    }
}
