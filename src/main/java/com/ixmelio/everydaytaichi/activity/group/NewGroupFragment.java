/*
 * Shows the group home page, made of an optional block with the user's own group above a paged
 * list of all groups, both filled from the group_list action of the server. initData and updata
 * send the same request for page p, and responselistener parses the reply, rebuilding the list
 * when p is 1 and appending otherwise. The scroll listener on the outer scroll view starts the
 * next page once the bottom is reached. The footer view's visibility together with isFlag keeps a
 * single page request in flight, and handler restores that state when a -1 message arrives.
 */
package com.ixmelio.everydaytaichi.activity.group;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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
import com.ixmelio.everydaytaichi.view.MyListView;
import com.ixmelio.everydaytaichi.view.MyScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 群组的首页
 */
public class NewGroupFragment  extends BaseFragment {
    @Bind(R.id.group_mygroup_linear)
    LinearLayout linear;
    @Bind(R.id.group_newgroup_listview)
    MyListView listview;
    @Bind(R.id.group_mygroup_listview)
    MyListView mylistview;
    @Bind(R.id.scrollView)
    MyScrollView scrollview;
    /**
     * groups holds at most the one own group from the latest response, while allgroups collects
     * every page of the all-groups list and backs allGroupAdapter.
     */
    private List<Group> groups;
    private List<Group> allgroups;
    private Map<String,String> map;
    private AllGroupAdapter myGroupAdapter;
    private AllGroupAdapter allGroupAdapter;
    /**
     * Page number of the next request, starting at 1; it advances only after a page of at least
     * ten entries.
     */
    private int p=1;
    /**
     * True while a scroll-triggered load may start; it is cleared when one starts and set again by
     * a response or a -1 message.
     */
    private  boolean isFlag=true;
    private View laoding;
    private TextView loadingText;
    /**
     * Stays true until a response carries my_group, and becomes true again whenever a later
     * response lacks it.
     */
    private boolean isvisibility=true;
    @Override
    protected View config(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_newgroup,null);
    }
    private Handler handler =new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case -1://连接失败
                    isFlag=true;
                    // The end-of-list footer text is left visible, so a -1 message after the last
                    // page does not hide it and reopen scroll loading.
                    if (!loadingText.getText().toString().equals("没有更多了...")){
                        laoding.setVisibility(View.GONE);
                    }
                    break;
                default:
                    break;
            }
        }
    };
    @Override
    protected void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        laoding = getActivity().getLayoutInflater().inflate(R.layout.loading_linear, null);
        loadingText = (TextView) laoding.findViewById(R.id.selected_loading);
        scrollview.setOnScrollListener(new MyScrollView.OnScrollListener() {
            @Override
            public void onScroll(int scrollY) {
                View view = scrollview.getChildAt(0);
                // Fires once the content's measured height fits within the viewport height plus
                // the scroll offset; content 2000 px tall in an 800 px view reaches it at scrollY
                // 1200.
                if (view.getMeasuredHeight() <= scrollview.getHeight() + scrollY) {
                      // A visible footer means a request is pending or the last page was reached,
                      // so no new request starts in either case.
                      if (isFlag && laoding.getVisibility()==View.GONE) {
                          laoding.setVisibility(View.VISIBLE);
                          isFlag=false;
                          //在这里执行获取数据
                             initData();
                      }
                }
            }
        });
        listview.addFooterView(laoding);
    }
    @Override
    protected void initData() {
        // A fresh map per request holds the form fields; count is fixed at 10, matching the
        // full-page test in the response listener.
        map=new HashMap<>();
        map.put("uid",Util.getString(Util.UID));
        map.put("action","group_list");
        map.put("type","1");
        map.put("p",String.valueOf(p));
        map.put("count","10");
        // handler goes along with the request, which is then queued on what Util.getInstance
        // returns.
        StringRequest srequest= Util.connect(Util.HTTPURL,responselistener,map,handler);
        Util.getInstance(MyApplication.getContext()).add(srequest);
    }
    private Response.Listener<String> responselistener =new Response.Listener<String>() {
        @Override
        public void onResponse(String response) {
            // Hide the footer and allow the next load first. The footer is shown again below when
            // the page came back short.
            laoding.setVisibility(View.GONE);
            isFlag=true;
            try {
              JSONObject object=new JSONObject(response);
                if (object.getString("status").equals("1")){//数据获取成功
                     object=object.getJSONObject("data");
                    // A missing or null my_group hides the own-group block; otherwise the block is
                    // shown with a single-entry list built from the same keys as the all-groups
                    // entries.
                    if (!object.isNull("my_group")){
                       JSONObject mygroup=object.getJSONObject("my_group");
                        groups =new ArrayList<>();
                        Group  group =new Group();
                        group.setImg(Util.IMGURL+mygroup.getString("surface_plot"));
                        group.setName(mygroup.getString("title"));
                        group.setPeople(mygroup.getString("component"));
                        group.setGrade(mygroup.getString("level"));
                        group.setPost(mygroup.getString("number"));
                        group.setId(mygroup.getString("id"));
                        groups.add(group);
                        myGroupAdapter =new AllGroupAdapter(groups,getContext());
                        mylistview.setAdapter(myGroupAdapter);
                        linear.setVisibility(View.VISIBLE);
                        isvisibility=false;
                    }else {
                        isvisibility=true;
                        linear.setVisibility(View.GONE);
                    }
                    // Page 1, whether from the first load or from updata, replaces the list and
                    // its adapter, dropping earlier pages.
                    if (p==1){
                        allgroups =new ArrayList<>();
                        allGroupAdapter =new AllGroupAdapter(allgroups,getContext());
                        listview.setAdapter(allGroupAdapter);
                    }
                    JSONArray array=object.getJSONArray("group_list");
                    for (int i=0;i<array.length();i++){
                        object=array.getJSONObject(i);
                        Group  group =new Group();
                        group.setImg(Util.IMGURL+object.getString("surface_plot"));
                        group.setName(object.getString("title"));
                        group.setPeople(object.getString("component"));
                        group.setGrade(object.getString("level"));
                        group.setPost(object.getString("number"));
                        group.setId(object.getString("id"));
                        allgroups.add(group);
                    }
                    allGroupAdapter.notifyDataSetChanged();
                    // Ten or more entries count as a full page, so the next scroll asks for p+1.
                    // Fewer means the end: ten then four entries leave p at 2 with the footer
                    // showing the end text, which blocks further scroll loads.
                    if (array.length()>=10){//可以继续加载 p加1
                        p++;
                    }else{
                        laoding.setVisibility(View.VISIBLE);
                        loadingText.setText("没有更多了...");
                    }
                }else if (object.getString("status").equals("0")){//数据获取失败
                    Toast.makeText(getContext(),object.getString("error"),Toast.LENGTH_SHORT).show();
                }
                }catch (Exception e){

                }
        }
    };

    /**
     * Returns true when the latest response had no own group, or when no response has been handled
     * yet.
     */
    public boolean isvisibility(){
        return  isvisibility;
    }
    //刷新
    @Override
    public void updata(String response) {
        super.updata(response);
        // Resetting p to 1 makes the response listener rebuild both the list and its adapter
        // instead of appending.
        p=1;
        map=new HashMap<>();
        map.put("uid",Util.getString(Util.UID));
        map.put("action","group_list");
        map.put("type","1");
        map.put("p",String.valueOf(p));
        map.put("count","10");
        StringRequest srequest= Util.connect(Util.HTTPURL,responselistener,map,handler);
        Util.getInstance(MyApplication.getContext()).add(srequest);
    }

    private void addtest(){
        groups =new ArrayList<>();
        Group  group =new Group();
        group.setImg("http://img3.redocn.com/20131012/Redocn_2013101213093459.jpg");
        group.setName("太极小组");
        group.setPeople("15");
        group.setGrade("5");
        groups.add(group);
        myGroupAdapter =new AllGroupAdapter(groups,getContext());
        mylistview.setAdapter(myGroupAdapter);
        allgroups =new ArrayList<>();
        for (int i=0;i<10;i++){
            group =new Group();
            group.setImg("http://img3.redocn.com/20131012/Redocn_2013101213093459.jpg");
            group.setName("太极小组"+i);
            group.setPeople("15");
            group.setPost("110"+i);
            group.setGrade("5");
            allgroups.add(group);
        }
        allGroupAdapter =new AllGroupAdapter(allgroups,getContext());
        listview.setAdapter(allGroupAdapter);
    }
}
