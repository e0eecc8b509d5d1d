/*
 * Full-screen popup with three buttons: pick images from the album, take a photo, or cancel.
 * Showing it through showAtLocation first starts a staggered scale-in of the buttons. The album
 * and camera choices both dismiss the popup and start another activity for a result through the
 * host Activity, so the host's onActivityResult receives the outcome. num, isMulti and listImg are
 * read only when the album button is tapped, so callers must set them before that. getmTmpFile
 * gives the file the camera writes to.
 */
package com.ixmelio.everydaytaichi.activity.other;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.ixmelio.everydaytaichi.R;

import java.io.File;
import java.util.ArrayList;

import multi_image_selector.MultiImageSelectorActivity;
import multi_image_selector.utils.FileUtils;

/**
 *         添加照片选择的PopupWindow
 */
public class AddImgPupupWindow extends PopupWindow {
    private View pupView;
    private Activity activity;
    private Button album;
    private Button photograph;
    private Button back;
    /**
     * Request codes passed to startActivityForResult: REQUEST_CAMERA for the camera,
     * REQUEST_ALBUM for the album picker. The host activity's onActivityResult must tell them
     * apart by these values.
     */
    public static final int REQUEST_CAMERA = 1;
    public static final int REQUEST_ALBUM = 2;
    private int num = 6;//可选择的图片数量
    private boolean isMulti = true;//多张 or  单张
    /**
     * Passed to the picker as its preselected paths; setListImg stores the caller's list itself
     * rather than a copy.
     */
    private ArrayList<String> listImg = new ArrayList<>();

    /**
     * Stays null until the camera path finds a camera app, and each camera launch replaces it with
     * a new temporary file.
     */
    private File mTmpFile;

    public AddImgPupupWindow(Activity activity) {
        this.activity = activity;
        pupView = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.popupwindow_modifyimg, null);
        setContentView(pupView);
        setWidth(LayoutParams.MATCH_PARENT);
        setHeight(LayoutParams.MATCH_PARENT);
        setFocusable(true);
        photograph = (Button) pupView.findViewById(R.id.modifyimg_photograph);
        album = (Button) pupView.findViewById(R.id.modifyimg_album);
        back = (Button) pupView.findViewById(R.id.modifyimg_cancel);
        photograph.setOnClickListener(onClickListener);
        back.setOnClickListener(onClickListener);
        // Taps on the popup's root reach the same listener, but they do nothing unless the root's
        // id matches one of the three cases.
        pupView.setOnClickListener(onClickListener);
        album.setOnClickListener(onClickListener);
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public boolean isMulti() {
        return isMulti;
    }

    public void setIsMulti(boolean isMulti) {
        this.isMulti = isMulti;
    }

    public void setListImg(ArrayList<String> listImg) {
        this.listImg = listImg;
    }

    /**
     * 单张时返回的图片路径
     */
    public File getmTmpFile() {
        return mTmpFile;
    }

    /**
     * activity做处理
     */
    private OnClickListener onClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                //相册
                case R.id.modifyimg_album:
                    // The picker is told to show its own camera entry, to allow up to num images,
                    // and to use single or multi mode from isMulti. With the defaults this is
                    // multi mode with up to 6 images.
                    Intent intent = new Intent(activity, MultiImageSelectorActivity.class);
                    intent.putExtra(MultiImageSelectorActivity.EXTRA_SHOW_CAMERA, true);
                    intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_COUNT, num);
                    if (isMulti) {
                        intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_MODE, MultiImageSelectorActivity.MODE_MULTI);
                    } else {
                        intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_MODE, MultiImageSelectorActivity.MODE_SINGLE);
                    }
                    intent.putStringArrayListExtra(MultiImageSelectorActivity.EXTRA_DEFAULT_SELECTED_LIST, listImg);
                    activity.startActivityForResult(intent, REQUEST_ALBUM);
                   dismiss();
                    break;
                //拍照
                case R.id.modifyimg_photograph:
                    // The popup closes first; then showCameraAction either launches the camera or
                    // shows a toast.
                    dismiss();
                    showCameraAction();
                    break;
                //返回
                case R.id.modifyimg_cancel:
                    dismiss();
                    break;
            }
        }
    };

    private Animation getAnimation(int time) {
        // Scales a button from nothing to full size around its own centre over 100 ms, starting
        // after time ms. fillAfter keeps the full size after the animation ends.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0f, 1f, 0f, 1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(100);
        scaleAnimation.setStartOffset(time);
        scaleAnimation.setFillAfter(true);
        return scaleAnimation;
    }

    private void setAddImgAnimation() {
        // Offsets of 0, 100 and 200 ms, each with a 100 ms duration, make photograph, album and
        // back pop in one after another, each starting as the previous one finishes.
        photograph.startAnimation(getAnimation(0));
        album.startAnimation(getAnimation(100));
        back.startAnimation(getAnimation(200));
    }

    private void showCameraAction() {
        // 跳转到系统照相机
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // resolveActivity returns null when no app can handle the capture intent, so no temp file
        // is created when there is no camera.
        if (cameraIntent.resolveActivity(activity.getPackageManager()) != null) {
            //设置系统相机拍照后的输出路径
            mTmpFile = FileUtils.createTmpFile(activity);
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mTmpFile));
            // With EXTRA_OUTPUT the photo is written to mTmpFile. The caller reads that file
            // through getmTmpFile when REQUEST_CAMERA returns.
            activity.startActivityForResult(cameraIntent, REQUEST_CAMERA);
        } else {
            Toast.makeText(activity, R.string.msg_no_camera, Toast.LENGTH_SHORT).show();   // 当手机没有照相机时，Toast提示
        }
    }


    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // The animations start before the window is shown. Only this show method is overridden, so
        // other ways of showing the popup skip the entrance animation.
        setAddImgAnimation();
        super.showAtLocation(parent, gravity, x, y);
    }
}
