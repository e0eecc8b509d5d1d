/*
 * Lists requests to join a group and lets the user answer each one in place. onBind fills a row
 * from a MessageGroup, makes the row open the requester's homepage, and wires the agree and refuse
 * buttons to detailjoingroup, which posts a detail_join_group action through Volley with type 1 or
 * 2. The single responselistener reacts only to status 0, by toasting the server's error text.
 * Both buttons hide as soon as either is tapped, before any reply arrives, and the handlers leave
 * the list data itself untouched.
 */
package com.ixmelio.everydaytaichi.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.ixmelio.everydaytaichi.R;
import com.ixmelio.everydaytaichi.activity.aboutMe.PeopleHomepagerActivity;
import com.ixmelio.everydaytaichi.application.MyApplication;
import com.ixmelio.everydaytaichi.bean.MessageGroup;
import com.ixmelio.everydaytaichi.util.Util;
import com.ixmelio.everydaytaichi.view.RoundImageView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class MessageGroupRecAdapter extends BaseRecyclerAdapter<MessageGroup, MessageGroupRecAdapter.Holder> {

    private Context context;
    ProgressDialog dialog = null;

    public MessageGroupRecAdapter(Context context) {
        this.context = context;
    }

    @Override
     public Holder onCreate(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.groupmessage_listview_item, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBind(final Holder holder, int position, final MessageGroup bean) {
        // Unlike the other message lists, the head URL is passed as given, with no Util.IMGURL
        // prefix; the tag still caches it so a recycled holder skips reloading the same image.
        if(holder.head.getTag() == null || !holder.head.getTag().equals(bean.getHeadurl())){
            Util.showima(bean.getHeadurl(),holder.head);
            holder.head.setTag(bean.getHeadurl());
        }

        holder.name.setText(bean.getName());
        holder.message.setText(bean.getMessage());
        // A reused holder may come from a row whose buttons a tap hid.
        holder.agree.setVisibility(View.VISIBLE);
        holder.refuse.setVisibility(View.VISIBLE);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping a request from the current user's own id does nothing; any other id
                // opens that user's homepage.
                if(!Util.getString(Util.UID).equals(bean.getUid())) {
                    Intent intent = new Intent(context, PeopleHomepagerActivity.class);
                    intent.putExtra("uid", bean.getUid());
                    context.startActivity(intent);
                }
            }
        });

        holder.agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Agree sends a request only when the message type is "1"; for any other type the
                // buttons still hide and the server is not contacted.
                if (bean.getType().equals("1")) {
                    detailjoingroup(bean, "1");
                }
                holder.agree.setVisibility(View.GONE);
                holder.refuse.setVisibility(View.GONE);
            }
        });

        holder.refuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Refuse always sends type 2, whatever the message type.
                detailjoingroup(bean,"2");
                holder.agree.setVisibility(View.GONE);
                holder.refuse.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Reassigned on every call, so each request is handed its own parameter map.
     */
    private Map<String, String> map;
    /**
     * Posts the current user id, the message id and the decision (1 agree, 2 refuse) under the
     * detail_join_group action; Util.connect builds the request, and the queue from
     * Util.getInstance, created with the application context, runs it asynchronously.
     */
    private void detailjoingroup(MessageGroup messagegroup,String type) {
        map = new HashMap<>();
        map.put("uid", Util.getString(Util.UID));
        map.put("action", "detail_join_group");
        map.put("id",messagegroup.getMsgid());//信息：id
        map.put("type", type); //1同意 2拒绝
        StringRequest srequest = Util.connect(Util.HTTPURL, responselistener, map, dialog);
        Util.getInstance(MyApplication.getContext()).add(srequest);
    }



    /**
     * Every request from this adapter shares this listener, so a reply cannot be traced back to
     * the row that sent it. Status 0 shows the error field as a toast, status 1 and any other
     * status stay silent, and a reply that fails to parse produces no message.
     */
    private Response.Listener<String> responselistener = new Response.Listener<String>() {
        @Override
        public void onResponse(String response) {
            try {
                JSONObject object = new JSONObject(response);
                if (object.getString("status").equals("1")) {

                } else if (object.getString("status").equals("0")) {
                    Toast.makeText(context, object.getString("error"), Toast.LENGTH_SHORT).show();
                }
            }catch (Exception e){

            }
        }
    };

    public class Holder extends RecyclerView.ViewHolder{
        @Bind(R.id.groupmessage_item_head)
        RoundImageView head;//头像
        @Bind(R.id.groupmessage_item_name)
        TextView name;//名字
        @Bind(R.id.groupmessage_item_message)
        TextView message;//消息内容
        @Bind(R.id.groupmessage_item_agree)
        ImageView agree;//同意按钮
        @Bind(R.id.groupmessage_item_refuse)
        ImageView refuse;//拒绝按钮

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
