/*
 * Shows a five-row message menu (comments, cheers and likes, fans, notices, groups), where each
 * row holds an icon and a count read from static counters in ETCUtil. initData builds the rows and
 * the adapter, and maps each tapped row to ActivityMessage, started for a result. onActivityResult
 * rebuilds the same rows from the counters, so the counts shown reflect whatever changed while the
 * child screen was open. The back button only finishes the activity.
 */
package com.ixmelio.everydaytaichi.activity.other;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixmelio.everydaytaichi.R;
import com.ixmelio.everydaytaichi.adapter.MessagelistAdapter;
import com.ixmelio.everydaytaichi.bean.Setting;
import com.ixmelio.everydaytaichi.util.ETCUtil;
import com.ixmelio.everydaytaichi.view.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class MessageListActivity extends BaseActivity {

    @Bind(R.id.messagelist_back)
    ImageView back;
    @Bind(R.id.messagelist_listview)
    ListView listview;

    /**
     * Both adapter and list are created in initData; onActivityResult reuses them and so assumes
     * initData has already run.
     */
    private MessagelistAdapter adapter;
    private List<Setting> list;

    @Override
    protected void config(Bundle savedInstanceState) {
        setContentView(R.layout.activity_messagelist);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        compat(getResources().getColor(R.color.module_background));
    }

    @Override
    protected void initData() {
        // Row order matters: the item click handler maps positions 0 to 4 onto these rows in this
        // same order, and onActivityResult rebuilds them in the same order.
        list = new ArrayList<Setting>();
        Setting setting = new Setting();
        setting.setTitle("评论");
        setting.setImg(R.mipmap.message_comment);
        setting.setMessagenum(ETCUtil.commentNumber);
        list.add(setting);
        setting = new Setting();
        setting.setTitle("加油和点赞");
        setting.setImg(R.mipmap.message_like);
        setting.setMessagenum(ETCUtil.likeNumber);
        list.add(setting);
        setting = new Setting();
        setting.setTitle("粉丝");
        setting.setImg(R.mipmap.message_fans);
        setting.setMessagenum(ETCUtil.fansNumber);
        list.add(setting);
        setting = new Setting();
        setting.setTitle("通知");
        setting.setImg(R.mipmap.message_notice);
        setting.setMessagenum(ETCUtil.noticeNumber);
        list.add(setting);
        setting = new Setting();
        setting.setTitle("小组");
        setting.setImg(R.mipmap.message_group);
        setting.setMessagenum(ETCUtil.groupNumber);
        list.add(setting);
        // The adapter receives the list it renders and the activity as its context.
        adapter = new MessagelistAdapter(list, MessageListActivity.this);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(MessageListActivity.this, ActivityMessage.class);
                // Each position p sends option1 = p and uses request code p + 1. For example,
                // tapping the notices row (position 3) sends option1 3, the notice count as
                // option, and request code 4. The group row sends no option extra.
                switch (position) {
                    case 0:
                        intent.putExtra("option", ETCUtil.commentNumber);
                        intent.putExtra("option1", 0);
                        startActivityForResult(intent, 1);
                        break;
                    case 1:
                        intent.putExtra("option", ETCUtil.likeNumber);
                        intent.putExtra("option1", 1);
                        startActivityForResult(intent, 2);
                        break;
                    case 2:
                        intent.putExtra("option", ETCUtil.fansNumber);
                        intent.putExtra("option1", 2);
                        startActivityForResult(intent, 3);
                        break;
                    case 3:
                        intent.putExtra("option", ETCUtil.noticeNumber);
                        intent.putExtra("option1", 3);
                        startActivityForResult(intent, 4);
                        break;
                    case 4:
                        intent.putExtra("option1", 4);
                        startActivityForResult(intent, 5);
                        break;
                }
            }
        });
    }

    @OnClick({R.id.messagelist_back})
    public void onClick(View view) {
        // Switching on the view id lets more buttons share this handler; any other id is ignored.
        switch (view.getId()) {
            case R.id.messagelist_back:
                finish();
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs for every request and result code, cancellations included. It refills the list
        // object that was handed to the adapter rather than assigning a new one, then notifies the
        // adapter so the rows redraw with the current counters.
        list.clear();
        Setting setting = new Setting();
        setting.setTitle("评论");
        setting.setImg(R.mipmap.message_comment);
        setting.setMessagenum(ETCUtil.commentNumber);
        list.add(setting);
        setting = new Setting();
        setting.setTitle("加油和点赞");
        setting.setImg(R.mipmap.message_like);
        setting.setMessagenum(ETCUtil.likeNumber);
        list.add(setting);
        setting = new Setting();
        setting.setTitle("粉丝");
        setting.setImg(R.mipmap.message_fans);
        setting.setMessagenum(ETCUtil.fansNumber);
        list.add(setting);
        setting = new Setting();
        setting.setTitle("通知");
        setting.setImg(R.mipmap.message_notice);
        setting.setMessagenum(ETCUtil.noticeNumber);
        list.add(setting);
        setting = new Setting();
        setting.setTitle("小组");
        setting.setImg(R.mipmap.message_group);
        setting.setMessagenum(ETCUtil.groupNumber);
        list.add(setting);
        adapter.notifyDataSetChanged();
    }

}
