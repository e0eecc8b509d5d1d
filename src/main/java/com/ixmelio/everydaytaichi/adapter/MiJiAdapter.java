/*
 * Fills a ListView with CircleBean rows from the item_miji layout and wires their taps. getView
 * binds the texts and the first image, picks the like icon from isLike, and attaches three
 * listeners: the row opens ActivityMijiDetailes with the bean id, the share icon opens
 * ActivityShare, and the like label calls sendLike. sendLike changes a bean in the shared list and
 * calls notifyDataSetChanged, so the next getView redraws that row from the new state.
 */
package com.ixmelio.everydaytaichi.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.ixmelio.everydaytaichi.R;
import com.ixmelio.everydaytaichi.activity.circle.ActivityMijiDetailes;
import com.ixmelio.everydaytaichi.activity.other.ActivityShare;
import com.ixmelio.everydaytaichi.bean.CircleBean;
import com.ixmelio.everydaytaichi.util.MathExtends;
import com.ixmelio.everydaytaichi.util.Util;
import com.ixmelio.everydaytaichi.view.ViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MiJiAdapter extends BaseAdapter {

    /**
     * Holds the caller's list by reference; sendLike writes into these same beans, and changes the
     * caller makes show after notifyDataSetChanged.
     */
    private List<CircleBean> list;
    private Context context;

    public MiJiAdapter(List<CircleBean> list, Context context) {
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
        // A recycled row is reused as it is, so every text, icon and listener below is set again
        // on each call and nothing from its previous bean survives.
        if (convertView == null) {

            convertView = LayoutInflater.from(context).inflate(R.layout.item_miji, null);

        }
        final CircleBean bean = list.get(position);


        ImageView img = ViewHolder.get(convertView, R.id.item_miji_img);
        ImageView share = ViewHolder.get(convertView, R.id.item_miji_share);
        TextView title = ViewHolder.get(convertView, R.id.item_miji_title);
        TextView contents = ViewHolder.get(convertView, R.id.item_miji_context);
        final TextView zan = ViewHolder.get(convertView, R.id.item_miji_zan);
        TextView time = ViewHolder.get(convertView, R.id.item_miji_time);
        TextView people = ViewHolder.get(convertView, R.id.item_miji_people);
        // Each bean needs at least one image, since get(0) on an empty image list throws.
        Util.showima(Util.IMGURL + bean.getImg().get(0).getPath(), img);
        title.setText(bean.getTitle());
        time.setText(bean.getCreateTime());
        people.setText(bean.getView());
        zan.setText(bean.getLikeNum());
        contents.setText(bean.getContext());

        // setCompoundDrawables draws with the drawable's existing bounds, so the drawable returned
        // here must already have bounds set or the icon stays invisible.
        if (bean.isLike()) {
            zan.setCompoundDrawables(Util.getDrawablefromId(context, R.mipmap.recommend_select), null, null, null);
        } else {
            zan.setCompoundDrawables(Util.getDrawablefromId(context, R.mipmap.recommend_unselect), null, null, null);
        }

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ActivityMijiDetailes.class);
                intent.putExtra("option", "push_document");
                intent.putExtra("id", bean.getId());
                context.startActivity(intent);
            }
        });

        zan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendLike(bean);
            }
        });
        share.setOnClickListener(new View.OnClickListener() {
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
        return convertView;
    }

    // toggles the like state locally, then reports it to the server
    private void sendLike(CircleBean bean) {
        // Proceeds only when Util.isLogged returns something other than an empty string; otherwise
        // the tap has no effect.
        if (!Util.isLogged(context).equals(""))
        {
            Map<String, String> map = new HashMap<>();
            map.put("id", bean.getId());
            map.put("uid", Util.getString(Util.UID));
            map.put("action", "document_like");
            // Read before the toggle below, so a bean not yet liked sends "1" and an already liked
            // one sends "0".
            map.put("type", bean.isLike() ? "0" : "1");
            Log.e("tag", map.toString());
            // The bean is changed and the list redrawn before the request goes out: isLike false
            // with count "5" becomes true with MathExtends.add("5", "1"). The response listener
            // only logs, and nothing here undoes the change if the request fails.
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
}
