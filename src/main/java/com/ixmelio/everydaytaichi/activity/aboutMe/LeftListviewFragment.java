/*
 * Shows one user's posts as a paged list, with a header line of totals and a footer that doubles
 * as loading indicator and end marker. postdata sends a request for page p with 10 items.
 * responselistener parses the reply and hands it to jsondata, which appends Trends rows and
 * advances p after a full page. On page 1 the reply is also cached under
 * uid+"LeftListviewFragment", and initView reads that cache when offline. The scroll listener both
 * asks for the next page and reports scroll direction to the caller's handler.
 */
package com.ixmelio.everydaytaichi.activity.aboutMe;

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

public class LeftListviewFragment extends BaseFragment {

    /**
     * Shared with the adapter: replaced together with it on page 1 and appended to on later pages,
     * and stays null until some data arrives.
     */
    private List<Trends> leftlist;
    private AboutMeAdapter leftadapter;
    private View headview;
    private TextView headtext;
    /**
     * Number of posts loaded; the scroll listener compares it with lastItem to detect that the
     * footer is in view.
     */
    private int count;
    private int lastItem;
    /**
     * Next page to request, starting at 1; updata resets it.
     */
    private int p=1;
    private Map<String,String> map;
    private View laoding;
    private TextView loadingText;
    @Bind(R.id.aboutme_fragment_listview)
    ListView listview;
    private Message message;
    private Handler fhandler;
    private ProgressDialog dialog;
    private int mPreviousFirstVisibleItem;
    private String uid;
    private int mScrollThreshold;
    private int mLastScrollY;
    private static LeftListviewFragment fileViewFragment;
    /**
     * Instances must come from here, since uid and fhandler are set only here: with a null uid
     * postdata sends nothing, and a null fhandler makes the first scroll report throw.
     */
    public static LeftListviewFragment getInstance(String uid,Handler handler){
        LeftListviewFragment fragment=new LeftListviewFragment();
        fragment.uid=uid;
        fragment.fhandler=handler;
        return fragment;
    }

    /**
     * True while no page request is pending.
     */
    private boolean xlisflag=true;
    /**
     * Also handed to Util.connect with each request; a -1 message re-allows loading and hides the
     * footer.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what==-1){
                xlisflag=true;
                laoding.setVisibility(View.GONE);
            }
        }
    };
    @Override
    protected View config(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.aboutme_fragment_listview, container, false);
    }

    @Override
    protected void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //listview头布局
        headview = LayoutInflater.from(getContext()).inflate(R.layout.aboutme_listview_head, null);
        headtext= (TextView) headview.findViewById(R.id.aboutme_fragment_msg);
        // The header takes list position 0 and the footer comes last, which is why lastItem
        // subtracts 2.
        listview.addHeaderView(headview);


        //脚布局
        laoding = getActivity().getLayoutInflater().inflate(R.layout.loading_linear, null);
        loadingText= (TextView) laoding.findViewById(R.id.selected_loading);
        listview.addFooterView(laoding);
        //滚动监听
        listview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // A page loads only when the footer is reached, the list is idle, the footer is
                // hidden and no request is in flight. Clearing xlisflag blocks duplicate requests
                // until a response arrives or a -1 message comes in. Offline, the -1 message is sent
                // at once, so a later scroll can try again.
                if (lastItem == count && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE&&laoding.getVisibility()==View.GONE && xlisflag) {
                    xlisflag = false;

                    laoding.setVisibility(View.VISIBLE);
                    if(Util.isNetworkAvailable()){
                        postdata();
                    }else{
                        handler.sendEmptyMessage(-1);
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // On the same first row, direction comes from the pixel top of that row;
                // mScrollThreshold keeps its default 0 here, so any change counts. For example, a
                // top of -20 that becomes -50 means the content moved up, which is reported as
                // scrolling up.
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
                    // When the first row changes, a higher index means the user moved further down
                    // the list, which is reported as scrolling up.
                    if (firstVisibleItem > mPreviousFirstVisibleItem) {
                        onScrollUp();
                    } else {
                        onScrollDown();
                    }
                    mLastScrollY = getTopItemScrollY();
                    mPreviousFirstVisibleItem = firstVisibleItem;
                }
                // Before any data there is nothing to report; afterwards the attach state from
                // AttachUtil is posted on EventBus for its subscribers.
                if(leftlist!=null) {
                    EventBus.getDefault().post(AttachUtil.isAdapterViewAttach(view));
                    // Index of the last visible row minus one for the header. With the header, 10
                    // posts and the footer, showing the footer gives 2+10-2 = 10, which equals
                    // count.
                    lastItem = firstVisibleItem + visibleItemCount - 2;
                }
            }
        });
        // Online, page 1 is requested; offline, the cached page-1 reply is shown and the footer is
        // marked as the end.
        if(Util.isNetworkAvailable()){
        postdata();} else{
            try{
        leftlist=new ArrayList<>();
        leftadapter=new AboutMeAdapter(leftlist,getContext());
        listview.setAdapter(leftadapter);
        // Any failure, such as a missing cache, leaves an empty list.
        JSONObject object=new JSONObject(Util.getString(uid+"LeftListviewFragment"));
        jsondata(object);
        loadingText.setText("没有更多了...");}catch (Exception e){}
        }
    }
    //上滑
    private void onScrollUp() {
        // what=1 tells the outer handler the list scrolled up; onScrollDown sends 2.
        message = new Message();
        message.what = 1;
        fhandler.sendMessage(message);
    }
    //下滑
    private void onScrollDown() {
        message = new Message();
        message.what = 2;
        fhandler.sendMessage(message);
    }
    //顶部条目的滚动位置
    private int getTopItemScrollY() {
        // Gives 0 when the list has no child views yet, so the first comparison has a defined
        // value.
        if (listview == null || listview.getChildAt(0) == null) return 0;
        View topChild = listview.getChildAt(0);
        return topChild.getTop();
    }
    private boolean isSameRow(int firstVisibleItem) {
        return firstVisibleItem == mPreviousFirstVisibleItem;
    }
    @Override
    public void updata(String response) {
        super.updata(response);
        if(Util.isNetworkAvailable()){
        p=1;
        postdata();}
    }


    @Override
    protected void initData() {

    }

    private Response.Listener<String> responselistener=new Response.Listener<String>() {
        @Override
        public void onResponse(String response) {
            // Loading state resets before parsing, so a bad reply still leaves scrolling able to
            // ask again.
            laoding.setVisibility(View.GONE);
            xlisflag=true;
            try {
                //解析成jsonobject对象object
                JSONObject object = new JSONObject(response);
                //status是jsonobject的元素
                if(object.getString("status").equals("1")){
                    //如果p等于1
                    if(p==1){
                        //保存response数据到缓存
                        Util.setString(uid+"LeftListviewFragment",response);
                        //创建leftlist，它是一个list集合，其对象为Trends型
                        leftlist=new ArrayList<>();
                        //将leftlist传递给AboutMeAdapter，这是个适配器
                        leftadapter=new AboutMeAdapter(leftlist,getContext());
                        //设置listview的适配器为leftadapter
                        listview.setAdapter(leftadapter);
                    }
                    //jsondata分析数据
                    jsondata(object);
                }else if(object.getString("status").equals("0")){
                    Toast.makeText(getContext(),object.getString("error"),Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                // Any parse or missing-key exception goes to the inherited error method with its
                // message.
                error(e.getMessage());
            }
        }
    };

    /**
     * Does nothing when uid is null.
     */
    private void postdata() {
        if (uid != null) {
            map = new HashMap<>();
            map.put("uid",uid);
            // The action is user_post when the viewed uid equals the stored own UID, and
            // v_user_post otherwise.
            if(uid.equals(Util.getString(Util.UID))){
                map.put("action","user_post");
            }else{
                map.put("action","v_user_post");
            }
            map.put("p", String.valueOf(p));
            // The page size of 10 must match the >=10 test in jsondata that decides whether more
            // pages exist.
            map.put("count","10");
            //Util.HTTPURL网址
            //responselistener响应监听者关联
            StringRequest srequest = Util.connect(Util.HTTPURL, responselistener, map,handler);
            //添加请求
            Util.getInstance(MyApplication.getContext()).add(srequest);
        }
    }

