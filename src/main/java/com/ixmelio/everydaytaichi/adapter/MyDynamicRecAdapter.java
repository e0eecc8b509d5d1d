/*
 * Shows the user's own posts in a RecyclerView through BaseRecyclerAdapter's onCreate and onBind
 * hooks, which receive the holder, a real position and the item object. onBind casts that object
 * to Trends and fills the avatar, name, time and message along with the participate, comment and
 * like counts. It then picks a preset image by imgtype and makes the whole row open
 * ActivityCircleDetailes for that post.
 */
package com.ixmelio.everydaytaichi.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixmelio.everydaytaichi.R;
import com.ixmelio.everydaytaichi.activity.circle.ActivityCircleDetailes;
import com.ixmelio.everydaytaichi.bean.Trends;
import com.ixmelio.everydaytaichi.util.Util;
import com.ixmelio.everydaytaichi.view.RoundImageView;

/**
 * 我的动态
 */
public class MyDynamicRecAdapter extends BaseRecyclerAdapter {
    private Context context;
    private  LinearLayout.LayoutParams params;
    private int imgWidth = 0;

    public MyDynamicRecAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup viewGroup, int viewType) {
        // Inflating with the parent but without attaching lets the layout parameters of the item's
        // root apply inside the RecyclerView.
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.dynamic_listview_item, viewGroup, false));
    }

    @Override
    public void onBind(RecyclerView.ViewHolder vh, int realPosition, Object datas) {
        ViewHolder viewHold = (ViewHolder) vh;
        // datas must be a Trends, or this cast throws ClassCastException; the variable is final so
        // the click listener can read it.
        final Trends dynamic = (Trends) datas;
        Util.showima(dynamic.getHeadurl(), viewHold.head);
        viewHold.name.setText(dynamic.getName());
        viewHold.time.setText(dynamic.getTime());
        viewHold.contents.setText(dynamic.getMsg());
        viewHold.participate.setText(dynamic.getParticipate());
        viewHold.comment.setText(dynamic.getComment());
        viewHold.like.setText(dynamic.getLike());

        viewHold.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ActivityCircleDetailes.class);
                // The detail screen gets the literal label under "option" and the post's id under
                // "id".
                intent.putExtra("option", "动态");
                intent.putExtra("id", dynamic.getId());
                context.startActivity(intent);
            }
        });

        // Only "xl_1" to "xl_5" set an image, and any other value clears defaultimg. A null
        // imgtype throws NullPointerException, because this is a switch on a String.
        switch (dynamic.getImgtype()) {
            case "xl_1":
                viewHold.defaultimg.setImageResource(R.mipmap.xl_1);
                break;
            case "xl_2":
                viewHold.defaultimg.setImageResource(R.mipmap.xl_2);
                break;
            case "xl_3":
                viewHold.defaultimg.setImageResource(R.mipmap.xl_3);
                break;
            case "xl_4":
                viewHold.defaultimg.setImageResource(R.mipmap.xl_4);
                break;
            case "xl_5":
                viewHold.defaultimg.setImageResource(R.mipmap.xl_5);
                break;
            default:
                viewHold.defaultimg.setImageDrawable(null);
                break;
        }
    }

    /**
     * This is an inner class, not a static one. Its annotated fields are filled by
     * ButterKnife.bind in the constructor, so each id must exist in the dynamic_listview_item
     * layout inflated in onCreate.
     */
    public class ViewHolder extends BaseRecyclerAdapter.Holder {
        @Bind(R.id.aboutmelistview_item_head)
        RoundImageView head;
        @Bind(R.id.aboutmelistview_item_name)
        TextView name;
        @Bind(R.id.aboutmelistview_item_time)
        TextView time;
        @Bind(R.id.aboutmelistview_item_img)
        ImageView defaultimg;
        @Bind(R.id.aboutmelistview_item_message)
        TextView contents;
        @Bind(R.id.aboutmelistview_item_comment_num)
        TextView comment;
        @Bind(R.id.aboutmelistview_item_participate_num)
        TextView participate;
        @Bind(R.id.aboutmelistview_item_like_num)
        TextView like;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
