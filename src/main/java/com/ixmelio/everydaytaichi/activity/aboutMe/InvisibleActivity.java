/*
 * Shows one switch whose state is kept on the server. initData attaches the switch listener and
 * then asks the server for the current status with get_lib_status, and the reply moves the switch
 * to match. Turning the switch stores its state locally under a per-user key and sends close_lib
 * with type "1" for on or "2" for off. Both requests share responselistener, which tells them
 * apart by the action field echoed in the reply.
 */
package com.ixmelio.everydaytaichi.activity.aboutMe;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.ixmelio.everydaytaichi.R;
import com.ixmelio.everydaytaichi.application.MyApplication;
import com.ixmelio.everydaytaichi.util.Util;
import com.ixmelio.everydaytaichi.view.BaseActivity;
import com.ixmelio.everydaytaichi.view.SwitchView;

import java.util.HashMap;

import org.json.JSONObject;

public class InvisibleActivity extends BaseActivity {
    @Bind(R.id.invisible_back)
    ImageView back;
    @Bind(R.id.invisible_fujin)
    SwitchView invisible;

    /**
     * Rebuilt for each request, so the parameters of one call never carry into the next.
     */
    private HashMap map;
    private ProgressDialog dialog;


    @Override
    protected void config(Bundle savedInstanceState) {
        setContentView(R.layout.activity_invisible);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        compat(Color.WHITE);
    }

    @Override
    protected void initData() {
        invisible.setOnStateChangedListener(changedListener);
        getInvisible();
    }

    private SwitchView.StateChangedListener changedListener = new SwitchView.StateChangedListener() {
        @Override
        public void change(SwitchView switchView, boolean opened) {
            switch (switchView.getId()) {
                case R.id.invisible_fujin:
                    // The key is the current uid followed by "pustinvisible", so each user's
                    // switch state is stored separately, as "true" or "false".
                    Util.setString(Util.getString(Util.UID)+"pustinvisible", String.valueOf(opened));
                    // An open switch sends type "1" and a closed one sends "2".
                    if (opened) {
                        setInvisible("1");
                    } else {
                        setInvisible("2");
                    }
                    break;
            }
        }
    };

    private void setInvisible(String type) {
        map = new HashMap();
        map.put("uid", Util.getString(Util.UID));
        map.put("action", "close_lib");
        map.put("type", type);
        StringRequest srequest = Util.connect(Util.HTTPURL, responselistener, map, dialog);
        Util.getInstance(MyApplication.getContext()).add(srequest);
    }

    private void getInvisible(){
        map = new HashMap();
        map.put("uid", Util.getString(Util.UID));
        map.put("action", "get_lib_status");
        StringRequest srequest = Util.connect(Util.HTTPURL, responselistener, map, dialog);
        Util.getInstance(MyApplication.getContext()).add(srequest);
    }

    private Response.Listener<String> responselistener = new Response.Listener<String>() {
        @Override
        public void onResponse(String response) {
            Util.dimssDialog(dialog);
            try {
                JSONObject object = new JSONObject(response);
                if (object.getString("status").equals("1")) {
                    // Only the status reply moves the switch; close_lib replies change nothing on
                    // screen unless status is "0".
                    if(object.getString("action").equals("get_lib_status")){
                        object=object.getJSONObject("data");
                        // A "kaiguan" value of "1" means open. The isOpened checks toggle the
                        // switch only when its state differs from the server's.
                        if(object.getString("kaiguan").equals("1")){
                            if(!invisible.isOpened())
                                invisible.toggleSwitch(true);
                        }else{
                            if(invisible.isOpened())
                                invisible.toggleSwitch(false);
                        }
                    }
                } else if (object.getString("status").equals("0")) {
                    // Server errors with status "0" are shown as a short toast using the
                    // application context.
                    Toast.makeText(MyApplication.getContext(), object.getString("error"), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
            }
        }
    };

    @OnClick(R.id.invisible_back)
    public void onClick() {
        finish();
    }
}
