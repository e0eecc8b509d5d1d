/*
 * Shows another user's profile: a collapsible header with avatar, background, fan and follow
 * counts, practice totals and a follow toggle, above a two-page pager. config reads the uid from
 * the launching intent, and initView and initData both depend on it to build the two list
 * fragments and to request the "visit_user" data. One response listener fills the header from that
 * reply and also handles replies to the "follow" requests sent from onClick. is_follow is shared
 * between those two: it is set from the server, flipped on each tap before the reply, and flipped
 * back when a follow reply has status "0".
 */
package com.ixmelio.everydaytaichi.activity.aboutMe;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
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
import com.ixmelio.everydaytaichi.application.MyApplication;
import com.ixmelio.everydaytaichi.bean.EventStringClass;
import com.ixmelio.everydaytaichi.util.Util;
import com.ixmelio.everydaytaichi.view.BaseActivity;
import com.ixmelio.everydaytaichi.view.BaseFragment;
import com.ixmelio.everydaytaichi.view.HackyViewPager;
import com.ixmelio.everydaytaichi.view.RoundImageView;

import de.greenrobot.event.EventBus;

import github.chenupt.dragtoplayout.DragTopLayout;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class PeopleHomepagerActivity extends BaseActivity {

    private ProgressDialog dialog;
    private String uid;

    @Bind(R.id.zoomview_follow_num)     TextView followNum;
    @Bind(R.id.zoomview_fans_num)       TextView fansNum;
    @Bind(R.id.zoomview_authorimg)      RoundImageView authorimg;
    @Bind(R.id.zoomview_background)     ImageView background;
    @Bind(R.id.aboutme_authorname)      TextView authorname;
    @Bind(R.id.zoomview_address)        TextView address;
    @Bind(R.id.zoomview_autograph)      TextView autograph;
    @Bind(R.id.zoomview_follow)         LinearLayout follow;
    @Bind(R.id.zoomview_fans)           LinearLayout fans;
    @Bind(R.id.zoomview_fansandfollow)  LinearLayout zoomviewFansandfollow;
    @Bind(R.id.circle_status_bar)       View statusBar;
    @Bind(R.id.aboutme_dragtop)         DragTopLayout dragtop;
    @Bind(R.id.aboutme_name_rela)       LinearLayout namerela;
    @Bind(R.id.contentview_viewpager)   HackyViewPager viewPager;

    @Bind(R.id.contentview_left_andme)              ImageView andme;
    @Bind(R.id.contentview_left_collection)         ImageView collection;
    @Bind(R.id.contentview_left_button)             RelativeLayout leftButton;
    @Bind(R.id.contentview_right_button)            RelativeLayout rightButton;
    @Bind(R.id.contentview_listandgrid_button_linear)  LinearLayout contentviewListandgridButtonLinear;
    @Bind(R.id.aboutme_back)                        ImageView back;
    @Bind(R.id.zoomview_isfollow)                   ImageView isfollow;


    @Bind(R.id.practice_day)    TextView day;
    @Bind(R.id.practice_second) TextView second;
    @Bind(R.id.practice_minute) TextView minute;

    /**
     * Passed to LeftListviewFragment.getInstance; messages it receives get only the default
     * Handler handling.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };
    /**
     * Holds the measured height of namerela once layout has run; it is used as the drag layout's
     * collapse offset.
     */
    private int backgroundY=0;
    /**
     * Mirrors the follow icon: true goes with the isfollow image and false with addfollow, and
     * onClick picks the request type from it.
     */
    private boolean is_follow=false;//默认为未关注

    /**
     * The adding order in initView fixes the page positions, with 0 for the left list and 1 for
     * the right, which visibleleft and visibleright rely on.
     */
    private ArrayList<BaseFragment> fragments=new ArrayList<>();
    private Map<String,String> map;

    @Override
    protected void config(Bundle savedInstanceState) {
        setContentView(R.layout.activity_peopelhomepager);
        // If the intent lacks the extra, uid is null and is passed as is to both fragments and
        // into the request maps.
        uid=getIntent().getStringExtra("uid");
    }
    @Override
    protected void initView(Bundle savedInstanceState) {
        isfollow.setVisibility(View.VISIBLE);
        back.setVisibility(View.VISIBLE);
        // The spacer view is given the status bar height from MyApplication.
        ViewGroup.LayoutParams params=statusBar.getLayoutParams();
        params.height=MyApplication.getStatusBarHeight();
        statusBar.setLayoutParams(params);
        // This flips whatever over-drag setting the layout starts with rather than setting a fixed
        // value.
        dragtop.setOverDrag(!dragtop.isOverDrag());
        fragments.add(LeftListviewFragment.getInstance(uid,handler));
        fragments.add(RightListviewFragment.getInstance(uid));
        compat(Color.TRANSPARENT);
    }
    @Override
    protected void initData() {
        // getItem hands back the same two preloaded instances, and the empty destroyItem means
        // pages that move out of view are never detached, so both fragments stay alive.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) { return fragments.get(position);}
            @Override
            public int getCount() { return fragments.size(); }
            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {}
        });
        // The collapse offset can only be set once namerela has been measured, so it is taken in a
        // layout callback.
        gethight();
        listener();
        viewPager.setScanScroll(false);
        ////请求该用户的主页资料
        map=new HashMap<>();
        map.put("v_uid",uid);
        map.put("uid",Util.getString(Util.UID));
        map.put("action","visit_user");
        // The request goes on the shared queue from Util.getInstance, and its reply arrives in
        // responselistener.
        StringRequest srequest=Util.connect(Util.HTTPURL, responselistener, map, dialog);
        Util.getInstance(MyApplication.getContext()).add(srequest);
    }

    /**
     * Dispatches on "status" and then "action". Status "1" with "visit_user" fills the header,
     * status "1" with "follow" posts a "follow" EventStringClass on EventBus, and status "0" shows
     * the server's error. Any JSON error or missing key is swallowed by the empty catch, so views
     * set before the failing key keep their new values and the rest stay unchanged.
     */
    private Response.Listener<String> responselistener=new Response.Listener<String>() {
        @Override
        public void onResponse(String response) {
            // The dialog is dismissed before parsing, so it closes even when the reply cannot be
            // parsed.
            Util.dimssDialog(dialog);
            try {
                JSONObject object=new JSONObject(response);
                if (object.getString("status").equals("1")){
                    if (object.getString("action").equals("visit_user")){
                        // From here on, object is the inner "data" object, so the reads below come
                        // from it.
                        object=object.getJSONObject("data");
                    ////设置是否关注
                    if (object.getString("is_follow").equals("0")){
                        isfollow.setImageResource(R.mipmap.addfollow);
                        is_follow=false;
                    }else {
                        isfollow.setImageResource(R.mipmap.isfollow);
                        is_follow=true;
                    }
                    day.setText(object.getJSONObject("practice").getString("total_days"));
                    // total_time is divided by 60 and rounded away from zero to a whole number for
                    // the minute view. For example, 125 gives 2.083 and shows 3, while 120 gives
                    // exactly 2.
                    BigDecimal bd=new BigDecimal(Double.valueOf(object.getJSONObject("practice").getString("total_time"))/60);
                    minute.setText(String.valueOf(bd.setScale(0, BigDecimal.ROUND_UP).intValue()));
                    // The second view shows total_number as it is, not a time value.
                    second.setText(object.getJSONObject("practice").getString("total_number"));
                    // The image paths from the reply are relative and are joined onto Util.IMGURL.
                    Util.showima(Util.IMGURL+object.getString("head_img"),authorimg);
                    Util.showima(Util.IMGURL+object.getString("background"),background);
                    authorname.setText(object.getString("nickname"));
                    fansNum.setText(object.getString("by_follow"));
                    followNum.setText(object.getString("follow"));
                    // An empty signature leaves autograph with the text it already had.
                    if (!object.getString("signature").equals("")){
                        autograph.setText(object.getString("signature"));
                    }
                    // Only sex "1" or "2" sets a drawable on the right of the address; "0" or any
                    // other value leaves the address drawables unchanged.
                    if (!object.getString("sex").equals("0")){
                        if(object.getString("sex").equals("1")){
                    address.setCompoundDrawables(null,null,Util.getDrawablefromId(PeopleHomepagerActivity.this,R.mipmap.man),null);}
                    else if (object.getString("sex").equals("2")){
                    address.setCompoundDrawables(null,null, Util.getDrawablefromId(PeopleHomepagerActivity.this,R.mipmap.women),null);}}
                    // If either part is "0", the placeholder text replaces the whole address. For
                    // example, a real province with city "0" still shows the placeholder.
                    if (object.getString("pos_province").equals("0")||object.getString("pos_city").equals("0")){
                        address.setText("未知星球");
                    }else {
                        address.setText(object.getString("pos_province") + " " + object.getString("pos_city"));
                    }
                    }else if (object.getString("action").equals("follow")){
                        // A successful follow only broadcasts an event here, because the icon and
                        // flag were already changed in onClick.
                        EventBus.getDefault().post(new EventStringClass<>("follow",""));
                    }
                }else if (object.getString("status").equals("0")){
                    Toast.makeText(PeopleHomepagerActivity.this, object.getString("error"), Toast.LENGTH_SHORT).show();
                    // A refused follow or unfollow puts the icon and flag back as they were.
                    if (object.optString("action").equals("follow")){
                        is_follow=!is_follow;
                        isfollow.setImageResource(is_follow?R.mipmap.isfollow:R.mipmap.addfollow);
                    }
                }
            }catch (Exception e){}
        }
    };

    /**
     * EventBus delivers Boolean events here only while the activity is registered, between
     * onResume and onPause.
     */
    public void onEvent(Boolean touchmode){dragtop.setTouchMode(touchmode);}

    @Override
    public void onResume(){
        super.onResume();
        // Registering and unregistering must stay paired, because greenrobot EventBus throws when
        // the same subscriber is registered twice. Events posted while the activity is paused are
        // not delivered to it.
        EventBus.getDefault().register(this);
    }
    @Override
    public void onPause(){
        super.onPause();
        EventBus.getDefault().unregister(this);
    }
    ////////////dragtop拉升布局
    private void gethight(){
        ViewTreeObserver vto=namerela.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself on its first call, so the offset is set once and
                // later size changes of namerela do not update it.
                namerela.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                // getHeight is 0 before layout, which is why it is read here rather than in
                // initView.
                backgroundY=namerela.getHeight();
                dragtop.setCollapseOffset(backgroundY);
            }
        });
    }
    private void listener(){
        dragtop.listener(new DragTopLayout.PanelListener() {
            @Override
            public void onPanelStateChanged(DragTopLayout.PanelState panelState) {
                System.out.print(""+panelState.toInt());
                // A toInt value of 0 gives the name bar a solid colour; every other panel state
                // makes it transparent.
                if (panelState.toInt()==0){
                    namerela.setBackgroundResource(R.color.titletest);
                }else {
                    namerela.setBackgroundResource(R.color.transparent);
                }
            }
            @Override
            public void onSliding(float ratio) {
                System.out.print("onSliding");
            }
            @Override
            public void onRefresh() {
                System.out.print("onRefresh");
            }
        });
    }

    /////////设置点击后切换页面
    private void visibleleft(){
        // The guard skips work when page 0 is already shown. Passing false switches pages without
        // the slide animation.
        if (viewPager.getCurrentItem()!=0) {
            andme.setBackgroundResource(R.drawable.andmered);
            collection.setBackgroundResource(R.drawable.collectionqs);
            viewPager.setCurrentItem(0, false);
        }
    }
    private void visibleright(){
        if (viewPager.getCurrentItem()!=1) {
            andme.setBackgroundResource(R.drawable.andmeqs);
            collection.setBackgroundResource(R.drawable.collectionred);
            viewPager.setCurrentItem(1, false);
        }
    }

    @OnClick({R.id.contentview_right_button,R.id.contentview_left_button,R.id.aboutme_back,R.id.zoomview_isfollow})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.contentview_left_button:{
                visibleleft();
                break;
            }
            case R.id.contentview_right_button:{
                visibleright();
                break;
            }
            case R.id.aboutme_back:{
                // Closing the activity is the only effect of the back icon.
                finish();
                break;
            }
            case R.id.zoomview_isfollow:{
                ////将关注页面的消息提交到后台
                map=new HashMap<>();
                map.put("v_uid",uid);
                map.put("uid",Util.getString(Util.UID));
                map.put("action","follow");
                // Updated optimistically. Type "2" is sent when currently following and "1"
                // otherwise. The icon and flag change before any response; a "follow" reply with
                // status "0" puts them back.
                if (is_follow){
                    map.put("type","2");
                    isfollow.setImageResource(R.mipmap.addfollow);
                    is_follow=false;
                }else {
                    isfollow.setImageResource(R.mipmap.isfollow);
                    map.put("type", "1");
                    is_follow = true;
                }
                // The reply goes to the same responselistener, which handles it under action
                // "follow".
                StringRequest srequest=Util.connect(Util.HTTPURL, responselistener, map, dialog);
                Util.getInstance(MyApplication.getContext()).add(srequest);
                break;
            }
        }
    }
}
