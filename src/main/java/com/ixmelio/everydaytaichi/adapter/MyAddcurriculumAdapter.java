/*
 * Lists Curriculum items in a ListView, keeping a holder of looked-up views in each row's tag.
 * getView builds the holder once per newly inflated row and sizes the cover image and its overlay.
 * On every call it writes the course's name, duration, difficulty, audience, joined count and
 * cover. According to isadd it shows the grey overlay with "未添加" (not added) or hides it with
 * "已添加" (added). Tapping a row opens CoursesActivity with the course id and its type as cate_id.
 */
package com.ixmelio.everydaytaichi.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixmelio.everydaytaichi.R;
import com.ixmelio.everydaytaichi.activity.practice.CoursesActivity;
import com.ixmelio.everydaytaichi.bean.Curriculum;
import com.ixmelio.everydaytaichi.util.Util;

import java.util.List;

public class MyAddcurriculumAdapter extends BaseAdapter {

    private List<Curriculum> list;
    private Context context;

    public MyAddcurriculumAdapter(List<Curriculum> list, Context context) {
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
        // The holder is created only together with a fresh inflation and otherwise read back from
        // the tag, so the cast below relies on every reused row having passed through this branch
        // once.
        ViewHold viewHold = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.addcurriculum_listview_item, null);
            viewHold = new ViewHold();
            viewHold.name = (TextView) convertView.findViewById(R.id.addcurriculum_item_name);
            viewHold.time = (TextView) convertView.findViewById(R.id.addcurriculum_item_minute);
            viewHold.down = (TextView) convertView.findViewById(R.id.addcurriculum_item_down);
            viewHold.imageView = (ImageView) convertView.findViewById(R.id.addcurriculum_item_img);
            viewHold.template = (ImageView) convertView.findViewById(R.id.addcurriculum_item_template);
            viewHold.courses = (TextView) convertView.findViewById(R.id.addcurriculum_item_courses);
            viewHold.fit = (TextView) convertView.findViewById(R.id.addcurriculum_item_fit);
            viewHold.peoplenum = (TextView) convertView.findViewById(R.id.addcurriculum_item_peoplenum);
            // Height is 4/9 of the screen width: 1080 px gives 1080*4/9 = 480, and multiplying
            // before dividing keeps integer precision. One params object is shared by the image
            // and its overlay, so both cover the same area.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Util.getScreenWidth() * 4 / 9);
            viewHold.imageView.setLayoutParams(params);
            viewHold.template.setLayoutParams(params);
            // Alpha 140 of 255 gives a translucent dark grey veil over the cover.
            viewHold.template.setBackgroundColor(Color.argb(140, 51, 51, 51));
            viewHold.ratingBar = (RatingBar) convertView.findViewById(R.id.addcurriculum_item_ratingBar);
            convertView.setTag(viewHold);
        } else {
            viewHold = (ViewHold) convertView.getTag();
        }
        final Curriculum curriculum = list.get(position);
        viewHold.name.setText(curriculum.getName());
        // Reads as "duration N minutes"; the labels below read "suitable for:" and "N people have
        // joined".
        viewHold.time.setText("时长 "+curriculum.getTime()+"分钟");
        viewHold.ratingBar.setRating(curriculum.getDifficulty());
        viewHold.fit.setText("适合:" + curriculum.getFit());
        viewHold.peoplenum.setText("已有" + curriculum.getPeoplenum() + "人加入");
        viewHold.courses.setText(curriculum.getCourses());
        Util.showima(curriculum.getImgurl(),viewHold.imageView);
        // Both branches set visibility and label, which matters because a recycled row may still
        // show the previous course's state.
        if (curriculum.isadd()) {
            viewHold.template.setVisibility(View.GONE);
            viewHold.down.setText("已添加");
        } else {
            viewHold.template.setVisibility(View.VISIBLE);
            viewHold.down.setText("未添加");
        }

        // A new listener on each call captures this position's curriculum, replacing the one left
        // by the row's previous use.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CoursesActivity.class);
                intent.putExtra("id", curriculum.getId());
                intent.putExtra("cate_id", curriculum.getType());
                context.startActivity(intent);
            }
        });


        return convertView;
    }

    private class ViewHold {
        private TextView name, time,peoplenum, down,fit,courses;
        private ImageView imageView,template;
        private RatingBar ratingBar;
    }
}
