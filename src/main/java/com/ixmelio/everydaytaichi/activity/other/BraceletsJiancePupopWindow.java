/*
 * Full-screen popup for a timed check. The user toggles three test items, then starts a 30-second
 * run that moves a progress bar forward once per second. onTextClick flips the item states in
 * isCheck and onJianCe reads them. isJianCe marks a run in progress, which blocks a second start
 * and stops the back key from closing the popup. handlerTime drives the run by posting itself
 * again with a rising step number.
 */
package com.ixmelio.everydaytaichi.activity.other;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixmelio.everydaytaichi.R;
import com.ixmelio.everydaytaichi.util.Util;
import com.ixmelio.everydaytaichi.view.TextProgressBar;

public class BraceletsJiancePupopWindow extends PopupWindow {
    @Bind(R.id.jc_quxiao)
    ImageView quxiao;
    @Bind(R.id.jc_xinlv)
    TextView xinlv;
    @Bind(R.id.jc_xueya)
    TextView xueya;
    @Bind(R.id.jc_xueyang)
    TextView xueyang;
    @Bind(R.id.jc_fenlei)
    LinearLayout fenlei;
    @Bind(R.id.jc_textBar)
    TextProgressBar textBar;
    @Bind(R.id.jc_submit)
    TextView submit;
    @Bind(R.id.jc_allrela)
    RelativeLayout allrela;
    private View pupView;
    private Activity activity;
    private boolean isJianCe = false;
    private PopupWindow popupWindow;
    /**
     * Holds the xinlv, xueya and xueyang states in that order; all three start selected.
     */
    private boolean[] isCheck = new boolean[]{true, true, true};

    public BraceletsJiancePupopWindow(Activity activity) {
        this.activity = activity;
        popupWindow = this;
        pupView = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.popupwindow_jiance, null);
        ButterKnife.bind(this, pupView);
        // The root must be focusable in touch mode to get key events, and the back-key listener
        // below depends on that.
        pupView.setFocusable(true);
        pupView.setFocusableInTouchMode(true);
        setContentView(pupView);
        setWidth(LayoutParams.MATCH_PARENT);
        setHeight(LayoutParams.MATCH_PARENT);
        setFocusable(true);
        pupView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean consumed = false;
                // Back is always consumed, but it closes the popup only when no run is active, so
                // during a run it does nothing.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    consumed = true;
                    if (!isJianCe) {
                        popupWindow.dismiss();
                    }
                }
                return consumed;
            }
        });
        // A maximum of 30 matches handlerTime's 30 steps, so the bar is full when the run
        // completes.
        textBar.setMax(30);
    }

    @OnClick({R.id.jc_xinlv, R.id.jc_xueya, R.id.jc_xueyang})
    public void onTextClick(View view) {
        switch (view.getId()) {
            case R.id.jc_xinlv:
                isCheck[0] = !isCheck[0];
                xinlv.setCompoundDrawables(null, Util.getDrawablefromId(isCheck[0] ?
                        R.mipmap.sh_cs_xinlv_1 : R.mipmap.sh_cs_xinlv_0), null, null);
                break;
            case R.id.jc_xueya:
                isCheck[1] = !isCheck[1];
                xueya.setCompoundDrawables(null, Util.getDrawablefromId(isCheck[1] ?
                        R.mipmap.sh_cs_xueya_1 : R.mipmap.sh_cs_xueya_0), null, null);
                break;
            case R.id.jc_xueyang:
                isCheck[2] = !isCheck[2];
                xueyang.setCompoundDrawables(null, Util.getDrawablefromId(isCheck[2] ?
                        R.mipmap.sh_cs_xueyang_1 : R.mipmap.sh_cs_xueyang_0), null, null);
                break;
        }
    }

    @OnClick(R.id.jc_submit)
    public void onJianCe() {
        if (isJianCe) {
            Util.showToast("正在检测，请耐心等候");
        } else if (!isCheck()) {
            Util.showToast("请选择测试项");
        } else {
            isJianCe = true;
            submit.setText("检测中");
            // Starting at what 0 with no delay makes the first bar update happen at once.
            handlerTime.sendEmptyMessageDelayed(0, 0);
        }
    }

    /**
     * Returns true as soon as any item is selected, and false only when all three are off.
     */
    private boolean isCheck() {
        boolean checked = false;
        for (int i = 0; i < isCheck.length; i++) {
            if (isCheck[i]) {
                checked = true;
                return checked;
            }
        }
        return checked;
    }

    private Handler handlerTime = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Each step sets the bar to what and posts what+1 one second later: 0 at once, 1 after
            // 1 s, and so on up to 30 after 30 s. At 30 the run ends, isJianCe clears and the text
            // shows completion.
            if (msg.what < 30) {
                textBar.setIndex(msg.what);
                sendEmptyMessageDelayed(++msg.what, 1000);
            } else {
                textBar.setIndex(msg.what);
                isJianCe = false;
                submit.setText("检测完成");
            }
        }
    };
}
