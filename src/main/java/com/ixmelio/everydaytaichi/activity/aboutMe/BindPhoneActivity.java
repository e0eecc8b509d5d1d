/*
 * Binds a phone number to the signed-in user in two steps. Tapping timebutton validates the number
 * and posts a send_sms request. Tapping bind posts bind_member with the stored uid, the number and
 * the entered code. Both requests share responselistener, which branches on the action echoed in
 * the JSON reply. The back image, the back key and a successful bind all leave through finsh,
 * which returns type to the caller.
 */
package com.ixmelio.everydaytaichi.activity.aboutMe;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.ixmelio.everydaytaichi.R;
import com.ixmelio.everydaytaichi.util.Util;
import com.ixmelio.everydaytaichi.view.BaseActivity;
import com.ixmelio.everydaytaichi.view.TimeButton;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 绑定手机号
 */

public class BindPhoneActivity extends BaseActivity {
    @Bind(R.id.bindphone_back)
    ImageView back;
    @Bind(R.id.bindphone_phone)
    EditText phone;
    @Bind(R.id.bindphone_code)
    EditText code;
    @Bind(R.id.bindphone_timebutton)
    TimeButton timebutton;
    @Bind(R.id.bindphone_bind)
    Button bind;
    private HashMap map;
    private ProgressDialog dialog;
    /**
     * Result reported to the caller: stays "-1" unless a bind_member reply has status "1".
     */
    private String type = "-1";

    @Override
    protected void config(Bundle savedInstanceState) {
        setContentView(R.layout.activity_bindphone);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        compat(Color.WHITE);
        // Restores the button's state; its countdown starts only in gotime, after the server
        // confirms the SMS.
        timebutton.onCreate(savedInstanceState);
        timebutton.setTextBefore("获取验证码").setLenght(60000);
    }

    @Override
    protected void initData() {

    }

    /**
     * 发送短信及绑定请求的回调方法
     */
    private Response.Listener<String> responselistener = new Response.Listener<String>() {
        @Override
        public void onResponse(String response) {
            // Dismissed before parsing so the dialog closes even when the reply is malformed.
            Util.dimssDialog(dialog);
            try {
                JSONObject object = new JSONObject(response);
                // Status "1" is success and "0" carries an error text; any other status, or a
                // reply that fails to parse, gives the user no feedback.
                if (object.getString("status").equals("1")) {
                    if (object.getString("action").equals("bind_member")) {
                        type = "1";
                        Util.showToast("绑定成功");
                        finsh();
                    } else if (object.getString("action").equals("send_sms")) {
                        // Starting the countdown only here means a failed send leaves the button
                        // clickable again.
                        timebutton.gotime();
                    }
                } else if (object.getString("status").equals("0")) {
                    Toast.makeText(getApplicationContext(), object.getString("error"), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
            }
        }
    };

    @OnClick({R.id.bindphone_back, R.id.bindphone_timebutton, R.id.bindphone_bind})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bindphone_back:
                finsh();
                break;
            case R.id.bindphone_timebutton: {
                // For example "12345" fails the check and only shows a toast; no request or dialog
                // is created.
                if (Util.isMobileNO(phone.getText().toString())){
                    map = new HashMap();
                    map.put("action", "send_sms");
                    map.put("mobile", phone.getText().toString());
                    map.put("type", "bind");
                    dialog = Util.showProgressDialog(this, "请稍后", "验证码获取中");
                    StringRequest srequest = Util.connect(Util.HTTPURL, responselistener, map, dialog);
                    Util.getInstance(getApplicationContext()).add(srequest);
                }else {
                    Util.showToast("请输入正确的手机号");
                }
            }
            break;
            case R.id.bindphone_bind: {
                // The dialog is stored in the field so the shared listener can dismiss it when the
                // reply arrives.
                dialog = Util.showProgressDialog(this, "请稍后", "账号绑定中");
                map = new HashMap();
                map.put("action", "bind_member");
                map.put("uid", Util.getString(Util.UID));
                // The phone number is sent as the username; no format check is made on this path.
                map.put("username", phone.getText().toString());
                map.put("verify", code.getText().toString());
                StringRequest srequest = Util.connect(Util.HTTPURL, responselistener, map, dialog);
                Util.getInstance(getApplicationContext()).add(srequest);
            }
            break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A repeat count of 0 acts only on the first press, and routing through finsh makes sure
        // the result is set before closing.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            finsh();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private void finsh() {
        Intent intent = new Intent();
        intent.putExtra("type", type);
        // The result code is 1000 whether or not binding succeeded; callers must read the type
        // extra to tell.
        setResult(1000, intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Releases the button's countdown before the activity is torn down.
        timebutton.onDestroy();
        super.onDestroy();
    }
}
