/*
 * Lists courses as search results. Each row shows a cover image, name, course text, duration,
 * audience, join count, added state and difficulty rating, and a tap opens CoursesActivity for
 * that course. Rows are recycled through a ViewHold kept in the tag, so views are looked up and
 * the banner height is set only when a row is first inflated. Everything that depends on the
 * course is rebound on every call.
 */
package com.ixmelio.everydaytaichi.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixmelio.everydaytaichi.R;
import com.ixmelio.everydaytaichi.activity.practice.CoursesActivity;
import com.ixmelio.everydaytaichi.bean.Curriculum;
import com.ixmelio.everydaytaichi.util.Util;

import java.util.List;

public class SrarchMovieAdapter extends BaseAdapter {

    private List<Curriculum> list;
    private Context context;

    public SrarchMovieAdapter(List<Curriculum> list, Context context) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.searchmovie_listview_item, null);
            viewHold = new ViewHold();
            viewHold.name = (TextView) convertView.findViewById(R.id.searchmovie_item_name);
            viewHold.time = (TextView) convertView.findViewById(R.id.searchmovie_item_minute);
            viewHold.courses = (TextView) convertView.findViewById(R.id.searchmovie_courses);
            viewHold.peoplenum = (TextView) convertView.findViewById(R.id.searchmovie_item_ispeoplenum);
            viewHold.isadd = (TextView) convertView.findViewById(R.id.searchmovie_item_isadd);
            viewHold.fit = (TextView) convertView.findViewById(R.id.searchmovie_item_fit);
            viewHold.imageView = (ImageView) convertView.findViewById(R.id.searchmovie_item_img);
            viewHold.ratingBar = (RatingBar) convertView.findViewById(R.id.searchmovie_item_difficulty_ratingBar);
            viewHold.practice_item_allba = (RelativeLayout) convertView.findViewById(R.id.searchmovie_item_allba);
            // The banner height is four ninths of the screen width in integer math: a screen 1080
            // px wide gives 1080 * 4 / 9 = 480 px.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Util.getScreenWidth() * 4 / 9);
            viewHold.practice_item_allba.setLayoutParams(layoutParams);
            convertView.setTag(viewHold);
        } else {
            viewHold = (ViewHold) convertView.getTag();
        }
        final Curriculum curriculum = list.get(position);
        viewHold.courses.setText(curriculum.getCourses());
        viewHold.name.setText(curriculum.getName());
        // The labels read "duration N minutes" and "suitable for:". The lines below set "added" or
        // "not added", and "N people have joined".
        viewHold.time.setText("时长 " + curriculum.getTime() + "分钟");
        viewHold.fit.setText("适合:" + curriculum.getFit());
        if (curriculum.isadd()) {
            viewHold.isadd.setText("已添加");
        } else {
            viewHold.isadd.setText("未添加");
        }
        viewHold.peoplenum.setText("已有" + curriculum.getPeoplenum() + "人加入");
        Util.showima(curriculum.getImgurl(), viewHold.imageView);
        // Passes the difficulty straight to the rating bar as its star value.
        viewHold.ratingBar.setRating(curriculum.getDifficulty());

        // Set on every bind, so the listener captures the course now shown rather than the one
        // this recycled row first held.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CoursesActivity.class);
                // CoursesActivity receives the course id under "id" and the getCareid value under
                // "cate_id".
                intent.putExtra("id", curriculum.getId());
                intent.putExtra("cate_id", curriculum.getCareid());
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * Cached child views of one row, kept on the row's tag.
     */
    private class ViewHold {
        private ImageView imageView;
        private TextView name;
        private TextView courses;
        private TextView time;
        private TextView isadd;
        private TextView peoplenum;
        private TextView fit;
        RatingBar ratingBar;
        private RelativeLayout practice_item_allba;

    }
}
