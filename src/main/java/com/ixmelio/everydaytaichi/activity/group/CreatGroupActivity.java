/*
 * Screen for creating a group from a name, a cover image and an introduction. Tapping the cover
 * hides the keyboard and opens a popup that offers the album picker or the camera. The picked or
 * captured path comes back through onActivityResult into imgpaths and is shown in the cover view.
 * The create button checks the three inputs, encodes the image and sends a "create_group" request.
 * On success it posts an EventBus event and closes the screen.
 */
package com.ixmelio.everydaytaichi.activity.group;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.ixmelio.everydaytaichi.R;
import com.ixmelio.everydaytaichi.activity.other.ModifyImgpopupwindow;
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

public class CreatGroupActivity extends BaseActivity {

    @Bind(R.id.charts_back)
    ImageView back;
    @Bind(R.id.creatgroup_name)
    EditText name;
    @Bind(R.id.creatgroup_cover)
    RoundImageView cover;
    @Bind(R.id.creatgroup_introduce)
    EditText introduce;
    @Bind(R.id.creatgroup_creay)
    Button creat;
    /**
     * A new popup is created each time the cover is tapped.
     */
    ModifyImgpopupwindow imgpopupwindow;
    /**
     * File the camera writes the photo into. It is created before the camera starts so
     * onActivityResult knows the path, and it is deleted if the capture does not return RESULT_OK.
     */
    private File mTmpFile;
    /**
     * Path of the chosen cover image. It stays empty until an album pick or camera capture
     * succeeds, and the create button checks it.
     */
    private String imgpaths;
    private Map<String, String> map;
    private ProgressDialog dialog;

    @Override
    protected void config(Bundle savedInstanceState) {
        setContentView(R.layout.activity_creatgroup);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {


    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.charts_back, R.id.creatgroup_cover, R.id.creatgroup_creay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.charts_back:
                finish();
                break;
            case R.id.creatgroup_cover:
                recovery();
                showpopupwindow();
                break;
            case R.id.creatgroup_creay:
                // The checks run in order: name, then cover, then introduction. The first one that
                // fails shows a toast and breaks, so no request is sent.
                if (TextUtils.isEmpty(name.getText().toString())) {
                    Util.showToast("请输入小组名称");
                    break;
                }
                if (TextUtils.isEmpty(imgpaths)) {
                    Util.showToast("请选择小组封面");
                    break;
                }
                if (TextUtils.isEmpty(introduce.getText().toString())) {
                    Util.showToast("请输入小组介绍");
                    break;
                }
                map = new HashMap<>();
                map.put("uid", Util.getString(Util.UID));
                map.put("title", name.getText().toString());
                // The cover is sent as a string built from the image file at imgpaths, not as the
                // path itself.
                map.put("surface_plot", Util.bitmapToStringFormRotate(imgpaths));
                map.put("introduce", introduce.getText().toString());
                map.put("action", "create_group");
                StringRequest srequest = Util.connect(Util.HTTPURL, responselistener, map, dialog);
                Util.getInstance(MyApplication.getContext()).add(srequest);
                break;
        }
    }

    private void showpopupwindow() {
        // 实例化ModifyImgpopupwindow
        imgpopupwindow = new ModifyImgpopupwindow(this, plistener);
        // 显示窗口
        imgpopupwindow.showAtLocation((View) findViewById(R.id.creatgroup_alllinear),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); // 设置layout在PopupWindow中显示的位置
        // When the popup closes, the window's alpha is set back to 1.0.
        imgpopupwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = CreatGroupActivity.this.getWindow().getAttributes();
                lp.alpha = 1.0f;
                CreatGroupActivity.this.getWindow().setAttributes(lp);
            }
        });
    }

    /**
     * Handles the popup's two choices: the album picker uses request code 2 and the camera uses
     * request code 1. The popup is dismissed after any click, including ids that match neither
     * case.
     */
    private View.OnClickListener plistener = new View.OnClickListener() {

        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.modifyimg_album:
                    Intent intent = new Intent(CreatGroupActivity.this, MultiImageSelectorActivity.class);
                    // 是否显示调用相机拍照
                    intent.putExtra(MultiImageSelectorActivity.EXTRA_SHOW_CAMERA, true);
                    // 最大图片选择数量
                    intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_COUNT, 1);
                    // 设置模式 (支持 单选/MultiImageSelectorActivity.MODE_SINGLE 或者 多选/MultiImageSelectorActivity.MODE_MULTI)
                    intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_MODE, MultiImageSelectorActivity.MODE_SINGLE);
                    // Request code 2 routes the picker's result to the album branch of
                    // onActivityResult.
                    startActivityForResult(intent, 2);
                    break;
                case R.id.modifyimg_photograph:
                    Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // Checks that some app can handle the capture intent. If none can, a toast is
                    // shown and no temporary file is created.
                    if (cameraIntent.resolveActivity(getPackageManager()) != null) {
                        mTmpFile = FileUtils.createTmpFile(CreatGroupActivity.this);
                        // EXTRA_OUTPUT makes the camera write the full image into mTmpFile rather
                        // than returning it in the intent.
                        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mTmpFile));
                        startActivityForResult(cameraIntent, 1);
                    } else {
                        Toast.makeText(CreatGroupActivity.this, R.string.msg_no_camera, Toast.LENGTH_SHORT).show();
                    }
                    break;
                default:
                    break;
            }
            imgpopupwindow.dismiss();
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2) {
            if (resultCode == RESULT_OK) {
                List<String> path = data.getStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT);
                // Only a result with exactly one path is accepted, which matches the single-select
                // mode and the count of 1 set on the picker.
                if (path.size() == 1) {
                    imgpaths = path.get(0);
                    // The image is displayed at the cover view's layout width.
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
                // On cancel or failure, the empty temporary file is removed so it does not stay
                // behind.
                if (mTmpFile != null && mTmpFile.exists()) {
                    mTmpFile.delete();
                }
            }
        }

    }

    private Response.Listener<String> responselistener = new Response.Listener<String>() {
        @Override
        public void onResponse(String response) {
            // The dialog is dismissed before parsing, so it closes even if the response cannot be
            // read.
            Util.dimssDialog(dialog);
            try {
                JSONObject object = new JSONObject(response);
                if (object.getString("status").equals("1")) {
                    if (object.getString("action").equals("create_group")) {
                        Util.showToast("小组创建成功");
                        // Posts an EventStringClass carrying "updatagroup" and "create_group" on
                        // the default EventBus, then closes the screen.
                        EventBus.getDefault().post(new EventStringClass<String>("updatagroup","create_group"));
                        finish();
                    }
                } else if (object.getString("status").equals("0")) {
                    Toast.makeText(CreatGroupActivity.this, object.getString("error"), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {

            }
        }
    };

    /**
     * Hides the soft keyboard using the decor view's window token. It runs before the cover popup
     * is shown.
     */
    private void recovery() {
        //收起软键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }
}
