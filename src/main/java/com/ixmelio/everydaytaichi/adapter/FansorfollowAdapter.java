/*
 * Feeds a ListView with fan or follow entries: name, signature, avatar and a follow-state icon. A
 * tap on a row opens that user's profile. A tap on the icon flips the follow state in the item and
 * the icon, redraws the list, and queues a follow request whose reply is handled by a listener
 * shared by all rows. The map and dialog fields are shared across rows, and map is replaced on
 * every tap.
 */
package com.ixmelio.everydaytaichi.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.ixmelio.everydaytaichi.R;
import com.ixmelio.everydaytaichi.activity.aboutMe.PeopleHomepagerActivity;
import com.ixmelio.everydaytaichi.application.MyApplication;
import com.ixmelio.everydaytaichi.bean.FansorFollow;
import com.ixmelio.everydaytaichi.util.Util;
import com.ixmelio.everydaytaichi.view.RoundImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 我的粉丝或关注适配器
 */
public class FansorfollowAdapter extends BaseAdapter {

    private List<FansorFollow> list;
    private Context context;
    /**
     * Replaced on each icon tap, so it holds only the parameters of the latest request.
     */
    private Map<String, String> map;
    private ProgressDialog dialog;

    public FansorfollowAdapter(List<FansorFollow> list, Context context) {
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
        // The row id is just the position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHoler viewHoler;
        // Recycling: a new row is inflated and its holder is stored in the view's tag, and a
        // reused row gets its holder back from that tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.fansorfollow_listview_item, null);
            viewHoler = new ViewHoler();
            viewHoler.name = (TextView) convertView.findViewById(R.id.fansorfollow_item_name);
            viewHoler.autograph = (TextView) convertView.findViewById(R.id.fansorfollow_item_autograph);
            viewHoler.head = (RoundImageView) convertView.findViewById(R.id.fansorfollow_item_img);
            viewHoler.isflag = (ImageView) convertView.findViewById(R.id.fansorfollow_item_follow);
            convertView.setTag(viewHoler);
        } else {
            viewHoler = (ViewHoler) convertView.getTag();
        }
        final FansorFollow fansorFollow = list.get(position);
        viewHoler.name.setText(fansorFollow.getName());
        viewHoler.autograph.setText(fansorFollow.getAutograph());
        Util.showima(fansorFollow.getHeadimg(), viewHoler.head);
        // Set on every getView so the listener captures this position's item, not the one the
        // recycled view showed before.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context, PeopleHomepagerActivity.class);
                intent.putExtra("uid",fansorFollow.getId());
                context.startActivity(intent);
            }
        });
        if (fansorFollow.isFollow()) {
            viewHoler.isflag.setImageResource(R.mipmap.isfollow);
        } else {
            viewHoler.isflag.setImageResource(R.mipmap.addfollow);
        }
        // An effectively final copy that the anonymous listener can capture.
        final ViewHoler finalViewHoler = viewHoler;
        viewHoler.isflag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                map = new HashMap<>();
                map.put("v_uid", fansorFollow.getId());
                map.put("uid", Util.getString(Util.UID));
                map.put("action", "follow");
                // "type" is "2" to unfollow and "1" to follow. The icon and the item's flag change
                // before the request is sent.
                if (fansorFollow.isFollow()) {
                    map.put("type", "2");
                    finalViewHoler.isflag.setImageResource(R.mipmap.addfollow);
                    fansorFollow.setIsFollow(false);
                } else {
                    finalViewHoler.isflag.setImageResource(R.mipmap.isfollow);
                    map.put("type", "1");
                    fansorFollow.setIsFollow(true);
                }
                notifyDataSetChanged();
                StringRequest srequest = Util.connect(Util.HTTPURL, responselistener, map, dialog);
                // The queue is fetched with the application context, not the adapter's context.
                Util.getInstance(MyApplication.getContext()).add(srequest);
            }
        });
        return convertView;
    }

    /**
     * Dismisses the dialog first, then reads "status". "1" does nothing, "0" shows the server's
     * "error" text in a toast, and any parse exception is swallowed.
     */
    private Response.Listener<String> responselistener = new Response.Listener<String>() {
        @Override
        public void onResponse(String response) {
            Util.dimssDialog(dialog);
            try {
                JSONObject object = new JSONObject(response);
                if (object.getString("status").equals("1")) {

                } else if (object.getString("status").equals("0")) {
                    Toast.makeText(context, object.getString("error"), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
            }
        }
    };

    /**
     * Caches the row's child views so recycled rows skip findViewById.
     */
    private class ViewHoler {
        private RoundImageView head;
        private TextView name;
        private TextView autograph;
        private ImageView isflag;
    }
}
