/*
 * Lists the likes the current user received, flagging the first num rows as new. onCreate inflates
 * the like row into a Holder. onBind fills it from a LikeBean, builds the prompt from the liker's
 * name, and makes the avatar open the liker's homepage unless the liker is the current user. The
 * row itself also gets a listener, but its body is empty.
 */
package com.ixmelio.everydaytaichi.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixmelio.everydaytaichi.R;
import com.ixmelio.everydaytaichi.activity.aboutMe.PeopleHomepagerActivity;
import com.ixmelio.everydaytaichi.bean.LikeBean;
import com.ixmelio.everydaytaichi.util.Util;
import com.ixmelio.everydaytaichi.view.RoundImageView;

public class MessageLikeRecAdapter extends BaseRecyclerAdapter<LikeBean, MessageLikeRecAdapter.Holder> {

    private Context context;
    /**
     * Positions below this count get the new marker; num 1 marks only the top row, and num 0 marks
     * none.
     */
    private int num;//新点赞数量

    public MessageLikeRecAdapter(Context context,int num) {
        this.context = context;
        this.num = num;
    }

    @Override
    public Holder onCreate(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_like, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBind(Holder holder, int position, final LikeBean bean) {
        // The tag records the bare head path last loaded, so the IMGURL-prefixed image loads again
        // only when a recycled holder shows a different liker.
        if(holder.head.getTag() == null || !holder.head.getTag().equals(bean.getHead())){
            Util.showima(Util.IMGURL+bean.getHead(),holder.head);
            holder.head.setTag(bean.getHead());
        }

        // Setting visibility on both branches clears a marker left by the holder's previous
        // position.
        if(position < num){
            holder.news.setVisibility(View.VISIBLE);
        }else{
            holder.news.setVisibility(View.GONE);
        }

        holder.time.setText(bean.getTime());
        // An empty city hides the view; the else branch restores visibility that an earlier
        // binding of the holder may have removed.
        if(bean.getCity().equals("")){
            holder.city.setVisibility(View.GONE);
        }else{
            holder.city.setText(bean.getCity());
            holder.city.setVisibility(View.VISIBLE);
        }
        holder.name.setText(bean.getName());
        // The prompt text is the liker's name followed by a fixed phrase.
        holder.text.setText(bean.getName()+"给你点了赞");




        // Setting a listener makes the row clickable, so a tap on the row body is handled with no
        // effect; only the avatar navigates.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        holder.head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Skips navigation when the liker's uid equals the stored current user id.
                if(!Util.getString(Util.UID).equals(bean.getUid())) {
                    Intent intent = new Intent(context, PeopleHomepagerActivity.class);
                    intent.putExtra("uid", bean.getUid());
                    context.startActivity(intent);
                }
            }
        });



    }



    public class Holder extends RecyclerView.ViewHolder{
        @Bind(R.id.item_like_head)
        RoundImageView head;//头像
        @Bind(R.id.item_like_name)
        TextView name;//名字
        @Bind(R.id.item_like_city)
        TextView city;//城市
        @Bind(R.id.item_like_time)
        TextView time;//时间
        @Bind(R.id.item_like_text)
        TextView text;//提示内容
        @Bind(R.id.item_like_news)
        ImageView news;//新点赞标志

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
