/*
 * Shows one circle post (text, images, author, like count and likers' avatars) with its comment
 * list, and lets a logged-in user like the post and post comments or replies. initView reads the
 * "option" and "id" extras and prepares the list and input box. initData then sends two
 * independent Volley requests: the details response builds the page in updateUI, and the comment
 * response refills the list in showComment. Likes change the count and avatar row at once while
 * sendLike reports the change. The people field ties setPeoPle, the delete-key listener and
 * publishComment together, and isClick plus the handler block a second post until the first
 * answers.
 */
package com.ixmelio.everydaytaichi.activity.circle;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.ixmelio.everydaytaichi.R;
import com.ixmelio.everydaytaichi.activity.aboutMe.PeopleHomepagerActivity;
import com.ixmelio.everydaytaichi.adapter.CircleDetailesAdapter;
import com.ixmelio.everydaytaichi.application.MyApplication;
import com.ixmelio.everydaytaichi.bean.CircleBean;
import com.ixmelio.everydaytaichi.bean.CommentBean;
import com.ixmelio.everydaytaichi.bean.CommentListBean;
import com.ixmelio.everydaytaichi.bean.ImgBean;
import com.ixmelio.everydaytaichi.bean.UserBean;
import com.ixmelio.everydaytaichi.util.ETCUtil;
import com.ixmelio.everydaytaichi.util.Util;
import com.ixmelio.everydaytaichi.view.BaseActivity;
import com.ixmelio.everydaytaichi.view.ListViewForScrollView;
import com.ixmelio.everydaytaichi.view.RoundImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityCircleDetailes extends BaseActivity {

    @Bind(R.id.acd_back)
    ImageView back;
    @Bind(R.id.acd_title)
    TextView title;
    @Bind(R.id.acd_head)
    RoundImageView head;
    @Bind(R.id.acd_username)
    TextView username;
    @Bind(R.id.acd_createtime)
    TextView createtime;
    @Bind(R.id.acd_author_info)
    RelativeLayout authorInfo;
    @Bind(R.id.acd_default)
    ImageView imgDefault;
    @Bind(R.id.acd_context_text)
    TextView contextText;
    @Bind(R.id.acd_context_layout)
    LinearLayout contextLayout;
    @Bind(R.id.acd_context)
    LinearLayout context;
    @Bind(R.id.acd_view)
    TextView view;
    @Bind(R.id.acd_pingluns)
    TextView pingluns;
    @Bind(R.id.acd_like)
    TextView like;
    @Bind(R.id.acd_likeLayout)
    LinearLayout likeLayout;
    @Bind(R.id.acd_love_people_layout)
    LinearLayout lovePeopleLayout;
    @Bind(R.id.acd_love_more)
    RoundImageView loveMore;
    @Bind(R.id.acd_love_layout)
    LinearLayout loveLayout;
    @Bind(R.id.acd_pinglun)
    TextView pinglun;
    @Bind(R.id.acd_listview)
    ListViewForScrollView listview;
    @Bind(R.id.acd_scroll)
    ScrollView scroll;
    @Bind(R.id.acd_edit)
    EditText edit;
    @Bind(R.id.acd_posted)
    TextView posted;
    @Bind(R.id.pdd_comment_lnear)
    LinearLayout commentLnear;
    @Bind(R.id.acd_layout)
    LinearLayout layout;

    /**
     * Used only to close the soft keyboard once a comment request has answered.
     */
    private InputMethodManager imm;
    /**
     * The current user's own avatar for the likers row. It is built on the first like and reused
     * each time the user likes again.
     */
    private RoundImageView imageView = null;
    private boolean isLove = false;//当前是否已经点赞
    private int loveNum;//点赞数量
    /**
     * Index in lovePeopleLayout of the current user's avatar, or -1 when it is not shown. unlike
     * uses it to know which child to remove.
     */
    private int myPosition = -1;
    /**
     * Reply target. Setting it puts the prefix "@" + name + "：", name length + 2 characters long,
     * at the start of the input; an edit that bypasses the key listener can remove it.
     */
    private UserBean people;//点击评论回复的人

    /**
     * Title text taken from the intent. It is also handed to the details parser.
     */
    private String option = "";
    /**
     * Post id. It is sent as "id" for details, likes and comments, and as "art_id" when posting a
     * comment.
     */
    private String id = "";
    private CircleBean bean;
    /**
     * Shared with the adapter, which is why it is cleared and refilled in place rather than
     * replaced.
     */
    private List<CommentBean> list = new ArrayList<CommentBean>();
    private CircleDetailesAdapter adapter;
    /**
     * Page number and page size for the comment request. Nothing here changes them, so only the
     * first ten comments are asked for.
     */
    private int p = 1, count = 10;

    private CommentListBean clb;

    /**
     * Zero width with weight 1, so the avatars in a row split its width equally; six avatars each
     * take one sixth.
     */
    private LinearLayout.LayoutParams params;

    @Override
    protected void config(Bundle savedInstanceState) {
        setContentView(R.layout.activity_dynamic_detailes);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

        params = new LinearLayout.LayoutParams
                (getResources().getDimensionPixelOffset(R.dimen.zero),
                        getResources().getDimensionPixelOffset(R.dimen.people_image_size), 1);

        option = getIntent().getStringExtra("option");
        id = getIntent().getStringExtra("id");

        // Stops the nested list from taking focus, so the surrounding scroll view is not pulled
        // down to it.
        listview.setFocusable(false);

        scroll.scrollTo(0, 0);

        listview.setAdapter(adapter = new CircleDetailesAdapter(this, list, "2"));

        // On a delete key press with a reply target set and the cursor at or before the end of the
        // "@name：" prefix, the whole prefix is removed and the reply is dropped. For the name "Li"
        // the prefix "@Li：" is 4 characters, so any cursor position from 0 to 4 deletes characters
        // 0 to 4. Returning false leaves the key event unconsumed.
        edit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL &&
                        event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (people != null && people.getName() != null &&
                            edit.getSelectionStart() <= people.getName().length() + 2) {
                        Editable editable = edit.getText();
                        editable.delete(0, people.getName().length() + 2);
                        people = null;
                    }
                }
                return false;
            }
        });
    }

    @Override
    protected void initData() {
        getDetailesData();//获取详情
        showComment();//请求评论列表
    }

    /**
     * Needs bean to be set, so it is only called from the details response. It rebuilds the image
     * column and the likers row from scratch each time.
     */
    private void updateUI() {
        title.setText(option);
        contextText.setText(bean.getContext());
        view.setText(bean.getView());
        pingluns.setText(bean.getComments());
        pinglun.setText(getString(R.string.pinglun, bean.getComments()));

        LinearLayout.LayoutParams paramss =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        paramss.setMargins(0, 10, 0, 0);

        // Emptying the container first keeps a repeated call from stacking duplicate images.
        context.removeAllViews();
        List<ImgBean> imgList = bean.getImg();
        for (int i = 0; i < imgList.size(); i++) {
            ImageView imageView = new ImageView(this);
            imageView.setLayoutParams(paramss);
            Util.showima(Util.IMGURL + imgList.get(i).getPath(), imageView);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setAdjustViewBounds(true);
            context.addView(imageView);
        }

        // System posts get a grey content background and all others get white.
        if (bean.isSystem())
            contextLayout.setBackgroundResource(R.color.font_grey_light);
        else
            contextLayout.setBackgroundResource(R.color.white);

        Util.showima(Util.IMGURL + bean.getUser().getHeadImg(), head);
        username.setText(bean.getUser().getName());

        createtime.setText(bean.getCreateTime());

        // Assigning inside the condition copies the server's like state into isLove and picks the
        // matching icon.
        if (isLove = bean.isLike()) {
            like.setCompoundDrawables(Util.getDrawablefromId(this, R.mipmap.recommend_select),
                    null, null, null);
        } else {
            like.setCompoundDrawables(Util.getDrawablefromId(this, R.mipmap.recommend_unselect),
                    null, null, null);
        }

        // Integer.valueOf throws NumberFormatException if the like count is not a plain integer
        // string.
        loveNum = Integer.valueOf(bean.getLikeNum());

        userList = bean.getLikeUser();

        lovePeopleLayout.removeAllViews();

        // Avatars are added only when updateLike reports a non-zero count. The same call also sets
        // the count text and the visibility.
        if (updateLike()) {
            for (int i = 0; i < userList.size(); i++) {
                // Noting which avatar is the current user's lets a later unlike remove exactly
                // that child.
                if (userList.get(i).getId()
                        .equals(Util.getString(Util.UID))) {
                    myPosition = i;
                }
                RoundImageView imageView = new RoundImageView(this);
                Util.showima(Util.IMGURL + userList.get(i).getHeadImg(), imageView);
                imageView.setLayoutParams(params);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setAdjustViewBounds(true);
                lovePeopleLayout.addView(imageView);
                error("-----------");
            }
        }
    }

    @OnClick(R.id.acd_likeLayout)
    public void like() {
        if (!Util.isLogged(this).equals("")) {
            if (imageView == null) {
                imageView = new RoundImageView(this);
                Util.showima(Util.getString(Util.HEAD), imageView);
                imageView.setLayoutParams(params);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setAdjustViewBounds(true);
            }

            sendLike();//点赞

            if (isLove) {//已经点过赞
                isLove = false;
                loveNum--;
                if (myPosition != -1) {
                    lovePeopleLayout.removeViewAt(myPosition);
                    myPosition = -1;
                }
                like.setCompoundDrawables(Util.
                        getDrawablefromId(this, R.mipmap.recommend_unselect), null, null, null);
            } else {//未点赞
                isLove = true;
                loveNum++;
                // The user's avatar is shown only while the row holds at most six. For example, 5
                // likes become 6 and the avatar is appended at index 5; 6 likes become 7 and no
                // avatar is added.
                if (loveNum <= 6) {
                    lovePeopleLayout.addView(imageView);
                    myPosition = loveNum - 1;
                }
                like.setCompoundDrawables(Util.
                        getDrawablefromId(this, R.mipmap.recommend_select), null, null, null);
            }
            updateLike();
        }
    }

    @OnClick(R.id.acd_back)
    void back() {
        finish();
    }

    @OnClick(R.id.acd_head)
    void head() {
        // Tapping your own avatar does nothing. Any other author's avatar opens their homepage
        // with the "uid" extra. Before the details reply there is no author yet.
        if (bean != null && !Util.getString(Util.UID).equals(bean.getUser().getId())) {
            Intent intent = new Intent(this, PeopleHomepagerActivity.class);
            intent.putExtra("uid", bean.getUser().getId());
            startActivity(intent);
        }
    }

    public void setPeoPle(UserBean people, String pid) {
        this.people = people;
        this.people.setId(pid);
        edit.setText("@" + people.getName() + "：");
        edit.setSelection(people.getName().length() + 2);
    }

    /**
     * 对点赞人数进行判断
     */
    private boolean updateLike() {
        boolean flag = false;
        like.setText("" + loveNum);
        if (loveNum == 0) {
            loveLayout.setVisibility(View.GONE);
        } else {
            loveLayout.setVisibility(View.VISIBLE);
            loveMore.setVisibility(View.VISIBLE);
            flag = true;
        }
        return flag;
    }

    /**
     * The response body is not read, since like() has already updated the screen.
     */
    private void sendLike() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("id", id);
        map.put("uid", Util.getString(Util.UID));
        map.put("action", "circle_like");
        map.put("type", isLove ? "0" : "1");
        StringRequest srequest = Util.connect(Util.HTTPURL, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {

            }
        }, map, null);
        Util.getInstance(this).add(srequest);
    }

    /**
     * 获取详情
     */
    private void getDetailesData() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("id", id);
        String s = Util.getString(Util.UID);
        if (!s.equals(""))
            map.put("uid", s);
        map.put("action", "answer_details");
        StringRequest srequest = Util.connect(Util.HTTPURL, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                bean = ETCUtil.analysisCircleBeanDetailes(s, option);
                updateUI();
            }
        }, map, handler);
        Util.getInstance(MyApplication.getContext()).add(srequest);
    }

    private List<UserBean> userList;

    /**
     * 发表评论
     */
    @OnClick(R.id.acd_posted)
    public void publishComment() {
        if (isClick) {
            String s = Util.getString(Util.UID);
            if (!s.equals("")) {
                isClick = false;
                Map<String, String> map = new HashMap<String, String>();
                map.put("art_id", id);
                map.put("uid", s);
                map.put("action", "push_circle");
                // A reply whose "@name：" prefix was edited away (a cut, a soft keyboard delete)
                // goes out as a top-level comment, as after the key listener drops the prefix.
                if (people == null || !edit.getText().toString().startsWith("@" + people.getName() + "：")) {
                    map.put("content", edit.getText().toString());
                    map.put("pid", "0");
                } else {
                    // Strips the "@name：" prefix, which the text starts with here.
                    map.put("content", edit.getText().toString().substring
                            (people.getName().length() + 2));
                    map.put("pid", people.getId());
                }
                StringRequest srequest = Util.connect(Util.HTTPURL, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        error(s);
                        // The reply state, the input text and the keyboard are reset whenever a
                        // response arrives, whether the server accepted the comment or not.
                        people = null;
                        edit.setText("");
                        imm.hideSoftInputFromWindow(edit.getWindowToken(), 0);
                        try {
                            JSONObject json = new JSONObject(s);
                            // A status of "1" means the comment was accepted, and the list is
                            // reloaded to show it.
                            if (json.getString("status").equals("1")) {
                                Util.showToast("发帖成功");
                                showComment();
                            } else {
                                Util.showToast("发帖失败");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            error("publishComment：" + e.getMessage());
                        }
                        // Posting is re-enabled after every response, including when the JSON
                        // cannot be parsed.
                        handler.sendEmptyMessage(-1);
                    }
                }, map, handler);
                Util.getInstance(MyApplication.getContext()).add(srequest);
            }
        }
    }

    // what == -1 re-enables posting after a request has finished
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case -1:
                    isClick = true;
                    break;
            }
        }
    };

    /**
     * True while no comment post is waiting for its response.
     */
    private boolean isClick = true;

    /**
     * 展示评论列表
     */
    private void showComment() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("id", id);
        map.put("p", "" + p);
        map.put("count", "" + count);
        map.put("action", "circle_comment");
        StringRequest srequest = Util.connect(Util.HTTPURL, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                list.clear();
                clb = ETCUtil.analysisCircleComment(s);
                pingluns.setText(clb.getCount());
                pinglun.setText(getString(R.string.pinglun, clb.getCount()));
                list.addAll(clb.getList());
                adapter.notifyDataSetChanged();
            }
        }, map, handler);
        Util.getInstance(MyApplication.getContext()).add(srequest);
    }
}
