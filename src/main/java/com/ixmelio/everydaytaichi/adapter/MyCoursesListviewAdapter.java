/*
 * Renders the people who trained a course from CoursesPeople items: the avatar is loaded through
 * Util.showima, and the name and message are set as text. Rows are recycled with a ViewHold kept
 * in the view's tag.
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
import com.ixmelio.everydaytaichi.bean.CoursesPeople;
import com.ixmelio.everydaytaichi.util.Util;

import java.util.List;

/**
 * People who trained a course: avatar (a full URL), name and when they last finished it.
 */
public class MyCoursesListviewAdapter extends BaseAdapter {
    private List<CoursesPeople> list;
    private Context context;

    /**
     * The list is held by reference and read on every bind, so changes show after
     * notifyDataSetChanged.
     */
    public MyCoursesListviewAdapter(List<CoursesPeople> list, Context context) {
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
        // A row is inflated only when no recycled view is offered; the ViewHold spares the
        // findViewById calls on later binds.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.courses_listview_item, null);
            viewHold = new ViewHold();
            viewHold.head = (ImageView) convertView.findViewById(R.id.courses_item_head);
            viewHold.name = (TextView) convertView.findViewById(R.id.courses_item_name);
            viewHold.msg = (TextView) convertView.findViewById(R.id.courses_item_msg);
            convertView.setTag(viewHold);
        } else {
            viewHold = (ViewHold) convertView.getTag();
        }
        CoursesPeople coursesPeople = list.get(position);
        // Avatars are loaded through the same Util.showima helper that InvitaionAdapter uses.
        Util.showima(coursesPeople.getImg(), viewHold.head);
        viewHold.name.setText(coursesPeople.getName());
        // The message text is shown as given; the adapter formats nothing.
        viewHold.msg.setText(coursesPeople.getMsg());
        return convertView;
    }

    private class ViewHold {
        ImageView head;
        TextView name;
        TextView msg;
    }
}
