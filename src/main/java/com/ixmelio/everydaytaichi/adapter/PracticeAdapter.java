/*
 * Renders the weekday choices of a practice reminder from Setting items, a title and a tick box
 * per day, and is redrawn after the screen flips a day's flag.
 */
package com.ixmelio.everydaytaichi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.ixmelio.everydaytaichi.R;
import com.ixmelio.everydaytaichi.bean.Setting;

import java.util.List;

/**
 * Weekday rows of the practice reminder: the day and whether it is ticked. The screen toggles
 * the flag on a row tap, so the tick box itself takes no touches.
 */
public class PracticeAdapter extends BaseAdapter {
    private List<Setting> list;
    private Context context;

    /**
     * The list is the screen's own, so toggling a flag there and notifying is enough to update the
     * ticks.
     */
    public PracticeAdapter(List<Setting> list, Context context) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.weekday_listview_item, null);
            viewHold = new ViewHold();
            viewHold.title = (TextView) convertView.findViewById(R.id.weekday_item_title);
            viewHold.check = (CheckBox) convertView.findViewById(R.id.weekday_item_check);
            convertView.setTag(viewHold);
        } else {
            viewHold = (ViewHold) convertView.getTag();
        }
        Setting setting = list.get(position);
        viewHold.title.setText(setting.getTitle());
        // The box is set from isFlag on every bind, so a recycled row cannot keep another day's
        // tick.
        viewHold.check.setChecked(setting.isFlag());
        return convertView;
    }

    private class ViewHold {
        TextView title;
        CheckBox check;
    }
}
