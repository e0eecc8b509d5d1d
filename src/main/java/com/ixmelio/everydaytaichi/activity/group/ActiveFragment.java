/*
 * Shows a paged list of groups loaded from the server and fetches the next page when the user
 * scrolls to the bottom. initView adds a loading footer and registers the fragment as its own
 * scroll listener. initData and updata post a "group_list" request for page p with ten items per
 * page. The response listener rebuilds the adapter on page 1, appends each group, then either
 * advances p or shows the end text. p, count, lastItem, xlisflag and the footer's visibility are
 * shared by the scroll callbacks, the handler and the response listener, and together they keep at
 * most one page load pending.
 */
package com.ixmelio.everydaytaichi.activity.group;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.ixmelio.everydaytaichi.R;
import com.ixmelio.everydaytaichi.adapter.AllGroupAdapter;
import com.ixmelio.everydaytaichi.application.MyApplication;
import com.ixmelio.everydaytaichi.bean.Group;
import com.ixmelio.everydaytaichi.util.Util;
import com.ixmelio.everydaytaichi.view.BaseFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ActiveFragment extends BaseFragment implements AbsListView.OnScrollListener {


    @Bind(R.id.group_active_listview)
    ListView listview;
    private List<Group> allgroups;
    private AllGroupAdapter allGroupAdapter;
    private Map<String, String> map;
    /**
     * Page number sent as "p". It starts at 1, updata resets it to 1, and the response listener
     * raises it only after a full page of ten.
     */
    private int p = 1;
    /**
     * Adapter position of the last visible row, footer included, as set by onScroll.
     */
    private int lastItem;
    /**
     * Number of groups loaded so far, which is also the adapter position of the footer row.
     */
    private int count;
    /**
     * Cleared when a load starts and set again by the response listener or the handler, so a
     * scroll cannot start a second request while one is pending.
     */
    private boolean xlisflag = true;
    private View laoding;
    private TextView loadingText;

    @Override
    protected View config(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_active, null);
    }

    @Override
    protected void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The footer is added here, while the adapter is only set later in the response listener.
        laoding = getActivity().getLayoutInflater().inflate(R.layout.loading_linear, null);
        loadingText = (TextView) laoding.findViewById(R.id.selected_loading);
        listview.addFooterView(laoding);
        listview.setOnScrollListener(this);
    }

    @Override
    protected void initData() {
        // Also called by onScrollStateChanged to load more, so it sends whatever page p currently
        // holds.
        map = new HashMap<>();
        map.put("uid", Util.getString(Util.UID));
        map.put("action", "group_list");
        map.put("type", "2");
        map.put("p", String.valueOf(p));
        map.put("count", "10");
        StringRequest srequest = Util.connect(Util.HTTPURL, responselistener, map, handler);
        Util.getInstance(MyApplication.getContext()).add(srequest);
    }

    @Override
    public void updata(String what) {
        super.updata(what);
        // Going back to page 1 makes the response listener replace the list and adapter instead of
        // appending.
        p = 1;
        map = new HashMap<>();
        map.put("uid", Util.getString(Util.UID));
        map.put("action", "group_list");
        map.put("type", "2");
        map.put("p", String.valueOf(p));
        map.put("count", "10");
        StringRequest srequest = Util.connect(Util.HTTPURL, responselistener, map, handler);
        Util.getInstance(MyApplication.getContext()).add(srequest);
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // On what == -1 this allows loading again and hides the footer. If the footer already
            // shows the end text, it stays visible, which keeps further loads blocked.
            if (msg.what == -1) {
                if (!loadingText.getText().toString().equals("没有更多了...")) {
                    xlisflag = true;
                    laoding.setVisibility(View.GONE);
                }
            }
        }
    };

    /**
     * Fills the list with ten locally built sample groups and a fresh adapter, without sending any
     * request.
     */
    private void addtest() {
        allgroups = new ArrayList<>();
        for(int i=0;i<10;i++){
            Group group = new Group();
            group.setImg("http://img3.redocn.com/20131012/Redocn_2013101213093459.jpg");
            group.setName("太极小组"+i);
            group.setPeople("15");
            group.setPost("110"+i);
            group.setGrade("5");
            allgroups.add(group);
        }
        allGroupAdapter = new AllGroupAdapter(allgroups,getContext());
        listview.setAdapter(allGroupAdapter);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Example: with 10 groups at positions 0 to 9, the footer is at position 10. A load starts
        // when lastItem reaches 10, which equals count, and scrolling has stopped.
        if (lastItem == count && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            // The footer must be hidden and no load may be pending. After the last page the footer
            // stays visible, so no more requests are sent.
            if (laoding.getVisibility() == View.GONE && xlisflag) {
                xlisflag = false;
                laoding.setVisibility(View.VISIBLE);
                initData();
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Position of the last visible row. For example, first 5 plus 6 visible minus 1 gives 10.
        lastItem = firstVisibleItem + visibleItemCount - 1;
    }

    private Response.Listener<String> responselistener = new Response.Listener<String>() {
        @Override
        public void onResponse(String response) {
            // The footer is hidden and loading re-enabled before parsing, so they are reset even
            // if parsing fails.
            laoding.setVisibility(View.GONE);
            xlisflag = true;
            try {
                JSONObject object = new JSONObject(response);
                if (object.getString("status").equals("1")) {

                    object = object.getJSONObject("data");
                    // Page 1 gets a new list and a new adapter, so a refresh through updata drops
                    // the groups shown before.
                    if (p == 1) {
                        allgroups = new ArrayList<>();
                        allGroupAdapter = new AllGroupAdapter(allgroups, getContext());
                        listview.setAdapter(allGroupAdapter);
                    }
                    JSONArray array = object.getJSONArray("group_list");
                    for (int i = 0; i < array.length(); i++) {
                        object = array.getJSONObject(i);
                        Group group = new Group();
                        group.setImg(Util.IMGURL+object.getString("surface_plot"));
                        group.setName(object.getString("title"));
                        group.setPeople(object.getString("component"));
                        group.setGrade(object.getString("level"));
                        group.setPost(object.getString("number"));
                        group.setId(object.getString("id"));
                        allgroups.add(group);
                    }
                    allGroupAdapter.notifyDataSetChanged();
                    // A full page of ten means more may follow. A shorter page shows the end text
                    // and leaves the footer visible. Example: with 23 groups, pages 1 and 2 raise
                    // p to 3, and page 3 returns 3 items and ends paging.
                    if(array.length()>=10){
                        p++;
                    }else{
                        laoding.setVisibility(View.VISIBLE);
                        loadingText.setText("没有更多了...");
                    }
                    // Keeps count equal to the footer's position for the bottom check in
                    // onScrollStateChanged.
                    count = allgroups.size();
                } else if (object.getString("status").equals("0")) {
                    Toast.makeText(getContext(), object.getString("error"), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {

            }
        }
    };
}
