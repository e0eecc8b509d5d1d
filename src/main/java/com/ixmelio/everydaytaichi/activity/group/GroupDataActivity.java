/*
 * Shows one group's details, lets its creator edit the name, introduction and cover, and lets a
 * member leave or the creator dissolve the group. initData sends a view_group request, and a
 * single shared response listener handles every reply by switching on the reply's "action":
 * view_group fills the screen, edit_group confirms the edit, and group_close reports the result
 * and closes the screen. The post button toggles type between view mode (0) and edit mode (1). In
 * edit mode a cover tap opens a camera/album popup, and onActivityResult stores the chosen file in
 * imgpaths for the next submit to send. Each request builds a fresh map of parameters.
 */
package com.ixmelio.everydaytaichi.activity.group;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.ixmelio.everydaytaichi.R;
import com.ixmelio.everydaytaichi.activity.other.ModifyImgpopupwindow;
import com.ixmelio.everydaytaichi.activity.other.QRcodeActivity;
import com.ixmelio.everydaytaichi.application.MyApplication;
import com.ixmelio.everydaytaichi.bean.EventStringClass;
import com.ixmelio.everydaytaichi.util.Util;
import com.ixmelio.everydaytaichi.view.BaseActivity;
import com.ixmelio.everydaytaichi.view.RoundImageView;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import multi_image_selector.MultiImageSelectorActivity;
import multi_image_selector.utils.FileUtils;

import org.json.JSONObject;

public class GroupDataActivity extends BaseActivity {


    /**
     * Group id read from the launching intent; every request sends it, and it is forwarded to the
     * member list and QR code screens.
     */
    private String id;
    /**
     * A new HashMap is assigned before each request, so keys from an earlier request (type,
     * surface_plot) are never sent with a later one.
     */
    private Map<String, String> map;

