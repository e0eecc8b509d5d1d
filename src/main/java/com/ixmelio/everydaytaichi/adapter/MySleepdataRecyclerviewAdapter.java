/*
 * Draws a horizontal strip of sleep bars, one per SleepTop. Each bar's height follows that night's
 * sleep time, and the selected night is highlighted and shows its day label. A tap on a bar does
 * not change the selection here. Instead it sends a message with what = 1 and the bar's position
 * to the owner's handler, which decides what to update.
 */
package com.ixmelio.everydaytaichi.adapter;

import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixmelio.everydaytaichi.R;
import com.ixmelio.everydaytaichi.bean.SleepTop;
import com.ixmelio.everydaytaichi.util.Util;

import java.util.List;

/**
 * 睡眠RecyclerView
 */
public class MySleepdataRecyclerviewAdapter extends RecyclerView.Adapter {
    private List<SleepTop> list;
    private Handler handler;
    public MySleepdataRecyclerviewAdapter(List<SleepTop> list,Handler handler){
        this.list=list;
        this.handler=handler;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the item root's XML layout_ attributes are not applied and
        // RecyclerView gives it default layout params.
        return new ViewHold(LayoutInflater.from(parent.getContext()).inflate(R.layout.sleep_top_item,null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHold viewHold=(ViewHold) holder;
        SleepTop sleepTop=list.get(position);
        viewHold.day.setText(sleepTop.getTime());
        // Both branches set all three views, so recycled holders never keep a previous item's
        // highlight.
        if (sleepTop.isselect()){
            viewHold.toprectangle.setBackgroundResource(R.color.module_background);
            viewHold.shadow.setBackgroundResource(R.mipmap.sleepbottom);
            viewHold.day.setVisibility(View.VISIBLE);
        }else{
            viewHold.toprectangle.setBackgroundResource(R.color.sleepdatarectangle);
            viewHold.shadow.setBackgroundResource(R.mipmap.sleepreflection);
            viewHold.day.setVisibility(View.GONE);
        }
        ViewGroup.LayoutParams layoutParams=viewHold.toprectangle.getLayoutParams();
        // Bar height scales sleep time against 600 and stops growing above it. For example, 300
        // gives half the pixels that dip2px(190) returns, truncated to an int. The float cast
        // avoids integer division, which would turn every value below 600 into zero.
        if (sleepTop.getSleeptime()<=600){
            layoutParams.height= (int) ((((float)sleepTop.getSleeptime())/600)*Util.dip2px(190));
        }else{
            layoutParams.height=Util.dip2px(190);
        }
        viewHold.toprectangle.setLayoutParams(layoutParams);
        viewHold.rela.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is the one captured at bind time; the handler receives it boxed as an
                // Integer in obj.
                Message message=new Message();
                message.what=1;
                message.obj=position;
                handler.sendMessage(message);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
    public static class ViewHold extends RecyclerView.ViewHolder{
        ImageView toprectangle;
        ImageView shadow;
        RelativeLayout rela;
        TextView day;
        public ViewHold(View view){
            super(view);
            toprectangle=(ImageView) view.findViewById(R.id.sleeptop_item_toprectangle);
            shadow=(ImageView) view.findViewById(R.id.sleeptop_item_shadow);
            rela=(RelativeLayout) view.findViewById(R.id.sleeptop_item_rela);
            day=(TextView)view.findViewById(R.id.sleeptop_item_day);
        }
    }
}
