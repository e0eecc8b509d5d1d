/*
 * Notification screen that shows one of five message kinds, chosen by the option1 intent extra.
 * Comment, like, fan and system notices come from data already held in ETCUtil and are shown at
 * once, after which an updateMessageList event is posted. Group applications are fetched from the
 * server instead, ten at a time. The recycler's bottom callback asks for further pages, and a
 * footer view serves as both the loading indicator and the end-of-list notice. The handler and the
 * response listener matter only for that fifth kind.
 */
package com.ixmelio.everydaytaichi.activity.other;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.ixmelio.everydaytaichi.R;
import com.ixmelio.everydaytaichi.adapter.BaseRecyclerAdapter;
import com.ixmelio.everydaytaichi.adapter.MessageCommRecAdapter;
import com.ixmelio.everydaytaichi.adapter.MessageFansRecAdapter;
import com.ixmelio.everydaytaichi.adapter.MessageGroupRecAdapter;
import com.ixmelio.everydaytaichi.adapter.MessageLikeRecAdapter;
import com.ixmelio.everydaytaichi.adapter.MessageNotiRecAdapter;
import com.ixmelio.everydaytaichi.application.MyApplication;
import com.ixmelio.everydaytaichi.bean.EventClass;
import com.ixmelio.everydaytaichi.bean.MessageGroup;
import com.ixmelio.everydaytaichi.util.ETCUtil;
import com.ixmelio.everydaytaichi.util.Util;
import com.ixmelio.everydaytaichi.view.BaseActivity;
import com.ixmelio.everydaytaichi.view.FlushRecyclerView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 *  消息界面
 */

public class ActivityMessage extends BaseActivity {

    @Bind(R.id.message_recycler)
    FlushRecyclerView recycler;
    @Bind(R.id.message_back)
    ImageView back;
    @Bind(R.id.message_title)
    TextView title;

    /**
     * Selects the message kind, 0 to 4; any other value leaves the adapter unset and the title as
     * laid out.
     */
    private int option = 0;
    ProgressDialog dialog = null;
    private BaseRecyclerAdapter adapter;

    private List<MessageGroup> messageGroups;
    private MessageGroup messageGroup;

    HashMap map;
    private View laoding;
    private TextView loadingText;
    /**
     * Next page of group applications to request; it moves on only after a full page.
     */
    private int p = 1;

    @Override
    protected void config(Bundle savedInstanceState) {
        setContentView(R.layout.activity_message);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void initView(Bundle savedInstanceState) {
        recycler.setLayoutManager(new LinearLayoutManager(this));
        option = getIntent().getIntExtra("option1", 0);
        switch (option){
            case 0:  //评论
                title.setText("评论通知");
                // Each fixed kind passes its counter from ETCUtil to its adapter, then calls
                // creatMessageNumber with that counter's name.
                recycler.setAdapter(adapter = new MessageCommRecAdapter(this, ETCUtil.commentNumber));
                adapter.addDatas(ETCUtil.getMessageCommentData());
                ETCUtil.creatMessageNumber("commentNumber");
                break;
            case 1:  //点赞
                title.setText("点赞通知");
                recycler.setAdapter(adapter = new MessageLikeRecAdapter(this, ETCUtil.likeNumber));
                adapter.addDatas(ETCUtil.getMessageLikeData());
                ETCUtil.creatMessageNumber("likeNumber");
                break;
            case 2:  //粉丝
                title.setText("粉丝通知");
                recycler.setAdapter(adapter = new MessageFansRecAdapter(this, ETCUtil.fansNumber));
                adapter.addDatas(ETCUtil.getMessageFansData());
                ETCUtil.creatMessageNumber("fansNumber");
                break;
            case 3:  //系统
                title.setText("系统通知");
                recycler.setAdapter(adapter = new MessageNotiRecAdapter(this, ETCUtil.noticeNumber));
                adapter.addDatas(ETCUtil.getMessageNoticeData());
                ETCUtil.creatMessageNumber("noticeNumber");
                break;
            case 4: //小组申请
                title.setText("小组申请");
                // Inflated with no parent, the footer has no layout params, so full width and
                // content height are set here before it becomes the adapter footer.
                laoding = getLayoutInflater().inflate(R.layout.loading_linear, null);
                laoding.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                loadingText = (TextView)laoding.findViewById(R.id.selected_loading);
                // Loads page 1; the adapter and its footer are created in the response, not here.
                getData();
                break;
        }
        if(option != 4)
            EventBus.getDefault().post(new EventClass<String>("updateMessageList", "updateMessageList"));
        recycler.setOnFlushListener(new FlushRecyclerView.FlushListener() {
            @Override
            public void onBottom() {
                // option is tested first so that loadingText and laoding, which exist only for the
                // group kind, are not read while null. Paging stops once the end-of-list text
                // shows, and a bottom hit is skipped while the network is unavailable.
                if (option == 4 && !loadingText.getText().toString().equals("没有更多了...")){
                    if (Util.isNetworkAvailable()){
                        laoding.setVisibility(View.VISIBLE);
                        getData();
                    }
                }
            }
        });
    }

    /**
     * Queues a group_msg_list request for page p, ten per page, handing Util.connect both the
     * response listener and the handler.
     */
    private void getData(){
        map = new HashMap<>();
        map.put("uid", Util.getString(Util.UID));
        map.put("action", "group_msg_list");
        map.put("p", String.valueOf(p));
        map.put("count", "10");
        StringRequest srequest = Util.connect(Util.HTTPURL, responselistener, map, handler);
        Util.getInstance(MyApplication.getContext()).add(srequest);
    }

    private Handler handler = new Handler(){
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A -1 message hides the footer, but only for the group kind, the one kind that
            // inflated it.
            if (msg.what == -1){
                if (option == 4) {
                    laoding.setVisibility(View.GONE);
                }
            }
        };
    };

