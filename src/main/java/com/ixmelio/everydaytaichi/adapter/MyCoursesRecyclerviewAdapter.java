/*
 * Shows single-course practice items in a RecyclerView, each with an image, name, introduction and
 * time, and opens the action breakdown screen when an item that has actions is tapped.
 * onBindViewHolder fills the views and attaches the click listener. The listener wraps the item's
 * action list in an AllAction and passes it to ActiondecomposeActivity as a serializable extra, or
 * shows a toast when that list is empty.
 */
package com.ixmelio.everydaytaichi.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixmelio.everydaytaichi.R;
import com.ixmelio.everydaytaichi.activity.practice.ActiondecomposeActivity;
import com.ixmelio.everydaytaichi.bean.AllAction;
import com.ixmelio.everydaytaichi.bean.CoursesRecleryview;
import com.ixmelio.everydaytaichi.util.Util;

import java.util.List;

/**
 * 单课程练习Adapter
 */

public class MyCoursesRecyclerviewAdapter extends RecyclerView.Adapter {
    /**
     * Read both at bind time and again when an item is tapped, so changes made to an item's
     * contents are seen by the tap without rebinding.
     */
    private List<CoursesRecleryview> list;
    private Context context;

    /**
     * The context starts the activity and is cast to Activity for the transition animation, so it
     * must be an Activity.
     */
    public MyCoursesRecyclerviewAdapter(List<CoursesRecleryview> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflating with a null parent means the layout parameters set on the item XML's root are
        // not applied.
        return new ViewHold(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.courses_recyclerview_item, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, final int position) {
        ViewHold viewHold = (ViewHold) vh;
        CoursesRecleryview coursesRecleryview = list.get(position);
        Util.showima(coursesRecleryview.getImgurl(), viewHold.img);
        viewHold.name.setText(coursesRecleryview.getName());
        viewHold.introduce.setText(coursesRecleryview.getIntroduce());
        viewHold.time.setText(coursesRecleryview.getTime());
        // Here position is the one at bind time, and the list is read again at that index when the
        // tap happens.
        viewHold.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty action list shows a toast instead of opening the screen; a null list
                // throws NullPointerException here.
                if (list.get(position).getList().size() > 0) {
                    AllAction allCoursesRecleryview = new AllAction();
                    allCoursesRecleryview.setList(list.get(position).getList());
                    Intent intent = new Intent(context, ActiondecomposeActivity.class);
                    Bundle bundle = new Bundle();
                    // ActiondecomposeActivity has to read the extra under this same key.
                    bundle.putSerializable("allCoursesRecleryview", allCoursesRecleryview);
                    intent.putExtras(bundle);
                    context.startActivity(intent);

                    ((Activity) context).overridePendingTransition(R.anim.in_from_up, R.anim.out_to_up);

                } else {
                    Util.showToast("该动作分解无详细介绍");
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class ViewHold extends RecyclerView.ViewHolder {
        ImageView img;
        TextView name;
        TextView introduce;
        TextView time;

        public ViewHold(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.courses_recyclerview_item_name);
            introduce = (TextView) itemView.findViewById(R.id.courses_recyclerview_item_introduce);
            time = (TextView) itemView.findViewById(R.id.courses_recyclerview_item_time);
            img = (ImageView) itemView.findViewById(R.id.courses_recyclerview_item_img);
        }
    }
}
