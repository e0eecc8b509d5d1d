/*
 * Renders wristband goal rows, each a title and a current value taken from a Target, reusing rows
 * through a ViewHold kept in the view's tag.
 */
package com.ixmelio.everydaytaichi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixmelio.everydaytaichi.R;
import com.ixmelio.everydaytaichi.bean.Target;

import java.util.List;

/**
 * Wristband goals: the goal's title and its current value.
 */
public class TargetAdapter extends BaseAdapter {
    private List<Target> list;
    private Context context;

    /**
     * The list is held by reference, so the screen can change goals in place and then notify.
     */
    public TargetAdapter(List<Target> list, Context context) {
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
        // A row is inflated only when none is offered for reuse; otherwise its holder is read back
        // from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.target_listview_item, null);
            viewHold = new ViewHold();
            viewHold.title = (TextView) convertView.findViewById(R.id.target_item_title);
            viewHold.content = (TextView) convertView.findViewById(R.id.target_item_content);
            convertView.setTag(viewHold);
        } else {
            viewHold = (ViewHold) convertView.getTag();
        }
        Target target = list.get(position);
        viewHold.title.setText(target.getTitle());
        // Both texts are set on every bind, so a recycled row never shows another goal's value.
        viewHold.content.setText(target.getContent());
        return convertView;
    }

    private class ViewHold {
        TextView title;
        TextView content;
    }
}
