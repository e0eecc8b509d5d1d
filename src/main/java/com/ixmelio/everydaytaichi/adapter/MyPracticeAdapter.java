/*
 * Lists courses in a flat list, one row per Curriculum, using the same row layout as the
 * expandable course list: name, length in minutes, download state, completion count, picture and
 * difficulty rating. Each row's views are cached in a holder kept as the view's tag, and a tap on
 * a row opens CoursesActivity.
 */
package com.ixmelio.everydaytaichi.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.ixmelio.everydaytaichi.R;
import com.ixmelio.everydaytaichi.activity.practice.CoursesActivity;
import com.ixmelio.everydaytaichi.bean.Curriculum;
import com.ixmelio.everydaytaichi.util.Util;

import java.util.List;

public class MyPracticeAdapter extends BaseAdapter {

    private List<Curriculum> list;
    private Context context;

    public MyPracticeAdapter(List<Curriculum> list, Context context) {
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
        // Positions serve as ids, so an item's id shifts when items before it are inserted or
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHold hold;
        // Recycled rows reuse the holder from their tag, so only newly inflated rows call
        // findViewById.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.practice_listview_item, null);
            hold = new ViewHold();
            hold.name = (TextView) view.findViewById(R.id.practice_item_name);  //名称
            hold.time = (TextView) view.findViewById(R.id.practice_item_minute);    //时间
            hold.down = (TextView) view.findViewById(R.id.practice_item_down);  //下载
            hold.frequency = (TextView) view.findViewById(R.id.practice_item_frequency);    //次数
            hold.imageView=(ImageView) view.findViewById(R.id.practice_item_img);
            hold.ratingBar=(RatingBar) view.findViewById(R.id.practice_item_difficulty_ratingBar);
            view.setTag(hold);
        } else {
            hold = (ViewHold) view.getTag();
        }
        Curriculum curriculum = list.get(position);
        hold.name.setText(curriculum.getName());
        // Unlike the expandable list, the length is shown here without the 时长 prefix.
        hold.time.setText(curriculum.getTime() + "分钟");
        // Both branches set the label so a recycled row does not show the previous course's state.
        if (curriculum.isDown()) {
            hold.down.setText("已下载");
        } else {
            hold.down.setText("未下载");
        }
        hold.frequency.setText("已完成" + curriculum.getFrequency() + "次习练");
        Util.showima(curriculum.getImgurl(),hold.imageView);
        hold.ratingBar.setRating(curriculum.getDifficulty());
        // This intent carries no extras, so CoursesActivity starts without the id and cate_id that
        // the expandable list passes.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, CoursesActivity.class);
                context.startActivity(intent);
            }
        });
        return view;
    }

    /**
     * Holder for one row's child views, kept as the row's tag.
     */
    private class ViewHold {
        private ImageView template;
        private TextView name; //名称
        private TextView time;  //时间
        private TextView down;     //下载
        private TextView frequency; //次数
        private ImageView imageView;
        RatingBar ratingBar;
    }
}
