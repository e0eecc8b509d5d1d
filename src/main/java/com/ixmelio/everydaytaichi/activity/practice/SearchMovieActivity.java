/*
 * Search screen for two kinds of content, chosen by the "type" intent extra: "1" searches
 * documents and "2" searches videos. On start it requests hot searches and lists them. Tapping one
 * (posted to handler) or pressing search with a non-blank keyword resets page p to 1 and requests
 * the first page. Every reply reaches responselistener, which branches on the echoed "action" and
 * either rebuilds or appends the list. After a full page of 10 it advances p; after a short page
 * it shows the end footer. onScroll and onScrollStateChanged request the next page when the footer
 * row is reached. xlisflag blocks a second request while one is pending.
 */
package com.ixmelio.everydaytaichi.activity.practice;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.ixmelio.everydaytaichi.R;
import com.ixmelio.everydaytaichi.adapter.MiJiAdapter;
import com.ixmelio.everydaytaichi.adapter.SearchHotAdapter;
import com.ixmelio.everydaytaichi.adapter.SrarchMovieAdapter;
import com.ixmelio.everydaytaichi.application.MyApplication;
import com.ixmelio.everydaytaichi.bean.CircleBean;
import com.ixmelio.everydaytaichi.bean.Curriculum;
import com.ixmelio.everydaytaichi.util.ETCUtil;
import com.ixmelio.everydaytaichi.util.Util;
import com.ixmelio.everydaytaichi.view.BaseActivity;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class SearchMovieActivity extends BaseActivity implements AbsListView.OnScrollListener {
    @Bind(R.id.search_back)
    ImageView back;//返回
    @Bind(R.id.search_edittext)
    EditText edittext;//搜索框
    @Bind(R.id.search_search)
    ImageView search;//搜索按钮
    @Bind(R.id.search_listview)
    ListView listview;//listview
    private Map<String, String> map;//参数
    /**
     * Only "1" and "2" lead anywhere; with any other value, search, hot-search taps and scrolling
     * send nothing.
     */
    private String type;//用来区分动作什么和文章搜索
    private SearchHotAdapter adapter;
    /**
     * Index 0 holds a fixed header string and real titles start at index 1, which is why handler
     * ignores what 0.
     */
    private List<String> hotsearches;
    private List<Curriculum> curriculums;//课程数据的集合
    private SrarchMovieAdapter movieadapter;//课程数据的适配器
    /**
     * Its visibility doubles as paging state: GONE lets scrolling fetch more, and VISIBLE means a
     * load is running or the last page has arrived.
     */
    private View laoding;//上拉加载时底部视图
    private TextView loadingText;//加载时的提示
    /**
     * Next page to request. It is reset to 1 on every new search and advanced only after a full
     * page.
     */
    private int p = 1;//分页的p
    /**
     * Position of the last visible row, updated by onScroll and read by onScrollStateChanged.
     */
    private int lastItem;
    private MiJiAdapter mijiapter;
    private List<CircleBean> circleBeanList = new ArrayList<>();
    private String title;//要搜索的东西
    /**
     * Compared with lastItem to detect the end of the list. It is set after every page.
     */
    private int count;//已加载数据的条数
    /**
     * True when no paged request is pending. It is cleared just before a scroll-triggered load and
     * set again by any reply or by handler's -1 message.
     */
    private boolean xlisflag = true;

    @Override
    protected void config(Bundle savedInstanceState) {
        setContentView(R.layout.activity_search);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The same type is sent with the hot-search request and selects the branch at every later
        // search.
        type = getIntent().getStringExtra("type");
        //底部视图
        laoding=getLayoutInflater().inflate(R.layout.loading_linear,null);
        loadingText=(TextView)laoding.findViewById(R.id.selected_loading);
    }

    @Override
    protected void initData() {
        gethot();
    }

    /**
     * Sends no page or title, just uid, action and type. The reply fills the hot_search branch of
     * responselistener.
     */
    private void gethot() {
        map = new HashMap<String, String>();
        map.put("uid", Util.getString(Util.UID));
        map.put("action", "hot_search");
        map.put("type", type);
        StringRequest srequest = Util.connect(Util.HTTPURL, responselistener, map, handler);
        Util.getInstance(MyApplication.getContext()).add(srequest);
    }


    /**
     * 返回和搜索
     *
     * @param view
     */
    @OnClick({R.id.search_back, R.id.search_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.search_back:
                finish();
                break;
            case R.id.search_search://搜索
                // Blank or whitespace-only input shows a toast and sends nothing. Non-blank input
                // is sent untrimmed, so " tai " keeps its spaces.
                if (edittext.getText().toString().trim().equals("")) {
                    Util.showToast("\u8bf7\u8f93\u5165\u5173\u952e\u5b57");
                } else {
                    if (type.equals("2")) {
                        title = edittext.getText().toString();
                        // With p back at 1, the reply replaces the list instead of appending to
                        // it. Hiding the footer re-enables scroll loading after an earlier search
                        // reached its end.
                        p = 1;
                        laoding.setVisibility(View.GONE);
                        loadingText.setText("\u594b\u529b\u52a0\u8f7d\u4e2d...");
                        getmoviedata();
                    } else if (type.equals("1")) {
                        title = edittext.getText().toString();
                        p = 1;
                        laoding.setVisibility(View.GONE);
                        loadingText.setText("\u594b\u529b\u52a0\u8f7d\u4e2d...");
                        getDocumentData();
                    }
                }
                break;
        }
    }

    /**
     * Shared with Util.connect and SearchHotAdapter. what -1 ends a load attempt so scrolling can
     * retry. 0 is ignored, because index 0 of hotsearches is the fixed header entry. Any other
     * value is the index of a tapped hot-search item.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // -1 hides the footer and clears the pending flag, so the next idle scroll at the end
            // can try again.
            if (msg.what == -1) {
                xlisflag = true;
                laoding.setVisibility(View.GONE);
            } else if (msg.what != 0) {//点击热门搜索的条目
                p = 1;
                laoding.setVisibility(View.GONE);
                loadingText.setText("\u594b\u529b\u52a0\u8f7d\u4e2d...");
                // Relies on hotsearches having been filled by the hot-search reply, with msg.what
                // inside its range.
                edittext.setText(hotsearches.get(msg.what));
                // title is read back from the field so the request matches the text now shown.
                title = edittext.getText().toString();
                if (type.equals("1")) {//文章的热门搜索
                    getDocumentData();
                } else if (type.equals("2")) {//动作的热门搜索
                    getmoviedata();
                }
            }
        }
    };
    private Response.Listener<String> responselistener = new Response.Listener<String>() {
        @Override
        public void onResponse(String response) {
            // Any reply, including an error status, ends the pending state. The footer reappears
            // below only if the page is short.
            laoding.setVisibility(View.GONE);
            xlisflag = true;
            try {
                JSONObject object = new JSONObject(response);
                // Status "1" branches on the echoed action, and "0" shows the server's error text.
                // Any other status is ignored without a message.
                if (object.getString("status").equals("1")) {
                    if (object.getString("action").equals("hot_search")) {//热门搜索
                        JSONArray array = object.getJSONArray("data");
                        //解析数据
                        hotsearches = new ArrayList<String>();
                        // Header entry at index 0, matching the offset handler relies on.
                        hotsearches.add("\u70ed\u95e8\u641c\u7d22");
                        for (int i = 0; i < array.length(); i++) {
                            hotsearches.add(array.getJSONObject(i).getString("title"));
                        }
                        // The adapter gets handler so a tapped row can post its index as msg.what.
                        adapter = new SearchHotAdapter(hotsearches, SearchMovieActivity.this,handler);
                        listview.setAdapter(adapter);
                    } else if (object.getString("action").equals("document_search")) {//文章搜索
                        // On the first page the footer is removed and then added again, so
                        // repeated searches never attach it twice. The scroll listener is set only
                        // once results exist, so the hot-search list never triggers paging.
                        if (p == 1) {
                            circleBeanList.clear();
                            listview.removeFooterView(laoding);
                            listview.addFooterView(laoding);//文章
                            listview.setOnScrollListener(SearchMovieActivity.this);
                        }
                        // The array is used only to measure the page size; the items themselves
                        // are parsed from the whole response.
                        JSONArray array = object.getJSONArray("data");

                        //解析数据
                        circleBeanList.addAll(ETCUtil.analysisMijiData(response));
                        // A new adapter is set for every first page, an empty one included; later
                        // pages notify the existing adapter.
                        if (p == 1) {
                            mijiapter = new MiJiAdapter(circleBeanList, SearchMovieActivity.this);
                            listview.setAdapter(mijiapter);
                        } else {
                            mijiapter.notifyDataSetChanged();
                        }
                        count = circleBeanList.size();


                        // 10 matches the count sent with the request. A full page advances p,
                        // while a short one shows the footer with its end text, and because the
                        // footer is then VISIBLE no further loads happen until a new search. For
                        // example, 23 results arrive as 10, 10 and 3, and after the third page p
                        // stays at 3.
                        if (array.length() >= 10) {
                            p++;
                        } else {
                            laoding.setVisibility(View.VISIBLE);
                            loadingText.setText("\u6ca1\u6709\u66f4\u591a\u4e86...");
                        }
                    } else if (object.getString("action").equals("video_search")) {//视频搜索
                        if (p == 1) {
                            // The video list is replaced with a new one rather than cleared, so
                            // the earlier adapter keeps its old list.
                            curriculums = new ArrayList<Curriculum>();
                            listview.removeFooterView(laoding);
                            listview.addFooterView(laoding);//动作
                            listview.setOnScrollListener(SearchMovieActivity.this);
                        }
                        JSONArray array = object.getJSONArray("data");

                        //解析数据
                        for (int i = 0; i < array.length(); i++) {
                            // object is reused for each item; the outer reply is not needed after
                            // this point.
                            object = array.getJSONObject(i);
                            Curriculum curriculum = new Curriculum();
                            // A non-numeric level throws, and the catch below then drops the rest
                            // of the page.
                            curriculum.setDifficulty(Float.valueOf(object.getString("level")));
                            curriculum.setId(object.getString("id"));
                            curriculum.setCourses(object.getString("description"));
                            curriculum.setPeoplenum(object.getString("parson"));
                            curriculum.setFit(object.getString("suitable"));
                            // Only "1" marks the course as added; any other value means not added.
                            if (object.getString("is_parson").equals("1")) {
                                curriculum.setIsadd(true);
                            } else {
                                curriculum.setIsadd(false);
                            }
                            curriculum.setCareid(object.getString("cate_id"));
                            curriculum.setName(object.getString("title"));
                            // The total time is divided by 60 and rounded up to a whole number:
                            // "150" gives 2.5 and then 3, and "120" gives exactly 2.
                            curriculum.setTime(String.valueOf(new BigDecimal((Double.valueOf(object.getString("video_total_time")) / 60)).setScale(0, BigDecimal.ROUND_UP).intValue()));
                            // The image address is Util.IMGURL followed by the item's path.
                            curriculum.setImgurl(Util.IMGURL + object.getJSONObject("img").getString("path"));
                            curriculums.add(curriculum);
                        }
                        if (p == 1) {
                            movieadapter = new SrarchMovieAdapter(curriculums, SearchMovieActivity.this);
                            listview.setAdapter(movieadapter);
                        } else {
                            movieadapter.notifyDataSetChanged();
                        }
                        // count becomes the data-row total, which is also the footer's position in
                        // the list.
                        count = curriculums.size();

                        if (array.length() >= 10) {
                            p++;
                        } else {
                            laoding.setVisibility(View.VISIBLE);
                            loadingText.setText("\u6ca1\u6709\u66f4\u591a\u4e86...");
                        }
                    }
                } else if (object.getString("status").equals("0")) {
                    Toast.makeText(SearchMovieActivity.this, object.getString("error"), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                error(e.getMessage());
            }
        }
    };

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Data rows sit at positions 0 to count-1 and the footer at count. lastItem equals count
        // only when the footer is the last row on screen: with 10 rows, position 10.
        if (lastItem == count && scrollState == SCROLL_STATE_IDLE) {//滑到最后一条时上拉加载更多
            // A GONE footer means paging has not ended, and xlisflag means no request is in
            // flight. Both must hold before loading.
            if (laoding.getVisibility() == View.GONE && xlisflag) {
                xlisflag = false;
                laoding.setVisibility(View.VISIBLE);
                if (type.equals("1")) {
                    getDocumentData();
                } else if (type.equals("2")) {
                    getmoviedata();
                }
            }
        }
    }

    /**
     * 动作搜索
     */
    private void getmoviedata() {
        // Uses the current p and title fields, so callers set both before calling. The reply goes
        // to the video_search branch.
        map = new HashMap<String, String>();
        map.put("uid", Util.getString(Util.UID));
        map.put("action", "video_search");
        map.put("p", String.valueOf(p));
        map.put("title", title);
        map.put("count", "10");
        StringRequest srequest = Util.connect(Util.HTTPURL, responselistener, map, handler);
        Util.getInstance(MyApplication.getContext()).add(srequest);
    }

    /**
     * 文章的搜索
     */
    private void getDocumentData() {
        // Same parameters as getmoviedata, but the reply goes to the document_search branch.
        map = new HashMap<String, String>();
        map.put("uid", Util.getString(Util.UID));
        map.put("action", "document_search");
        map.put("p", String.valueOf(p));
        map.put("title", title);
        map.put("count", "10");
        StringRequest srequest = Util.connect(Util.HTTPURL, responselistener, map, handler);
        Util.getInstance(MyApplication.getContext()).add(srequest);
    }


    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // For example, with firstVisibleItem 5 and 6 rows visible, the last visible position is
        // 10.
        lastItem = firstVisibleItem + visibleItemCount - 1;
    }
}
