/*
 * Draws a bar chart in a RecyclerView, one bar per TrainBar, with every bar's size scaled by the
 * shared Trainnumerical values. Bars whose flag is set get the dark background and the others get
 * the gray one, and each bar shows its time text. Tapping anywhere on an item sends a message with
 * what = 1 and the item's position to the owner's handler.
 */
package com.ixmelio.everydaytaichi.adapter;

import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixmelio.everydaytaichi.R;
import com.ixmelio.everydaytaichi.bean.TrainBar;
import com.ixmelio.everydaytaichi.bean.Trainnumerical;
import com.ixmelio.everydaytaichi.util.Util;

import java.util.List;

public class MyTrainAdapter extends RecyclerView.Adapter {
    private List<TrainBar> list;
    /**
     * Chart-wide scale: getWight divides the width among the bars, and getHeight is the value that
     * maps to full bar height.
     */
    private Trainnumerical trainnumerical;
    private Handler handler;
    public MyTrainAdapter(List<TrainBar> list,Trainnumerical trainnumerical,Handler handler){
        this.list=list;
        this.trainnumerical=trainnumerical;
        this.handler=handler;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflated without a parent, so RecyclerView supplies default layout params for the item
        // root.
        return new ViewHold(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_bar,null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHold viewHold=(ViewHold) holder;
        TrainBar trainBar=list.get(position);
        if (trainBar.isflag()){
            viewHold.viewbar.setBackgroundResource(R.color.balckback);
        }else{
            viewHold.viewbar.setBackgroundResource(R.color.grayback);
        }
        viewHold.textView.setText(trainBar.getTime());
        ViewGroup.LayoutParams layoutParams=viewHold.viewbar.getLayoutParams();
        // Width is the px value from dip2px(80) divided by getWight(); for example, 240 divided by
        // 4 gives 60 px per bar. Height is the value from dip2px(100) times getNum()/getHeight(),
        // so a bar whose num equals getHeight gets the full height.
        layoutParams.width= (int) (Util.dip2px(80)/trainnumerical.getWight());
        layoutParams.height= (int) ((Util.dip2px(100))*(trainBar.getNum()/trainnumerical.getHeight()));
        viewHold.viewbar.setLayoutParams(layoutParams);
        // The listener sits on the item's root view, so a tap on the bar or on its text both
        // count; obj carries the bind-time position.
        viewHold.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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

    public class ViewHold extends RecyclerView.ViewHolder{
        LinearLayout viewbar;
        TextView textView;
        View view;
        public ViewHold(View view) {
            super(view);
            textView= (TextView) view.findViewById(R.id.viewbar_text);
            viewbar=(LinearLayout) view.findViewById(R.id.viewbar_linear);
            this.view=view;
        }
    }
}
