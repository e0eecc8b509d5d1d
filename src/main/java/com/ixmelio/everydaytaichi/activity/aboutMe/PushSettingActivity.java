/*
 * Lets the user turn push kinds on or off and lists their practice reminders. Each switch reads
 * and writes a stored string keyed by the user's uid plus a suffix from KEYS, so the state is per
 * user and persists through Util. The reminder list is fetched from the server with action
 * message_get at start, and again whenever PracticeActivity returns RESULT_OK. The response
 * listener rebuilds list, which the adapter also holds, so the list is cleared and refilled in
 * place rather than replaced.
 */
package com.ixmelio.everydaytaichi.activity.aboutMe;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.ixmelio.everydaytaichi.R;
import com.ixmelio.everydaytaichi.adapter.PubshSettingAdapter;
import com.ixmelio.everydaytaichi.application.MyApplication;
import com.ixmelio.everydaytaichi.bean.AboutmePractice;
import com.ixmelio.everydaytaichi.bean.Setting;
import com.ixmelio.everydaytaichi.util.Util;
import com.ixmelio.everydaytaichi.view.BaseActivity;
import com.ixmelio.everydaytaichi.view.SwitchView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 消息推送: one switch per push kind, and the practice reminders with a row that adds one in
 * PracticeActivity.
 */
public class PushSettingActivity extends BaseActivity {
    /**
     * The switches, in the order of their key suffixes in KEYS.
     */
    private static final int[] SWITCHES = {R.id.pushsetting_comment, R.id.pushsetting_filling,
            R.id.pushsetting_fans, R.id.pushsetting_system, R.id.pushsetting_group};
    /**
     * KEYS and SWITCHES are paired by index and must keep the same length and order, or a switch
     * would read and write another kind's key.
     */
    private static final String[] KEYS = {Util.PUSTCOMMENT, Util.PUSTFILLING, Util.PUSTFANS,
            Util.PUSTSYSTEM, Util.PUSTGROUP};

    /**
     * The same instance is handed to PubshSettingAdapter, so it is only cleared and refilled,
     * never reassigned.
     */
    private List<AboutmePractice> list = new ArrayList<>();
    private PubshSettingAdapter adapter;

    @Override
    protected void config(Bundle savedInstanceState) {
        setContentView(R.layout.activity_pushsetting);
    }

    @Override
    protected void initView(Bundle state) {
        compat(getResources().getColor(R.color.module_background));
        findViewById(R.id.pushsetting_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.pushsetting_practice).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 1 is not checked on return; any RESULT_OK reloads the list.
                startActivityForResult(new Intent(PushSettingActivity.this, PracticeActivity.class), 1);
            }
        });
        // GTPushReceiver reads uid + suffix and hides a kind only on "false", so a switch never
        // set shows on.
        for (int i = 0; i < SWITCHES.length; i++) {
            // key is final so that each listener below captures its own iteration's key rather
            // than the last one.
            final String key = Util.getString(Util.UID) + KEYS[i];
            SwitchView switchView = (SwitchView) findViewById(SWITCHES[i]);
            switchView.toggleSwitch(!Util.getString(key).equals("false"));
            switchView.setOnStateChangedListener(new SwitchView.StateChangedListener() {
                @Override
                public void change(SwitchView view, boolean isOpened) {
                    // Stored as the text "true" or "false", and the check above compares only
                    // against "false".
                    Util.setString(key, String.valueOf(isOpened));
                }
            });
        }
        ((ListView) findViewById(R.id.pushsetting_listview)).setAdapter(adapter = new PubshSettingAdapter(list, this));
    }

    @Override
    protected void initData() {
        getPractice();
    }

    /**
     * A reminder saved in PracticeActivity comes back as RESULT_OK without data, so the list is
     * loaded again.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            getPractice();
        }
    }

    private void getPractice() {
        Map<String, String> map = new HashMap<>();
        // The reminders belong to the uid currently stored, the same one the switch keys are built
        // from.
        map.put("uid", Util.getString(Util.UID));
        map.put("action", "message_get");
        // No Handler is passed here, where RightListviewFragment passes one for failures.
        StringRequest srequest = Util.connect(Util.HTTPURL, responselistener, map, null);
        // The request goes on the application-wide queue from Util.getInstance, and the reply
        // arrives later on responselistener.
        Util.getInstance(MyApplication.getContext()).add(srequest);
    }

    /**
     * data holds the reminders as message_set stored them: time "H:mm" and date, the weekday
     * titles.
     */
    private Response.Listener<String> responselistener = new Response.Listener<String>() {
        @Override
        public void onResponse(String response) {
            try {
                JSONObject object = new JSONObject(response);
                // Status "1" is success and status "0" carries a message in "error", shown as a
                // toast; any other status changes nothing.
                if (object.getString("status").equals("1")) {
                    // The list is cleared only on success, so a failed reload keeps the previous
                    // reminders on screen.
                    list.clear();
                    JSONArray array = object.getJSONArray("data");
                    for (int i = 0; i < array.length(); i++) {
                        AboutmePractice practice = new AboutmePractice();
                        practice.setTime(array.getJSONObject(i).getString("time"));
                        // Each weekday title becomes a Setting with only its title set, one per
                        // entry in "date".
                        JSONArray date = array.getJSONObject(i).getJSONArray("date");
                        List<Setting> days = new ArrayList<>();
                        for (int j = 0; j < date.length(); j++) {
                            Setting setting = new Setting();
                            setting.setTitle(date.getString(j));
                            days.add(setting);
                        }
                        practice.setList(days);
                        list.add(practice);
                    }
                    // The adapter shares list, so notifying it is all that is needed to redraw.
                    adapter.notifyDataSetChanged();
                } else if (object.getString("status").equals("0")) {
                    Toast.makeText(MyApplication.getContext(), object.getString("error"), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                // Malformed JSON or a missing key ends up here and is passed to error with the
                // exception's message.
                error(e.getMessage());
            }
        }
    };
}
