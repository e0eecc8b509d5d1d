/*
 * Shows one group's details. The group id is read from the launching intent and used to build two
 * paged fragments and to request the group's data over Volley; the JSON reply fills the header
 * texts, practise counters, apply button and a row of member avatars. config must run before
 * initView, because it sets the layout the bound views come from and the id the fragments receive.
 * The fragments get the shared handler, whose messages 1 and 2 slide the floating button out and
 * back in. Through EventBus, string keys close the screen or refresh both pages, and Boolean
 * events switch the drag layout's touch mode.
 */
package com.ixmelio.everydaytaichi.activity.group;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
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
import com.ixmelio.everydaytaichi.activity.circle.ActivityPosted;
import com.ixmelio.everydaytaichi.application.MyApplication;
import com.ixmelio.everydaytaichi.bean.EventStringClass;
import com.ixmelio.everydaytaichi.bean.UserBean;
import com.ixmelio.everydaytaichi.util.Util;
import com.ixmelio.everydaytaichi.view.BaseActivity;
import com.ixmelio.everydaytaichi.view.BaseFragment;
import com.ixmelio.everydaytaichi.view.HackyViewPager;
import com.ixmelio.everydaytaichi.view.RoundImageView;

import de.greenrobot.event.EventBus;

import github.chenupt.dragtoplayout.DragTopLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class GroupdetailsActivity extends BaseActivity {
    @Bind(R.id.circle_status_bar)
    View statusBar;
    @Bind(R.id.groupdetails_top_back)
    ImageView back;
    @Bind(R.id.groupdetails_top_head)
    RoundImageView head;
    @Bind(R.id.mygroup_item_name)
    TextView name;
    @Bind(R.id.groupdetails_top_people)
    TextView people;
    @Bind(R.id.groupdetails_top_dynamic)
    TextView dynamic;
    @Bind(R.id.groupdetails_top_introduce)
    TextView introduce;
    @Bind(R.id.groupdetails_top_day)
    TextView day;
    @Bind(R.id.groupdetails_top_second)
    TextView second;
    @Bind(R.id.groupdetails_top_minute)
    TextView minute;
    @Bind(R.id.groupdetails_top_linear)
    LinearLayout topLinear;
    @Bind(R.id.practice_heroimg)
    ImageView heroimg;
    @Bind(R.id.practice_moth)
    TextView moth;
    @Bind(R.id.groupdetails_top_hero_layout)
    LinearLayout heroLayout;
    @Bind(R.id.groupdetails_top_heroall_layout)
    LinearLayout heroallLayout;
    @Bind(R.id.practice_moth_rela)
    RelativeLayout mothRela;
    @Bind(R.id.groupdetails_buttom_left_button)
    RelativeLayout leftButton;
    @Bind(R.id.groupdetails_buttom_right_button)
    RelativeLayout rightButton;
    @Bind(R.id.groupdetails_buttom_listandgrid_button_linear)
    LinearLayout groupdetailsButtomListandgridButtonLinear;
    @Bind(R.id.groupdetails_buttom_viewpager)
    HackyViewPager viewpager;
    @Bind(R.id.groupdetails_dragtop)
    DragTopLayout dragtop;
    @Bind(R.id.groupdetails_alllinear)
    RelativeLayout alllinear;
    @Bind(R.id.groupdetails_top_allrela)
    RelativeLayout allrela;
    @Bind(R.id.groupdetails_buttom_left_text)
    TextView leftText;
    @Bind(R.id.groupdetails_buttom_right_text)
    TextView rightText;
    @Bind(R.id.groupdetails_apply)
    Button apply;
    @Bind(R.id.groupdetails_fab)
    FloatingActionButton fab;
    /**
     * Position 0 holds the left page and position 1 the right; the adapter and the two tab buttons
     * rely on this order.
     */
    private ArrayList<BaseFragment> fragments = new ArrayList<>();
    private List<UserBean> headimgs;
    /**
     * Replaced with a new map for each request, so parameters from the view request never leak
     * into the join request.
     */
    private Map<String, String> map;
    private String id;
    /**
     * Shared by every avatar: width and height are people_image_size2 in pixels, with weight 1 so
     * the avatars split the row's spare width evenly.
     */
    private LinearLayout.LayoutParams params;
    LeftFragment leftFragment;
    RightFragment rightFragment;
    private TranslateAnimation translateAnimation;
    /**
     * False while a slide runs, so a message arriving during those 500 ms is ignored rather than
     * starting a second animation.
     */
    boolean isAnimationgo = true;
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // Example: message 1 arrives while the fab is visible and idle, so it starts
                    // sliding down; a second message 1 in the next 500 ms is skipped; when the
                    // slide ends the fab is GONE, and only message 2 can bring it back.
                    if (fab.getVisibility() == View.VISIBLE && isAnimationgo) {
                        onScrollDown();
                    }
                    break;
                case 2:
                    if (fab.getVisibility() == View.GONE && isAnimationgo) {
                        onScrollUp();
                    }
                    break;
            }
        }
    };

    @Override
    protected void config(Bundle savedInstanceState) {
        setContentView(R.layout.activity_groupdetails);
        Intent intent=getIntent();
        id=intent.getStringExtra("id");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        compat(Color.WHITE);
        // Assigns the field used for avatars; from the next line on, params is a local that
        // shadows it.
        params = new LinearLayout.LayoutParams(getResources().getDimensionPixelOffset(R.dimen.people_image_size2), getResources().getDimensionPixelOffset(R.dimen.people_image_size2),1);
        ViewGroup.LayoutParams params = statusBar.getLayoutParams();
        // The spacer takes the system status bar's height, and the same height becomes the
        // collapse offset, so a collapsed header stops below the status bar.
        params.height = MyApplication.getStatusBarHeight();
        statusBar.setLayoutParams(params);
        dragtop.setCollapseOffset(params.height);
        // Flips over-drag from whatever value the layout currently holds.
        dragtop.setOverDrag(!dragtop.isOverDrag());
        // Pages the system restored after a recreation have no group id or handler, which only
        // getInstance sets, so they are removed and the pager takes the two made below.
        if (savedInstanceState != null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                transaction.remove(fragment);
            }
            transaction.commitNow();
        }
        // Passing the handler lets each page post the messages that hide or show the fab.
        fragments.add(leftFragment=LeftFragment.getInstance(id,handler));
        fragments.add(rightFragment=RightFragment.getInstance(id,handler));
        // Registered after both fragments exist, because onEvent calls them.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
        // Pages are the prebuilt instances; the empty destroyItem keeps a page attached instead of
        // removing it when the pager moves away.
        viewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
            }
        });
        viewpager.setScanScroll(false);
        map=new HashMap<>();
        map.put("uid", Util.getString(Util.UID));
        map.put("action","view_group");
        map.put("id",id);
        map.put("type","2");
        // The reply goes to responselistener, which branches on the action the server echoes back.
        StringRequest srequest= Util.connect(Util.HTTPURL, responselistener,map,handler);
        Util.getInstance(MyApplication.getContext()).add(srequest);
    }

    @OnClick({R.id.groupdetails_buttom_left_button, R.id.groupdetails_buttom_right_button,R.id.groupdetails_apply,R.id.groupdetails_top_back,R.id.groupdetails_top_allrela,R.id.groupdetails_fab,R.id.groupdetails_top_heroall_layout})
    public void onClick(View view) {
        // Ids with no case here fall through and do nothing.
        switch (view.getId()) {
            case R.id.groupdetails_top_allrela:
                Intent intent=new Intent(this, GroupDataActivity.class);
                intent.putExtra("id",id);
                startActivity(intent);
                break;
            case R.id.groupdetails_apply:
                // The button is hidden at once, before any reply; on success the reply only shows
                // a toast.
                map=new HashMap<>();
                map.put("uid", Util.getString(Util.UID));
                map.put("action","join_group");
                map.put("id",id);
                StringRequest srequest= Util.connect(Util.HTTPURL, responselistener,map,handler);
                Util.getInstance(MyApplication.getContext()).add(srequest);
                apply.setVisibility(View.GONE);
                break;
            case R.id.groupdetails_fab:
                // Posting opens only while the fab is shown; ActivityPosted receives option 4
                // together with the group id.
                if (fab.getVisibility() == View.VISIBLE) {
                    Intent posted = new Intent(this, ActivityPosted.class);
                    posted.putExtra("option", 4);
                    posted.putExtra("id", id);
                    startActivity(posted);
                }
                break;
            case R.id.groupdetails_buttom_left_button:
                // A tap on the tab already showing does nothing; otherwise the tapped label turns
                // red, the other black, and the page switches with no smooth scroll.
                if (viewpager.getCurrentItem() != 0) {
                    leftText.setTextColor(getResources().getColor(R.color.red));
                    rightText.setTextColor(Color.BLACK);
                    viewpager.setCurrentItem(0, false);
                }
                break;
            case R.id.groupdetails_buttom_right_button:
                if (viewpager.getCurrentItem() != 1) {
                    rightText.setTextColor(getResources().getColor(R.color.red));
                    leftText.setTextColor(Color.BLACK);
                    viewpager.setCurrentItem(1, false);
                }
                break;
            case R.id.groupdetails_top_back:
                finish();
                break;
        }
    }
    /**
     * "updatagroup" closes this screen; "updataposted" makes both pages reload.
     */
    public void onEvent(EventStringClass<String> eventClass) {
        if (eventClass.getKey().equals("updatagroup")) {
            finish();
        }else  if (eventClass.getKey().equals("updataposted")) {
            leftFragment.updata("");
            rightFragment.updata("");
        }
    }
    /**
     * Boolean events set whether the drag layout responds to touch.
     */
    public void onEvent(Boolean touchmode) {
        dragtop.setTouchMode(touchmode);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView so the destroyed activity stops receiving
        // events.
        EventBus.getDefault().unregister(this);
    }
    private void onScrollUp() {
        isAnimationgo = false;
        // Made visible before the animation starts so the slide is drawn; the fab begins 150 dp
        // below its resting place and rises to it.
        fab.setVisibility(View.VISIBLE);
        translateAnimation = new TranslateAnimation(0, 0, Util.dip2px(150), 0);
        translateAnimation.setDuration(500);
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                isAnimationgo = true;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        fab.startAnimation(translateAnimation);
    }

    private void onScrollDown() {
        isAnimationgo = false;
        // Slides from the resting place to 150 dp lower; fill-after keeps it there until the end
        // callback sets GONE.
        translateAnimation = new TranslateAnimation(0, 0, 0, Util.dip2px(150));
        translateAnimation.setDuration(500);
        translateAnimation.setFillAfter(true);
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }
            @Override
            public void onAnimationEnd(Animation animation) {
                isAnimationgo = true;
                fab.setVisibility(View.GONE);
            }
            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        fab.startAnimation(translateAnimation);
    }
    private void addHeads() {
        // Clearing first means a repeated reply replaces the avatars instead of adding to them.
        heroLayout.removeAllViews();
        // Example: five members give five RoundImageViews of weight 1 each, so each gets a fifth
        // of the spare width.
        for (int i = 0; i < headimgs.size(); i++) {
            RoundImageView img = new RoundImageView(this);
            Util.showima(headimgs.get(i).getHeadImg(), img);
            img.setLayoutParams(params);
            img.setScaleType(ImageView.ScaleType.CENTER_CROP);
            img.setAdjustViewBounds(true);
            heroLayout.addView(img);
        }
    }

    /**
     * Serves both the view and join requests. Any exception, such as a missing key, silently ends
     * parsing, and views set before it keep their new values.
     */
    private Response.Listener<String> responselistener = new Response.Listener<String>() {
        @Override
        public void onResponse(String response) {
            try {
                JSONObject object = new JSONObject(response);
                if (object.getString("status").equals("1")) {
                    if (object.getString("action").equals("join_group")) {
                        Util.showToast("申请已发出");
                    } else
                    if (object.getString("action").equals("view_group")) {
                        object=object.getJSONObject("data");
                        // Image paths come back relative and get Util.IMGURL in front. Member
                        // head_img values are handled the same way, so addHeads gets full URLs.
                        Util.showima(Util.IMGURL+object.getString("surface_plot"),head);
                        name.setText(object.getString("title"));
                        people.setText("成员: "+object.getString("component"));
                        dynamic.setText("动态: "+object.getString("number"));
                        introduce.setText(object.getString("introduce"));
                        // Only "0" and "1" change the button; any other value leaves its
                        // visibility as it was.
                        if(object.getString("is_join").equals("0")){
                            apply.setVisibility(View.VISIBLE);
                        }
                        else if(object.getString("is_join").equals("1")){
                            apply.setVisibility(View.GONE);
                        }
                        // From here on, object is data.detail, not the top-level reply.
                        object=object.getJSONObject("detail");
                        day.setText(object.getJSONObject("practise").getString("days"));
                        second.setText(object.getJSONObject("practise").getString("times"));
                        minute.setText(object.getJSONObject("practise").getString("minutes"));
                        // Each member becomes a UserBean with id, nickname and full avatar URL;
                        // addHeads then draws one image per bean in array order.
                        JSONArray users=object.getJSONArray("member");
                        headimgs = new ArrayList<>();
                        UserBean userBean;
                        JSONObject user;
                        for (int i = 0; i < users.length(); i++) {
                            user = users.getJSONObject(i);
                            userBean = new UserBean();
                            userBean.setId(user.getString("uid"));
                            userBean.setName(user.getString("nickname"));
                            userBean.setHeadImg(Util.IMGURL+user.getString("head_img"));
                            headimgs.add(userBean);
                        }
                        addHeads();
                    }
                }
                else if(object.getString("status").equals("0")){
                    // A status of 0 shows the server's error text; any other status leaves the
                    // screen unchanged.
                    Toast.makeText(GroupdetailsActivity.this,object.getString("error"),Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
            }
        }
    };
}
