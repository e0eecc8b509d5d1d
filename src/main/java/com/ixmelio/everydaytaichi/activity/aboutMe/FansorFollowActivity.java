/*
 * Shows a paged list of users whose title and JSON fields depend on the "type" extra, with "2"
 * taking the fans branch. initView adds a loading footer and a scroll listener. When scrolling
 * stops on the footer, initData requests page p with 10 rows, and responselistener turns the reply
 * into FansorFollow items. Page 1 rebuilds the list and adapter; later pages append. xlisflag and
 * the footer's visibility allow one page request at a time, and an EventBus "follow" event reloads
 * from page 1.
 */
package com.ixmelio.everydaytaichi.activity.aboutMe;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.ixmelio.everydaytaichi.R;
import com.ixmelio.everydaytaichi.adapter.FansorfollowAdapter;
import com.ixmelio.everydaytaichi.application.MyApplication;
import com.ixmelio.everydaytaichi.bean.EventStringClass;
import com.ixmelio.everydaytaichi.bean.FansorFollow;
import com.ixmelio.everydaytaichi.util.Util;
import com.ixmelio.everydaytaichi.view.BaseActivity;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class FansorFollowActivity extends BaseActivity {
    @Bind(R.id.fansorfollow_back)
    ImageView back;
    @Bind(R.id.fansorfollow_title)
    TextView title;
    @Bind(R.id.fansorfollow_listview)
    ListView listview;

    private String type;
    /**
     * Next page to request, starting at 1; it advances only when a reply brings a full page of 10.
     */
    private int p = 1;
    private View laoding;
    private TextView loadingText;
    /**
     * List size after the last full page, which is also the footer's position; the scroll listener
     * compares lastItem against it.
     */
    private int count;
    private List<FansorFollow> list;
    private FansorfollowAdapter adapter;
    /**
     * Blocks a second page request while one is pending. A reply or handler message -1 sets it
     * back to true.
     */
    private boolean xlisflag = true;
    private Map<String, String> map;//请求参数集合：用于获取网络数据
    private ProgressDialog dialog;
    /**
     * Adapter position of the last visible row, updated by onScroll; the footer counts as a row.
     */
    private int lastItem;


    @Override
    protected void config(Bundle savedInstanceState) {
        setContentView(R.layout.acitivity_fansorfollow);
        // The extra must be present, since initView calls equals on it and a missing extra would
        // throw there.
        type = getIntent().getStringExtra("type");
        // Needed for onEvent to receive follow events; paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        compat(getResources().getColor(R.color.white));
        // Any other type keeps the title set in the layout.
        if (type.equals("2")) {
            title.setText("粉丝");
        }
        laoding = getLayoutInflater().inflate(R.layout.loading_linear, null);
        loadingText = (TextView) laoding.findViewById(R.id.selected_loading);
        // The footer serves as both the loading indicator and the end-of-list message; it is added
        // here, before the first reply sets the adapter.
        listview.addFooterView(laoding);
        listview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Example: after one full page count is 10, and the footer sits at position 10.
                // When the last visible position is 10 and scrolling stops, the next page is
                // requested.
                if (lastItem == count && scrollState == SCROLL_STATE_IDLE) {
                    // Once the "no more" text is shown the footer stays visible, so this test
                    // blocks any further requests.
                    if (laoding.getVisibility() == View.GONE && xlisflag) {
                        xlisflag = false;
                        laoding.setVisibility(View.VISIBLE);
                        initData();
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                lastItem = firstVisibleItem + visibleItemCount - 1;
            }
        });
    }

    @Override
    protected void initData() {
        // Builds a fresh map from the current p; the "10" here must match the >= 10 test in
        // responselistener.
        map = new HashMap<>();
        map.put("uid", Util.getString(Util.UID));
        map.put("action", "follow_list");
        map.put("type", type);
        map.put("p", p + "");
        map.put("count", "10");
        StringRequest srequest = Util.connect(Util.HTTPURL, responselistener, map, handler);
        Util.getInstance(MyApplication.getContext()).add(srequest);
    }

    @OnClick(R.id.fansorfollow_back)
    public void onClick() {
        finish();
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Message -1 comes from the handler given to Util.connect. It re-enables paging
                // and hides the footer without changing p, so the same page is requested again on
                // the next scroll.
                case -1:
                    xlisflag = true;
                    laoding.setVisibility(View.GONE);
                    break;
            }
        }
    };

    private Response.Listener<String> responselistener = new Response.Listener<String>() {
        @Override
        public void onResponse(String response) {
            laoding.setVisibility(View.GONE);
            xlisflag = true;
            try {
                JSONObject object = new JSONObject(response);
                if (object.getString("status").equals("1")) {
                    JSONArray array = object.getJSONArray("data");
                    // Replacing the list and adapter on page 1 is what makes a follow-event reload
                    // drop the old rows.
                    if (p == 1) {
                        list = new ArrayList<>();
                        adapter = new FansorfollowAdapter(list, FansorFollowActivity.this);
                        listview.setAdapter(adapter);
                    }
                    for (int i = 0; i < array.length(); i++) {
                        FansorFollow fansorFollow = new FansorFollow();
                        // Type "2" reads follow_who_info and the "follow" flag, and other types
                        // read who_follow_info and "is_follow"; in both, a flag of "1" means true
                        // and anything else means false.
                        if (type.equals("2")) {
                            object = array.getJSONObject(i).getJSONObject("follow_who_info");
                            if (array.getJSONObject(i).getString("follow").equals("1")) {
                                fansorFollow.setIsFollow(true);
                            } else {
                                fansorFollow.setIsFollow(false);
                            }
                        } else {
                            object=array.getJSONObject(i).getJSONObject("who_follow_info");
                            if (array.getJSONObject(i).getString("is_follow").equals("1")) {
                                fansorFollow.setIsFollow(true);
                            } else {
                                fansorFollow.setIsFollow(false);
                            }
                        }
                        fansorFollow.setId(object.getString("uid"));
                        fansorFollow.setName(object.getString("nickname"));
                        fansorFollow.setAutograph(object.getString("pos_city"));
                        // head_img is a relative path, so it is prefixed with Util.IMGURL.
                        fansorFollow.setHeadimg(Util.IMGURL + object.getString("head_img"));
                        list.add(fansorFollow);
                    }
                    // Example: 10 rows on page 2 set count to 20 and p to 3. Seven rows leave p
                    // unchanged and show the footer with the end text.
                    if (array.length() >= 10) {
                        count = list.size();
                        p++;
                    } else {
                        loadingText.setText("没有更多了...");
                        laoding.setVisibility(View.VISIBLE);
                    }
                    adapter.notifyDataSetChanged();
                } else if (object.getString("status").equals("0")) {
                    Toast.makeText(FansorFollowActivity.this, object.getString("error"), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
            }
        }
    };

    /**
     * EventBus 方法
     *
     * @param event
     */
    public void onEvent(EventStringClass<String> event) {
        // Only the "follow" key triggers a reload; it restarts from page 1 so the rebuilt list
        // shows the changed follow states.
        if (event.getKey().equals("follow")) {
            p = 1;
            initData();
        }

    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
