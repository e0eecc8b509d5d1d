/*
 * Lists five daily goals, built as sample Target rows, and lets the user edit them in dialogs. A
 * tap on row 4 opens an hour/minute dialog that builds a duration string. Rows 0 to 3 open a
 * single-field dialog. Each confirm writes the new text into that row's Target and calls
 * notifyDataSetChanged, so the list redraws from the shared targets list.
 */
package com.ixmelio.everydaytaichi.activity.practice.bracelets;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixmelio.everydaytaichi.R;
import com.ixmelio.everydaytaichi.adapter.TargetAdapter;
import com.ixmelio.everydaytaichi.bean.Target;
import com.ixmelio.everydaytaichi.util.Util;
import com.ixmelio.everydaytaichi.view.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class TargetActivity extends BaseActivity {
    @Bind(R.id.target_back)
    ImageView back;
    @Bind(R.id.target_listview)
    ListView listview;
    /**
     * A scratch reference reused while building targets. Once addtestdata returns, it points at
     * the last row.
     */
    private Target target;
    /**
     * The order is fixed: steps, distance, calories, practice time, sleep goal. The dialogs use
     * the list position as the index into this list.
     */
    private List<Target> targets;
    private TargetAdapter adapter;
    private AlertDialog alertDialog;
    private Window window;
    @Override
    protected void config(Bundle savedInstanceState) {
        setContentView(R.layout.activity_target);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        compat(getResources().getColor(R.color.caloriepink));
    }

    @Override
    protected void initData() {
        addtestdata();
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 4 is the sleep goal, which needs separate hour and minute fields; every
                // other row takes one value.
                if (position != 4) {
                    showdialog(position);
                } else {
                    showsleepdialog(position);
                }
            }
        });
    }

    private void addtestdata() {
        targets = new ArrayList<>();
        target = new Target();
        target.setTitle("步数");
        target.setContent("10,000");
        targets.add(target);
        target = new Target();
        target.setTitle("距离");
        target.setContent("8.02公里");
        targets.add(target);
        target = new Target();
        target.setTitle("消耗卡路里数");
        target.setContent("2525");
        targets.add(target);
        target = new Target();
        target.setTitle("太极时间");
        target.setContent("10");
        targets.add(target);
        target = new Target();
        target.setTitle("睡眠时间目标");
        target.setContent("7小时02分钟");
        targets.add(target);
        adapter = new TargetAdapter(targets, this);
        listview.setAdapter(adapter);
    }

    @OnClick(R.id.target_back)
    public void onClick() {
        finish();
    }

    private void showdialog(final int position) {
        alertDialog = new AlertDialog.Builder(this).create();
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        // The view passed to setView is replaced below by target_dialog, so every widget is looked
        // up through window.
        RelativeLayout layout = (RelativeLayout) inflater.inflate(R.layout.sleepdata_dialog, null);
        alertDialog.setView(layout);
        alertDialog.show();
        window = alertDialog.getWindow();
        window.setContentView(R.layout.target_dialog);
        RelativeLayout dialoglinear = (RelativeLayout) window.findViewById(R.id.target_relative);
        ViewGroup.LayoutParams params = dialoglinear.getLayoutParams();
        // Same sizing as the sleep dialog: 5/6 of the screen width, with the height at 4/5 of that
        // width.
        params.width = Util.getScreenWidth() * 5 / 6;
        params.height = params.width * 4 / 5;
        dialoglinear.setLayoutParams(params);
        final TextView title = (TextView) window.findViewById(R.id.target_title);
        Button queding = (Button) window.findViewById(R.id.target_queding);
        Button quxiao = (Button) window.findViewById(R.id.target_quxiao);
        final EditText value = (EditText) window.findViewById(R.id.target_hour);
        queding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sets the title for rows 0 to 3 when confirm is tapped. No case matches position
                // 4, because that row never opens this dialog.
                switch (position) {
                    case 0:
                        title.setText("分布目标");
                        break;
                    case 1:
                        title.setText("行走目标");
                        break;
                    case 2:
                        title.setText("消耗卡路里目标");
                        break;
                    case 3:
                        title.setText("习练目标");
                        break;
                }
                // Only the distance row gets the kilometre unit appended; for example, typing 5
                // stores "5公里". The other rows store the text as typed, including an empty string.
                if (position==1){
                    targets.get(position).setContent(value.getText().toString()+"公里");
                }else {
                    targets.get(position).setContent(value.getText().toString());
                }

                // The adapter shows targets directly, so the change appears only after this
                // notify.
                adapter.notifyDataSetChanged();
                alertDialog.dismiss();
            }
        });
        quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
    }

    /**
     * Uses the same hour/minute layout as the sleep screen, but the result is a label string, not
     * a pointer position.
     */
    private void showsleepdialog(final int position) {
        alertDialog = new AlertDialog.Builder(this).create();
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        RelativeLayout layout = (RelativeLayout) inflater.inflate(R.layout.sleepdata_dialog, null);
        alertDialog.setView(layout);
        alertDialog.show();
        window = alertDialog.getWindow();
        window.setContentView(R.layout.sleepdata_dialog);
        RelativeLayout dialoglinear = (RelativeLayout) window.findViewById(R.id.sleepdata_relative);
        ViewGroup.LayoutParams params = dialoglinear.getLayoutParams();
        params.width = Util.getScreenWidth() * 5 / 6;
        params.height = params.width * 4 / 5;
        dialoglinear.setLayoutParams(params);
        Button queding = (Button) window.findViewById(R.id.sleepdata_queding);
        Button quxiao = (Button) window.findViewById(R.id.sleepdata_quxiao);
        final EditText hour = (EditText) window.findViewById(R.id.sleepdata_hour);
        final EditText minute = (EditText) window.findViewById(R.id.sleepdata_minute);
        queding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //判断时
                String time = "";
                // Empty hours become "0小时". Non-numeric text makes Double.valueOf throw
                // NumberFormatException.
                if (hour.getText().toString().equals("")) {
                    time = "0小时";
                } else if (Double.valueOf(hour.getText().toString()) > 10) {
                    Util.showToast("最大只能输入到10");
                    return;
                } else {
                    // Keeps the text exactly as typed; for example, "7" becomes "7小时". Adding
                    // minutes "2" then gives "7小时2分钟".
                    time = hour.getText().toString() + "小时";
                }
                //判断分
                if (minute.getText().toString().equals("")) {
                    // Empty minutes are written as "00分钟", so 7 hours alone becomes "7小时00分钟".
                    time += "00分钟";
                } else if (Double.valueOf(minute.getText().toString()) > 59) {
                    Util.showToast("最大只能输入到59");
                    return;
                } else if (time.equals("10小时")) {
                    Util.showToast("最大只能10个小时");
                    return;
                } else {
                    time += minute.getText().toString()+ "分钟"  ;
                }
                // A warning toast leaves the dialog open and the goal unchanged.
                targets.get(position).setContent(time);
                // Redraws row 4 with the new string. Each early return above skips this line and
                // the dismiss.
                adapter.notifyDataSetChanged();
                alertDialog.dismiss();
            }
        });
        quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
    }
}
