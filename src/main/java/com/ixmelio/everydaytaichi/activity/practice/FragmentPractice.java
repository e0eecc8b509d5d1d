/*
 * Shows the practice page: the user's totals, a row of avatars and an expandable list of added
 * courses grouped by category. initData fetches the page with a Volley request when online, or
 * parses the last successful response cached under the user's uid when offline. Both paths end in
 * jsondata, which fills the views, rebuilds the lists and the adapter, and checks each course's
 * downloaded files against the server's version. EventBus events re-fetch the page, flag courses
 * as downloaded or cleared, or update the unread-message badge. An empty course list shows a
 * four-page guide overlay through the hosting BaseActivity.
 */
package com.ixmelio.everydaytaichi.activity.practice;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.ixmelio.everydaytaichi.activity.other.MessageListActivity;
import com.ixmelio.everydaytaichi.activity.practice.bracelets.ActivityBracelets;
import com.ixmelio.everydaytaichi.adapter.MyEPracticeAdapter;
import com.ixmelio.everydaytaichi.adapter.MyPracticeAdapter;
import com.ixmelio.everydaytaichi.application.MyApplication;
import com.ixmelio.everydaytaichi.bean.Curriculum;
import com.ixmelio.everydaytaichi.bean.EventClass;
import com.ixmelio.everydaytaichi.bean.EventStringClass;
import com.ixmelio.everydaytaichi.bean.UserBean;
import com.ixmelio.everydaytaichi.util.ETCUtil;
import com.ixmelio.everydaytaichi.util.FileUtil;
import com.ixmelio.everydaytaichi.util.Util;
import com.ixmelio.everydaytaichi.view.BaseActivity;
import com.ixmelio.everydaytaichi.view.BaseFragment;
import com.ixmelio.everydaytaichi.view.ExpandableListViewForScrollView;
import com.ixmelio.everydaytaichi.view.RoundImageView;

