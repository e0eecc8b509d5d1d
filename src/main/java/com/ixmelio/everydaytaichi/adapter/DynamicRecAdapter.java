/*
 * Fills circle feed rows from CircleBean items. Each row shows the author, time, text, optional
 * city, an optional system image, up to three thumbnails with a count badge, and view, comment and
 * like counts. Taps on a row open the post detail, and taps on the avatar open the author's
 * profile. A tap on the like area flips the like state and count in the bean, redraws the list,
 * and then posts the change to the server. The thumbnail size and layout params are computed once
 * and shared by every row.
 */
package com.ixmelio.everydaytaichi.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.ixmelio.everydaytaichi.R;
import com.ixmelio.everydaytaichi.activity.aboutMe.PeopleHomepagerActivity;
import com.ixmelio.everydaytaichi.activity.circle.ActivityCircleDetailes;
import com.ixmelio.everydaytaichi.bean.CircleBean;
import com.ixmelio.everydaytaichi.util.MathExtends;
import com.ixmelio.everydaytaichi.util.Util;
import com.ixmelio.everydaytaichi.view.RoundImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 圈子部分的数据适配器
 */
public class DynamicRecAdapter extends BaseRecyclerAdapter<CircleBean, DynamicRecAdapter.ViewHolder> {

    /**
     * Used to resolve resources, start activities and reach the request queue.
     */
    private Context context;
    /**
     * Picks the "action" sent in sendLike: push_circle, push_answer or push_document. Any other
     * value sends no "action" key.
     */
    private String option;
    /**
     * A value of 0 means the thumbnail size has not been computed yet.
     */
    private int imgWidth=0;
    /**
     * Created once and shared by all thumbnail views, so every thumbnail gets the same square
     * size.
     */
    private LinearLayout.LayoutParams params;

    public DynamicRecAdapter(Context context, String option) {
        this.context = context;
        this.option = option;
    }

