/*
 * Renders fans who can be invited, each with an avatar, a name and an invite label whose text and
 * tap behaviour follow the fan's invited flag. The adapter only reports taps through the handler.
 * The screen owns the list and changes the flag, and the label switches to 已邀请 only after the
 * adapter is notified. Rows are reused through a ViewHold kept in the view's tag.
 */
package com.ixmelio.everydaytaichi.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixmelio.everydaytaichi.R;
import com.ixmelio.everydaytaichi.bean.FansorFollow;
import com.ixmelio.everydaytaichi.util.Util;

import java.util.List;

/**
 * Fans that can be invited to a group: avatar, name and an invite button. Tapping the button of
 * a row not yet invited sends the row index to the handler as msg.what; the screen marks the
 * fan invited and redraws.
 */
public class InvitaionAdapter extends BaseAdapter {
    private List<FansorFollow> list;
    private Context context;
    private Handler handler;

    /**
     * The list is held by reference, so the screen's changes show after notifyDataSetChanged.
     */
    public InvitaionAdapter(List<FansorFollow> list, Context context, Handler handler) {
        this.list = list;
        this.context = context;
        this.handler = handler;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHold viewHold;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.invitaion_listview_item, null);
            viewHold = new ViewHold();
            viewHold.head = (ImageView) convertView.findViewById(R.id.invitaion_item_img);
            viewHold.name = (TextView) convertView.findViewById(R.id.invitaion_item_name);
            viewHold.invitaion = (TextView) convertView.findViewById(R.id.invitaion_item_button);
            convertView.setTag(viewHold);
        } else {
            // A reused row keeps its old listener, so both branches below set or clear it on every
            // bind.
            viewHold = (ViewHold) convertView.getTag();
        }
        FansorFollow fansorFollow = list.get(position);
        Util.showima(fansorFollow.getHeadimg(), viewHold.head);
        viewHold.name.setText(fansorFollow.getName());
        if (fansorFollow.isInvitaion()) {
            viewHold.invitaion.setText("已邀请");
            // Clearing matters because a recycled row may still carry the listener of a fan who
            // was not yet invited.
            viewHold.invitaion.setOnClickListener(null);
        } else {
            viewHold.invitaion.setText("邀请");
            viewHold.invitaion.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The index counts in this list, so the screen must look it up in the same
                    // list; for example, tapping the fourth row sends what 3.
                    handler.sendEmptyMessage(position);
                }
            });
        }
        return convertView;
    }

    private class ViewHold {
        ImageView head;
        TextView name;
        TextView invitaion;
    }
}