    /**
     * Expects data.total_post, data.total_like and the array data.data; a missing key throws to
     * the caller, which skips the rest of that reply.
     */
    private void jsondata(JSONObject object) throws Exception{
        JSONObject jsonObject=object.getJSONObject("data");
        headtext.setText("共发布了" +jsonObject.getString("total_post") +"条动态,获得"+jsonObject.getString("total_like")+"个赞");
        JSONArray array=jsonObject.getJSONArray("data");
        for(int i=0;i<array.length();i++){
            JSONObject postobject=array.getJSONObject(i);
            Trends trends=new Trends();
            trends.setName(postobject.getJSONObject("user_data").getString("nickname"));
            trends.setUid(postobject.getJSONObject("user_data").getString("uid"));
            trends.setHeadurl(Util.IMGURL+postobject.getJSONObject("user_data").getString("head_img"));
            trends.setCity(postobject.getJSONObject("user_data").getString("pos_city"));
            //时间 设置格式
            trends.setTime((Util.times(postobject.getString("create_time"),"MM.dd")));
            trends.setId(postobject.getString("id"));
            trends.setMsg(postobject.getString("content"));
            trends.setLike(postobject.getString("like_num"));
            trends.setComment(postobject.getString("comments"));
            trends.setParticipate(postobject.getString("view"));
            trends.setType(postobject.getString("is_system"));
            trends.setClassification(postobject.getString("cate"));
            // A post counts as liked only when user_data.is_like is exactly "1".
            if(postobject.getJSONObject("user_data").getString("is_like").equals("1")){
                trends.setIsLike(true);
            }
            //查看的用户
            trends.setLookuid(uid);
            // Normal posts ("0") carry image URLs, empty when img is null; system posts ("1")
            // carry a system_img type; other values set neither.
            if(postobject.getString("is_system").equals("0")){
                List<String> list=new ArrayList<>();
                if(!postobject.isNull("img")){
                    JSONArray imgarray=postobject.getJSONArray("img");
                    for(int j=0;j<imgarray.length();j++){
                        list.add(Util.IMGURL+imgarray.getJSONObject(j).getString("path"));
                    }
                }
                trends.setImgpaths(list);
            }else if(postobject.getString("is_system").equals("1")){
                trends.setImgtype(postobject.getString("system_img"));
            }
            leftlist.add(trends);
        }
        leftadapter.notifyDataSetChanged();
        count=leftlist.size();
        // A full page, for example 10 items, moves p to 2; 7 items means the end, so the footer
        // stays visible with "no more", which blocks the scroll trigger because that trigger needs
        // the footer hidden.
        if(array.length()>=10){
            p++;
        }else{
            loadingText.setText("没有更多了...");
            laoding.setVisibility(View.VISIBLE);
        }

    }

}
