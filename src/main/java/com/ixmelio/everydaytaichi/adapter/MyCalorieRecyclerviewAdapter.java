/*
 * Draws a row of daily calorie bars in a RecyclerView, one bar per Calorie in the list, and
 * reports taps back through a Handler. onBindViewHolder reads the item at the bound position,
 * colors the bar and its reflection by the item's select flag, scales the bar height against a
 * fixed 2400 ceiling and shows a marker when the value passes maxcalorie. Taps are not handled
 * here: each one posts a message with what 1 and the tapped position to the handler, so selecting
 * and redrawing belong to whoever owns the handler and the list.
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
import com.ixmelio.everydaytaichi.bean.Calorie;
import com.ixmelio.everydaytaichi.util.Util;

import java.util.List;

public class MyCalorieRecyclerviewAdapter extends RecyclerView.Adapter{
    private List<Calorie> list;
    private Handler handler;
    /**
     * Threshold above which a bar shows its start marker; a value equal to it keeps the marker
     * hidden.
     */
    private int maxcalorie;
    public MyCalorieRecyclerviewAdapter(List<Calorie> list, Handler handler,int maxcalorie) {
        super();
        this.list = list;
        this.handler = handler;
        this.maxcalorie=maxcalorie;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new ViewHold(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.calorie_top_item,null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, final int position) {
        ViewHold viewHold= (ViewHold) vh;
        Calorie calorie=list.get(position);
        viewHold.day.setText(calorie.getTime());

        // Only the selected day gets the module background color, the sleepbottom reflection and a
        // visible day label; other days use GONE, so the label takes no space.
        if (calorie.isselect()){
            viewHold.toprectangle.setBackgroundResource(R.color.module_background);
            viewHold.shadow.setBackgroundResource(R.mipmap.sleepbottom);
            viewHold.day.setVisibility(View.VISIBLE);
        }else {
            viewHold.toprectangle.setBackgroundResource(R.color.calorierectangle);
            viewHold.shadow.setBackgroundResource(R.mipmap.caloriereflection);
            viewHold.day.setVisibility(View.GONE);
        }
        if (calorie.getCalorie()>maxcalorie){
            viewHold.start.setVisibility(View.VISIBLE);
        }else {
            viewHold.start.setVisibility(View.GONE);
        }
        ViewGroup.LayoutParams params=viewHold.toprectangle.getLayoutParams();
        // Height is linear up to 2400 and capped there: 1200 gives half of Util.dip2px(190f), and
        // 3000 gives the full Util.dip2px(190f).
        if (calorie.getCalorie()<=2400){
            params.height=(int)((calorie.getCalorie()/2400f)*Util.dip2px(190f));
        }else {
            params.height= Util.dip2px(190f);
        }
        viewHold.toprectangle.setLayoutParams(params);

        viewHold.rela.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The handler gets the position boxed as an Integer in obj; it is the position
                // captured when this row was bound.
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

    public static class ViewHold extends RecyclerView.ViewHolder {
        RelativeLayout toprectangle;
        ImageView shadow;
        RelativeLayout rela;
        TextView day;
        ImageView start;

        public ViewHold(View itemView) {
            super(itemView);
            toprectangle= (RelativeLayout) itemView.findViewById(R.id.calorie_item_toprectangle);
            shadow= (ImageView) itemView.findViewById(R.id.calorie_item_shadow);
            rela= (RelativeLayout) itemView.findViewById(R.id.calorie_item_rela);
            day= (TextView) itemView.findViewById(R.id.calorie_item_day);
            start= (ImageView) itemView.findViewById(R.id.calorie_item_start);
        }
    }
}
