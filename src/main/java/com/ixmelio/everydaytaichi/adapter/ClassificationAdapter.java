/*
 * Feeds a list of course categories, each row showing a cover image, a name and a courseware
 * count, and opens AddcurriculumActivity for the tapped category. A row is inflated once, with its
 * holder kept in the row's tag, and is reused after that. The click listener is replaced on each
 * bind so that it targets the current position.
 */
package com.ixmelio.everydaytaichi.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixmelio.everydaytaichi.R;
import com.ixmelio.everydaytaichi.activity.practice.AddcurriculumActivity;
import com.ixmelio.everydaytaichi.bean.ClassificationBean;
import com.ixmelio.everydaytaichi.util.Util;

import java.util.List;

public class ClassificationAdapter extends BaseAdapter {
    private List<ClassificationBean> list;
    private Context context;

    public ClassificationAdapter(List<ClassificationBean> list, Context context) {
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHold viewHold;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.classification_listview_item, null);
            viewHold = new ViewHold();
            viewHold.imageView = (ImageView) convertView.findViewById(R.id.classification_img);
            viewHold.name = (TextView) convertView.findViewById(R.id.classification_item_name);
            viewHold.num = (TextView) convertView.findViewById(R.id.classification_item_num);
            // The image spans the row's width and is half the screen width tall, for example 540
            // px on a 1080-pixel screen. This is set only when a row is inflated, because reused
            // rows keep it.
            RelativeLayout.LayoutParams layoutParams = new  RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, Util.getScreenWidth() * 1 / 2);
            viewHold.imageView.setLayoutParams(layoutParams);
            convertView.setTag(viewHold);
        } else {
            viewHold = (ViewHold) convertView.getTag();
        }
        Util.showima(list.get(position).getImgurl(), viewHold.imageView);
        viewHold.name.setText(list.get(position).getName());
        // The count label wraps getNum() in fixed surrounding text.
        viewHold.num.setText("共" + list.get(position).getNum() + "个课件");
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, AddcurriculumActivity.class);
                // The "type" extra is always "4"; only "id" varies, and it is read from the list
                // when the tap happens rather than when the row was bound.
                intent.putExtra("type", "4");
                intent.putExtra("id", list.get(position).getId());
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    private class ViewHold {
        private ImageView imageView;
        private TextView name;
        private TextView num;
    }
}
