/*
 * Shows the post timeline of one group, paged ten at a time through the group_post_list action for
 * the id given to getInstance. initView adds a loading footer, installs the scroll listener and
 * sends the first request. responselistener rebuilds the list on page 1, and jsondata appends the
 * posts and decides whether more pages remain. The scroll listener also reports scroll direction
 * to the caller's handler as message 1 or 2, and posts the list's attach state on the EventBus.
 * The footer's visibility and xlisflag together keep a single page request in flight.
 */
package com.ixmelio.everydaytaichi.activity.group;

import android.app.ProgressDialog;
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
import com.ixmelio.everydaytaichi.adapter.AboutMeAdapter;
import com.ixmelio.everydaytaichi.application.MyApplication;
import com.ixmelio.everydaytaichi.bean.Trends;
import com.ixmelio.everydaytaichi.util.Util;
import com.ixmelio.everydaytaichi.view.BaseFragment;

import de.greenrobot.event.EventBus;

import github.chenupt.dragtoplayout.AttachUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 时间轴
 */
public class RightFragment extends BaseFragment {
    /**
     * Group whose posts are requested; p below is the page of the next request, starting at 1.
     */
    private String id;
    private int p=1;

    @Bind(R.id.aboutme_fragment_listview)
    ListView listview;
    private List<Trends> rightlist;
    private AboutMeAdapter rightadapter;
    private TextView headtext;
    private ProgressDialog dialog;
    private View headview;
    /**
     * True while a scroll-triggered load may start; a response or a -1 message sets it back.
     */
    private boolean xlisflag=true;
    private View laoding;
    private TextView loadingText;
    private Map<String, String> map;
    /**
     * Set in onScroll as first visible + visible count - 1. A load starts only when it equals
     * count (the footer shows) and scrolling has stopped.
     */
    private int lastItem;//最后一个显示的item的序号
    /**
     * Number of posts in rightlist, which is also the adapter position of the footer row.
     */
    private int count;	//全部的item数
    private Handler fhandler;
    private Message message;
    private static RightFragment fileViewFragment;
    /**
     * Stores id and the handler directly on the new fragment; the handler must be non-null,
     * because every scroll sends it a message.
     */
    public static RightFragment getInstance(String id, Handler handler) {
        RightFragment fragment = new RightFragment();
        fragment.id = id;
        fragment.fhandler =handler;
        return fragment;
    }
    @Override
    protected View config(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false so the fragment machinery attaches the view itself.
        return inflater.inflate(R.layout.aboutme_fragment_listview, container, false);
    }
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The scroll listener sends -1 when no network is available, and the same handler also
            // goes with each request.
            if (msg.what==-1){
                xlisflag=true;
                laoding.setVisibility(View.GONE);
            }
        }
    };
    @Override
    protected void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        laoding = getActivity().getLayoutInflater().inflate(R.layout.loading_linear, null);
        loadingText = (TextView) laoding.findViewById(R.id.selected_loading);
        // The footer is added here, before onResponse sets any adapter, which is the order older
        // Android versions require for footer views.
        listview.addFooterView(laoding);
        listview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Footer GONE plus xlisflag prevents a second request while one is pending or
                // after the last page. Without a network the -1 message clears both at once.
                if (lastItem==count){
                    if (scrollState == SCROLL_STATE_IDLE) {
                        if (laoding.getVisibility()==View.GONE&&xlisflag){
                            xlisflag=false;
                            laoding.setVisibility(View.VISIBLE);
                            if (Util.isNetworkAvailable()){
                                postdata();
                            }else {
                                handler.sendEmptyMessage(-1);
                            }
                        }
                    }
                }
            }
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Within the same top row, direction comes from the top child's pixel offset.
                // Going from -20 to -50 is a drop, so onScrollUp runs, provided the change exceeds
                // mScrollThreshold.
                if (isSameRow(firstVisibleItem)) {
                    int newScrollY = getTopItemScrollY();
                    boolean isSignificantDelta = Math.abs(mLastScrollY - newScrollY) > mScrollThreshold;
                    if (isSignificantDelta) {
                        if (mLastScrollY > newScrollY) {
                            onScrollUp();
                        } else {
                            onScrollDown();
                        }
                    }
                    mLastScrollY = newScrollY;
                } else {
                    // When the top row changed, a higher first index counts as up, with no
                    // threshold applied.
                    if (firstVisibleItem > mPreviousFirstVisibleItem) {
                        onScrollUp();
                    } else {
                        onScrollDown();
                    }
                    mLastScrollY = getTopItemScrollY();
                    mPreviousFirstVisibleItem = firstVisibleItem;
                }
                // rightlist is null until the first successful response. After that, every scroll
                // posts AttachUtil's attach state for the list on the default EventBus.
                if (rightlist!=null) {
                    EventBus.getDefault().post(AttachUtil.isAdapterViewAttach(view));
                    // With the footer as the last row, lastItem equals count only when the footer
                    // is on screen; with ten posts and rows 5 to 10 visible, 5+6-1 = 10.
                    lastItem=firstVisibleItem+visibleItemCount-1;
                }
            }
        });
        // Without a network no first page is requested here; updata retries under the same check.
        if (Util.isNetworkAvailable()){
            postdata();
        }
    }
    /**
     * Each direction report uses a new Message, since a Message that has been sent cannot be sent
     * again; 1 means up and 2 means down.
     */
    private void onScrollUp() {
          message =new Message();
          message.what=1;
          fhandler.sendMessage(message);
    }

    private void onScrollDown() {
        message =new Message();
        message.what=2;
        fhandler.sendMessage(message);
    }
    private int mLastScrollY;
    private int mPreviousFirstVisibleItem;
    private int mScrollThreshold;
    /**
     * Returns the top edge in pixels of the first visible child, which is zero or negative once it
     * scrolls partly out, or 0 when there is no list or no child.
     */
    private int getTopItemScrollY() {
        if (listview == null || listview.getChildAt(0) == null){
            return 0;
        }else {
            View topChild = listview.getChildAt(0);
            return topChild.getTop();
        }
    }
    private boolean isSameRow(int firstVisibleItem) {
        return firstVisibleItem == mPreviousFirstVisibleItem;
    }
    /**
     * Loading starts from initView and updata instead.
     */
    @Override
    protected void initData() {
    }
    @Override
    public void updata(String response) {
        super.updata(response);
        if (Util.isNetworkAvailable()){
            // Page 1 makes onResponse create a new list and adapter, replacing what was shown.
            p=1;
            postdata();
        }
    }
    //拼装数据的方法
    private void postdata(){
        // The request carries the group id, the page p and a page size of 10, which matches the
        // full-page test in jsondata.
        map=new HashMap<>();
        map.put("uid", Util.getString(Util.UID));
        map.put("id",id);
        map.put("action","group_post_list");
        map.put("p",String.valueOf(p));
        map.put("count","10");
        map.put("type","2");
        StringRequest srequest= Util.connect(Util.HTTPURL,responselistener,map,handler);
        Util.getInstance(MyApplication.getContext()).add(srequest);
    }
    private Response.Listener<String> responselistener =new Response.Listener<String>() {
        @Override
        public void onResponse(String response) {
            laoding.setVisibility(View.GONE);
            xlisflag=true;
            try {
                JSONObject object=new JSONObject(response);
                if (object.getString("status").equals("1")){
                    // Page 1 replaces the list and adapter, and later pages append to the same
                    // rightlist, which jsondata needs to be non-null.
                    if (p==1){
                        rightlist =new ArrayList<>();
                        rightadapter=new AboutMeAdapter(rightlist,getContext());

                        listview.setAdapter(rightadapter);
                    }
                    jsondata(object);
                }else if(object.getString("status").equals("0")){
                    Toast.makeText(getContext(), object.getString("error"), Toast.LENGTH_SHORT).show();
                }
            }catch (Exception e){
               // Parse errors and missing keys go to error with the exception's message.
               error(e.getMessage());
            }
        }
    };
    private void jsondata(JSONObject object)throws Exception{
        JSONArray array=object.getJSONArray("data");
        for (int i=0;i<array.length();i++){
            JSONObject jsonObject=array.getJSONObject(i);
            Trends trends=new Trends();
            trends.setName(jsonObject.getJSONObject("user_data").getString("nickname"));
            trends.setUid(jsonObject.getJSONObject("user_data").getString("uid"));
            trends.setHeadurl(Util.IMGURL + jsonObject.getJSONObject("user_data").getString("head_img"));
            trends.setCity(jsonObject.getJSONObject("user_data").getString("pos_city"));
            trends.setTime(Util.times(jsonObject.getString("create_time"), "MM.dd"));
            trends.setId(jsonObject.getString("id"));
            trends.setMsg(jsonObject.getString("content"));
            trends.setLike(jsonObject.getString("like_num"));
            trends.setComment(jsonObject.getString("comments"));
            trends.setParticipate(jsonObject.getString("view"));
            trends.setType(jsonObject.getString("is_system"));
            trends.setClassification(jsonObject.getString("cate"));
            // is_like is read from the nested user_data object; any value other than "1" leaves
            // the post's like flag unset.
            if (jsonObject.getJSONObject("user_data").getString("is_like").equals("1")){//判断当前用户的状态
                trends.setIsLike(true);
            }
            trends.setLookuid(Util.getString(Util.UID));
            // is_system "0" takes image paths from img, giving an empty list when img is null or
            // missing; "1" takes system_img, and other values set neither.
            if (jsonObject.getString("is_system").equals("0")) {
                List<String> list=new ArrayList<>();
                if (!jsonObject.isNull("img")){
                    JSONArray imgarray=jsonObject.getJSONArray("img");
                    for (int j=0;j<imgarray.length();j++){
                       list.add(Util.IMGURL + imgarray.getJSONObject(j).getString("path"));
                    }
                }
                trends.setImgpaths(list);
            }else if (jsonObject.getString("is_system").equals("1")) {
                trends.setImgtype(jsonObject.getString("system_img"));
            }
            rightlist.add(trends);
        }
        rightadapter.notifyDataSetChanged();
        // count is updated after appending, so the next footer check compares against the new
        // size.
        count =rightlist.size();
        // Fewer than ten posts ends paging: the end text and the visible footer stop
        // onScrollStateChanged from requesting again, and p stays where it is.
        if (array.length()>=10){
            p++;
        }else{
            loadingText.setText("没有更多了...");
            laoding.setVisibility(View.VISIBLE);
        }
    }
}
