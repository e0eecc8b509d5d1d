/*
 * Shows CircleBean items in a RecyclerView using the same item_miji row as MiJiAdapter, with views
 * bound in Holder. onBind loads the first image only when its path differs from the view's tag,
 * sets the texts and like icon, and wires three taps: the row opens ActivityMijiDetailes with a
 * shared-element transition on the image, the share icon opens ActivityShare, and the like label
 * calls sendLike. sendLike edits the bean and calls notifyDataSetChanged, so the visible rows are
 * bound again from current state.
 */
package com.ixmelio.everydaytaichi.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.ixmelio.everydaytaichi.R;
import com.ixmelio.everydaytaichi.activity.circle.ActivityMijiDetailes;
import com.ixmelio.everydaytaichi.activity.other.ActivityShare;
import com.ixmelio.everydaytaichi.bean.CircleBean;
import com.ixmelio.everydaytaichi.util.MathExtends;
import com.ixmelio.everydaytaichi.util.Util;

import java.util.HashMap;
import java.util.Map;

public class MiJiRecAdapter extends BaseRecyclerAdapter<CircleBean, MiJiRecAdapter.Holder> {

    /**
     * Used both to start activities and as the Activity for the scene transition, so it must be an
     * Activity instance.
     */
    private Context context;


    public MiJiRecAdapter(Context context) {
        this.context = context;
    }

    @Override
    public Holder onCreate(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_miji, parent, false));
    }

    @Override
    public void onBind(final Holder holder, int realPosition, final CircleBean bean) {

        // A recycled view whose tag equals this bean's first image path keeps its loaded image; a
        // null tag or a different path triggers a load and a new tag. An empty image list throws
        // here.
        if (holder.img.getTag() == null || !holder.img.getTag().equals(bean.getImg().get(0).getPath())) {
            Util.showima(Util.IMGURL + bean.getImg().get(0).getPath(), holder.img);
            holder.img.setTag(bean.getImg().get(0).getPath());
        }
        holder.title.setText(bean.getTitle());
        holder.time.setText(bean.getCreateTime());
        holder.people.setText(bean.getView());
        holder.zan.setText(bean.getLikeNum());
        holder.contents.setText(bean.getContext());

        if (bean.isLike()) {
            holder.zan.setCompoundDrawables(Util.getDrawablefromId(context, R.mipmap.recommend_select), null, null, null);
        } else {
            holder.zan.setCompoundDrawables(Util.getDrawablefromId(context, R.mipmap.recommend_unselect), null, null, null);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ActivityMijiDetailes.class);
                intent.putExtra("option", "push_document");
                intent.putExtra("id", bean.getId());
                // The cast throws ClassCastException when context is not an Activity; "miji_img"
                // is the shared-element name, which the image on the detail screen must also carry
                // for the transition to match.
                context.startActivity(intent, ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) context, holder.img, "miji_img").toBundle());
            }
        });

        holder.zan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendLike(bean);

            }
        });
        holder.share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(context, ActivityShare.class);
                intent.putExtra("url", bean.getShare());
                intent.putExtra("title", bean.getTitle());
                intent.putExtra("description", bean.getContext());
                intent.putExtra("img", Util.IMGURL + bean.getImg().get(0).getPath());
                context.startActivity(intent);
            }
        });

    }

    // toggles the like state locally, then reports it to the server
    private void sendLike(CircleBean bean) {


        if (!Util.isLogged(context).equals("")) {
            Map<String, String> map = new HashMap<>();
            map.put("id", bean.getId());
            map.put("uid", Util.getString(Util.UID));
            map.put("action", "document_like");
            // Computed from the state before the toggle below: not liked sends "1", liked sends
            // "0".
            map.put("type", bean.isLike() ? "0" : "1");
            Log.e("tag", map.toString());
            // The bean changes before any reply: isLike false with count "12" becomes true with
            // MathExtends.add("12", "1"), and the row redraws at once. The reply is only logged;
            // nothing here reverts the change on failure.
            bean.setIsLike(!bean.isLike());
            bean.setLikeNum(bean.isLike() ? MathExtends.add(bean.getLikeNum(), "1")
                    : MathExtends.subtract(bean.getLikeNum(), "1"));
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
     * Its fields are package-visible so that ButterKnife's binder can assign them directly.
     */
    public class Holder extends RecyclerView.ViewHolder {
        @Bind(R.id.item_miji_img)
        ImageView img;
        @Bind(R.id.item_miji_title)
        TextView title;
        @Bind(R.id.item_miji_context)
        TextView contents;
        @Bind(R.id.item_miji_zan)
        TextView zan;
        @Bind(R.id.item_miji_time)
        TextView time;
        @Bind(R.id.item_miji_people)
        TextView people;
        @Bind(R.id.item_miji_share)
        ImageView share;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
