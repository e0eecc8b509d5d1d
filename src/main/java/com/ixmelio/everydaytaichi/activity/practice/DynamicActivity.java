/*
 * Shows a paged list of posts for one video, whose id comes from the intent extra "movieid".
 * initData requests page 0, then asks for the next page each time the list reports reaching its
 * bottom. Each request sends uid, action, video id, page index p and a count of 10 through
 * Util.connect into the shared request queue. responselistener turns the JSON into Trends items,
 * builds the adapter on page 0 and appends later pages to the same list. xlisflag is cleared when
 * a request is sent and set again by a response or by a -1 message to handler.
 */
package com.ixmelio.everydaytaichi.activity.practice;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.ixmelio.everydaytaichi.R;
import com.ixmelio.everydaytaichi.adapter.MyDynamicRecAdapter;
import com.ixmelio.everydaytaichi.application.MyApplication;
import com.ixmelio.everydaytaichi.bean.Trends;
import com.ixmelio.everydaytaichi.util.Util;
import com.ixmelio.everydaytaichi.view.BaseActivity;
import com.ixmelio.everydaytaichi.view.FlushRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class DynamicActivity extends BaseActivity {


    @Bind(R.id.dynamic_back)
    ImageView dynamicBack;
    @Bind(R.id.dynamic_title)
    TextView title;
    @Bind(R.id.dynamic_title_rela)
    RelativeLayout titleRela;
    @Bind(R.id.dynamic_recyclerView)
    FlushRecyclerView recyclerView;

    /**
     * Zero-based page index sent as "p"; after pages 0 and 1 both return items it is 2, so the
     * next onBottom asks for page 2.
     */
    private int p = 0;

    private Map<String, String> map;

    private String movieid;           //视频ID

    private MyDynamicRecAdapter adapter;   //动态适配器

    /**
     * One footer view reused for every page; it is hidden when any response arrives and shown
     * again with the end text when a page comes back empty.
     */
    private View laoding;
    private TextView loadingText;

    /**
     * This same list object is handed to the adapter on page 0, so later pages only add to it and
     * call notifyDataSetChanged.
     */
    private List<Trends> dynamics;

    /**
     * False while a page request is pending, so onBottom does not ask for the same page twice.
     */
    private boolean xlisflag = true;

    @Override
    protected void config(Bundle savedInstanceState) {
        setContentView(R.layout.activity_dynamic);
        movieid = getIntent().getStringExtra("movieid");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        compat(Color.WHITE);

        laoding = getLayoutInflater().inflate(R.layout.loading_linear, null);
        laoding.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        loadingText = (TextView) laoding.findViewById(R.id.selected_loading);

    }

    @Override
    protected void initData() {




        postdata();

        recyclerView.setOnFlushListener(new FlushRecyclerView.FlushListener() {
            @Override
            public void onBottom() {
                // Loads another page only if the footer text is not the end text set for an empty
                // page, the network is reachable, and no request is pending.
                if (!loadingText.getText().toString().equals("没有更多了...") && Util.isNetworkAvailable() && xlisflag) {
                    postdata();
                }
            }
        });
    }

    /**
     * Passed to Util.connect; only what == -1 is handled, and it reopens requests after a failure.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A failed request frees the next one.
            if (msg.what == -1) {
                xlisflag = true;
            }
        }
    };

    private void postdata() {
        // Cleared before sending so a second bottom event during this request does nothing.
        xlisflag = false;
        map = new HashMap<>();
        map.put("uid", Util.getString(Util.UID));
        map.put("action", "video_post");
        map.put("video_id", movieid);
        map.put("p", String.valueOf(p));
        map.put("count", "10");

        StringRequest srequest = Util.connect(Util.HTTPURL, responselistener, map, handler);

        Util.getInstance(MyApplication.getContext()).add(srequest);
    }

    private Response.Listener<String> responselistener = new Response.Listener<String>() {
        @Override
        public void onResponse(String response) {
            laoding.setVisibility(View.GONE);
            // Set before parsing, so a parse failure or a status "0" reply still allows the next
            // bottom event to retry.
            xlisflag = true;
            try {
                JSONObject object = new JSONObject(response);
                if (object.getString("status").equals("1")) {
                    JSONArray array = object.getJSONArray("data");

                    // Page 0 creates the list, layout manager, adapter and footer, so later pages
                    // rely on page 0 having succeeded with status "1".
                    if (p == 0) {
                        dynamics = new ArrayList<>();
                        recyclerView.setLayoutManager(new LinearLayoutManager(DynamicActivity.this));
                        recyclerView.setAdapter(adapter = new MyDynamicRecAdapter(DynamicActivity.this));
                        adapter.addDatas((ArrayList<Trends>) dynamics);
                        adapter.setFooterView(laoding);
                    }

                    for (int i = 0; i < array.length(); i++) {
                        // Reuses object for the current array element; the top-level status was
                        // already read.
                        object = array.getJSONObject(i);
                        Trends dynamic = new Trends();

                        dynamic.setId(object.getString("id"));

                        dynamic.setName(object.getJSONObject("user_data").getString("nickname"));

                        dynamic.setHeadurl(Util.IMGURL+object.getJSONObject("user_data").getString("head_img"));

                        dynamic.setComment(object.getString("comments"));

                        dynamic.setParticipate(object.getString("view"));

                        dynamic.setLike(object.getString("like_num"));

                        // Every item from this endpoint gets type "1".
                        dynamic.setType("1");

                        dynamic.setImgtype(object.getString("post_img"));

                        dynamic.setMsg(object.getString("content"));

                        dynamics.add(dynamic);
                    }

                    adapter.notifyDataSetChanged();
                    // An empty page sets the end text that onBottom checks, stopping further
                    // loads; p is not advanced, so a non-empty page is the only way to move on.
                    if (array.length() > 0) {
                        loadingText.setText("奋力加载中...");
                        p++;
                    } else {
                        loadingText.setText("没有更多了...");
                        laoding.setVisibility(View.VISIBLE);
                    }
                } else if (object.getString("status").equals("0")) {
                    Toast.makeText(DynamicActivity.this, object.getString("error"), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                // Any JSON or cast failure is passed to error with the exception message.
                error(e.getMessage());
            }
        }
    };


    @OnClick(R.id.dynamic_back)
    public void onClick() {
        finish();
    }
}