import de.greenrobot.event.EventBus;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class FragmentPractice extends BaseFragment {

    @Bind(R.id.practice_all_rela)
    RelativeLayout allrela;

    @Bind(R.id.practice_all_linear)
    LinearLayout alllinear;

    @Bind(R.id.practice_minute)
    TextView minute;
    @Bind(R.id.practice_second)
    TextView second;
    @Bind(R.id.practice_day)
    TextView day;

    @Bind(R.id.practice_moth_rela)
    RelativeLayout moth;

    @Bind(R.id.practice_heroall_layout)
    LinearLayout heroallLayout;

    @Bind(R.id.practice_hero_layout)
    LinearLayout heroLayout;

    @Bind(R.id.practice_addpractice)
    RelativeLayout addpractice;

    @Bind(R.id.circle_status_bar)
    View statusBar;

    @Bind(R.id.practice_myepractice)
    ExpandableListViewForScrollView epractice;

    /**
     * Course groups in the order their categories first appear, parallel to catenames; the event
     * handlers flag Curriculum items in it and then refresh eadapter. It is null until jsondata
     * first runs.
     */
    private List<List<Curriculum>> curriculumlist;

    @Bind(R.id.practice_messageNum)
    TextView messageNum;

    private View guidepractice;
    private List<Curriculum> curriculums;

    /**
     * The four guide pages; startyidao swaps in the alternative set on pads.
     */
    private int[] guidepracticeimgs = {R.mipmap.xilian_1,
            R.mipmap.xilian_2,
            R.mipmap.xilian_3,
            R.mipmap.xilian_4};


    /**
     * Current guide page, starting at 0; it is not reset when the guide is built again.
     */
    private int index;

    /**
     * Avatar entries built by jsondata and drawn by addHeads.
     */
    private List<UserBean> headimgs;

    private LinearLayout.LayoutParams params;

    @Override
    protected View config(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_practice, container, false);
    }

    @Override
    protected void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Sizes the spacer view to the status bar height so content starts below it.
        ViewGroup.LayoutParams params = statusBar.getLayoutParams();
        params.height = MyApplication.getStatusBarHeight();
        statusBar.setLayoutParams(params);
        statusBar.setFocusable(true);
        // requestFocus only succeeds in touch mode when the view is focusable in touch mode, so
        // both flags are set first.
        statusBar.setFocusableInTouchMode(true);
        statusBar.requestFocus();
        // Registered here and unregistered in onDestroy, so the event handlers can fire until the
        // fragment is destroyed.
        EventBus.getDefault().register(this);
    }


    /**
     * Builds the guide overlay and hands it to the host activity, which must be a BaseActivity or
     * the cast fails.
     */
    private void startyidao() {
        if (Util.isPad()) {
            guidepracticeimgs = new int[]{R.mipmap.xilian_1x,
                    R.mipmap.xilian_2x,
                    R.mipmap.xilian_3x,
                    R.mipmap.xilian_4x};
        }

        //引导界面
        guidepractice = LayoutInflater.from(getContext()).inflate(R.layout.guide_practice, null);

        iknow = (TextView) guidepractice.findViewById(R.id.guide_ok);
        guidepracticeimg = (ImageView) guidepractice.findViewById(R.id.guide_practice);
        guidepracticeimg.setImageResource(guidepracticeimgs[index]);

        // Swallow clicks on the guide image
        guidepracticeimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        iknow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Paging example with four images: clicks move index 0 to 1 to 2 to 3. The click
                // that moves from 2 to 3 (length - 2) relabels the button, and the next click, at
                // index 3, opens ClassificationActivity and removes the overlay.
                if (index < guidepracticeimgs.length - 1) {
                    if (index == guidepracticeimgs.length - 2) {
                        iknow.setText("添加练习课程");
                    }
                    guidepracticeimg.setImageResource(guidepracticeimgs[++index]);
                } else {
                    Intent intent = new Intent(getContext(), ClassificationActivity.class);
                    startActivity(intent);
                    ((BaseActivity) getActivity()).CancleGuideView(guidepractice);
                }
            }
        });
        ((BaseActivity) getActivity()).setGuideView(guidepractice);
    }

    /**
     * Requests the "user_course" action for the stored uid. The Volley queue delivers the reply to
     * responselistener, so jsondata runs later, not inside this call.
     */
    private void postdata() {
        map = new HashMap<>();

        map.put("uid", Util.getString(Util.UID));
        map.put("action", "user_course");
        StringRequest srequest = Util.connect(Util.HTTPURL, responselistener, map, handler);
        Util.getInstance(MyApplication.getContext()).add(srequest);
    }

    //获取网络信息后的Handle
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    //监听
    private Response.Listener<String> responselistener = new Response.Listener<String>() {

        @Override
        public void onResponse(String response) {
            try {
                JSONObject object = new JSONObject(response);
                // On status "1" the raw response is cached under the uid plus "FragmentPractice"
                // before parsing; that is the key initData reads when offline. Status "0" shows
                // the server's error text, and any other status is ignored.
                if (object.getString("status").equals("1")) {
                    Util.setString(Util.getString(Util.UID) + "FragmentPractice", response);
                    jsondata(object);
                } else if (object.getString("status").equals("0")) {
                    Toast.makeText(getContext(), object.getString("error"), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                // Any JSON or parse failure ends here, including one thrown part-way through
                // jsondata, so views set before the failure keep their new values.
                error(e.getMessage());
            }
        }
    };

    ImageView guidepracticeimg;

    private Map<String, String> map;

    @Override
    protected void initData() {

        // Must exist before jsondata runs, because addHeads applies it to every avatar. Weight
        // 1 makes the avatars share the row width.
        params = new LinearLayout.LayoutParams(getResources().getDimensionPixelOffset(R.dimen.people_image_size2),
                getResources().getDimensionPixelOffset(R.dimen.people_image_size2), 1);
        // Offline, the cached response is parsed instead; if nothing parseable is cached, the
        // exception is swallowed and the page keeps its layout defaults.
        if (Util.isNetworkAvailable()) {
            postdata();
        } else {
            try {
                JSONObject object = new JSONObject(Util.getString(Util.getString(Util.UID) + "FragmentPractice"));
                jsondata(object);
            } catch (Exception e) {

            }
        }
    }

    private void addHeads() {
        // Cleared first so a re-fetch replaces the avatars instead of appending a second row.
        heroLayout.removeAllViews();
        RoundImageView imageView;
        for (int i = 0; i < headimgs.size(); i++) {
            imageView = new RoundImageView(getContext());
            Util.showima(headimgs.get(i).getHeadImg(), imageView);
            // Every avatar shares the one params object built in initData.
            imageView.setLayoutParams(params);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setAdjustViewBounds(true);
            heroLayout.addView(imageView);
        }
    }

    @OnClick({R.id.practice_message, R.id.practice_all_rela, R.id.practice_hero_layout, R.id.practice_addpractice,
            R.id.practice_add, R.id.practice_moth_rela})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.practice_message:
                Intent intent;
                // Those two uid values open ActivityBracelets instead of the message list; every
                // other user gets MessageListActivity.
                if (Util.getString(Util.UID).equals("149") || Util.getString(Util.UID).equals("150")) {
                    intent = new Intent(getContext(), ActivityBracelets.class);
                } else {
                    intent = new Intent(getContext(), MessageListActivity.class);
                }
                startActivity(intent);
                break;
            case R.id.practice_add:
                Intent intent_add = new Intent(getContext(), ClassificationActivity.class);
                startActivity(intent_add);
                break;
            case R.id.practice_all_rela:
                Intent intent_history = new Intent(getContext(), TrainhistoryActivity.class);
                startActivity(intent_history);
                break;
            case R.id.practice_hero_layout:
                Intent intent_charts = new Intent(getContext(), ChartsActivity.class);
                startActivity(intent_charts);
                break;
            case R.id.practice_addpractice:
                Intent intent_addpractice = new Intent(getContext(), ClassificationActivity.class);
                startActivity(intent_addpractice);
                break;
        }
    }

    /**
     * "add_course" and "MoodActivity" both re-fetch the whole page. "downmovie" flags one course
     * and "delete" clears every flag, once a page has been shown.
     */
    public void onEvent(EventStringClass<String> eventClass) {
        // Under EventBus 2 naming, onEvent runs on the thread that posted the event, while
        // onEventMainThread below is delivered on the main thread.
        if (eventClass.getKey().equals("add_course")) {
            postdata();
        } else if (eventClass.getKey().equals("downmovie") && eadapter != null) {
            for (int i = 0; i < curriculumlist.size(); i++) {
                for (int j = 0; j < curriculumlist.get(i).size(); j++) {
                    if (curriculumlist.get(i).get(j).getId().equals(eventClass.getValue())) {
                        curriculumlist.get(i).get(j).setIsDown(true);
                        eadapter.notifyDataSetChanged();
                        return;
                    }
                }
            }
        } else if (eventClass.getKey().equals("MoodActivity")) {
            postdata();
        } else if (eventClass.getKey().equals("delete") && eadapter != null) {
            for (int i = 0; i < curriculumlist.size(); i++) {
                for (int j = 0; j < curriculumlist.get(i).size(); j++) {
                    curriculumlist.get(i).get(j).setIsDown(false);

                }
            }
            eadapter.notifyDataSetChanged();
        }

    }


    public void onEventMainThread(EventClass<String> event) {
        if (event.getKey().equals("updateMessageList")) {
            // The badge shows the sum of the five counters, so 2 comments and 3 likes show "5"; a
            // zero sum hides it.
            if (ETCUtil.commentNumber + ETCUtil.likeNumber + ETCUtil.fansNumber
                    + ETCUtil.noticeNumber + ETCUtil.groupNumber != 0) {
                messageNum.setVisibility(View.VISIBLE);
                messageNum.setText(ETCUtil.commentNumber + ETCUtil.likeNumber + ETCUtil.fansNumber
                        + ETCUtil.noticeNumber + ETCUtil.groupNumber + "");
            } else {
                messageNum.setVisibility(View.GONE);
            }
        }
    }

    private List<String> catenames;
    private MyEPracticeAdapter eadapter;
    private MyPracticeAdapter adapter;
    TextView iknow;

    /**
     * Reads data.user_data for the totals, data.hero_user for the avatars and data.video, an array
     * of arrays of course objects, for the list. A missing key or a bad number throws out to the
     * caller, leaving the work done so far in place.
     */
    private void jsondata(JSONObject object) throws Exception {
        JSONObject jsonObject = object.getJSONObject("data");

        day.setText(jsonObject.getJSONObject("user_data").getString("total_days"));
        // total_time is divided by 60 and rounded up: "125" gives 2.083, shown as 3, while "120"
        // gives exactly 2.
        BigDecimal b = new BigDecimal(Double.valueOf(jsonObject.getJSONObject("user_data").getString("total_time")).doubleValue() / 60);
        minute.setText(String.valueOf(b.setScale(0, BigDecimal.ROUND_UP).intValue()));
        second.setText(jsonObject.getJSONObject("user_data").getString("total_number"));
        headimgs = new ArrayList<>();
        UserBean userBean;
        JSONArray heroarray = jsonObject.getJSONArray("hero_user");
        JSONObject heroobject;
        for (int i = 0; i < heroarray.length(); i++) {
            heroobject = heroarray.getJSONObject(i);
            userBean = new UserBean();
            userBean.setId(heroobject.getString("uid"));
            userBean.setHeadImg(Util.IMGURL + heroobject.getJSONObject("hero_data").getString("head_img"));
            headimgs.add(userBean);
        }
        addHeads();

        catenames = new ArrayList<>();
        curriculumlist = new ArrayList<>();
        JSONArray array = jsonObject.getJSONArray("video");
        for (int i = 0; i < array.length(); i++) {
            JSONArray videoarray = array.getJSONArray(i);
            for (int j = 0; j < videoarray.length(); j++) {
                JSONObject videoobject = videoarray.getJSONObject(j);
                // A new group list starts only when the cate_name is new; a course whose category
                // was already seen goes into the list currently held in curriculums.
                if (catenames.indexOf(videoobject.getString("cate_name")) == -1) {
                    catenames.add(videoobject.getString("cate_name"));
                    curriculums = new ArrayList<>();
                }
                Curriculum curriculum = new Curriculum();

                // level is parsed as a float, so a non-numeric value throws and aborts the whole
                // parse.
                curriculum.setDifficulty(Float.valueOf(videoobject.getJSONObject("video").getString("level")));
                curriculum.setId(videoobject.getString("video_id"));
                curriculum.setCareid(videoobject.getString("cate_id"));


                curriculum.setName(videoobject.getJSONObject("video").getString("title"));
                curriculum.setFrequency(videoobject.getString("total_count"));
                // Same round-up as the totals: a video_total_time of "61" shows "2".
                BigDecimal courseminutes = new BigDecimal(Double.valueOf(videoobject.getJSONObject("video").getString("video_total_time")).doubleValue() / 60);
                curriculum.setTime(String.valueOf(courseminutes.setScale(0, BigDecimal.ROUND_UP).intValue()));
                curriculum.setIsadd(true);
                curriculum.setImgurl(Util.IMGURL + videoobject.getJSONObject("video").getJSONObject("cover_img").getString("path"));

                // A stored version that differs from the server's invalidates the downloaded files
                JSONArray videodata = videoobject.getJSONObject("video").getJSONArray("video_data");
                // Versions are stored per course title under the title plus "version". When they
                // match, the course counts as downloaded only if every small_file exists under
                // MOIVEPATH, so an empty video_data array counts as downloaded.
                if (Util.getString(videoobject.getJSONObject("video").getString("title") + "version").equals(videoobject.getJSONObject("video").getString("version"))) {
                    boolean isflag = true;
                    for (int k = 0; k < videodata.length(); k++) {
                        if (!FileUtil.fileIsExists(Util.MOIVEPATH + videodata.getJSONObject(k).getString("small_file"))) {
                            isflag = false;
                            break;
                        }

                    }
                    curriculum.setIsDown(isflag);
                } else {
                    // The new version is saved before deleting, so the next parse matches it and
                    // goes on to check which files exist.
                    Util.setString(videoobject.getJSONObject("video").getString("title") + "version", videoobject.getJSONObject("video").getString("version"));
                    for (int k = 0; k < videodata.length(); k++) {
                        String smallFile = videodata.getJSONObject(k).getString("small_file");
                        // Names containing a ".." segment are skipped, and their files are left in
                        // place.
                        if (!hasParentSegment(smallFile)) {
                            FileUtil.delFile(Util.MOIVEPATH + smallFile);
                        }
                    }
                    curriculum.setIsDown(false);
                }
                curriculums.add(curriculum);
            }
            // The current list is added once per outer array; catenames and curriculumlist stay
            // aligned by index when each outer array holds exactly one new category.
            curriculumlist.add(curriculums);
        }
        // Removing the default indicator and expanding every group shows all courses at once; the
        // group count comes from catenames.
        epractice.setGroupIndicator(null);
        eadapter = new MyEPracticeAdapter(catenames, curriculumlist, getContext());
        epractice.setAdapter(eadapter);
        for (int i = 0; i < catenames.size(); i++) {
            epractice.expandGroup(i);
        }

        //判断是否出现引导界面
        if (curriculumlist.size() <= 0) {
            startyidao();
        } else if (Util.getString("isaddclass").equals("")) {
            Util.setString("isaddclass", "add");
        }

    }


    /**
     * Splits on forward or back slashes and reports whether any segment is exactly "..": "a/../b"
     * gives true, while "a..b" gives false.
     */
    private static boolean hasParentSegment(String name) {
        for (String part : name.split("[/\\\\]")) {
            if ("..".equals(part)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView.
        EventBus.getDefault().unregister(this);
    }
}
