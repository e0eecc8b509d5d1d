/*
 * Shows a QR code that encodes a JSON object holding the uid and type passed in the launching
 * intent. config reads those extras. initView sizes the image view to a square three quarters of
 * the screen width and records the display width. initData builds the JSON and draws the code at
 * that recorded width.
 */
package com.ixmelio.everydaytaichi.activity.other;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixmelio.everydaytaichi.R;
import com.ixmelio.everydaytaichi.util.BitmapUtil;
import com.ixmelio.everydaytaichi.util.Util;
import com.ixmelio.everydaytaichi.view.BaseActivity;

import org.json.JSONObject;

public class QRcodeActivity extends BaseActivity {

    @Bind(R.id.qrcode_back)
    ImageView back;
    @Bind(R.id.qrcode_image)
    ImageView image;

    private String uid = "";
    private String type = "";
    protected int mScreenWidth;

    @Override
    protected void config(Bundle savedInstanceState) {
        setContentView(R.layout.activity_qrcode);
        uid = getIntent().getStringExtra(Util.UID);
        type = getIntent().getStringExtra("type");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ViewGroup.LayoutParams params = image.getLayoutParams();
        // Uses integer math: on a 1080-pixel-wide screen, both sides become 1080 * 3 / 4 = 810.
        params.width = Util.getScreenWidth() * 3 / 4;
        params.height = Util.getScreenWidth() * 3 / 4;
        image.setLayoutParams(params);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        mScreenWidth = dm.widthPixels;
    }

    @Override
    protected void initData() {
        try {
            JSONObject object = new JSONObject();
            // A missing extra leaves uid or type null, and JSONObject.put with a null value
            // removes the key instead of writing it.
            object.put("uid", uid);
            object.put("type", type);
            Bitmap bitmap = BitmapUtil.createQRCode(object.toString(), mScreenWidth);
            // A null bitmap or any exception leaves the image view empty, and nothing is shown to
            // the user.
            if (bitmap != null) {
                image.setImageBitmap(bitmap);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.qrcode_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.qrcode_back:
                finish();
                break;
        }
    }
}
