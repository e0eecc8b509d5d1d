/*
 * A full-screen popup that offers taking a photo or picking one from the album, and dims the host
 * activity while shown. The caller supplies one click listener for both source buttons and tells
 * them apart by view id. The cancel button is handled inside the popup, and lifting a finger above
 * the content panel dismisses it and restores the host window's opacity. The context passed in
 * must be an Activity, because both the constructor and restoreAlpha cast it to reach its window.
 */
package com.ixmelio.everydaytaichi.activity.other;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.ixmelio.everydaytaichi.R;

public class ModifyImgpopupwindow extends PopupWindow {

    /**
     * Root of the inflated layout; the touch listener reads the content panel's position from it
     * on every touch.
     */
    private View mMenuView;
    //取消按钮
    private View.OnClickListener listener = new View.OnClickListener() {

        // Only the cancel id is handled here; the photo and album buttons use the caller's
        // listener instead.
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.modifyimg_cancel:
                    dismiss();
                    break;
            }
        }

    };

    /**
     * 选择来源的pop
     */
    public ModifyImgpopupwindow(final Context context,
                                View.OnClickListener sourcelistener) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.popupwindow_modifyimg,
                null);

        // 设置视图
        this.setContentView(mMenuView);
        this.setWidth(FrameLayout.LayoutParams.MATCH_PARENT);
        this.setHeight(FrameLayout.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        // Dims the host window to 0.1 alpha while the popup shows. restoreAlpha sets it back to 1.
        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
        lp.alpha = 0.1f;
        ((Activity) context).getWindow().setAttributes(lp);
        Button photograph = (Button) mMenuView
                .findViewById(R.id.modifyimg_photograph);
        Button album = (Button) mMenuView
                .findViewById(R.id.modifyimg_album);
        // 设置点击事件
        photograph.setOnClickListener(sourcelistener);
        album.setOnClickListener(sourcelistener);
        // 取消选项
        Button cancel = (Button) mMenuView
                .findViewById(R.id.modifyimg_cancel);
        // 取消按钮
        cancel.setOnClickListener(listener);
        // 点击内容区域上方时关闭弹窗并恢复透明度
        mMenuView.setFocusableInTouchMode(true);
        mMenuView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // Both values are in the root view's coordinates. With the panel's top at 900, a
                // release at y = 300 dismisses the popup, while a release at y = 950, inside the
                // panel, does not.
                int height = mMenuView.findViewById(
                        R.id.modifyimg_allrela).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                        restoreAlpha(context);
                    }
                }
                // Returning true for every event, ACTION_DOWN included, is what lets this view
                // receive the later ACTION_UP; it also consumes the touches.
                return true;
            }

        });

    }

    private void restoreAlpha(Context context) {
        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
        lp.alpha = 1f;
        ((Activity) context).getWindow().setAttributes(lp);

    }

}
