/*
 * Screen for writing a post: text, up to six images and a category, sent to the server as one
 * form. initView reads the option extra to choose a category radio button or, for option 4, a
 * group id. It also hooks text, grid and radio listeners that all call updateAllowPosted to gate
 * the send button. Images arrive through onActivityResult from the add-image popup and are kept in
 * two parallel lists, one for the grid and one for upload. send builds the form map and hands it
 * with the image paths and handle to Formsubmission; handle treats message 0 as failure and 1 as
 * success.
 */
package com.ixmelio.everydaytaichi.activity.circle;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixmelio.everydaytaichi.R;
import com.ixmelio.everydaytaichi.activity.other.AddImgPupupWindow;
import com.ixmelio.everydaytaichi.adapter.PostedGridAdapter;
import com.ixmelio.everydaytaichi.bean.EventStringClass;
import com.ixmelio.everydaytaichi.util.Formsubmission;
import com.ixmelio.everydaytaichi.util.Util;
import com.ixmelio.everydaytaichi.view.BaseActivity;
import com.ixmelio.everydaytaichi.view.GridViewForScrollView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class ActivityPosted extends BaseActivity {
    @Bind(value = R.id.tt_back)
    ImageView back;
    @Bind(value = R.id.tt_title)
    TextView title;
    @Bind(value = R.id.tt_assist)
    TextView assist;
    @Bind(value = R.id.posted_content)
    EditText content;
    @Bind(value = R.id.posted_gridview)
    GridViewForScrollView gridview;
    @Bind(value = R.id.fxx_posted_layout)
    LinearLayout layout;
    @Bind(value = R.id.posted_type)
    RadioGroup rg;
    /**
     * Gate for send(): true only while the text is non-blank and a category is checked. send()
     * clears it at once, so a second tap does nothing until a failure sets it again.
     */
    private boolean isAllowPosted=false;
    private AddImgPupupWindow addImgPupupWindow;
    private int what=-1;
    /**
     * Paths of the chosen images, in display order, used for the upload; list holds the same paths
     * followed by the "1" add tile.
     */
    private ArrayList<String> listImg=new ArrayList<>();
    private PostedGridAdapter adapter;
    /**
     * Holds the checked radio button's id, or 4 for a group post, or -1 when no button is checked.
     */
    private int typeIndex;
    private String id;
    /**
     * Category labels, indexed by the checked radio id's offset from posted_type1.
     */
    private String[] type = new String[]{"动态","心得","答疑"};
    /**
     * Grid data: image paths with the "1" marker last, which onItemClick treats as the add-image
     * tile. New paths are inserted at index 0, so the marker stays at the end.
     */
    private List<String> list = new ArrayList<String>() {{
        add("1");
    }};
    /**
     * Created on the main thread as a field, so its cases can touch views and finish the activity.
     * Case 101 carries an index in obj and removes that image from both lists so they stay
     * aligned. The int cast makes remove take an index rather than search for an equal object.
     */
    private Handler handle=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 0:
                    Util.dimssDialog(dialog);
                    Util.showToast("发帖失败");
                    isAllowPosted=true;
                    break;
                case 1:
                    Util.dimssDialog(dialog);
                    Util.showToast("发帖成功");
                    // Only group posts broadcast the updataposted event before closing.
                    if (typeIndex==4){
                        EventBus.getDefault().post(new EventStringClass<String>("updataposted",""));
                    }
                    finish();
                    break;
                case 101:
                    listImg.remove((int)msg.obj);
                    list.remove((int)msg.obj);
                    adapter.notifyDataSetChanged();
                    break;
            }
            super.handleMessage(msg);
        }
    };
    private ProgressDialog dialog;

    @Override
    protected void config(Bundle savedInstanceState) {
        setContentView(R.layout.activity_posted);
    }
    @Override
    protected void initView(Bundle savedInstanceState) {
        title.setText("发帖");
        assist.setText("发送");
        // Without the extra, the first category button is checked.
        typeIndex = getIntent().getIntExtra("option",R.id.posted_type1);
        // option 4 means posting into a group, which has no category choice
        if (typeIndex!=4) {
            rg.check(typeIndex);
            updateAllowPosted();
        }else {
            id = getIntent().getStringExtra("id");
            rg.setVisibility(View.GONE);
        }
        content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Re-checks the gate on every edit that removed or inserted characters; a change
                // with both counts zero is skipped.
                if (before != 0 || (before==0&&count!=0)) updateAllowPosted();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        addImgPupupWindow = new AddImgPupupWindow(this);
        // The popup and the adapter below both get six as their image limit.
        addImgPupupWindow.setNum(6);
        gridview.setFocusable(false);
        // Consuming ACTION_MOVE keeps the grid from handling drags inside the scroll view, while
        // taps still reach onItemClick.
        gridview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return event.getAction() == MotionEvent.ACTION_MOVE;
            }
        });
        // Cell width is the screen width less dip2px(this, 60), split three ways: on a 1080-pixel
        // screen where dip2px returns 180, each cell gets 300.
        adapter = new PostedGridAdapter(list, this, handle, (Util.getScreenWidth(this) - Util.dip2px(this, 60)) / 3);
        adapter.setMaxNum(6);
        gridview.setAdapter(adapter);
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the "1" tile opens the add-image popup; taps on images do nothing here.
                if (list.get(position).equals("1")) {
                    addImgPupupWindow.showAtLocation(layout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
            }
        });
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                typeIndex = checkedId;
                updateAllowPosted();
            }
        });
    }
    @Override
    protected void initData() {
    }

    private void updateAllowPosted() {
        // RadioGroup reports -1 when no button is checked, so a cleared group also disables
        // sending.
        if (content.getText().toString().trim().length() > 0&&typeIndex!=-1) {
            isAllowPosted=true;
            assist.setTextColor(getResources().getColor(R.color.font_black));
        } else {
            isAllowPosted=false;
            assist.setTextColor(getResources().getColor(R.color.font_grey_light));
        }
    }
    @OnClick(value = R.id.tt_back)
    public void back(){
        finish();
    }
    @OnClick(value = R.id.tt_assist)
    public void send(){
        if(isAllowPosted){
            // Cleared before the request so repeated taps cannot start a second upload; only
            // failure sets it back to true, since success finishes the activity.
            isAllowPosted=false;
            dialog=Util.showProgressDialog(ActivityPosted.this,"请稍后","发送中...");
            Map<String, Object> map = new HashMap<>();
            map.put("uid", Util.getString(Util.UID));
            map.put("content", content.getText().toString());
            // Button posted_type1 posts with circle_post, group mode posts with group_push_post to
            // the given id, and any other button posts with answer_post.
            if (typeIndex == R.id.posted_type1) {
                map.put("action", "circle_post");
            }else if (typeIndex ==4){
                map.put("action", "group_push_post");
                map.put("id", id);
            }else{
                map.put("action", "answer_post");
            }
            if (typeIndex!=4){
                // Example: with the second button checked, the offset is 1 and cate becomes 心得.
                // This relies on the three button ids being consecutive and in the same order as
                // type.
                map.put("cate", type[typeIndex - R.id.posted_type1]);
            }
            try {
                Formsubmission.setformString(listImg, map, Util.HTTPURL, handle);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == AddImgPupupWindow.REQUEST_ALBUM) {
            if (resultCode == RESULT_OK) {
                List<String> path = data.getStringArrayListExtra("select_result");
                // The album result replaces the whole selection. The old images sit at the front
                // of both lists, so removing index 0 listImg.size() times leaves list holding only
                // the "1" tile.
                for(int i=listImg.size();i!=0;i--){
                    listImg.remove(0);
                    list.remove(0);
                }
                // Inserting each path at 0 reverses the returned order: paths a, b give list b, a,
                // "1".
                for (String str : path) {
                    list.add(0, str);
                    listImg.add(0, str);
                }
                // Passes the current selection back to the popup after each change.
                addImgPupupWindow.setListImg(listImg);
                adapter.notifyDataSetChanged();
                updateAllowPosted();
            }
        } else if (requestCode == AddImgPupupWindow.REQUEST_CAMERA) {
            if (resultCode == RESULT_OK) {
                if (addImgPupupWindow.getmTmpFile() != null) {
                    // A camera shot is added in front of the existing images instead of replacing
                    // them.
                    list.add(0,addImgPupupWindow.getmTmpFile().getAbsolutePath());
                    listImg.add(0,addImgPupupWindow.getmTmpFile().getAbsolutePath());
                    addImgPupupWindow.setListImg(listImg);
                    adapter.notifyDataSetChanged();
                    updateAllowPosted();
                }
            } else {
                // On cancel, the temporary capture file is deleted if it was created.
                if (addImgPupupWindow.getmTmpFile() != null && addImgPupupWindow.getmTmpFile().exists())
                    addImgPupupWindow.getmTmpFile().delete();
            }
        }
    }

    private void sendLater(){
        handle.sendMessageDelayed(handle.obtainMessage(what),2000);
    }
}
