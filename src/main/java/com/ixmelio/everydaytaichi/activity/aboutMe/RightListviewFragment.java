/*
 * Shows one user's collected articles page by page, ten per request, with a footer row that
 * signals loading or the end. Pages come from collection_list for uid and page p. The response
 * listener appends each page; on page 1 it replaces the list instead and caches the raw response
 * under uid + "RightListviewFragment", which is read back when the fragment starts offline.
 * Scrolling to the footer at rest requests the next page, guarded by xlisflag and the footer's
 * visibility, and failures reach handler as what -1. updata restarts from page 1.
 */
package com.ixmelio.everydaytaichi.activity.aboutMe;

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

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.ixmelio.everydaytaichi.R;
import com.ixmelio.everydaytaichi.adapter.MiJiAdapter;
import com.ixmelio.everydaytaichi.application.MyApplication;
import com.ixmelio.everydaytaichi.bean.CircleBean;
import com.ixmelio.everydaytaichi.util.ETCUtil;
import com.ixmelio.everydaytaichi.util.Util;
import com.ixmelio.everydaytaichi.view.BaseFragment;

import de.greenrobot.event.EventBus;

import github.chenupt.dragtoplayout.AttachUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Paged list of the articles one user collected, with a loading footer; a row opens the article.
 * The twin of LeftListviewFragment on the profile pages.
 */
public class RightListviewFragment extends BaseFragment {

    private ListView listview;
    private List<CircleBean> rightlist = new ArrayList<>();
    private MiJiAdapter rightadapter;
    private View laoding;
    private TextView loadingText;
    /**
     * Number of loaded articles; the scroll listener compares it with lastItem to tell that the
     * footer has come into view.
     */
    private int count;
    private int lastItem;
    /**
     * The next page to request; it starts at 1 and grows only after a full page arrives.
     */
    private int p = 1;
    /**
     * Set only by getInstance, so the fragment must be created through it.
     */
    private String uid;
    /**
     * Cleared while a page request is out, so scrolling sends no second one.
     */
    private boolean xlisflag = true;

    public static RightListviewFragment getInstance(String uid) {
        RightListviewFragment fragment = new RightListviewFragment();
        fragment.uid = uid;
        return fragment;
    }

    /**
     * what -1 (a failed request, or a page asked for offline) re-enables paging and hides the
     * footer.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == -1) {
                xlisflag = true;
                laoding.setVisibility(View.GONE);
            }
        }
    };

    @Override
    protected View config(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.aboutme_fragment_listview, container, false);
        listview = (ListView) view.findViewById(R.id.aboutme_fragment_listview);
        return view;
    }

    @Override
    protected void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent so it can be attached as the list's footer.
        laoding = getActivity().getLayoutInflater().inflate(R.layout.loading_linear, null);
        loadingText = (TextView) laoding.findViewById(R.id.selected_loading);
        listview.addFooterView(laoding);
        // The footer is added before setAdapter, an order that ListView on older Android versions
        // requires.
        listview.setAdapter(rightadapter = new MiJiAdapter(rightlist, getContext()));
        listview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // The next page loads when the footer is reached at rest, as in LeftListviewFragment.
                if (lastItem == count && scrollState == SCROLL_STATE_IDLE && laoding.getVisibility() == View.GONE && xlisflag) {
                    // The flag is cleared and the footer shown before the request, so both guards
                    // block repeat loads until the response or the handler resets them.
                    xlisflag = false;
                    laoding.setVisibility(View.VISIBLE);
                    if (Util.isNetworkAvailable()) {
                        postdata();
                    } else {
                        // Offline, the handler at once undoes both guards, so a later scroll can
                        // try again.
                        handler.sendEmptyMessage(-1);
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The parent's DragTopLayout may only be dragged while this list is at its top.
                EventBus.getDefault().post(AttachUtil.isAdapterViewAttach(view));
                // The 1 excludes the footer, so lastItem reaches count when the footer shows.
                lastItem = firstVisibleItem + visibleItemCount - 1;
            }
        });
        if (Util.isNetworkAvailable()) {
            postdata();
        } else {
            // Offline: the first page cached for this user; nothing when there is none.
            rightlist.addAll(ETCUtil.analysisshoucang(Util.getString(uid + "RightListviewFragment")));
            rightadapter.notifyDataSetChanged();
            // Setting count lets the scroll check measure against the cached articles.
            count = rightlist.size();
            // The cached page is treated as the end, since nothing more can be fetched offline.
            loadingText.setText("没有更多了...");
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    public void updata(String response) {
        super.updata(response);
        // Offline, updata does nothing and the current list stays.
        if (Util.isNetworkAvailable()) {
            // Page 1 replaces the list and the cache.
            p = 1;
            // With p at 1, the listener clears rightlist and rewrites the cache.
            postdata();
        }
    }

    private void postdata() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        map.put("action", "collection_list");
        map.put("p", String.valueOf(p));
        // The page size of 10 must match the ">= 10" test in the listener, which decides whether
        // another page exists.
        map.put("count", "10");
        // Passing handler is what lets a failed request reset xlisflag and hide the footer.
        StringRequest srequest = Util.connect(Util.HTTPURL, responselistener, map, handler);
        Util.getInstance(MyApplication.getContext()).add(srequest);
    }

    private Response.Listener<String> responselistener = new Response.Listener<String>() {
        @Override
        public void onResponse(String response) {
            // Both guards are reset first, so any response, even one with an error status, lets
            // paging run again.
            laoding.setVisibility(View.GONE);
            xlisflag = true;
            try {
                JSONObject object = new JSONObject(response);
                if (object.getString("status").equals("1")) {
                    if (p == 1) {
                        // Only page 1's raw response is cached, which is why an offline start
                        // shows just the first page.
                        Util.setString(uid + "RightListviewFragment", response);
                        rightlist.clear();
                    }
                    rightlist.addAll(ETCUtil.analysisshoucang(response));
                    rightadapter.notifyDataSetChanged();
                    // Example: three full pages give count 30, and p has advanced to 4.
                    count = rightlist.size();
                    // A full page of 10 advances p; a shorter one is the end.
                    if (object.getJSONArray("data").length() >= 10) {
                        p++;
                    } else {
                        loadingText.setText("没有更多了...");
                        // The footer stays visible with the end text, and since paging needs it
                        // hidden, no further page is requested until updata reloads page 1.
                        laoding.setVisibility(View.VISIBLE);
                    }
                } else if (object.getString("status").equals("0")) {
                    // The server's error text is shown; p and the list are unchanged.
                    Toast.makeText(getContext(), object.getString("error"), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                // A parse failure leaves p unchanged, so the same page is asked for again on the
                // next scroll.
                error(e.getMessage());
            }
        }
    };
}
