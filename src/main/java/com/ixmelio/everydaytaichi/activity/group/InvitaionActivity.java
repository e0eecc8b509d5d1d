/*
 * Shows a list of ten sample fans to invite and, on a tap of the search icon, swaps it for a
 * one-item result list. Both lists use InvitaionAdapter with the shared handler, which reads
 * msg.what as a row position and marks that fan as invited. While results are shown, the matching
 * fan in the full list is found by id and marked too, so both lists agree. Emptying the search box
 * brings the full list back.
 */
package com.ixmelio.everydaytaichi.activity.group;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixmelio.everydaytaichi.R;
import com.ixmelio.everydaytaichi.adapter.InvitaionAdapter;
import com.ixmelio.everydaytaichi.bean.FansorFollow;
import com.ixmelio.everydaytaichi.view.BaseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 邀请成员的Activity
 * 
 */
public class InvitaionActivity extends BaseActivity {
	// 显示所有粉丝
	@Bind(R.id.invitation_listview)
	ListView listview;
	// 显示所有粉丝的适配器
	private InvitaionAdapter adapter;
	// 粉丝实体类的集合
	private List<FansorFollow> fansorFollows;
	//返回按钮
	@Bind(R.id.invitation_back)
	ImageView back;
	//显示搜索结果
	@Bind(R.id.invitation_search_listview)
	ListView searchlistview;
	//搜索到成员适配器
	private InvitaionAdapter searchadapter;
	//搜索到成员实体类集合
	private List<FansorFollow> searchfansorFollows;
	private Map<String, String> map;
	ProgressDialog dialog = null;

	@Override
	protected void config(Bundle savedInstanceState) {
		// 设置显示的布局为activity_invitaion.xml
		setContentView(R.layout.activity_invitaion);
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		compat(Color.WHITE);
	}

	//初始化数据
	@Override
	protected void initData() {
		// The adapter must exist before any handler message arrives, because handleMessage always
		// refreshes it.
		addtestdata();
		//设置EditText监听器 搜索过程监听触发
		edittext.addTextChangedListener(new TextWatcher() {
			// Only an emptied box switches lists; typing text never searches, since results appear
			// only from the search icon.
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				//显示粉丝列表
				if (TextUtils.isEmpty(s.toString())) {
					listview.setVisibility(View.VISIBLE);
					searchlistview.setVisibility(View.GONE);
				} 
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
			}

		});
	}
	//粉丝列表数据源
	private void addtestdata(){
		/**
		 * 测试数据
		 */
		fansorFollows = new ArrayList<FansorFollow>();
		// This builds ids "0" to "9"; the even ones (0, 2, 4, 6, 8) start as invited.
		for (int i = 0; i < 10; i++) {
			FansorFollow fansorFollow = new FansorFollow();
			fansorFollow.setId("" + i);
			fansorFollow.setName("张三" + i);
			fansorFollow.setHeadimg("http://img4.imgtn.bdimg.com/it/u=3177120841,1293734323&fm=21&gp=0.jpg");
			if (i % 2 == 0) {
				//添加邀请信息
				fansorFollow.setIsInvitaion(true);
			}
			
			fansorFollows.add(fansorFollow);
		}
		//绑定列表的适配器
		adapter = new InvitaionAdapter(fansorFollows, this, handler);
		listview.setAdapter(adapter);
	}
	//自定义handler 用来修改点击事件
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			//空执行
			if (msg.what == -1) {
			}
			//判断是否正在显示搜索结果列表
			if (listview.getVisibility() != View.VISIBLE) {
				for (int i = 0; i < fansorFollows.size(); i++) {
					// The id comparison links the two lists. For example, in search mode what 0
					// selects the result with id "5", which marks fansorFollows index 5.
					if (fansorFollows.get(i).getId().equals(searchfansorFollows.get(msg.what).getId())) {
						fansorFollows.get(i).setIsInvitaion(true);
						break;
					}
				}
				searchfansorFollows.get(msg.what).setIsInvitaion(true);
				//修改搜索到管理适配器，刷新列表
				searchadapter.notifyDataSetChanged();
			}else{
				//修改粉丝列表的按钮的状态
				fansorFollows.get(msg.what).setIsInvitaion(true);
			}	
			// The fan list is refreshed in both branches, since either branch can change one of
			// its entries.
			adapter.notifyDataSetChanged();
		}
	};
	
	//显示隐藏布局的EditText
	@Bind(R.id.invitation_edittext)
	EditText edittext;
	//搜索的放大镜
	@Bind(R.id.invitation_search)
	ImageView search;
	/**
	 * Dispatch is by view id for the two views bound to this method.
	 */
	@OnClick({R.id.invitation_back,R.id.invitation_search}) public void onClick(View view) {
		switch (view.getId()) {
		case R.id.invitation_back:
			this.finish();
			break;
		case R.id.invitation_search:
			//显示搜索到的结果列表 同时隐藏粉丝列表
			searchlistview.setVisibility(View.VISIBLE);
			listview.setVisibility(View.GONE);
			//创建实体类对象并添加到searchfansorFollows集合中
			FansorFollow fansorFollow = new FansorFollow();
			fansorFollow.setId("" + 5);
			fansorFollow.setName("张三" + 5);
			fansorFollow.setHeadimg("http://img4.imgtn.bdimg.com/it/u=3177120841,1293734323&fm=21&gp=0.jpg");
			// Each search builds a new list and adapter, so the previous result and its invited
			// state are dropped.
			searchfansorFollows = new ArrayList<FansorFollow>();
			searchfansorFollows.add(fansorFollow);
			//绑定适配器
			searchadapter = new InvitaionAdapter(searchfansorFollows, this, handler);
			searchlistview.setAdapter(searchadapter);
			break;
		default:
			break;
		}
	}
}
