/*
 * Group search screen that pages results from the server into a list. Tapping search sends a
 * group_search request for the typed title. The response listener parses the groups into the
 * adapter and moves the page number on after a full page of ten. Scrolling to the footer row while
 * idle re-runs the same search for the next page, and xlisflag blocks a second load until the
 * response or the handler's -1 message clears it. The footer is both the loading indicator and the
 * end-of-list notice.
 */
package com.ixmelio.everydaytaichi.activity.group;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.ixmelio.everydaytaichi.R;
import com.ixmelio.everydaytaichi.adapter.AllGroupAdapter;
import com.ixmelio.everydaytaichi.application.MyApplication;
import com.ixmelio.everydaytaichi.bean.Group;
import com.ixmelio.everydaytaichi.util.Util;
import com.ixmelio.everydaytaichi.view.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 模糊搜索页面
 */

public class SearhGroupActivity extends BaseActivity implements AbsListView.OnScrollListener{
    @Bind(R.id.search_back)
    ImageView back;
    @Bind(R.id.search_edittext)
    EditText edittext;
    @Bind(R.id.search_search)
    ImageView search;
    @Bind(R.id.search_listview)
    ListView listview;

    private Map<String, String> map;
    private List<Group> list;
    private AllGroupAdapter allGroupAdapter;
    private View laoding;
    private TextView loadingText;
    /**
     * p is the next page to request. count mirrors the list size after each response, and lastItem
     * is the last visible row position; the scroll check compares the two.
     */
    private int p = 1,count,lastItem;
    /**
     * True when no load-more is in flight; cleared when one starts.
     */
    private boolean xlisflag = true;

    @Override
    protected void config(Bundle savedInstanceState) {
        setContentView(R.layout.activity_search);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        compat(Color.WHITE);
        // The footer stays attached for the screen's whole life; only its visibility and text
        // change, showing while a page loads or once results run out.
        laoding = getLayoutInflater().inflate(R.layout.loading_linear, null);
        loadingText = (TextView)laoding.findViewById(R.id.selected_loading);
        listview.addFooterView(laoding);
        listview.setOnScrollListener(this);
    }

    @Override
    protected void initData() {
        // Also the scroll listener's load-more: the search below, for the next page.
        onClick(search);
    }

    @OnClick({R.id.search_back,R.id.search_search})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.search_back:
                finish();
                break;
            case R.id.search_search:
                // An empty query sends nothing, so neither a tap nor a load-more fires a request
                // while the box is empty.
                if (!edittext.getText().toString().equals("")){
                    // A load-more (xlisflag cleared) keeps p; a new search starts at 1.
                    if (xlisflag){
                        p = 1;
                    }
                    map = new HashMap<>();
                    map.put("uid", Util.getString(Util.UID));
                    map.put("action","group_search");
                    map.put("title",edittext.getText().toString());
                    map.put("p", String.valueOf(p));
                    map.put("count","10");
                    StringRequest srequest = Util.connect(Util.HTTPURL, responselistener, map ,handler);
                    Util.getInstance(MyApplication.getContext()).add(srequest);
                }
                break;
        }
    }

    private Handler handler = new Handler(){
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A -1 message hides the footer and re-enables loading, unless the end-of-list text is
            // showing, so a finished list stays finished.
            if (msg.what == -1){
                if (!loadingText.getText().toString().equals("没有更多了...")){
                    xlisflag = true;
                    laoding.setVisibility(View.GONE);
                }
            }
        };
    };

    private Response.Listener<String> responselistener = new Response.Listener<String>(){
        @Override
        public void onResponse(String response) {
            laoding.setVisibility(View.GONE);
            xlisflag = true;
            try{
                JSONObject object = new JSONObject(response);
                if(object.getString("status").equals("1")){
                    // Page 1 replaces the list and the adapter, so a new search discards earlier
                    // results; later pages append to the same list.
                    if (p == 1){
                        list = new ArrayList<>();
                        allGroupAdapter = new AllGroupAdapter(list, SearhGroupActivity.this);
                        listview.setAdapter(allGroupAdapter);
                    }
                    JSONArray array = object.getJSONArray("data");
                    for (int i = 0 ; i < array.length() ; i++){
                        object = array.getJSONObject(i);
                        Group group = new Group();
                        group.setImg(Util.IMGURL + object.getString("surface_plot"));
                        group.setName(object.getString("title"));
                        group.setPeople(object.getString("component"));
                        group.setGrade(object.getString("level"));
                        group.setPost(object.getString("number"));
                        group.setId(object.getString("id"));
                        list.add(group);
                    }
                    allGroupAdapter.notifyDataSetChanged();
                    // A full page of 10 means more may follow: 10 items on page 1 move p to 2. A
                    // short page, say 4 items, leaves p as it is and shows the end-of-list footer,
                    // and that visible footer then blocks the scroll check, which needs the footer
                    // GONE.
                    if(array.length() >= 10){
                        p++;
                    }else{
                        laoding.setVisibility(View.VISIBLE);
                        loadingText.setText("没有更多了...");
                    }
                    count = list.size();
                }else if(object.getString("status").equals("0")){
                    Toast.makeText(SearhGroupActivity.this, object.getString("error"),Toast.LENGTH_SHORT).show();
                }
            }catch (Exception e){}
        }
    } ;

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Loads the next page only when four things hold: the footer row is the last visible one
        // (its position equals count), scrolling has stopped, the footer is hidden and no load is
        // running.
        if (lastItem == count  &&  scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE  &&
                laoding.getVisibility() == View.GONE  &&  xlisflag){
            xlisflag = false;
            laoding.setVisibility(View.VISIBLE);
            initData();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // For example, first visible 4 with 7 rows visible gives 10, which is the footer's
        // position when the list holds 10 groups.
        lastItem = firstVisibleItem + visibleItemCount - 1;
    }
}
