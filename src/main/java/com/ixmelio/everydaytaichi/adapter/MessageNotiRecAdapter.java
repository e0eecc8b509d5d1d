/*
 * Shows Notice items in a RecyclerView using the item_message_noti row, with the views bound in
 * Holder. onBind fills one row from its bean: it reloads the avatar only when the head path
 * differs from the one cached in the view's tag, shows the news indicator on the first num
 * positions, and shows or hides the attached image.
 */
package com.ixmelio.everydaytaichi.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixmelio.everydaytaichi.R;
import com.ixmelio.everydaytaichi.bean.Notice;
import com.ixmelio.everydaytaichi.util.Util;
import com.ixmelio.everydaytaichi.view.RoundImageView;

public class MessageNotiRecAdapter extends BaseRecyclerAdapter<Notice, MessageNotiRecAdapter.Holder> {

    private Context context;
    /**
     * Count of leading rows that get the news indicator: num 3 marks positions 0, 1 and 2, and num
     * 0 marks none.
     */
    private int num;

    public MessageNotiRecAdapter(Context context, int num) {
        this.context = context;
        this.num = num;
    }


    @Override
    public Holder onCreate(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_noti, parent, false));
    }

    @Override
    public void onBind(Holder holder, int position, Notice bean) {

        // The tag holds the head path last loaded into this recycled view. A view tagged "a.png"
        // that is bound again to a bean whose head is "a.png" skips the load call; a null tag
        // means nothing has been loaded yet.
        if (holder.head.getTag() == null || !holder.head.getTag().equals(bean.getHead())) {
            Util.showima(Util.IMGURL + bean.getHead(), holder.head);
            holder.head.setTag(bean.getHead());

        }
        // the first "num" entries are unread
        if (position < num) {
            holder.news.setVisibility(View.VISIBLE);
        } else {
            holder.news.setVisibility(View.GONE);
        }

        holder.time.setText(bean.getTime());
        holder.name.setText(bean.getName());
        holder.text.setText(bean.getMsg());

        // Unlike the avatar, this image has no tag check and is loaded again on every bind.
        if (bean.getImg() != null) {
            holder.img.setVisibility(View.VISIBLE);
            Util.showima(Util.IMGURL + bean.getImg(), holder.img);
        } else {
            holder.img.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        holder.head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    public class Holder extends RecyclerView.ViewHolder {
        @Bind(R.id.item_noti_head)
        RoundImageView head;
        @Bind(R.id.item_noti_name)
        TextView name;
        @Bind(R.id.item_noti_time)
        TextView time;
        @Bind(R.id.item_noti_news)
        ImageView news;
        @Bind(R.id.item_noti_text)
        TextView text;
        @Bind(R.id.item_noti_img)
        ImageView img;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
