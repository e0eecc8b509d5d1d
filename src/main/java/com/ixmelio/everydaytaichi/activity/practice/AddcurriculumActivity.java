/*
 * Lists courses fetched from the server page by page, ten per request, with a list footer that
 * shows loading and end-of-list text. config reads the list type from the intent, plus a category
 * id when the type is "4". initData registers with EventBus and requests the first page. Each
 * response is parsed into Curriculum items, and a course is marked downloaded only when all its
 * small video files exist locally. When the footer row comes into view and scrolling stops, the
 * next page is requested. An "add_course" event reloads from page 1, and every first-page load
 * with results shows a guide overlay that can open the first course.
 */
package com.ixmelio.everydaytaichi.activity.practice;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.ixmelio.everydaytaichi.R;
import com.ixmelio.everydaytaichi.adapter.MyAddcurriculumAdapter;
import com.ixmelio.everydaytaichi.application.MyApplication;
import com.ixmelio.everydaytaichi.bean.Curriculum;
import com.ixmelio.everydaytaichi.bean.EventStringClass;
import com.ixmelio.everydaytaichi.util.FileUtil;
import com.ixmelio.everydaytaichi.util.Util;
import com.ixmelio.everydaytaichi.view.BaseActivity;

import de.greenrobot.event.EventBus;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class AddcurriculumActivity extends BaseActivity implements AbsListView.OnScrollListener{

    /**
     * Page number sent as "p"; it goes up only after a full page of 10 arrives and is set back to
     * 1 on reload.
     */
    private int p = 1;
    @Bind(R.id.addcurriculum_listview)
    ListView listview;
    private List<Curriculum> curriculums;
    private String type;
    private Map<String, String> map;
    @Bind(R.id.addcurriculum_back)
    ImageView back;
    private MyAddcurriculumAdapter adapter;
    /**
     * Adapter position of the last visible row, set in onScroll and compared with count to notice
     * when the footer row comes into view.
     */
    private int lastItem;
    /**
     * Number of courses loaded so far, updated after each successful parse.
     */
    private int count;
    private View laoding;
    private TextView loadingText;
    private View guidepractice;
    /**
     * Guide images, swapped for a single tablet image when Util.isPad() holds.
     */
    private int[] guidepracticeimgs = new int[]{R.mipmap.addcurriculum};
    private String id;
    private String title;
    private ProgressDialog dialog;
    ImageView guidepracticeimg;
    private int index;
    TextView iknow;

    @Override
    protected void config(Bundle savedInstanceState) {
        setContentView(R.layout.activity_addcurriculum);
        type = getIntent().getStringExtra("type");
        // type must be present; "4" also needs an "id" extra, later sent as cate_id and used as
        // each course's type.
        if (type.equals("4")) {
            id = getIntent().getStringExtra("id");
        }
        // Inflated once here so initView can add it as the footer before any adapter is set.
        laoding = getLayoutInflater().inflate(R.layout.loading_linear, null);
        loadingText = (TextView) laoding.findViewById(R.id.selected_loading);

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        compat(getResources().getColor(R.color.white));
        listview.addFooterView(laoding);
        listview.setOnScrollListener(this);
    }

    /**
     * Shows a guide overlay that steps through guidepracticeimgs. On the last image the button
     * opens CoursesActivity for the first loaded course with type "4" and removes the overlay, so
     * curriculums must hold at least one course when this is called.
     */
    private void startyidao() {
        if (Util.isPad()){
            guidepracticeimgs=new int[]{R.mipmap.addcurriculumx};
        }

        guidepractice = LayoutInflater.from(this).inflate(R.layout.guide_practice, null);
        guidepracticeimg = (ImageView) guidepractice.findViewById(R.id.guide_practice);
        guidepracticeimg.setImageResource(guidepracticeimgs[index]);
        // A click listener makes the image clickable, so taps on it are taken here and do not
        // reach views beneath the overlay.
        guidepracticeimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        iknow = (TextView) guidepractice.findViewById(R.id.guide_ok);
        iknow.setText("进入课程详情");
        iknow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (index < guidepracticeimgs.length - 1) {
                    index++;
                    guidepracticeimg.setImageResource(guidepracticeimgs[index]);
               } else {
                    Intent intent=new Intent(AddcurriculumActivity.this,CoursesActivity.class);
                    intent.putExtra("type","4");
                    intent.putExtra("id",curriculums.get(0).getId());
                    intent.putExtra("cate_id",curriculums.get(0).getType());
                    startActivity(intent);
                    CancleGuideView(guidepractice);
                }
            }
        });
        setGuideView(guidepractice);
    }

    @Override
    protected void initData() {

        // Registered before the first request; EventBus delivers events to the onEvent method
        // below.
        EventBus.getDefault().register(this);
        data();
    }

    /**
     * An "add_course" event restarts paging, and the page-1 response then rebuilds the list and
     * adapter from scratch.
     */
    public void onEvent(EventStringClass<String> stringEventClass) {
        if (stringEventClass.getKey().equals("add_course")) {
            p = 1;
            data();
        }
    }

    /**
     * Builds the parameters from the current page p and type and queues the request; responses go
     * to responselistener, and handler is passed along so its -1 message can clear the loading
     * state.
     */
    private void data() {
        map = new HashMap<String, String>();
        map.put("uid", Util.getString(Util.UID));
        map.put("action", "get_course");
        map.put("category", "1");
        map.put("count", "10");
        map.put("p", p + "");
        map.put("type", type);
        if (type.equals("4")) {
            map.put("cate_id", id);
        }
        StringRequest srequest = Util.connect(Util.HTTPURL, responselistener, map, handler);
        Util.getInstance(MyApplication.getContext()).add(srequest);
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A -1 message allows scroll loading again and hides the footer, so a later scroll to
            // the end can retry.
            if (msg.what == -1) {
                xlisflag = true;
                laoding.setVisibility(View.GONE);

            }
        }
    };

    private Response.Listener<String> responselistener = new Response.Listener<String>() {
        @Override
        public void onResponse(String response) {
            // Loading state is cleared before parsing, so even a response that fails to parse lets
            // the next scroll try again.
            laoding.setVisibility(View.GONE);
            xlisflag = true;

            try {
                JSONObject jsonObject = new JSONObject(response);
                if (jsonObject.getString("status").equals("1")) {
                    // Page 1 replaces the list and the adapter, dropping earlier items; later
                    // pages append to the same list.
                    if (p == 1) {
                        curriculums = new ArrayList<Curriculum>();
                        adapter = new MyAddcurriculumAdapter(curriculums, AddcurriculumActivity.this);
                        listview.setAdapter(adapter);
                    }
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        Curriculum curriculum = new Curriculum();
                        jsonObject = jsonArray.getJSONObject(i);
                        curriculum.setName(jsonObject.getString("title"));
                        // For type "4" the course type is the category id from the intent, not the
                        // response's cate_id.
                        if (!type.equals( "4")) {
                            curriculum.setType(jsonObject.getString("cate_id"));
                        }else {
                            curriculum.setType(id);
                        }
                        curriculum.setId(jsonObject.getString("id"));
                        curriculum.setFit(jsonObject.getString("suitable"));
                        curriculum.setCourses(jsonObject.getString("description"));
                        curriculum.setPeoplenum(jsonObject.getString("parson"));
                        curriculum.setDifficulty(Float.valueOf(jsonObject.getString("level")));
                        // Only an is_video of "1" sets isadd; any other value leaves the
                        // Curriculum's default.
                        if (jsonObject.getString("is_video").equals("1")) {
                            curriculum.setIsadd(true);
                        }
                        curriculum.setImgurl(Util.IMGURL + jsonObject.getJSONObject("img").getString("path"));
                        JSONArray videoarray = jsonObject.getJSONArray("video");
                        // A course counts as downloaded only if every listed small_file exists
                        // under MOIVEPATH; an empty video array leaves it true.
                        boolean isflag = true;
                        for (int j = 0; j < videoarray.length(); j++) {
                            if (!FileUtil.fileIsExists(Util.MOIVEPATH + videoarray.getJSONObject(j).getString("small_file"))) {
                                isflag = false;
                                break;
                            }
                        }
                        curriculum.setIsDown(isflag);
                        // Rounded with ROUND_UP, so any fraction becomes a whole unit:
                        // 121 gives 2.02, shown as "3"; 120 gives "2".
                        BigDecimal minutes = new BigDecimal(Double.valueOf(jsonObject.getString("video_total_time")) / 60);
                        curriculum.setTime(String.valueOf(minutes.setScale(0, BigDecimal.ROUND_UP).intValue()));
                        curriculums.add(curriculum);
                    }
                    adapter.notifyDataSetChanged();
                    if (p == 1 && curriculums.size() > 0) {
                        // The guide is shown after every first-page load with a course to open,
                        // including reloads.
                        startyidao();
                    }
                    // A full page of 10 means more may follow, so the next request asks for page p
                    // + 1. A shorter page shows the end text in the footer, and
                    // onScrollStateChanged does not load while the footer is visible.
                    if (jsonArray.length() >= 10) {
                        p++;
                    } else {
                        laoding.setVisibility(View.VISIBLE);
                        loadingText.setText("没有更多了...");
                    }
                    // Kept in step with the list so onScrollStateChanged can compare it with
                    // lastItem.
                    count = curriculums.size();
                } else if (jsonObject.getString("status").equals("0")) {
                    Toast.makeText(AddcurriculumActivity.this, jsonObject.getString("error"), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                // Any missing field or non-numeric level or time ends the whole parse here,
                // leaving earlier items of this page in the list.
                error(e.getMessage());
            }
        }
    };

    @OnClick(R.id.addcurriculum_back)
    public void onClick() {
        finish();
    }


    /**
     * Stops overlapping loads: cleared when a scroll starts a request, set again by a response or
     * the -1 message.
     */
    boolean xlisflag = true;
    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        // Loads the next page only when the last visible row is the footer at position count,
        // scrolling has stopped, the footer is hidden (neither loading nor at the end) and no
        // request is pending.
        if (lastItem == count && scrollState == SCROLL_STATE_IDLE)
            if (laoding.getVisibility() == View.GONE)
                if (xlisflag) {
                    xlisflag = false;
                    laoding.setVisibility(View.VISIBLE);
                    data();
                }
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Example: first visible row 5 with 6 rows shown gives 10; with 10 courses the footer is
        // at position 10, so this equals count.
        lastItem = firstVisibleItem + visibleItemCount - 1;
    }


}
