/*
 * Shows comments and replies addressed to the user as a RecyclerView list, flagging the first num
 * rows as new. onCreate inflates the comment row layout into a Holder whose constructor binds its
 * views. onBind then fills each row from a Replycomment and installs two click handlers: the row
 * opens a detail screen chosen by the bean's isWZ flag, and the avatar opens the replier's
 * homepage. Since num is fixed at construction, a row counts as new by its position alone, not by
 * any field of the bean.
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
import com.ixmelio.everydaytaichi.activity.circle.ActivityCircleDetailes;
import com.ixmelio.everydaytaichi.activity.circle.ActivityMijiDetailes;
import com.ixmelio.everydaytaichi.bean.Replycomment;
import com.ixmelio.everydaytaichi.util.Util;
import com.ixmelio.everydaytaichi.view.RoundImageView;

public class MessageCommRecAdapter extends BaseRecyclerAdapter<Replycomment, MessageCommRecAdapter.Holder> {

    private Context context;
    /**
     * Rows whose position is below this count show the new marker; num 3 flags positions 0, 1 and
     * 2, and num 0 flags none.
     */
    private int num;//新评论数量

    public MessageCommRecAdapter(Context context,int num) {
        this.context = context;
        this.num = num;
    }

    @Override
    public Holder onCreate(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_comm, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBind(Holder holder, int position, final Replycomment bean) {
        // The avatar's tag holds the path last loaded into it, so a recycled holder reloads only
        // when the path changes; the tag stores the bare path while the load request adds the
        // Util.IMGURL prefix.
        if(holder.head.getTag() == null || !holder.head.getTag().equals(bean.getReplyhead())){
            Util.showima(Util.IMGURL+bean.getReplyhead(),holder.head);
            holder.head.setTag(bean.getReplyhead());
        }

        // Both branches set visibility because holders are recycled; without the GONE branch, a
        // marker left over from an earlier new row would stay on an old one.
        if(position < num){
            holder.news.setVisibility(View.VISIBLE);
        }else{
            holder.news.setVisibility(View.GONE);
        }

        holder.time.setText(bean.getCreatTime());
        // An empty city hides the view rather than leaving a blank gap, and the VISIBLE call
        // restores it on a recycled holder that had hidden it.
        if(bean.getReplycity().equals("")){
            holder.city.setVisibility(View.GONE);
        }else{
            holder.city.setText(bean.getReplycity());
            holder.city.setVisibility(View.VISIBLE);
        }
        holder.name.setText(bean.getReplyname());
        holder.text.setText(bean.getReplymessage());




        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isWZ picks the target: false opens ActivityCircleDetailes with the bean's own
                // type as option, true opens ActivityMijiDetailes with the fixed option
                // push_document; both pass the reply comment id as id.
                if(!bean.isWZ()) {
                    Intent intent = new Intent(context, ActivityCircleDetailes.class);
                    intent.putExtra("option", bean.getType());
                    intent.putExtra("id", bean.getReplycommentid());
                    context.startActivity(intent);
                }else{
                    Intent intent = new Intent(context, ActivityMijiDetailes.class);
                    intent.putExtra("option", "push_document");
                    intent.putExtra("id", bean.getReplycommentid());
                    context.startActivity(intent);
                }
            }
        });

        holder.head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Compares the stored current user id with the replier's id, so tapping one's own
                // avatar does nothing.
                if(!Util.getString(Util.UID).equals(bean.getReplyid())) {
                    Intent intent = new Intent(context, PeopleHomepagerActivity.class);
                    intent.putExtra("uid", bean.getReplyid());
                    context.startActivity(intent);
                }
            }
        });



    }



    public class Holder extends RecyclerView.ViewHolder{
        @Bind(R.id.item_comm_head)
        RoundImageView head;//头像
        @Bind(R.id.item_comm_name)
        TextView name;//名字
        @Bind(R.id.item_comm_city)
        TextView city;//城市
        @Bind(R.id.item_comm_time)
        TextView time;//时间
        @Bind(R.id.item_comm_text)
        TextView text;//评论内容
        @Bind(R.id.item_comm_news)
        ImageView news;//新评论标志

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
