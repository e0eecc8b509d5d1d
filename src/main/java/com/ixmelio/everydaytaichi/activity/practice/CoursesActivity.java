/*
 * Shows one course's details and gets its practice videos onto the device before opening the
 * player. initData loads the course from the server (action video_details) or, when offline, from
 * the response cached under the user and course ID. jsondata then fills the header, the action
 * list, the participant avatars and the two video lists. The join button first joins the course on
 * the server. After that it downloads each file in movides in turn through download, the Handler
 * and onEvent, which together drive the progress bar. Once every file is on disk it opens
 * ActivityVideo with the play list. While a download runs, back asks for confirmation and can
 * cancel it, and scrolling fades in the title bar.
 */
package com.ixmelio.everydaytaichi.activity.practice;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.ixmelio.everydaytaichi.R;
import com.ixmelio.everydaytaichi.activity.other.ActivityVideo;
import com.ixmelio.everydaytaichi.adapter.MyCoursesListviewAdapter;
import com.ixmelio.everydaytaichi.adapter.MyCoursesRecyclerviewAdapter;
import com.ixmelio.everydaytaichi.application.MyApplication;
import com.ixmelio.everydaytaichi.bean.Action;
import com.ixmelio.everydaytaichi.bean.Courses;
import com.ixmelio.everydaytaichi.bean.CoursesPeople;
import com.ixmelio.everydaytaichi.bean.CoursesRecleryview;
import com.ixmelio.everydaytaichi.bean.EventClass;
import com.ixmelio.everydaytaichi.bean.EventStringClass;
import com.ixmelio.everydaytaichi.bean.Movide;
import com.ixmelio.everydaytaichi.bean.Movides;
import com.ixmelio.everydaytaichi.bean.UserBean;
import com.ixmelio.everydaytaichi.myInterface.MyProgressCallBack;
import com.ixmelio.everydaytaichi.util.FileUtil;
import com.ixmelio.everydaytaichi.util.Util;
import com.ixmelio.everydaytaichi.view.BaseActivity;
import com.ixmelio.everydaytaichi.view.FullyLinearLayoutManager;
import com.ixmelio.everydaytaichi.view.MyListView;
import com.ixmelio.everydaytaichi.view.MyScrollView;
import com.ixmelio.everydaytaichi.view.RoundImageView;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class CoursesActivity extends BaseActivity {

    @Bind(R.id.courses_background)
    ImageView background;
    @Bind(R.id.courses_name)
    TextView name;
    @Bind(R.id.courses_courses)
    TextView courses;
    @Bind(R.id.courses_time)
    TextView time;
    @Bind(R.id.courses_action)
    TextView action;
    @Bind(R.id.shophomepager_environmental_ratingBar)
    RatingBar ratingBar;
    @Bind(R.id.courses_recyclerview)
    RecyclerView recyclerview;
    @Bind(R.id.courses_listview)
    MyListView listview;
    @Bind(R.id.courses_people)
    TextView people;
    @Bind(R.id.courses_joined_text)
    TextView joinedText;
    @Bind(R.id.courses_progressbar)
    ProgressBar progressbar;
    @Bind(R.id.courses_joined)
    RelativeLayout joined;
    @Bind(R.id.courses_complete)
    TextView complete;
    @Bind(R.id.courses_complete_rela)
    RelativeLayout completeRela;
    @Bind(R.id.courses_people_layout)
    LinearLayout peopleLayout;
    @Bind(R.id.courses_heroall_layout)
    LinearLayout heroallLayout;
    @Bind(R.id.courses_back)
    ImageView back;
    @Bind(R.id.courses_title)
    TextView title;
    @Bind(R.id.courses_title_rela)
    LinearLayout titleRela;
    @Bind(R.id.courses_scrollview)
    MyScrollView scrollView;
    /**
     * Handle of the latest file download, kept so that the back confirmation can cancel it. It
     * stays set after that download ends.
     */
    org.xutils.common.Callback.Cancelable cancelable;
    @Bind(R.id.circle_status_bar)
    View statusBar;
    @Bind(R.id.courses_fit)
    TextView fit;
    @Bind(R.id.courses_mycourses_num)
    TextView mycoursesNum;
    @Bind(R.id.courses_mycourses_bag)
    RelativeLayout mycoursesBag;
    @Bind(R.id.courses_mycourses_text)
    TextView mycoursesText;
    @Bind(R.id.courses_mycourses)
    LinearLayout mycourses;
    @Bind(R.id.courses_complete_allrela)
    RelativeLayout coursesCompleteAllrela;
    @Bind(R.id.courses_img_real)
    RelativeLayout imgreal;
    /**
     * Shared layout params for every avatar: a square of people_image_size2 with weight 1 inside
     * peopleLayout.
     */
    private LinearLayout.LayoutParams params;
    private List<UserBean> headimgs;
    private List<CoursesPeople> coursesPeoples;
    private MyCoursesListviewAdapter listviewadapter;
    private MyCoursesRecyclerviewAdapter recyclerviewadapter;
    private List<CoursesRecleryview> coursesRecleryviews;
    /**
     * Starts as the header image height set in initView. gethight then turns it, once, into the
     * scroll distance over which the title bar becomes opaque.
     */
    private int backgroundy;
    private int alpha;
    private ProgressDialog dialog;
    /**
     * Request parameters. Each request replaces this map with a new one.
     */
    private Map<String, String> map;
    /**
     * Byte counts for the download chain. They are static, so every instance of this activity
     * shares them. currentsize holds the total size of the file now loading, and currentallsize
     * holds the sum of the files already finished. Both return to 0 when the chain ends or is
     * cancelled.
     */
    private static long currentsize = 0;
    private static long currentallsize = 0;
    private Movides allmovide;

    @Override
    protected void config(Bundle savedInstanceState) {
        setContentView(R.layout.activity_courses);
        // movieid is the course ID. It is sent with every request and forms part of the offline
        // cache key, while cate_id is only sent when joining.
        movieid = getIntent().getStringExtra("id");
        moviecate_id = getIntent().getStringExtra("cate_id");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        compat(getResources().getColor(R.color.transparent));
        ViewGroup.LayoutParams params = statusBar.getLayoutParams();
        // Sizes the spacer view to the status bar height.
        params.height = MyApplication.getStatusBarHeight();
        statusBar.setLayoutParams(params);
        ViewGroup.LayoutParams imgrealparams = imgreal.getLayoutParams();
        // 9/16 of the screen width, using integer division: a width of 1080 gives 607.
        imgrealparams.height = Util.getScreenWidth() * 9 / 16;
        imgreal.setLayoutParams(imgrealparams);
        // Lays out the action cards in a single horizontal row.
        fullyLinearLayoutManager = new FullyLinearLayoutManager(this, FullyLinearLayoutManager.HORIZONTAL, false);
        recyclerview.setLayoutManager(fullyLinearLayoutManager);
        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        ViewGroup.LayoutParams lp = background.getLayoutParams();
        lp.width = metric.widthPixels;
        // The header is 10/16 of the display width: 1080 gives 675. The same value seeds
        // backgroundy, which gethight later reduces.
        lp.height = metric.widthPixels * 10 / 16;
        backgroundy = lp.height;
        background.setLayoutParams(lp);
        // Download progress and completion reach the UI through onEvent. The matching unregister
        // is in onDestroy.
        EventBus.getDefault().register(this);
    }

    // Shows the step-by-step practice guide overlay; the last step joins the course and starts practice
    private void startyidao() {
        // Pads get their own image variants, but the guide still has two steps.
        if (Util.isPad()) {
            guidepracticeimgs = new int[]{R.mipmap.attendedx, R.mipmap.startx};
        }
        guidepractice = LayoutInflater.from(this).inflate(R.layout.guide_practice, null);
        guidepracticeimg = (ImageView) guidepractice.findViewById(R.id.guide_practice);
        // index is a field that starts at 0 and is not reset here, so the overlay opens at the
        // step last reached.
        guidepracticeimg.setImageResource(guidepracticeimgs[index]);
        // The empty listener makes the image clickable, so taps on it are consumed instead of
        // reaching the views underneath.
        guidepracticeimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        iknow = (TextView) guidepractice.findViewById(R.id.guide_ok);
        iknow.setText("参加该组习练");
        iknow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This runs on the last step, index 1 with two images. It closes the overlay, then
                // either opens the player or starts downloading.
                if (index >= guidepracticeimgs.length - 1) {
                    // Stays unclickable until the chain ends with "ok" or "no", so a second chain
                    // cannot start while one is running; with no chain the player opens at once.
                    joined.setClickable(false);
                    CancleGuideView(guidepractice);
                    // isflag stays true only if every file in movides exists under MOIVEPATH. An
                    // empty movides counts as all present.
                    boolean isflag = true;
                    for (int i = 0; i < movides.size(); i++) {
                        if (!FileUtil.fileIsExists(Util.MOIVEPATH + movides.get(i).getFile())) {
                            isflag = false;
                            break;
                        }
                    }
                    if (!isflag) {
                        joinedText.setVisibility(View.GONE);
                        progressbar.setVisibility(View.VISIBLE);
                        isDown = false;
                        progressbar.setMax(100);
                        lastsize = 0;
                        // The chain starts at movides[downindex]. The Handler then moves through
                        // the rest of the list one file at a time, downloading even files that are
                        // already on disk.
                        download(Util.DOWNMOIVERPATH + "/" + movides.get(downindex).getFile(), movides.get(downindex).getFile());
                    } else {
                        // Hands the player the full play list movidego (repeats included), the
                        // completed count and the total time.
                        allmovide = new Movides();
                        allmovide.setId(movieid);
                        allmovide.setName(name.getText().toString());
                        allmovide.setMovides(movidego);
                        allmovide.setNum(practices);
                        allmovide.setVideototaltime(videototaltime);
                        // No chain runs when the player opens directly.
                        joined.setClickable(true);
                        Intent intent = new Intent(CoursesActivity.this, ActivityVideo.class);
                        intent.putExtra("movides", allmovide);
                        startActivity(intent);
                    }
                } else {
                    // The first tap joins a course not yet joined on the server and switches the
                    // panel to the joined state before moving to the next image.
                    if (index == 0 && joinedText.getText().toString().equals("参加该组动作习练")) {
                        iknow.setText("开始1次习练");
                        joinedText.setText("开始1次习练");
                        mycourses.setVisibility(View.VISIBLE);
                        people.setVisibility(View.GONE);
                        mycoursesNum.setText("0");
                        mycoursesText.setText("已完成0次习练");
                        // The reply arrives in responselistener, which tells it apart by its
                        // action field.
                        addcourses();
                    }
                    // index never passes the last image, because this branch only runs while index
                    // is below length - 1.
                    index = index + 1;
                    guidepracticeimg.setImageResource(guidepracticeimgs[index]);
                }
            }
        });
        setGuideView(guidepractice);
    }

    private int[] guidepracticeimgs = new int[]{R.mipmap.attended, R.mipmap.start};
    ImageView guidepracticeimg;
    private View guidepractice;
    private int index;
    TextView iknow;
    private FullyLinearLayoutManager fullyLinearLayoutManager;

    /**
     * EventBus 2 finds this method by its name and delivers every posted EventClass to it,
     * whatever the type argument. That is why the Integer-valued "ok" from the Handler also lands
     * here. Posts come from the main-thread Handler and are delivered on the posting thread, so
     * the views can be changed directly.
     */
    public void onEvent(EventClass<Long> eventClass) {
        if (eventClass.getKey().equals("size")) {
            // Progress is skipped if the field has already been cleared.
            if (progressbar != null) {
                lastsize = eventClass.getValue() + currentallsize;
                // Adds the bytes of the current file to the finished ones and takes the share of
                // moviewsize. With 20,000,000 finished, 5,000,000 current and a total of
                // 50,000,000, the bar shows 50.
                progressbar.setProgress((int) (lastsize / moviewsize * 100.0));
            }
        } else if (eventClass.getKey().equals("ok") || eventClass.getKey().equals("no")) {
            // Both ending keys reset the shared chain state, so the next press starts again from
            // the first file.
            downindex = 0;
            currentsize = 0;
            currentallsize = 0;
            isDown = true;
            progressbar.setVisibility(View.GONE);
            joinedText.setVisibility(View.VISIBLE);
            joined.setClickable(true);
            if (eventClass.getKey().equals("no")) {
                Util.showToast("下载失败");
            } else if (eventClass.getKey().equals("ok")) {
                // Tells other subscribers which course's videos are now on disk.
                EventBus.getDefault().post(new EventStringClass<String>("downmovie", movieid));
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initData() {
        coursesRecleryviews = new ArrayList<>();
        recyclerviewadapter = new MyCoursesRecyclerviewAdapter(coursesRecleryviews, this);
        recyclerview.setAdapter(recyclerviewadapter);
        // The same params object is reused for every avatar that addHeads creates.
        params = new LinearLayout.LayoutParams(this.getResources().getDimensionPixelOffset(R.dimen.people_image_size2), this.getResources().getDimensionPixelOffset(R.dimen.people_image_size2), 1);
        // This must be registered before the first layout, because its listener works from the
        // header height that initView stored.
        gethight();
        scrollView.setOnScrollListener(new MyScrollView.OnScrollListener() {

            @Override
            public void onScroll(int scrollY) {
                // At or past backgroundy the bar is fully opaque. Below it, the alpha grows
                // linearly: with backgroundy 265 and scrollY 100, alpha = 100*255/265 = 96. A
                // negative scrollY changes nothing.
                if (scrollY >= backgroundy) {
                    titleRela.setBackgroundColor(Color.argb(255, 41, 46, 51));
                } else if (scrollY <= backgroundy && scrollY >= 0) {
                    alpha = scrollY * 255 / backgroundy;
                    titleRela.setBackgroundColor(Color.argb(alpha, 41, 46, 51));
                }
            }
        });
        if (Util.isNetworkAvailable()) {
            data();
        } else {
            // The key is the user ID plus the course ID plus "CoursesActivity", the same key
            // responselistener writes. The cache is parsed only if something was stored under it.
            if (!Util.getString(Util.getString(Util.UID) + movieid + "CoursesActivity").equals("")) {
                try {
                    JSONObject object = new JSONObject(Util.getString(Util.getString(Util.UID) + movieid + "CoursesActivity"));
                    // jsondata appends to these lists, so they must exist before it runs.
                    movides = new ArrayList<>();
                    movidego = new ArrayList<>();
                    jsondata(object);
                } catch (Exception e) {

                }
            }
        }
    }

    /**
     * Handles the replies to both requests. Status "1" is success, and the reply's action field
     * tells joining apart from course details. Any exception, including a missing key, goes to
     * error with its message.
     */
    private Response.Listener<String> responselistener = new Response.Listener<String>() {
        @Override
        public void onResponse(String response) {
            try {
                JSONObject object = new JSONObject(response);
                if (object.getString("status").equals("1")) {
                    if (object.getString("action").equals("add_course")) {
                        EventBus.getDefault().post(new EventStringClass<String>("add_course", ""));
                    } else {
                        // Stores the raw details response so that initData can rebuild the screen
                        // offline.
                        Util.setString(Util.getString(Util.UID) + movieid + "CoursesActivity", response);
                        movides = new ArrayList<>();
                        movidego = new ArrayList<>();
                        jsondata(object);
                        // The guide overlay appears after every successful details response.
                        startyidao();
                    }
                } else if (object.getString("status").equals("0")) {
                    Toast.makeText(CoursesActivity.this, object.getString("error"), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                error(e.getMessage());
            }
        }
    };

    private void data() {
        map = new HashMap<String, String>();
        map.put("uid", Util.getString(Util.UID));
        // video_details returns the course, its videos and its participants for this user.
        map.put("action", "video_details");
        map.put("id", movieid);
        StringRequest srequest = Util.connect(Util.HTTPURL, responselistener, map, dialog);
        Util.getInstance(MyApplication.getContext()).add(srequest);
    }

    // Once laid out, turns backgroundy into the scroll distance over which the title bar fades in
    private void gethight() {
        // Reads titleRela's height only after layout, when it is known.
        ViewTreeObserver vto = titleRela.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing the listener first makes the halving below run once. Later layouts
                // would otherwise keep shrinking backgroundy.
                titleRela.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                // Header 675 with a title row of 144 gives (675 - 144) / 2 = 265.
                backgroundy = (backgroundy - titleRela.getHeight()) / 2;
            }
        });
    }

    /**
     * Adds one round avatar per participant to peopleLayout without removing earlier ones. It then
     * shows the same participants in the list with their last practice time.
     */
    private void addHeads() {
        for (int i = 0; i < headimgs.size(); i++) {
            RoundImageView imageView = new RoundImageView(this);
            Util.showima(headimgs.get(i).getHeadImg(), imageView);
            imageView.setLayoutParams(params);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setAdjustViewBounds(true);
            peopleLayout.addView(imageView);
        }
        listviewadapter = new MyCoursesListviewAdapter(coursesPeoples, this);
        listview.setAdapter(listviewadapter);

    }

    /**
     * Completed practice count as text. It comes from the server's practices when the course is
     * joined, stays "0" otherwise and is passed to the player.
     */
    private String practices = "0";

    /**
     * Joins this course on the server with its video and category IDs. On success, the reply makes
     * responselistener post "add_course".
     */
    private void addcourses() {
        map = new HashMap<String, String>();
        map.put("uid", Util.getString(Util.UID));
        map.put("action", "add_course");
        map.put("video_id", movieid);
        map.put("cate_id", moviecate_id);
        StringRequest srequest = Util.connect(Util.HTTPURL, responselistener, map, dialog);
        Util.getInstance(MyApplication.getContext()).add(srequest);
    }

    /**
     * Stays null until jsondata runs. The offline launch checks it to know that a course was
     * loaded.
     */
    private String videototaltime;
    private Action actionv;

    /**
     * Any missing key throws out of this method, and the fields and views set before that point
     * keep their new values.
     */
    private void jsondata(JSONObject object) throws Exception {
        JSONObject jsonObject = object.getJSONObject("data");
        videototaltime = jsonObject.getString("video_total_time");
        Util.showima(Util.IMGURL + jsonObject.getJSONObject("img").getString("path"), background);
        name.setText(jsonObject.getString("title"));
        title.setText(jsonObject.getString("cate_id"));
        fit.setText("适合:" + jsonObject.getString("suitable"));
        // is_video "0" means not joined: the participant count is shown. "1" means joined: the
        // personal count is shown. Any other value leaves the labels as they were.
        if (jsonObject.getString("is_video").equals("0")) {
            joinedText.setText("参加该组动作习练");
            people.setText("已有" + jsonObject.getString("parson") + "人加入");
            people.setVisibility(View.VISIBLE);
            mycourses.setVisibility(View.GONE);
        } else if (jsonObject.getString("is_video").equals("1")) {
            // The label offers the next practice: practices "4" shows 开始5次习练.
            joinedText.setText("开始" + (Integer.parseInt(jsonObject.getString("practices")) + 1) + "次习练");
            mycourses.setVisibility(View.VISIBLE);
            people.setVisibility(View.GONE);
            mycoursesNum.setText(jsonObject.getString("practices"));
            mycoursesText.setText("已完成" + jsonObject.getString("practices") + "次习练");
            practices = jsonObject.getString("practices");
        }
        complete.setText(jsonObject.getString("total_practices"));
        coursesbean.setName(jsonObject.getString("title"));
        courses.setText(jsonObject.getString("description"));
        // Total size of all videos, used as the denominator for the progress bar in onEvent.
        moviewsize = Float.valueOf(jsonObject.getString("video_total_size"));
        coursesbean.setTime(jsonObject.getString("video_total_time"));
        // video_total_time divided by 60 and rounded up: 125 gives 2.08, which becomes 3.
        time.setText("时长:" + String.valueOf(new BigDecimal(Double.valueOf(jsonObject.getString("video_total_time")).doubleValue() / 60d)
                .setScale(0, BigDecimal.ROUND_UP).intValue()) + "分钟");
        coursesbean.setId(movieid);
        action.setText(jsonObject.getString("video_length"));
        ratingBar.setRating(Float.valueOf(jsonObject.getString("level")));
        JSONArray array = jsonObject.getJSONArray("video");
        for (int i = 0; i < array.length(); i++) {
            JSONObject videoobject = array.getJSONObject(i);
            Movide movide = new Movide();
            CoursesRecleryview coursesRecleryview = new CoursesRecleryview();
            // Each video gets its own action list: its own picture and detail first, then each
            // entry of small_video_img_data.
            actions = new ArrayList<>();
            movide.setTime(videoobject.getString("small_video_time"));
            movide.setName(videoobject.getString("small_title"));
            coursesRecleryview.setName(videoobject.getString("small_title"));
            coursesRecleryview.setTime("0秒");
            movide.setDetail(videoobject.getString("small_detail"));
            movide.setFile(videoobject.getString("small_file"));
            movide.setImg(videoobject.getString("small_pic"));
            coursesRecleryview.setImgurl(Util.IMGURL + videoobject.getString("small_pic"));
            coursesRecleryview.setIntroduce(videoobject.getString("small_detail"));
            actionv = new Action();
            actionv.setImgurl(Util.IMGURL + videoobject.getString("small_pic"));
            actionv.setIntroduce(videoobject.getString("small_detail"));
            actions.add(actionv);
            for (int j = 0; j < videoobject.getJSONArray("small_video_img_data").length(); j++) {
                JSONObject img_data = videoobject.getJSONArray("small_video_img_data").getJSONObject(j);
                actionv = new Action();
                actionv.setImgurl(Util.IMGURL + img_data.getString("small_pic"));
                actionv.setIntroduce(img_data.getString("small_detail"));
                actions.add(actionv);
            }
            coursesRecleryview.setList(actions);
            // movides skips a video whose title is already present, while movidego keeps every
            // entry in order. Titles A, B, A give movides [A, B] for downloading and movidego [A,
            // B, A] for playing.
            boolean isname = true;
            for (int j = 0; j < movides.size(); j++) {
                if (movides.get(j).getName().equals(movide.getName())) {
                    isname = false;
                    break;
                }
            }
            if (isname) {
                movides.add(movide);
            }
            movidego.add(movide);
            coursesRecleryviews.add(coursesRecleryview);
        }
        recyclerviewadapter.notifyDataSetChanged();
        coursesbean.setMovides(movides);
        // A non-zero downindex means a chain has moved past its first file, so the progress bar
        // stays in place of the label.
        if (downindex != 0) {
            joinedText.setVisibility(View.GONE);
            progressbar.setVisibility(View.VISIBLE);
        }
        JSONArray userarray = jsonObject.getJSONArray("user_data");
        headimgs = new ArrayList<>();
        coursesPeoples = new ArrayList<>();
        for (int i = 0; i < userarray.length(); i++) {
            UserBean userBean = new UserBean();
            CoursesPeople coursesPeople = new CoursesPeople();
            userBean.setId(userarray.getJSONObject(i).getJSONObject("uid").getString("uid"));
            userBean.setHeadImg(Util.IMGURL + userarray.getJSONObject(i).getJSONObject("uid").getString("head_img"));
            coursesPeople.setName(userarray.getJSONObject(i).getJSONObject("uid").getString("nickname"));
            // The text shows the time since last_time, as formatted by contrasttime, followed by a
            // fixed suffix.
            coursesPeople.setMsg(Util.contrasttime(userarray.getJSONObject(i).getString("last_time")) + "前完成训练");
            coursesPeople.setImg(Util.IMGURL + userarray.getJSONObject(i).getJSONObject("uid").getString("head_img"));
            coursesPeoples.add(coursesPeople);
            headimgs.add(userBean);
        }
        addHeads();
    }

    private List<Action> actions;

    /**
     * Dispatches the three bound views by ID.
     */
    @OnClick({R.id.courses_joined, R.id.courses_complete_allrela, R.id.courses_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.courses_joined:
                if (Util.isNetworkAvailable()) {
                    // The label text acts as the joined flag. It must match the string jsondata
                    // sets for is_video "0", or pressing the button would try to play or download
                    // instead of joining.
                    if (joinedText.getText().toString().equals("参加该组动作习练")) {
                        joinedText.setText("开始1次习练");
                        mycourses.setVisibility(View.VISIBLE);
                        people.setVisibility(View.GONE);
                        mycoursesNum.setText("0");
                        mycoursesText.setText("已完成0次习练");
                        addcourses();
                    } else {
                        boolean isflag = true;
                        // movides is still null if nothing was loaded. The empty list then counts
                        // as all present.
                        if (movides == null) {
                            movides = new ArrayList<>();
                        }
                        for (int i = 0; i < movides.size(); i++) {
                            if (!FileUtil.fileIsExists(Util.MOIVEPATH + movides.get(i).getFile())) {
                                isflag = false;
                                break;
                            }
                        }
                        if (!isflag) {
                            // Disabled until onEvent receives "ok" or "no", so a second chain
                            // cannot start while one is running.
                            joined.setClickable(false);
                            joinedText.setVisibility(View.GONE);
                            progressbar.setVisibility(View.VISIBLE);
                            isDown = false;
                            progressbar.setMax(100);
                            lastsize = 0;
                            download(Util.DOWNMOIVERPATH + "/" + movides.get(downindex).getFile(), movides.get(downindex).getFile());
                        } else {
                            allmovide = new Movides();
                            allmovide.setId(movieid);
                            allmovide.setName(name.getText().toString());
                            allmovide.setMovides(movidego);
                            allmovide.setNum(practices);
                            allmovide.setVideototaltime(videototaltime);
                            Intent intent = new Intent(CoursesActivity.this, ActivityVideo.class);
                            intent.putExtra("movides", allmovide);
                            startActivity(intent);
                        }
                    }
                } else {
                    // Offline, the player opens only if a course was loaded (from the cache) and
                    // all its files are on disk. Otherwise a toast asks the user to check the
                    // network.
                    boolean isflag = true;
                    if (movides == null) {
                        movides = new ArrayList<>();
                    }
                    for (int i = 0; i < movides.size(); i++) {
                        if (!FileUtil.fileIsExists(Util.MOIVEPATH + movides.get(i).getFile())) {
                            isflag = false;
                            break;
                        }
                    }
                    if (movidego != null && videototaltime != null && isflag) {
                        allmovide = new Movides();
                        allmovide.setId(movieid);
                        allmovide.setName(name.getText().toString());
                        allmovide.setMovides(movidego);
                        allmovide.setNum(practices);
                        allmovide.setVideototaltime(videototaltime);
                        Intent intent = new Intent(CoursesActivity.this, ActivityVideo.class);
                        intent.putExtra("movides", allmovide);
                        startActivity(intent);
                    } else {
                        Util.showToast("请检查网络连接");
                    }
                }
                break;
            case R.id.courses_complete_allrela:
                // Opens the completed-practice screen for this course.
                Intent intent = new Intent(CoursesActivity.this, DynamicActivity.class);
                intent.putExtra("movieid", movieid);
                startActivity(intent);
                break;
            case R.id.courses_back:
                // While a chain runs (isDown false), leaving needs confirmation.
                if (!isDown) {
                    showback();
                } else {
                    finish();
                }
                break;
        }
    }

    private void showback() {
        alertDialog = new AlertDialog.Builder(this)
                .create();
        alertDialog.show();
        window = alertDialog.getWindow();
        window.setContentView(R.layout.movideback_dialog);
        RelativeLayout dialoglinear = (RelativeLayout) window.findViewById(R.id.movideback_rela);
        ViewGroup.LayoutParams params = dialoglinear.getLayoutParams();
        // The dialog is 5/6 of the screen width, and its height is 4/5 of that width: 1080 gives
        // 900 by 720.
        params.width = Util.getScreenWidth() * 5 / 6;
        params.height = params.width * 4 / 5;
        dialoglinear.setLayoutParams(params);
        Button movidequeding = (Button) window.findViewById(R.id.movideback_queding);
        Button movidequxiao = (Button) window.findViewById(R.id.movideback_quxiao);
        movidequeding.setOnClickListener(listener);
        movidequxiao.setOnClickListener(listener);
    }

    /**
     * Serves both dialog buttons. Confirm leaves the screen whether or not a download is running.
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.movideback_quxiao:
                    alertDialog.dismiss();
                    break;
                case R.id.movideback_queding:
                    // Resets the shared counters before cancelling, so a later visit starts its
                    // chain from the first file.
                    if (cancelable != null) {
                        downindex = 0;
                        currentsize = 0;
                        currentallsize = 0;
                        cancelable.cancel();
                    }
                    alertDialog.dismiss();
                    finish();
                    break;
            }
        }
    };
    private AlertDialog alertDialog;
    private List<Movide> movides;
    private List<Movide> movidego;
    /**
     * Position in movides of the file being downloaded. It returns to 0 when the chain ends or is
     * cancelled.
     */
    private int downindex = 0;
    /**
     * False from the moment a chain starts until onEvent sees "ok" or "no".
     */
    private boolean isDown = true;
    /**
     * Static like the other counters: lastsize is the bytes loaded so far and moviewsize the
     * course total from the server.
     */
    private static float lastsize;
    private static float moviewsize;
    private String movieid;
    private String moviecate_id;
    /**
     * Filled by jsondata with the title, time, ID and download list.
     */
    private Courses coursesbean = new Courses();
    private Window window;

    /**
     * Saves the file from DOWNMOIVERPATH under the same name in MOIVEPATH. The callbacks only send
     * Messages, and the Handler then moves the chain on.
     */
    private void download(String path, String moviename) {
        mkdirsTempMovie();
        String filepath = Util.MOIVEPATH + moviename;
        cancelable = Util.DownLoadFile(path, filepath, new MyProgressCallBack<File>() {
            @Override
            public void onSuccess(File result) {
                super.onSuccess(result);
                Message message = new Message();
                message.obj = currentsize;
                message.what = 1;
                handler.sendMessage(message);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                Toast.makeText(MyApplication.getContext(), "下载失败", Toast.LENGTH_SHORT).show();
                Message message = new Message();
                message.what = 3;
                handler.sendMessage(message);
            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {
                super.onLoading(total, current, isDownloading);
                // Keeps the size of the current file, so that onSuccess can add it to the finished
                // total.
                currentsize = total;
                Message message = new Message();
                message.what = 2;
                message.obj = current;
                handler.sendMessage(message);
            }
        });
    }

    /**
     * Created with the activity on the main thread, so these cases run there. Case 1: a file
     * finished, so add its size and start the next one, or post "ok" after the last. Case 2:
     * progress. Case 3: failure, which ends the chain with "no".
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    currentallsize = currentallsize + (long) msg.obj;
                    if (downindex + 1 < movides.size()) {
                        downindex = downindex + 1;
                        download(Util.DOWNMOIVERPATH + "/" + movides.get(downindex).getFile(), movides.get(downindex).getFile());
                    } else if (downindex + 1 == movides.size()) {
                        EventBus.getDefault().post(new EventClass<Integer>("ok", 0));
                    }
                    break;
                case 2:
                    EventBus.getDefault().post(new EventClass<Long>("size", (Long) msg.obj));
                    break;
                case 3:
                    EventBus.getDefault().post(new EventClass<Long>("no", 0l));
                    break;
            }
        }
    };

    /**
     * 創建文件夾
     *
     * @return boolean
     */
    private static boolean mkdirsTempMovie() {
        // mkdir creates only the last directory, so the parent of MOIVEPATH must already exist.
        // The method returns false only when an exception is thrown, and download ignores the
        // result.
        File file = new File(Util.MOIVEPATH);
        if (!file.exists()) {
            try {
                file.mkdir();
            } catch (Exception e) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press is handled here; key repeats go to the default handling.
        // Returning true keeps the default back handling from also closing the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (!isDown) {
                showback();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
