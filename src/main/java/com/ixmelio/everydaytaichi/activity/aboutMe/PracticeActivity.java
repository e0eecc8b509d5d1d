/*
 * Lets the user pick a practice reminder time and the weekdays it repeats on, then posts both to
 * the server. addtime builds a seven-day list (Monday to Sunday) inside an AboutmePractice whose
 * time starts at 8:30, and each row tap flips that day's flag. The practice-time row opens a
 * dialog with hour and minute wheels whose picks collect in hourminute; confirming copies them to
 * the time label and to aboutmePractice. Keep gathers the flagged day titles into a JSONArray and,
 * if there are any, sends a message_set request, and a status of 1 closes the page with RESULT_OK.
 */
package com.ixmelio.everydaytaichi.activity.aboutMe;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.aigestudio.wheelpicker.core.AbstractWheelDecor;
import com.aigestudio.wheelpicker.core.AbstractWheelPicker;
import com.aigestudio.wheelpicker.view.WheelCurvedPicker;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.ixmelio.everydaytaichi.R;
import com.ixmelio.everydaytaichi.adapter.PracticeAdapter;
import com.ixmelio.everydaytaichi.application.MyApplication;
import com.ixmelio.everydaytaichi.bean.AboutmePractice;
import com.ixmelio.everydaytaichi.bean.Setting;
import com.ixmelio.everydaytaichi.util.Util;
import com.ixmelio.everydaytaichi.view.BaseActivity;
import com.ixmelio.everydaytaichi.view.MyListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 练习时间
 */
public class PracticeActivity extends BaseActivity {

    @Bind(R.id.practice_back)
    ImageView back;
    @Bind(R.id.practice_keep)
    TextView keep;
    @Bind(R.id.setting_item_title)
    TextView itemTitle;
    @Bind(R.id.practice_time)
    RelativeLayout addtime;
    @Bind(R.id.practice_toplistview)
    MyListView listview;
    @Bind(R.id.setting_item_time)
    TextView time; //提醒时间
    /**
     * Shows aboutmePractice's day list and is notified after each flag toggle.
     */
    private PracticeAdapter adapter;
    private List<Setting> list; //练习周期集合
    private AboutmePractice aboutmePractice; //练习时间
    /**
     * Hour strings "0" to "23" and minute strings "00" to "59", built in initData and fed to the
     * wheels.
     */
    private List<String> hour;
    private List<String> minute;
    private AlertDialog alertDialog;
    /**
     * Index 0 holds the hour string and index 1 the minute string, filled by the wheels' selection
     * callbacks or by showtime's preselection.
     */
    private String[] hourminute = new String[2];// 设置提醒时间
    /**
     * Flagged day titles, rebuilt on each keep click and read by posttime.
     */
    private JSONArray array;
    private Map<String, String> map;
    private ProgressDialog dialog;
    /**
     * Scratch reference reused while addtime builds the seven rows.
     */
    Setting setting;

    @Override
    protected void config(Bundle savedInstanceState) {

        setContentView(R.layout.activity_practice);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        compat(Color.WHITE);
    }