    private Response.Listener<String> responselistener = new Response.Listener<String>(){
        @Override
        public void onResponse(String response) {
            laoding.setVisibility(View.GONE);
            try{
                JSONObject object = new JSONObject(response);
                if(object.getString("status").equals("1")){
                    // Page 1 installs a new group adapter, with the footer attached for the group
                    // kind, replacing whatever adapter was set before.
                    if (p == 1){
                        messageGroups = new ArrayList<>();
                        recycler.setAdapter(adapter = new MessageGroupRecAdapter(ActivityMessage.this));
                        if (option == 4) {  //小组申请 设置底部加载
                            adapter.setFooterView(laoding);
                        }
                    }
                    JSONArray array = object.getJSONArray("data");
                    for (int i = 0 ; i < array.length() ; i ++){
                        object = array.getJSONObject(i);
                        messageGroup = new MessageGroup();
                        messageGroup.setType(object.getString("type"));
                        messageGroup.setUid(object.getString("uid"));
                        messageGroup.setId(object.getJSONObject("group_data").getString("id"));
                        messageGroup.setMsgid(object.getString("id"));
                        // Type 1, a join request, shows the applicant's head image and nickname.
                        // Type 2, an invitation, shows the group's image and title. Any other type
                        // keeps only the ids and the type.
                        if(object.getString("type").equals("1")){  //加入
                            messageGroup.setHeadurl(Util.IMGURL + object.getString("head_img"));
                            messageGroup.setName(object.getString("nickname"));
                            messageGroup.setMessage(object.getString("nickname") + "申请加入你的小组");
                        }else if(object.getString("type").equals("2")){  //邀请
                            messageGroup.setHeadurl(Util.IMGURL + object.getJSONObject("group_data").getString("head_img"));
                            messageGroup.setName(object.getJSONObject("group_data").getString("title"));
                            messageGroup.setMessage(object.getString("nickname") + "邀请你加入小组");
                        }
                        // Each item with status 1 lowers the shared group counter by one, and this
                        // step never takes it below zero: at 0 the test 0 - 1 >= 0 fails and the
                        // counter stays 0.
                        if(object.getString("status").equals("1")  &&  ETCUtil.groupNumber - 1 >= 0) {
                            ETCUtil.groupNumber--;
                        }
                        messageGroups.add(messageGroup);
                    }
                    // The event is posted once per page, after the counter changes above.
                    EventBus.getDefault().post(new EventClass<String>("updateMessageList", "updateMessageList"));
                    adapter.addDatas(messageGroups);
                    // For example, 10 items on page 1 move p to 2 for the next bottom hit. 6 items
                    // leave p alone and show the end-of-list text, which onBottom then checks to
                    // stop paging.
                    if(array.length() >= 10){
                        p++;
                    }else{
                        laoding.setVisibility(View.VISIBLE);
                        loadingText.setText("没有更多了...");
                    }
                }else if(object.getString("status").equals("0")){
                    Toast.makeText(ActivityMessage.this, object.getString("error"),Toast.LENGTH_SHORT).show();
                }
            }catch (Exception e){}
        }
    } ;

    @Override
    protected void initData() {
    }

    @OnClick(R.id.message_back)
    public void onClick(){
        finish();
    }

    @Override
    public void onActivityReenter(int resultCode, Intent data) {
        super.onActivityReenter(resultCode, data);
    }
}
