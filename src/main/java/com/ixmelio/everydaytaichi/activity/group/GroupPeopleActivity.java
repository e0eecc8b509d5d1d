/*
 * Shows the members of one group, loaded from the server, in a sticky-header list sorted by the
 * first letter of each pinyin with the admin placed first, and filters it live as the user types.
 * The group id from the intent and the stored user id go into a view_group_member request;
 * responselistener builds the full list peoples, copies it into filterDateList and creates the
 * adapter. Each keystroke rebuilds filterDateList from peoples through filterData. The handler,
 * given to the adapter, turns a message into a dialog for the member at that position of
 * filterDateList, offering follow or unfollow and, for an admin, removal from the group.
 */
package com.ixmelio.everydaytaichi.activity.group;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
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
import com.ixmelio.everydaytaichi.adapter.GroupPeopleAdapter;
import com.ixmelio.everydaytaichi.application.MyApplication;
import com.ixmelio.everydaytaichi.bean.GroupPeople;
import com.ixmelio.everydaytaichi.util.CharacterParser;
import com.ixmelio.everydaytaichi.util.Util;
import com.ixmelio.everydaytaichi.view.BaseActivity;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class GroupPeopleActivity extends BaseActivity {

    @Bind(R.id.grouppeople_back)
    ImageView back;

    @Bind(R.id.grouppeople_search_edittext)
    EditText edittext;

    @Bind(R.id.grouppeople_search)
    ImageView search;

    @Bind(R.id.grouppeople_recyclerView)
    RecyclerView recyclerView;

    /**
     * Full member list from the last load; filtering reads it and kicking removes from it, but the
     * adapter is given copies, not this list.
     */
    private List<GroupPeople> peoples;
    /**
     * The list on screen: positions in handler messages and the index in showdialog point into
     * this list, and filterData replaces it with a new list on every change.
     */
    List<GroupPeople> filterDateList;
    private GroupPeopleAdapter adapter;
    private StickyRecyclerHeadersDecoration headersDecor;
    private PinyinComparator pinyinComparator = new PinyinComparator();
    private ProgressDialog dialog;
    /**
     * Group id from the launching intent's "id" extra, sent with the member and kick requests.
     */
    private String id;
    /**
     * Request parameters, replaced by a fresh map before each request.
     */
    private Map<String, String> map;
    /**
     * Becomes "1" when a load finds the current user among the admins, and decides whether the
     * kick option is shown.
     */
    private String isadmin = "0";
    private AlertDialog alertDialog;
    private Window window;

    @Override
    protected void config(Bundle savedInstanceState) {
        setContentView(R.layout.activity_grouppeople);
        id = getIntent().getStringExtra("id");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        compat(Color.WHITE);
    }

    @Override
    protected void initData() {
        // Gives the back image the initial focus, so the search field does not start out focused.
        back.setFocusable(true);
        back.setFocusableInTouchMode(true);
        back.requestFocus();

        edittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Fires on every change, deletions included, so the list always follows the
                // field's full current text.
                filterData(s.toString());
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Asks the server for this group's members; the reply goes to responselistener, and the
        // handler is also passed to the request helper.
        map = new HashMap<>();
        map.put("uid", Util.getString(Util.UID));
        map.put("id", id);
        map.put("action", "view_group_member");
        StringRequest srequest = Util.connect(Util.HTTPURL, responselistener, map, handler);
        Util.getInstance(MyApplication.getContext()).add(srequest);
    }

    @OnClick({R.id.grouppeople_back, R.id.grouppeople_search})
    public void onClick(View view) {
        // Only the back button has a case here; it closes the activity.
        switch (view.getId()) {
            case R.id.grouppeople_back:
                finish();
                break;
        }
    }

    /**
     * Rebuilds the displayed list from the full list. It matches a member when the upper-cased
     * name contains the query anywhere, or when the converted spelling starts with it. An empty
     * query shows every member. Until the member list has loaded it does nothing, and the load
     * then applies the text typed so far.
     */
    private void filterData(String filterStr) {
        if (peoples == null) {
            return;
        }
        // A new list each time, so the rebuild does not alter any list object handed out earlier.
        filterDateList = new ArrayList<>();

        if (TextUtils.isEmpty(filterStr)) {
            filterDateList.clear();
            filterDateList.addAll(peoples);
        } else {
            filterDateList.clear();
            for (GroupPeople people : peoples) {
                String name = people.getName();
                // Both sides are upper-cased, so "ab" matches a name containing "AB"; the name
                // test accepts the query at any position while the spelling test needs it as a
                // prefix.
                if (name.toUpperCase().indexOf(filterStr.toString().toUpperCase()) != -1
                        || CharacterParser.getInstance().getSelling(name).toUpperCase()
                        .startsWith(filterStr.toString().toUpperCase())) {
                    filterDateList.add(people);
                }
            }
        }
        // The comparator looks only at the first pinyin character, and Collections.sort is stable,
        // so members sharing an initial keep their relative order.
        Collections.sort(filterDateList, pinyinComparator);
        // Moves the first admin found to the front: for [A, B, L, C] with L the admin at i = 2,
        // add(0, L) gives [L, A, B, L, C] and remove(3) drops the old copy, leaving [L, A, B, C].
        // The break means only one admin is moved.
        for (int i = 0; i < filterDateList.size(); i++) {
            if (filterDateList.get(i).getJurisdiction().equals("组长")) {
                filterDateList.add(0, filterDateList.get(i));
                filterDateList.remove(i + 1);
                break;
            }
        }
        adapter.updateListView(filterDateList);
    }

    /**
     * Messages come from the adapter and the request helper it is given to; any what value other
     * than -1 is taken as a position in filterDateList and opens the member dialog.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what != -1) {
                showdialog(msg.what);
            }
        }
    };

    /**
     * Builds the dialog for position index of filterDateList; the listeners read
     * filterDateList.get(index) when tapped, so they act on whatever member sits at that position
     * then.
     */
    private void showdialog(final int index) {

        alertDialog = new AlertDialog.Builder(this).create();
        // The dialog is shown before its window gets the custom layout, so the layout replaces the
        // default alert content instead of being replaced by it.
        alertDialog.show();
        window = alertDialog.getWindow();
        window.setContentView(R.layout.grouplevel_dialog);
        LinearLayout dialoglinear = (LinearLayout) window.findViewById(R.id.grouplevel_dialog_linear);
        ViewGroup.LayoutParams params = dialoglinear.getLayoutParams();
        // Width is five sixths of the screen in integer arithmetic: a 1080-pixel screen gives 1080
        // * 5 / 6 = 900.
        params.width = Util.getScreenWidth() * 5 / 6;
        dialoglinear.setLayoutParams(params);
        RelativeLayout dialogout = (RelativeLayout) window.findViewById(R.id.grouplevel_dialog_out);
        RelativeLayout follow = (RelativeLayout) window.findViewById(R.id.grouplevel_dialog_follow);
        TextView followtext = (TextView) window.findViewById(R.id.grouplevel_dialog_follow_text);

        // Only a user flagged as admin by the load sees the removal option.
        if (!isadmin.equals("1")) {
            dialogout.setVisibility(View.GONE);
        }
        // The follow row reads as unfollow or follow from the member's current flag, which the
        // follow listener toggles.
        if (filterDateList.get(index).isfollow()) {
            followtext.setText("取消关注");
        } else {
            followtext.setText("关注");
        }

        dialogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                // The member's id is read before filterDateList.remove(index) below, because after
                // that removal the same index points at the next member.
                map = new HashMap<>();
                map.put("v_uid", filterDateList.get(index).getId());
                map.put("uid", Util.getString(Util.UID));
                map.put("id", id);
                map.put("action", "group_kick");
                // Removing the member from peoples as well keeps a later filterData call from
                // bringing them back.
                groupkick(filterDateList.get(index).getId());
                filterDateList.remove(index);
                StringRequest srequest = Util.connect(Util.HTTPURL, responselistener, map, dialog);
                Util.getInstance(MyApplication.getContext()).add(srequest);
                adapter.notifyDataSetChanged();
            }
        });

        follow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                map = new HashMap<>();
                map.put("v_uid", filterDateList.get(index).getId());
                map.put("uid", Util.getString(Util.UID));
                map.put("action", "follow");
                // Type "2" is sent to stop following and "1" to follow; the local flag flips at
                // once, before any reply, so the next dialog for this member offers the opposite
                // action.
                if (filterDateList.get(index).isfollow()) {
                    map.put("type", "2");
                    filterDateList.get(index).setIsfollow(false);
                } else {
                    map.put("type", "1");
                    filterDateList.get(index).setIsfollow(true);
                }
                StringRequest srequest = Util.connect(Util.HTTPURL, responselistener, map, dialog);
                Util.getInstance(MyApplication.getContext()).add(srequest);
            }
        });
    }

    /**
     * Receives replies to every request sent here, but only a status "1" reply whose action is
     * view_group_member changes the list; a status "0" reply shows the server's error text as a
     * toast.
     */
    private Response.Listener<String> responselistener = new Response.Listener<String>() {
        @Override
        public void onResponse(String response) {
            try {
                JSONObject object = new JSONObject(response);
                if (object.getString("status").equals("1")) {
                    if (object.getString("action").equals("view_group_member")) {
                        JSONArray array = object.getJSONArray("data");
                        peoples = new ArrayList<>();
                        for (int i = 0; i < array.length(); i++) {
                            GroupPeople people = new GroupPeople();
                            // object is reused for each array element; the outer reply is no
                            // longer needed once data has been read.
                            object = array.getJSONObject(i);
                            people.setId(object.getString("uid"));
                            people.setImg(Util.IMGURL + object.getString("head_img"));
                            // An admin gets the label "组长" as both role and pinyin; the pinyin
                            // only affects where the comparator puts them before the move to the
                            // front below.
                            if (object.getString("is_admin").equals("1")) {
                                people.setJurisdiction("组长");
                                people.setPinyin("组长");
                                // Finding the current user's own uid among the admins enables the
                                // kick option in showdialog.
                                if (people.getId().equals(Util.getString(Util.UID))) {
                                    isadmin = "1";
                                }
                            } else {
                                people.setJurisdiction("成员");
                            }
                            if (object.getString("is_follow").equals("1")) {
                                people.setIsfollow(true);
                            }
                            people.setName(object.getString("nickname"));
                            peoples.add(people);
                        }
                        Collections.sort(peoples, pinyinComparator);
                        for (int i = 0; i < peoples.size(); i++) {
                            if (peoples.get(i).getJurisdiction().equals("组长")) {
                                peoples.add(0, peoples.get(i));
                                peoples.remove(i + 1);
                                break;
                            }
                        }
                        // The adapter gets this copy rather than peoples, so filtering and kicking
                        // can change what is shown without losing the full list.
                        filterDateList = new ArrayList<>();
                        filterDateList.clear();
                        filterDateList.addAll(peoples);
                        adapter = new GroupPeopleAdapter(filterDateList, handler);
                        recyclerView.setLayoutManager(new LinearLayoutManager(GroupPeopleActivity.this));
                        recyclerView.setAdapter(adapter);
                        headersDecor = new StickyRecyclerHeadersDecoration(adapter);
                        recyclerView.addItemDecoration(headersDecor);
                        filterData(edittext.getText().toString());
                    }
                } else if (object.getString("status").equals("0")) {
                    Toast.makeText(GroupPeopleActivity.this, object.getString("error"), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {

            }
        }
    };

    /**
     * Removes only the first member in the full list whose id matches; nothing changes when none
     * matches.
     */
    private void groupkick(String id) {
        for (int i = 0; i < peoples.size(); i++) {
            if (peoples.get(i).getId().equals(id)) {
                peoples.remove(i);
                break;
            }
        }
    }

    private void isfollow(String id) {
        for (int i = 0; i < peoples.size(); i++) {
            if (peoples.get(i).getId().equals(id)) {
                if (peoples.get(i).isfollow()) {
                    //已关注
                } else {
                    //未关注
                }
                break;
            }
        }
    }

    /**
     * Orders members by the first character of their pinyin alone, so "B" sorts before "C" while
     * "Ba" and "Bz" compare equal. Every pinyin must be non-empty, since substring(0, 1) throws on
     * an empty string.
     */
    public class PinyinComparator implements Comparator<GroupPeople> {

        @Override
        public int compare(GroupPeople o1, GroupPeople o2) {
            int result = 1;
            // Entries whose pinyin starts with "#" sort after all others. When both start with
            // "#", they are equal and keep their incoming order.
            if (o2.getPinyin().substring(0, 1).equals("#")) {
                result = o1.getPinyin().substring(0, 1).equals("#") ? 0 : -1;
            } else if (o1.getPinyin().substring(0, 1).equals("#")) {
                result = 1;
            } else {
                // Characters compare by UTF-16 value, so uppercase letters sort before lowercase
                // ones: "Z" precedes "a".
                result = o1.getPinyin().substring(0, 1).compareTo(o2.getPinyin().substring(0, 1));
            }
            return result;
        }
    }
}
