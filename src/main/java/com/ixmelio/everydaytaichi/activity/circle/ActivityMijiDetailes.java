/*
 * Shows one document's detail page: a header image, the document's web page, like, collect and
 * share controls, a row of avatars of users who liked it, and a comment list with a reply box.
 * initView sets up fixed state and listeners. initData then sends two Volley requests to
 * Util.HTTPURL: document_details fills bean and calls updateUI, and document_comment refills list
 * and refreshes the adapter. Replies arrive asynchronously, so bean is null until the details
 * reply lands, and share and collet return early in that case. Scrolling fades the title bar from
 * white icons on a transparent bar to dark icons on a white bar.
 */
package com.ixmelio.everydaytaichi.activity.circle;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.ixmelio.everydaytaichi.R;
import com.ixmelio.everydaytaichi.activity.other.ActivityShare;
import com.ixmelio.everydaytaichi.adapter.CircleDetailesAdapter;
import com.ixmelio.everydaytaichi.application.MyApplication;
import com.ixmelio.everydaytaichi.bean.CircleBean;
import com.ixmelio.everydaytaichi.bean.CommentBean;
import com.ixmelio.everydaytaichi.bean.CommentListBean;
import com.ixmelio.everydaytaichi.bean.UserBean;
import com.ixmelio.everydaytaichi.util.ETCUtil;
import com.ixmelio.everydaytaichi.util.Util;
import com.ixmelio.everydaytaichi.view.BaseActivity;
import com.ixmelio.everydaytaichi.view.ListViewForScrollView;
import com.ixmelio.everydaytaichi.view.ObservableScrollView;
import com.ixmelio.everydaytaichi.view.RoundImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/*
文档详情
 */
public class ActivityMijiDetailes extends BaseActivity {
    @Bind(R.id.acd_listview)
    ListViewForScrollView listview;
    @Bind(R.id.amd_web)
    WebView webView;
    /**
     * 顶部控件
     */
    @Bind(R.id.amd_img)
    ImageView img;
    @Bind(R.id.amd_like)
    TextView lovenum;
    @Bind(R.id.amd_collect)
    TextView collect;
    @Bind(R.id.amd_share)
    TextView share;
    @Bind(R.id.amd_function)
    RelativeLayout function;
    @Bind(R.id.amd_scrollView)
    ObservableScrollView scroll;
    /**
     * 喜欢此文的人
     */
    @Bind(R.id.acd_love_people_layout)
    LinearLayout lovePeopleLayout;
    @Bind(R.id.acd_love_more)
    RoundImageView loveMore;
    @Bind(R.id.acd_love_layout)
    LinearLayout loveLayout;
    /**
     * 编辑评论
     */
    @Bind(R.id.acd_edit)
    EditText edit;
    @Bind(R.id.acd_posted)
    TextView posted;
    @Bind(R.id.acd_pinglun)
    TextView pinglun;
    @Bind(R.id.pdd_comment_lnear)
    LinearLayout commentLnear;
    /**
     * 顶部栏控件
     */
    @Bind(R.id.amd_title_layout)
    RelativeLayout titleLayout;
    @Bind(R.id.amd_title_back_b)
    ImageView backB;
    @Bind(R.id.amd_title_back_w)
    ImageView backW;
    @Bind(R.id.amd_title_view_b)
    ImageView viewB;
    @Bind(R.id.amd_title_view_w)
    ImageView viewW;
    @Bind(R.id.amd_title_pinglun_b)
    ImageView pinglunB;
    @Bind(R.id.amd_title_pingluan_w)
    ImageView pinglunW;
    @Bind(R.id.amd_title_more_b)
    ImageView moreB;
    @Bind(R.id.amd_title_more_w)
    ImageView moreW;
    @Bind(R.id.amd_title_pinglunNum)
    TextView pinglunNum;
    @Bind(R.id.amd_title_viewNum)
    TextView viewNum;
    @Bind(R.id.amd_title_pinglunLayotu)
    RelativeLayout pinglunLayotu;
    @Bind(R.id.amd_title_viewLayotu)
    RelativeLayout viewLayotu;
    /**
     * 适配器
     */
    private CircleDetailesAdapter adapter;
    /**
     * 一些辅助变量
     */
    private boolean isLove = false;
    /**
     * Shared by every avatar added to lovePeopleLayout. It is built in initView with zero width
     * and weight 1, so the avatars split the row's width equally.
     */
    private LinearLayout.LayoutParams params;
    /**
     * Like count, parsed from bean in updateUI and moved by one in like(); updateLove displays it
     * and hides the row at zero.
     */
    private int loveNum;
    /**
     * Document id from the intent extra "id", sent as "id" or "art_id" in every request.
     */
    private String id;
    private CircleBean bean;
    /**
     * The current user's avatar, created on the first like() and reused afterwards, so repeated
     * like and unlike add and remove the same view.
     */
    private RoundImageView imageView = null;
    /**
     * Index of the current user's avatar inside lovePeopleLayout, or -1 when it is not in the row;
     * unliking removes the view at this index.
     */
    private int myPosition = -1;
    private List<UserBean> userList;
    /**
     * Intent extra "option", passed to the details parser and sent as the action of a posted
     * comment.
     */
    private String option;
    private List<CommentBean> list = new ArrayList<>();
    private CommentListBean clb;
    private UserBean people;
    private InputMethodManager imm;
    /**
     * Page number and page size for showComment; neither changes in this class, so every reload
     * fetches the first 10 comments.
     */
    private int p = 1;
    private int count = 10;
    /**
     * Passed to Util.connect by the details, comment-list and comment-post requests; collect and
     * like pass null instead.
     */
    private Handler handler = new Handler();