    @Override
    protected void initData() {

        addtime();
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Flips the tapped day's flag; the adapter was built on aboutmePractice.getList(),
                // so notifyDataSetChanged redraws the row.
                if (list.get(position).isFlag()) {
                    aboutmePractice.getList().get(position).setIsFlag(false);
                } else {
                    aboutmePractice.getList().get(position).setIsFlag(true);
                }
                adapter.notifyDataSetChanged();
            }
        });
        //初始化时间
        hour = new ArrayList<>();
        minute = new ArrayList<>();
        // Hours are not zero-padded, so 8 becomes "8".
        for (int i = 0; i < 24; i++) {
            hour.add(i + "");
        }
        for (int i = 0; i < 60; i++) {
            // Minutes below 10 get a leading zero, so 5 becomes "05", and a label such as "8:30"
            // splits into "8" and "30", which indexOf finds at 8 and 30.
            if (i < 10) {
                minute.add("0" + i);
            } else {
                minute.add(i + "");
            }
        }
    }

    /**
     * 设置练习时间日期
     */
    private void showtime() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The dialog is shown before its window content is replaced, so birthday_dialog is the
        // layout left on screen.
        alertDialog = builder.create();
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setContentView(R.layout.birthday_dialog);
        // Confirm and cancel share the listener field, which branches on the button id.
        Button birthdayqueding = (Button) window.findViewById(R.id.birthday_queding);
        Button birthdayquxiao = (Button) window.findViewById(R.id.birthday_quxiao);
        TextView title = (TextView) window.findViewById(R.id.birthday_title);
        title.setText("选择提醒时间");
        birthdayqueding.setOnClickListener(listener);
        birthdayquxiao.setOnClickListener(listener);
        // This wheel lists hours (0–23).
        WheelCurvedPicker hourpicker = (WheelCurvedPicker) window
                .findViewById(R.id.birthday_year);
        // Both wheels get the same item spacing and the same decor, which fills the decor canvas
        // with one fixed color.
        hourpicker.setItemSpace(30);
        hourpicker.setWheelDecor(true, new AbstractWheelDecor() {
            @Override
            public void drawDecor(Canvas canvas, Rect rectCurrentItem, Rect rectVisible,
                                  Paint paint) {
                canvas.drawColor(0x88895463);
            }
        });
        hourpicker.setOnWheelChangeListener(new AbstractWheelPicker.OnWheelChangeListener() {
            @Override
            public void onWheelScrolling(float offset, float offsetPx) {

            }

            @Override
            public void onWheelSelected(int position, String data) {
                // Slot 0 holds the hour. The wheel writes it when it reports a selection.
                hourminute[0] = data;
            }

            @Override
            public void onWheelScrollStateChanged(int state) {

            }
        });
        hourpicker.setData(hour);
        // This wheel lists minutes (00–59).
        WheelCurvedPicker minutepicker = (WheelCurvedPicker) window
                .findViewById(R.id.birthday_month);
        minutepicker.setItemSpace(30);
        minutepicker.setWheelDecor(true, new AbstractWheelDecor() {
            @Override
            public void drawDecor(Canvas canvas, Rect rectCurrentItem, Rect rectVisible,
                                  Paint paint) {
                canvas.drawColor(0x88895463);
            }
        });
        minutepicker.setData(minute);
        minutepicker.setOnWheelChangeListener(new AbstractWheelPicker.OnWheelChangeListener() {
            @Override
            public void onWheelScrolling(float offset, float offsetPx) {

            }

            @Override
            public void onWheelSelected(int position, String data) {
                hourminute[1] = data;
            }

            @Override
            public void onWheelScrollStateChanged(int state) {

            }
        });
        // Preselects the wheels from the displayed time only when both parts exist in the lists.
        // Otherwise the wheels keep their default positions. The slots start from the displayed
        // time too, so a wheel left unturned keeps its part.
        if (!time.getText().toString().equals("")) {
            // For example, "8:30" gives ["8", "30"], selecting hour index 8 and minute index 30.
            String[] str = time.getText().toString().split(":");
            if (hour.indexOf(str[0]) != -1 && minute.indexOf(str[1]) != -1) {
                hourpicker.setItemIndex(hour.indexOf(str[0]));
                minutepicker.setItemIndex(minute.indexOf(str[1]));
                hourminute[0] = str[0];
                hourminute[1] = str[1];
            }
        }

    }

    /**
     * Confirm joins the two slots as hour:minute into the label and into aboutmePractice, which is
     * the time posttime sends; cancel closes the dialog and changes nothing.
     */
    private View.OnClickListener listener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.birthday_queding:
                    // For example, slots "9" and "05" give "9:05".
                    time.setText(hourminute[0] + ":" + hourminute[1]);
                    aboutmePractice.setTime(hourminute[0] + ":" + hourminute[1]);
                    alertDialog.dismiss();
                    break;
                case R.id.birthday_quxiao:
                    alertDialog.dismiss();
                    break;
            }
        }
    };

    private void addtime() {
        //添加练习时间
        list = new ArrayList<>();
        aboutmePractice = new AboutmePractice();
        // The default time is stored only in aboutmePractice; the time label is not set here.
        aboutmePractice.setTime("8:30");
        setting = new Setting();
        setting.setTitle("周一");
        list.add(setting);
        setting = new Setting();
        setting.setTitle("周二");
        list.add(setting);
        setting = new Setting();
        setting.setTitle("周三");
        list.add(setting);
        setting = new Setting();
        setting.setTitle("周四");
        list.add(setting);
        setting = new Setting();
        setting.setTitle("周五");
        list.add(setting);
        setting = new Setting();
        setting.setTitle("周六");
        list.add(setting);
        setting = new Setting();
        setting.setTitle("周日");
        list.add(setting);
        aboutmePractice.setList(list);
        // The adapter reads the list back through aboutmePractice, the same object the row taps
        // and the keep click use.
        adapter = new PracticeAdapter(aboutmePractice.getList(), this);
        listview.setAdapter(adapter);
    }

    /**
     * 设置结果并关闭页面
     */
    private void finsh() {
        // An empty Intent carries RESULT_OK back to the caller, reached only after the server
        // reports status 1.
        Intent intent = new Intent();
        setResult(RESULT_OK, intent);
        finish();

    }

    @OnClick({R.id.practice_back, R.id.practice_keep,R.id.practice_time})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.practice_back:
                // Back closes the page without calling setResult.
                finish();
                break;
            case R.id.practice_keep:
                // Titles are collected in list order; with Monday and Wednesday flagged the array
                // is ["周一","周三"].
                array = new JSONArray();
                for (int i = 0; i < aboutmePractice.getList().size(); i++) {
                    if (aboutmePractice.getList().get(i).isFlag()) {
                        array.put(aboutmePractice.getList().get(i).getTitle());
                    }
                }
                // Nothing is sent unless at least one day is flagged; otherwise a toast asks for
                // at least one reminder period.
                if (array.length()>0){
                    posttime();
                }else{
                    Util.showToast("至少设置一个提醒周期");
                }
                break;
            case R.id.practice_time:
                showtime();
                break;
        }
    }
    private void posttime(){
        // Request fields are the stored uid, the fixed action message_set, the flagged-day array
        // as a JSON string, and the chosen time.
        map = new HashMap<>();
        map.put("uid", Util.getString(Util.UID));
        map.put("action", "message_set");
        map.put("date", array.toString());
        map.put("time", aboutmePractice.getTime());
        // Util.connect builds the request for Util.HTTPURL with these fields and routes the reply
        // to responselistener; it is then added to the queue from Util.getInstance.
        StringRequest srequest = Util.connect(Util.HTTPURL, responselistener, map, dialog);
        Util.getInstance(MyApplication.getContext()).add(srequest);
    }
    private Response.Listener<String> responselistener = new Response.Listener<String>() {
        @Override
        public void onResponse(String response) {

            // The progress dialog is dismissed first, whatever the response holds.
            Util.dimssDialog(dialog);
            try {
                JSONObject object = new JSONObject(response);
                // Status "1" confirms and closes the page with RESULT_OK, and status "0" shows the
                // server's error text; any other status, or a body that is not JSON with these
                // keys, leaves the page open with no message.
                if (object.getString("status").equals("1")) {
                    Util.showToast("添加成功");
                    finsh();
                } else if (object.getString("status").equals("0")) {
                    Toast.makeText(MyApplication.getContext(), object.getString("error"), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
            }
        }

    };
}