    @Override
    public ViewHolder onCreate(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dynamic, parent, false));
    }

    @Override
    public void onBind(ViewHolder holder, int position, final CircleBean bean) {
        // The size is computed lazily on the first bind: screen width minus 60dp, divided by
        // three. For example, a 1080px screen where dip2px(60) is 180 gives (1080 - 180) / 3 =
        // 300px squares.
        if(imgWidth==0||params==null){
            imgWidth=(Util.getScreenWidth()-Util.dip2px(60))/3;
            params=new LinearLayout.LayoutParams(imgWidth,imgWidth);
        }
        // Holders are reused, so imgList is rebuilt on each bind. Without the clear it would grow
        // by three entries every time.
        holder.imgList.clear();
        holder.imgList.add(holder.img1);
        holder.imgList.add(holder.img2);
        holder.imgList.add(holder.img3);
        Util.showima(Util.IMGURL + bean.getUser().getHeadImg(), holder.head);
        holder.name.setText(bean.getUser().getName());
        holder.time.setText(bean.getCreateTime());
        holder.contents.setText(bean.getContext());
        // An empty city hides the label. Otherwise a reused row could keep showing the previous
        // item's city.
        if (!bean.getUser().getCity().equals("")) {
            holder.city.setVisibility(View.VISIBLE);
            holder.city.setText(bean.getUser().getCity());
        } else {
            holder.city.setVisibility(View.GONE);
        }
        // System posts get the background colour and a mipmap image looked up by the name in
        // getSystemImg(). Other posts hide that image and use white.
        if (bean.isSystem()) {
            holder.toplinear.setBackgroundResource(R.color.background);
            holder.defaultimg.setVisibility(View.VISIBLE);
            holder.defaultimg.setImageResource(context.getResources().getIdentifier(
                    bean.getSystemImg(), "mipmap", context.getPackageName()
            ));
        } else {
            holder.defaultimg.setVisibility(View.GONE);
            holder.toplinear.setBackgroundResource(R.color.white);
        }
        if (bean.isLike()) {
            holder.bottom3.setCompoundDrawables(Util.getDrawablefromId(context, R.mipmap.recommend_select), null, null, null);
        } else {
            holder.bottom3.setCompoundDrawables(Util.getDrawablefromId(context, R.mipmap.recommend_unselect), null, null, null);
        }
        // A count of "0" hides the whole image area. Otherwise the first getImg().size() slots are
        // shown and loaded, so getImg() must hold at most three entries to fit imgList.
        if (!bean.getImgNum().equals("0")) {
            holder.allimg.setVisibility(View.VISIBLE);
            for (int id = 0; id < bean.getImg().size(); id++) {
                holder.imgList.get(id).setVisibility(View.VISIBLE);
                holder.imgList.get(id).setLayoutParams(params);
                Util.showima(Util.IMGURL + bean.getImg().get(id).getPath(), holder.imgList.get(id));
            }
            // Hides the unused slots from index 2 down to size. For example, one image hides slots
            // 2 and 1, and three images hide none, so a recycled row drops stale thumbnails.
            for (int id = 2; id > (bean.getImg().size()-1); id--) {
                holder.imgList.get(id).setVisibility(View.GONE);
            }
        } else {
            holder.allimg.setVisibility(View.GONE);
        }
        // getImgNum() is parsed as an int, and Integer.valueOf throws on non-numeric text. The
        // badge appears only above 3: "5" shows the badge 5 next to three thumbnails.
        if (Integer.valueOf(bean.getImgNum()) > 3) {
            holder.number.setVisibility(View.VISIBLE);
            holder.number.setText(bean.getImgNum());
        } else {
            holder.number.setVisibility(View.GONE);
        }
        holder.bottom1.setText(bean.getView());
        holder.bottom2.setText(bean.getComments());
        holder.bottom3.setText(bean.getLikeNum());
        // Listeners are set again on every bind, so each one captures the bean now shown in this
        // row.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context, ActivityCircleDetailes.class);
                intent.putExtra("option", bean.getType());
                intent.putExtra("id", bean.getId());
                context.startActivity(intent);
            }
        });
        holder.bottom3_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendLike(bean);
            }
        });
        // The profile opens only for other users; a tap on your own avatar does nothing.
        holder.head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!Util.getString(Util.UID).equals(bean.getUser().getId())){
                    Intent intent=new Intent(context, PeopleHomepagerActivity.class);
                    intent.putExtra("uid", bean.getUser().getId());
                    context.startActivity(intent);
                }

            }
        });
    }

    /**
     * Runs only when Util.isLogged returns non-empty. "type" is read before the flip, so "1" means
     * like and "0" means unlike. The bean's flag and count change at once, using string arithmetic
     * through MathExtends, and the list redraws before the request is sent. The reply is only
     * logged, so the local change stands whatever the server answers.
     */
    private void sendLike(final CircleBean bean) {
        if (!Util.isLogged(context).equals("")) {
            Map<String, String> map = new HashMap<>();
            map.put("id", bean.getId());
            map.put("uid", Util.getString(Util.UID));
            switch (option) {
                case "push_circle":
                    map.put("action", "circle_like");
                    break;
                case "push_answer":
                    map.put("action", "answer_like");
                    break;
                case "push_document":
                    map.put("action", "document_like");
                    break;
            }
            map.put("type", bean.isLike() ? "0" : "1");
            Log.e("tag", map.toString());
            bean.setIsLike(!bean.isLike());
            bean.setLikeNum(bean.isLike() ? MathExtends.add(bean.getLikeNum(), "1") : MathExtends.subtract(bean.getLikeNum(), "1"));
            notifyDataSetChanged();
            StringRequest srequest = Util.connect(Util.HTTPURL, new Response.Listener<String>() {
                @Override
                public void onResponse(String s) {
                    Log.e("tag111", s);
                }
            }, map, null);
            Util.getInstance(context).add(srequest);
        }
    }

    /**
     * Row views are bound by ButterKnife in the constructor. imgList is the only field filled in
     * onBind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.item_dynamic_head)
        RoundImageView head;
        @Bind(R.id.item_dynamic_name)
        TextView name;
        @Bind(R.id.item_dynamic_time)
        TextView time;
        @Bind(R.id.item_dynamic_default)
        ImageView defaultimg;
        @Bind(R.id.item_dynamic_toplinear)
        LinearLayout toplinear;
        @Bind(R.id.item_dynamic_contents)
        TextView contents;
        @Bind(R.id.item_dynamic_img1)
        ImageView img1;
        @Bind(R.id.item_dynamic_img2)
        ImageView img2;
        /**
         * Holds img1, img2 and img3 in order, so a slot can be reached by the image's index.
         */
        public List<ImageView> imgList=new ArrayList<>();
        @Bind(R.id.item_dynamic_img3)
        ImageView img3;
        @Bind(R.id.item_dynamic_imgNumber)
        TextView number;
        @Bind(R.id.item_dynamic_bottom1)
        TextView bottom1;
        @Bind(R.id.item_dynamic_bottom2)
        TextView bottom2;
        @Bind(R.id.item_dynamic_bottom3)
        TextView bottom3;
        @Bind(R.id.item_item_dynamic_bottom3_layout)
        LinearLayout bottom3_layout;
        @Bind(R.id.item_dynamic_allimg)
        RelativeLayout allimg;
        @Bind(R.id.item_dynamic_city)
        TextView city;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