    @Override
    protected void config(Bundle savedInstanceState) {
        setContentView(R.layout.activity_miji_detailes);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The dark icons start fully transparent, which matches changeAlpha(0), the state at the
        // top of the page.
        backB.setImageAlpha(0);
        viewB.setImageAlpha(0);
        pinglunB.setImageAlpha(0);
        moreB.setImageAlpha(0);
        params = new LinearLayout.LayoutParams(getResources().getDimensionPixelOffset(R.dimen.zero),
                getResources().getDimensionPixelOffset(R.dimen.people_image_size), 1);

        option = getIntent().getStringExtra("option");
        id = getIntent().getStringExtra("id");
        // The list is inside the scroll view; keeping it unfocusable stops it from taking focus on
        // layout and pulling the page down to it, and scrollTo then starts at the top.
        listview.setFocusable(false);
        scroll.scrollTo(0, 0);
        // The adapter holds the same list object that showComment clears and refills in place, so
        // notifyDataSetChanged is enough to show new comments.
        adapter = new CircleDetailesAdapter(this, list, "1");
        listview.setAdapter(adapter);
        edit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        // 删除回复前缀 "@名字："
                        if (people != null && people.getName() != null && edit.getSelectionStart() <= people.getName().length() + 2) {
                            Editable et = edit.getText();
                            et.delete(0, people.getName().length() + 2);
                            people = null;
                        }
                    }
                }
                return false;
            }
        });
        scroll.setScrollViewListener(new ObservableScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {

                // Maps scroll offset to alpha at half rate, capped at 255 by the 510 bound. y =
                // 200 gives 100, y = 510 or more gives 255, and negative overscroll gives 0.
                if (y >= 0 && y <= 510) {
                    changeAlpha(y / 2);
                } else if (y < 0) {
                    changeAlpha(0);
                } else {
                    changeAlpha(255);
                }
            }
        });
    }

    @Override
    protected void initData() {
        getDetailesData();
        showComment();
    }

    /**
     * Requires bean to be set; it is called only from the details reply, right after parsing.
     */
    private void updateUI() {
        Util.showima(Util.IMGURL + bean.getDocImg(), img);
        webView.loadUrl(bean.getUrl());
        // Every link clicked in the page is loaded in this same WebView, and true is returned
        // because the load was already issued here.
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        // The assignment syncs isLove with the server's flag while also choosing the icon.
        if (isLove = bean.isLike()) {
            lovenum.setCompoundDrawables(Util.getDrawablefromId(this, R.mipmap.recommend_select), null, null, null);
        } else {
            lovenum.setCompoundDrawables(Util.getDrawablefromId(this, R.mipmap.recommend_unselect), null, null, null);
        }
        if (!bean.isCollet()) {
            collect.setCompoundDrawables(null, Util.getDrawablefromId(this, R.mipmap.shoucang), null, null);
        } else {
            collect.setCompoundDrawables(null, Util.getDrawablefromId(this, R.mipmap.yishoucang), null, null);
        }
        viewNum.setText(bean.getView());
        pinglunNum.setText(bean.getComments());
        pinglun.setText(getString(R.string.pinglun, bean.getComments()));
        // Integer.valueOf throws NumberFormatException if the like count is not a plain integer.
        loveNum = Integer.valueOf(bean.getLikeNum());
        userList = bean.getLikeUser();

        // The row is cleared first so that a repeated updateUI does not duplicate avatars.
        lovePeopleLayout.removeAllViews();
        // Avatars are added only when updateLove reports a non-zero count. They are appended in
        // list order, and the current user's index is remembered so that unliking can remove that
        // avatar.
        if (updateLove()) {
            for (int i = 0; i < userList.size(); i++) {
                if (userList.get(i).getId().equals(Util.getString(Util.UID))) {
                    myPosition = i;
                }
                RoundImageView imageView = new RoundImageView(this);
                Util.showima(Util.IMGURL + userList.get(i).getHeadImg(), imageView);
                imageView.setLayoutParams(params);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setAdjustViewBounds(true);
                lovePeopleLayout.addView(imageView);
            }
        }
    }

    @OnClick(R.id.amd_share)
    public void share() {
        // Nothing to share until the details reply has set bean.
        if (bean == null) {
            return;
        }
        Intent intent = new Intent(this, ActivityShare.class);
        intent.putExtra("url", bean.getShare());
        intent.putExtra("title", bean.getTitle());
        intent.putExtra("description", bean.getContext());
        // get(0) throws on an empty image list, so the share image needs at least one entry in
        // bean.getImg().
        intent.putExtra("img", Util.IMGURL + bean.getImg().get(0).getPath());
        startActivity(intent);
    }

    @OnClick(R.id.amd_collect)
    public void collet() {
        // The collection state comes with the details reply.
        if (bean == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("art_id", id);
        map.put("uid", Util.getString(Util.UID));
        // The icon and bean flag flip before the server answers. The reply is only shown as a
        // toast of its "data" field.
        if (bean.isCollet()) {
            map.put("action", "cancel_collection");
            collect.setCompoundDrawables(null, Util.getDrawablefromId(this, R.mipmap.shoucang), null, null);
        } else {
            map.put("action", "add_collection");
            collect.setCompoundDrawables(null, Util.getDrawablefromId(this, R.mipmap.yishoucang), null, null);
        }
        bean.setIsCollet(!bean.isCollet());
        error(map.toString());
        StringRequest srequest = Util.connect(Util.HTTPURL, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                error(s);
                try {
                    JSONObject json = new JSONObject(s);
                    Util.showToast(json.getString("data"));
                }catch (Exception ex){
                    error(ex.getMessage());
                }
            }
        }, map, null);
        Util.getInstance(this).add(srequest);
    }

    @OnClick(R.id.amd_like)
    public void like() {
        // An empty result from Util.isLogged stops the like before any state changes.
        if (Util.isLogged(this).equals("")) {
            return;
        }
        if (imageView == null) {
            imageView = new RoundImageView(this);
            Util.showima(Util.getString(Util.HEAD), imageView);
            imageView.setLayoutParams(params);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setAdjustViewBounds(true);
        }
        // sendLike reads isLove before it is flipped below, so it sends type "0" when unliking and
        // "1" when liking.
        sendLike();
        if (isLove) {
            isLove = false;
            loveNum--;
            if (myPosition != -1) {
                lovePeopleLayout.removeViewAt(myPosition);
                myPosition = -1;
            }
            lovenum.setCompoundDrawables(Util.getDrawablefromId(this, R.mipmap.recommend_unselect), null, null, null);
        } else {
            isLove = true;
            loveNum++;
            // The avatar is added only while the row would hold at most 6. Going from 5 to 6 likes
            // adds it at index 5 (loveNum - 1); at 7 the row is left as it is.
            if (loveNum <= 6) {
                lovePeopleLayout.addView(imageView);
                myPosition = loveNum - 1;
            }
            lovenum.setCompoundDrawables(Util.getDrawablefromId(this, R.mipmap.recommend_select), null, null, null);
        }
        updateLove();
    }

    @OnClick(R.id.amd_title_back_b)
    void back() {
        finish();
    }

    @OnClick(R.id.amd_title_more_b)
    void more() {

    }

    public void setPeoPle(UserBean people, String pid) {
        this.people = people;
        this.people.setId(pid);
        edit.setText("@" + people.getName() + "：");
        edit.setSelection(people.getName().length() + 2);
    }

    /**
     * 更新点赞界面显示 true则显示点赞列表栏
     *
     * @return 是否显示点赞列表栏
     */
    private boolean updateLove() {
        // Sets the count text and returns true only when loveNum is above zero, which is also the
        // only case that shows loveLayout and loveMore.
        boolean show = false;
        lovenum.setText(loveNum + "");
        if (loveNum == 0) {
            loveLayout.setVisibility(View.GONE);
        } else {
            loveLayout.setVisibility(View.VISIBLE);
            loveMore.setVisibility(View.VISIBLE);
            show = true;
        }
        return show;
    }

    private void sendLike() {
        // 点赞或取消点赞
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("uid", Util.getString(Util.UID));
        map.put("action", "document_like");
        map.put("type", isLove ? "0" : "1");
        // The reply is ignored, because like() has already updated the screen.
        StringRequest srequest = Util.connect(Util.HTTPURL, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
            }
        }, map, null);
        Util.getInstance(this).add(srequest);
    }

    private void getDetailesData() {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        String s = Util.getString(Util.UID);
        // uid is sent only when logged in, so guests still receive the details and the per-user
        // like and collect flags come only with a uid.
        if (!s.equals("")) {
            map.put("uid", s);
        }
        map.put("action", "document_details");
        StringRequest srequest = Util.connect(Util.HTTPURL, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                // Each reply replaces bean with a fresh parse using option, and updateUI redraws
                // from it.
                bean = ETCUtil.analysisCircleBeanDetailes(s, option);
                updateUI();
            }
        }, map, handler);
        Util.getInstance(MyApplication.getContext()).add(srequest);
    }

    @OnClick(R.id.acd_posted)
    public void publishComment() {
        String s = Util.getString(Util.UID);
        if (s.equals(""))
            return;
        Map<String, String> map = new HashMap<>();
        map.put("art_id", id);
        map.put("uid", s);
        map.put("action", option);
        // Top-level comments use pid "0". Replies strip the "@name：" prefix (name length + 2
        // chars) and send the target's id; a text whose prefix was edited away (a cut, a soft
        // keyboard delete) goes out as a top-level comment.
        if (people == null || !edit.getText().toString().startsWith("@" + people.getName() + "：")) {
            map.put("content", edit.getText().toString());
            map.put("pid", "0");
        } else {
            map.put("content", edit.getText().toString().substring(people.getName().length() + 2));
            map.put("pid", people.getId());
        }
        StringRequest srequest = Util.connect(Util.HTTPURL, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                // Any reply, success or not, clears the reply target and text and hides the
                // keyboard; a JSON failure still leaves them cleared.
                error(s);
                people = null;
                edit.setText("");
                imm.hideSoftInputFromWindow(edit.getWindowToken(), 0); //强制隐藏键盘
                try {
                    JSONObject jo = new JSONObject(s);
                    // Only status "1" reloads the comments, which refetches page 1 with the new
                    // comment.
                    if (jo.getString("status").equals("1")) {
                        Util.showToast("发帖成功");
                        showComment();
                    } else {
                        Util.showToast("发帖失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    error("publishComment：" + e.getMessage());
                }
            }
        }, map, handler);
        Util.getInstance(MyApplication.getContext()).add(srequest);
    }

    private void showComment() {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("p", p + "");
        map.put("count", count + "");
        map.put("action", "document_comment");
        StringRequest srequest = Util.connect(Util.HTTPURL, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                // The list is emptied before parsing, but the adapter is notified and the counts
                // updated only when the parse returns non-null.
                list.clear();
                clb = ETCUtil.analysisCircleComment(s);
                if (clb != null) {
                    pinglunNum.setText(clb.getCount());
                    pinglun.setText(getString(R.string.pinglun, clb.getCount()));
                    list.addAll(clb.getList());
                    adapter.notifyDataSetChanged();
                }
            }
        }, map, handler);
        Util.getInstance(MyApplication.getContext()).add(srequest);
    }

    /**
     * alpha runs from 0 to 255. The bar turns from transparent to opaque white, and the count text
     * goes from white to black (for example, alpha 100 gives grey 155). The white icons fade out
     * exactly as the dark ones fade in, so each pair's alphas always sum to 255.
     */
    public void changeAlpha(int alpha) {
        titleLayout.setBackgroundColor(Color.argb(alpha, 255, 255, 255));
        viewNum.setTextColor(Color.argb(255, 255 - alpha, 255 - alpha, 255 - alpha));
        pinglunNum.setTextColor(Color.argb(255, 255 - alpha, 255 - alpha, 255 - alpha));
        backW.setImageAlpha(255 - alpha);
        viewW.setImageAlpha(255 - alpha);
        pinglunW.setImageAlpha(255 - alpha);
        moreW.setImageAlpha(255 - alpha);

        backB.setImageAlpha(alpha);
        viewB.setImageAlpha(alpha);
        pinglunB.setImageAlpha(alpha);
        moreB.setImageAlpha(alpha);
    }
}
