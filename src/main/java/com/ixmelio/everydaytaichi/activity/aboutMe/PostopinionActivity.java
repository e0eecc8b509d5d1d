/*
 * Lets the user type feedback and send it to the server with action "watch_get_advice". Nothing
 * loads when the screen opens; onClick checks the text and queues the request, and
 * responselistener clears the field and confirms on success or shows the server's error on
 * failure.
 */
package com.ixmelio.everydaytaichi.activity.aboutMe;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.ixmelio.everydaytaichi.R;
import com.ixmelio.everydaytaichi.application.MyApplication;
import com.ixmelio.everydaytaichi.util.Util;
import com.ixmelio.everydaytaichi.view.BaseActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class PostopinionActivity extends BaseActivity {
    @Bind(R.id.postopinion_back)      ImageView back;
    @Bind(R.id.postopinion_post)      TextView post;
    @Bind(R.id.postopinion_edittext)  EditText edittext;

    private ProgressDialog dialog;
    private Map<String,String> map;

    @Override
    protected void config(Bundle savedInstanceState) {
        setContentView(R.layout.activity_postopinion);
    }
    @Override
    protected void initView(Bundle savedInstanceState) {
        compat(getResources().getColor(R.color.module_background));
    }
    @Override
    protected void initData() {}

    @OnClick({R.id.postopinion_back,R.id.postopinion_post})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.postopinion_back:{finish();break;}
            case R.id.postopinion_post:{
                // Blank input is checked after trimming, but the untrimmed text is what gets sent.
                // For example, "   " is refused with a toast, while " hi " is sent with its
                // spaces.
                if (edittext.getText().toString().trim().equals("")){
                    Util.showToast("请输入反馈内容");
                }else {
                    map=new HashMap<>();
                    map.put("uid", Util.getString(Util.UID));
                    map.put("action", "watch_get_advice");
                    map.put("content", edittext.getText().toString());
                    // The reply is handled by responselistener below, which checks that the action
                    // is "watch_get_advice".
                    StringRequest srequest=Util.connect(Util.HTTPURL, responselistener, map, dialog);
                    Util.getInstance(MyApplication.getContext()).add(srequest);
                }
                break;
            }
        }
    }
    private Response.Listener<String> responselistener=new Response.Listener<String>() {
        @Override
        public void onResponse(String response) {
            // The dialog is dismissed first, so it closes even when the reply cannot be parsed.
            Util.dimssDialog(dialog);
            try {
                JSONObject object = new JSONObject(response);
                if (object.getString("status").equals("1")) {
                    if (object.getString("action").equals("watch_get_advice")) {
                        // The text is cleared only on success, so after a status "0" reply it
                        // stays in place to be sent again.
                        edittext.setText("");
                        Util.showToast("提交成功");
                    }
                } else if (object.getString("status").equals("0")) {
                    // Status values other than "1" and "0", as well as parse errors caught below,
                    // produce no message at all.
                    Toast.makeText(PostopinionActivity.this, object.getString("error"), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {}
        }
    };
}
