/*
 * Lists users who started following the current user, flagging the first num rows as new. onCreate
 * inflates the fans row layout into a Holder, and onBind fills it from a Fansmsg, builds the
 * prompt text from the follower's name, and makes the whole row open that follower's homepage.
 * Unlike the comment list, this list sets no separate listener on the avatar.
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
import com.ixmelio.everydaytaichi.bean.Fansmsg;
import com.ixmelio.everydaytaichi.util.Util;
import com.ixmelio.everydaytaichi.view.RoundImageView;

public class MessageFansRecAdapter extends BaseRecyclerAdapter<Fansmsg, MessageFansRecAdapter.Holder> {

    private Context context;
    /**
     * Positions below this count show the new marker; with num 2, rows 0 and 1 are marked and row
     * 2 onward is not.
     */
    private int num;//新粉丝数量

    public MessageFansRecAdapter(Context context,int num) {
        this.context = context;
        this.num = num;
    }

    @Override
    public Holder onCreate(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_fans, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBind(Holder holder, int position, final Fansmsg bean) {
        // The tag caches the head path already shown, so rebinding a recycled holder to the same
        // follower skips a second image load.
        if(holder.head.getTag() == null || !holder.head.getTag().equals(bean.getHead())){
            Util.showima(Util.IMGURL+bean.getHead(),holder.head);
            holder.head.setTag(bean.getHead());
        }

        // Visibility is set in both cases so that a recycled holder never keeps a marker from its
        // previous position.
        if(position < num){
            holder.news.setVisibility(View.VISIBLE);
        }else{
            holder.news.setVisibility(View.GONE);
        }

        holder.time.setText(bean.getTime());
        // An empty city collapses the view; the else branch both sets the text and makes it
        // visible again after an earlier row hid it.
        if(bean.getCity().equals("")){
            holder.city.setVisibility(View.GONE);
        }else{
            holder.city.setText(bean.getCity());
            holder.city.setVisibility(View.VISIBLE);
        }
        holder.name.setText(bean.getName());
        // The prompt is the name followed by a fixed phrase, so the name appears in both the name
        // view and the text view.
        holder.text.setText(bean.getName()+"关注了你");




        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the homepage of the user behind vid unless that id equals the stored
                // current user id.
                if(!Util.getString(Util.UID).equals(bean.getVid())) {
                    Intent intent = new Intent(context, PeopleHomepagerActivity.class);
                    intent.putExtra("uid", bean.getVid());
                    context.startActivity(intent);
                }
            }
        });


    }



    public class Holder extends RecyclerView.ViewHolder{
        @Bind(R.id.item_fans_head)
        RoundImageView head;//头像
        @Bind(R.id.item_fans_name)
        TextView name;//名字
        @Bind(R.id.item_fans_city)
        TextView city;//城市
        @Bind(R.id.item_fans_time)
        TextView time;//时间
        @Bind(R.id.item_fans_text)
        TextView text;//提示内容
        @Bind(R.id.item_fans_news)
        ImageView news;//新消息标志

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