    @Bind(R.id.groupdata_leval)
    TextView leval;
    @Bind(R.id.groupdata_signout)
    Button signout;
    @Bind(R.id.groupdata_allpeople)
    RelativeLayout allpeople;
    @Bind(R.id.groupdata_post)
    Button post;
    @Bind(R.id.groupdata_code)
    RelativeLayout code;
    @Bind(R.id.groupdata_back)
    ImageView back;
    @Bind(R.id.groupdata_people)
    TextView people;
    @Bind(R.id.groupdata_cover)
    RoundImageView cover;
    @Bind(R.id.groupdata_name)
    EditText name;
    @Bind(R.id.groupdata_introduce)
    EditText introduce;
    @Bind(R.id.groupdata_invitationfriend)
    RelativeLayout invitationfriend;
    /**
     * 0 means viewing and 1 means editing; as an int field it starts at 0, so the screen opens
     * read-only.
     */
    private int type;
    /**
     * Local path of a newly picked cover image; while null, a submit leaves out surface_plot, so
     * the existing cover is kept.
     */
    private String imgpaths;
    ModifyImgpopupwindow imgpopupwindow;
    private AlertDialog alertDialog;
    private Window window;
    /**
     * File the camera writes into; it is deleted when the capture is cancelled.
     */
    private File mTmpFile;
    /**
     * Practice minutes taken from data.detail.practise.minutes in the view_group reply; it stays
     * null until that reply has been parsed, and it is passed to the level screen as a string.
     */
    private String minutes;
    private ProgressDialog dialog;
    /**
     * Passed to Util.connect with the initial request; a message whose what is -1 makes the post
     * button clickable again.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == -1) {
                post.setClickable(true);
            }
        }
    };
    /**
     * Listener for the image popup: the photograph choice starts the camera with request code 1,
     * the album choice starts the selector with code 2, and the popup is dismissed after either.
     */
    private View.OnClickListener plistener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.modifyimg_photograph:
                    Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // Starting the capture intent with no camera app installed would throw, so
                    // that case shows a toast instead.
                    if (cameraIntent.resolveActivity(getPackageManager()) != null) {
                        mTmpFile = FileUtils.createTmpFile(GroupDataActivity.this);
                        // With EXTRA_OUTPUT the full image goes into mTmpFile, which is why
                        // onActivityResult for code 1 reads the file rather than the result
                        // intent.
                        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mTmpFile));
                        startActivityForResult(cameraIntent, 1);  //获取用户拍照之后的照片
                    } else {
                        Toast.makeText(GroupDataActivity.this, R.string.msg_no_camera, Toast.LENGTH_SHORT).show();
                    }
                    break;
                case R.id.modifyimg_album:
                    Intent intent = new Intent(GroupDataActivity.this, MultiImageSelectorActivity.class);
                    // The selector is asked for exactly one image in single mode; its result comes
                    // back as the "select_result" list.
                    intent.putExtra("show_camera", true);
                    intent.putExtra("max_select_count", 1);
                    intent.putExtra("select_count_mode", MultiImageSelectorActivity.MODE_SINGLE);
                    startActivityForResult(intent, 2);
                    break;
            }
            imgpopupwindow.dismiss();
        }
    };

    /**
     * All three request types share this listener, which dispatches on the reply's "action". A
     * reply whose status is "0" shows its "error" text.
     */
    private Response.Listener<String> responselistener = new Response.Listener<String>() {
        @Override
        public void onResponse(String response) {
            // Runs before parsing, so the post button that a submit disabled becomes usable again
            // whatever the reply contains.
            post.setClickable(true);
            try {
                JSONObject object = new JSONObject(response);
                if (object.getString("status").equals("1")) {
                    if (object.getString("action").equals("edit_group")) {
                        Util.showToast("修改成功");
                    } else if (object.getString("action").equals("view_group")) {
                        // From here on, object refers to the nested "data" block, and the fields
                        // below are read from it.
                        object = object.getJSONObject("data");
                        name.setText(object.getString("title"));
                        Util.showima(Util.IMGURL + object.getString("surface_plot"), cover);
                        people.setText(object.getString("component"));
                        minutes = object.getJSONObject("detail").getJSONObject("practise").getString("minutes");
                        leval.setText(object.getString("level"));
                        introduce.setText(object.getString("introduce"));
                        // Members ("is_join" of "1") get the sign-out button. When create_uid also
                        // matches the stored user id, the edit button appears too and the sign-out
                        // button is relabelled to the dissolve text.
                        if (object.getString("is_join").equals("1")) {
                            signout.setVisibility(View.VISIBLE);
                            Util.getString(Util.UID);
                            if (object.getString("create_uid").equals(Util.getString(Util.UID))) {
                                post.setVisibility(View.VISIBLE);
                                signout.setText("解散群组");
                            }
                        }
                    } else if (object.getString("action").equals("group_close")) {
                        // Leaving and dissolving send the same group_close request, so the toast
                        // is chosen by reading the button label that the view_group branch set.
                        if (signout.getText().toString().equals("解散群组")) {
                            Util.showToast("小组已解散");
                        } else {
                            Util.showToast("已退出小组");
                        }
                        // Notifies EventBus subscribers with the key "updatagroup" and the value
                        // "group_close" before this screen closes.
                        EventBus.getDefault().post(new EventStringClass<>("updatagroup", "group_close"));
                        finish();
                    }
                } else if (object.getString("status").equals("0")) {
                    Toast.makeText(GroupDataActivity.this, object.getString("error"), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
            }
        }
    };

    @Override
    protected void config(Bundle savedInstanceState) {
        setContentView(R.layout.activity_groupdata);
        id = getIntent().getStringExtra("id");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        compat(Color.WHITE);
    }

    @Override
    protected void initData() {
        map = new HashMap<>();
        map.put("uid", Util.getString(Util.UID));
        map.put("id", id);
        map.put("type", "2");
        map.put("action", "view_group");
        StringRequest srequest = Util.connect(Util.HTTPURL, responselistener, map, handler);
        Util.getInstance(MyApplication.getContext()).add(srequest);
    }

    @OnClick({R.id.groupdata_back, R.id.groupdata_level, R.id.groupdata_allpeople, R.id.groupdata_post, R.id.groupdata_cover, R.id.groupdata_code, R.id.groupdata_invitationfriend, R.id.groupdata_signout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.groupdata_back:
                finish();
                break;
            case R.id.groupdata_post:
                // The first tap switches to edit mode and unlocks both text fields. The second tap
                // submits and returns to view mode.
                switch (type) {
                    case 0:
                        type = 1;
                        post.setText("提交");
                        name.setEnabled(true);
                        introduce.setEnabled(true);
                        break;
                    case 1:
                        //发送请求
                        type = 0;
                        map = new HashMap<>();
                        map.put("uid", Util.getString(Util.UID));
                        map.put("title", name.getText().toString());
                        // The image is included only when one was picked during this edit, so a
                        // text-only edit leaves the cover untouched.
                        if (imgpaths != null) {
                            map.put("surface_plot", Util.bitmapToStringFormRotate(imgpaths));
                        }
                        map.put("id", id);
                        map.put("introduce", introduce.getText().toString());
                        map.put("action", "edit_group");
                        StringRequest srequest = Util.connect(Util.HTTPURL, responselistener, map, dialog);
                        Util.getInstance(MyApplication.getContext()).add(srequest);
                        // The fields are locked again and the button stays unclickable until
                        // responselistener re-enables it, which blocks a second submit while one
                        // is in flight.
                        name.setEnabled(false);
                        introduce.setEnabled(false);
                        post.setClickable(false);
                        post.setText("修改");
                        break;
                }
                break;
            case R.id.groupdata_cover:
                // In view mode a cover tap does nothing.
                if (type == 1) {
                    showpopupwindow();
                }
                break;
            case R.id.groupdata_allpeople:
                Intent intent = new Intent(this, GroupPeopleActivity.class);
                intent.putExtra("id", id);
                startActivity(intent);
                break;
            case R.id.groupdata_level:
                Intent levelintent = new Intent(this, GroupLevelActivity.class);
                // The level screen parses all three extras as integers; minutes is null if the
                // details reply has not arrived yet.
                levelintent.putExtra("minutes", minutes);
                levelintent.putExtra("people", people.getText().toString());
                levelintent.putExtra("leval", leval.getText().toString());
                startActivity(levelintent);
                break;
            case R.id.groupdata_code:
                Intent code = new Intent(this, QRcodeActivity.class);
                // The QR screen receives the group id under the Util.UID key, with type "group"
                // telling it this is a group.
                code.putExtra(Util.UID, id);
                code.putExtra("type", "group");
                startActivity(code);
                break;
            case R.id.groupdata_invitationfriend:
                Intent invita = new Intent(this, InvitaionActivity.class);
                startActivity(invita);
                break;
            case R.id.groupdata_signout:
                showback();
                break;
        }

    }

    /**
     * Shows the camera/album popup at the bottom centre of the root layout. On dismiss the window
     * alpha is set back to 1, leaving the activity fully opaque.
     */
    private void showpopupwindow() {
        imgpopupwindow = new ModifyImgpopupwindow(this, plistener);
        imgpopupwindow.showAtLocation((View) findViewById(R.id.groupdata_alllinear), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        imgpopupwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2) {
            if (resultCode == RESULT_OK) {
                List<String> path = data.getStringArrayListExtra("select_result");
                // The path is taken only when exactly one image came back, which matches the
                // single-select request.
                if (path.size() == 1) {
                    imgpaths = path.get(0);
                    // The image is decoded at the cover's layout width rather than at full size.
                    Util.displayFromSDCard(this, imgpaths, cover.getLayoutParams().width, cover);
                }

            }
        } else if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                if (mTmpFile != null) {
                    imgpaths = mTmpFile.getAbsolutePath();
                    Util.displayFromSDCard(this, imgpaths, cover.getLayoutParams().width, cover);
                }
            } else {
                // A cancelled capture leaves an unused temp file, so it is deleted if it was
                // created.
                if (mTmpFile != null && mTmpFile.exists()) {
                    mTmpFile.delete();
                }
            }
        }
    }

    /**
     * Asks for confirmation before leaving or dissolving, using a custom layout in an AlertDialog
     * window.
     */
    private void showback() {
        alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.show();
        // The content view is replaced only after show(), once the dialog has set up its own
        // window content.
        window = alertDialog.getWindow();
        window.setContentView(R.layout.movideback_dialog);
        RelativeLayout dialoglinear = (RelativeLayout) window.findViewById(R.id.movideback_rela);
        ViewGroup.LayoutParams params = dialoglinear.getLayoutParams();
        // The box is 5/6 of the screen width and 4/5 as tall as it is wide; a 1080 px wide screen
        // gives 900 × 720.
        params.width = Util.getScreenWidth() * 5 / 6;
        params.height = params.width * 4 / 5;
        dialoglinear.setLayoutParams(params);
        Button movidequeding = (Button) window.findViewById(R.id.movideback_queding);
        Button movidequxiao = (Button) window.findViewById(R.id.movideback_quxiao);
        movidequeding.setText("确认");
        movidequxiao.setText("取消");
        TextView textView = (TextView) window.findViewById(R.id.movideback_content);
        // The prompt reuses the sign-out label, so it reads as confirming whichever action that
        // button currently offers.
        textView.setText("确认" + signout.getText().toString());
        movidequeding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same group_close request is sent for leaving and for dissolving;
                // responselistener picks the message and closes the screen.
                map = new HashMap<>();
                map.put("uid", Util.getString(Util.UID));
                map.put("id", id);
                map.put("action", "group_close");
                StringRequest srequest = Util.connect(Util.HTTPURL, responselistener, map, dialog);
                Util.getInstance(MyApplication.getContext()).add(srequest);
                alertDialog.dismiss();
            }
        });
        movidequxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
    }
}
