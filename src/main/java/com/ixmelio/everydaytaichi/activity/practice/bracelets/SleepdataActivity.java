/*
 * Shows a sleep screen filled with sample data. A horizontal strip shows one SleepTop per day, and
 * a list below mixes week header rows with day rows that carry bar charts. A pointer's bottom
 * padding marks an hour goal on a scale of 11 bands. The strip adapter posts the tapped index to
 * the handler, which moves the single highlight. The settings dialog reads hours and minutes and
 * turns them into padding by multiplying by average, the pixel height of one band measured after
 * layout.
 */
package com.ixmelio.everydaytaichi.activity.practice.bracelets;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixmelio.everydaytaichi.R;
import com.ixmelio.everydaytaichi.adapter.MySleepbottomAdapter;
import com.ixmelio.everydaytaichi.adapter.MySleepdataRecyclerviewAdapter;
import com.ixmelio.everydaytaichi.bean.SleepTop;
import com.ixmelio.everydaytaichi.bean.Sleepbottom;
import com.ixmelio.everydaytaichi.util.Util;
import com.ixmelio.everydaytaichi.view.BaseActivity;
import com.ixmelio.everydaytaichi.view.FlushRecyclerView;
import com.ixmelio.everydaytaichi.view.FullyLinearLayoutManager;
import com.ixmelio.everydaytaichi.view.ShortColumnChart;

import java.util.ArrayList;
import java.util.List;

public class SleepdataActivity extends BaseActivity {
    @Bind(R.id.sleepdata_back)
    ImageView back;
    @Bind(R.id.sleepdata_systemstting)
    ImageView systemstting;
    @Bind(R.id.sleepdata_recyclerview)
    FlushRecyclerView recyclerview;
    @Bind(R.id.sleepdata_time_timetext)
    TextView timetext;
    @Bind(R.id.sleepdata_time_pointer)
    LinearLayout timepointer;
    @Bind(R.id.sleepdata_time_rela)
    RelativeLayout timeRela;
    @Bind(R.id.sleepdata_time_allrela)
    RelativeLayout timeallRela;
    @Bind(R.id.sleepdata_time_icontext)
    TextView icontext;
    @Bind(R.id.sleepdata_time_frequency)
    TextView frequency;
    @Bind(R.id.sleepdata_listview)
    ListView listview;
    /**
     * Pixel height of one of the 11 bands of timeRela. It stays 0 until the first layout pass, so
     * padding computed before then is 0.
     */
    private int average = 0;
    /**
     * Index of the highlighted strip entry. It must match the one SleepTop whose isselect flag is
     * true.
     */
    private int lastindex = 0;
    private MySleepdataRecyclerviewAdapter adapter;
    private MySleepbottomAdapter bottomadapter;
    private FullyLinearLayoutManager fullyLinearLayoutManager;
    private List<SleepTop> sleepTops;
    private List<ShortColumnChart.ShortColumnBean> shortColumnbeans;
    private ShortColumnChart.ShortColumnBean shortColumnBean;
    private List<Sleepbottom> bottomlist;
    private AlertDialog alertDialog;
    private Window window;
    /**
     * Expects what == 1 with an Integer index in obj; any other message is ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // Tapping the entry that is already selected does nothing. Otherwise the old flag
                // is cleared and the new one set, so exactly one entry stays selected and only
                // those two items redraw.
                if (lastindex != (int) msg.obj) {
                    sleepTops.get(lastindex).setIsselect(false);
                    sleepTops.get((int) msg.obj).setIsselect(true);
                    adapter.notifyItemChanged(lastindex);
                    adapter.notifyItemChanged((int) msg.obj);
                    lastindex = (int) msg.obj;
                }
            }
        }
    };

    @Override
    protected void config(Bundle savedInstanceState) {
        setContentView(R.layout.activity_sleepdata);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        compat(getResources().getColor(R.color.sleepdata));
        ViewGroup.LayoutParams params = timeallRela.getLayoutParams();
        // Gives the chart area a 16:9 shape. For example, a screen width of 1080 gives 1080*9/16 =
        // 607 (integer division).
        params.height = Util.getScreenWidth() * 9 / 16;
        timeallRela.setLayoutParams(params);


        // timeRela has no height until it has been laid out, so the band size is measured in a
        // global layout callback.
        ViewTreeObserver vto = timeRela.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing the listener first makes the measurement run once, not on every later
                // layout.
                timeRela.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                // Splits the height into 11 bands; for example, 550 px gives 50.
                average = (int) (1f * timeRela.getHeight() / 11);
                // A bottom padding of 8 bands puts the pointer at 8 hours, the same scale that
                // padding = average * time uses in the dialog.
                timepointer.setPadding(timepointer.getPaddingLeft(), timepointer.getPaddingTop(), timepointer.getPaddingRight(), average * 8);
            }
        });
    }


    @Override
    protected void initData() {
        // Must run first: the adapter created below is built from sleepTops.
        addtestdata();
        fullyLinearLayoutManager = new FullyLinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerview.setLayoutManager(fullyLinearLayoutManager);
        adapter = new MySleepdataRecyclerviewAdapter(sleepTops, handler);
        recyclerview.setAdapter(adapter);
        // Shows the last day and records index 9 as selected, which matches the isselect flag that
        // addtestdata set on entry 9.
        recyclerview.scrollToPosition(sleepTops.size() - 1);
        lastindex = sleepTops.size() - 1;
    }

    private void addtestdata() {
        sleepTops = new ArrayList<>();
        // Builds ten days. Sleeptime is 300 + 20*i (for example, i = 3 gives 360). Entry 9 is
        // overridden to 600 and is the only one selected.
        for (int i = 0; i < 10; i++) {
            SleepTop sleepTop = new SleepTop();
            sleepTop.setTime("7/" + i);
            sleepTop.setSleeptime(300 + (i * 20));
            if (i == 9) {
                sleepTop.setSleeptime(600);
                sleepTop.setIsselect(true);
            } else {
                sleepTop.setIsselect(false);
            }
            sleepTops.add(sleepTop);
        }
        SpannableString word = new SpannableString("06小时36分钟 睡眠中");
        // Character ranges 0–2 and 4–6 cover the two-digit hour and minute numbers, so only the
        // numbers take the larger text style.
        word.setSpan(new TextAppearanceSpan(this, R.style.item_rate_text_style), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        word.setSpan(new TextAppearanceSpan(this, R.style.item_rate_text_style), 4, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        icontext.setText(word);
        bottomlist = new ArrayList<>();
        // Eleven rows. Indexes 0, 3, 6 and 9 have istop 0 and carry only text and a week label.
        // The others have istop 1 and also get an hour range, a weekday and their own new list of
        // ten bars.
        for (int i = 0; i < 11; i++) {
            Sleepbottom sleepbottom = new Sleepbottom();
            if (i == 0 || i % 3 == 0) {
                sleepbottom.setIstop(0);
                sleepbottom.setMinute("06小时36分钟 睡眠中");
                sleepbottom.setWeek("本周");
            } else {
                sleepbottom.setIstop(1);
                sleepbottom.setMinute("06小时36分钟 睡眠中");
                sleepbottom.setHour("23:23-08:10");
                sleepbottom.setFewweek("周一");
                shortColumnbeans = new ArrayList<>();
                for (int j = 0; j < 10; j++) {
                    shortColumnBean = new ShortColumnChart.ShortColumnBean();
                    // Bars 0, 3, 6 and 9 are red with width 30 and H 1. Bars 2, 4 and 8 are blue
                    // with width 50 and H 2. Bars 1, 5 and 7 are added with no setters called.
                    if (j % 3 == 0) {
                        shortColumnBean.setW(30);
                        shortColumnBean.setH(1);
                        shortColumnBean.setC(Color.RED);
                    } else if (j % 2 == 0) {
                        shortColumnBean.setW(50);
                        shortColumnBean.setH(2);
                        shortColumnBean.setC(Color.BLUE);
                    }
                    shortColumnbeans.add(shortColumnBean);
                }
                sleepbottom.setList(shortColumnbeans);
            }
            bottomlist.add(sleepbottom);
        }
        bottomadapter = new MySleepbottomAdapter(bottomlist, this, 250);
        listview.setAdapter(bottomadapter);
    }

    @OnClick({R.id.sleepdata_back, R.id.sleepdata_systemstting})
    public void onClick(View view) {
        // Only the two ids bound in @OnClick arrive here; any other id falls through the switch.
        switch (view.getId()) {
            case R.id.sleepdata_back:
                finish();
                break;
            case R.id.sleepdata_systemstting:
                showdialog();
                break;
        }
    }


    private void showdialog() {
        // Each call builds a new dialog and overwrites alertDialog. The buttons below close
        // whichever dialog was created last.
        alertDialog = new AlertDialog.Builder(this).create();
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        RelativeLayout layout = (RelativeLayout) inflater.inflate(R.layout.sleepdata_dialog, null);
        alertDialog.setView(layout);
        alertDialog.show();
        window = alertDialog.getWindow();
        // Replacing the window's content after show() means the widgets come from this new
        // inflation, so they are looked up through window, not through layout.
        window.setContentView(R.layout.sleepdata_dialog);
        RelativeLayout dialoglinear = (RelativeLayout) window.findViewById(R.id.sleepdata_relative);
        ViewGroup.LayoutParams params = dialoglinear.getLayoutParams();
        // The dialog body is 5/6 of the screen width with a 5:4 shape; for example, 1080 gives 900
        // × 720.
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
                double time = 0;
                // Empty hours count as 0 and the label shows "0小时". Non-numeric text makes
                // Double.valueOf throw NumberFormatException.
                if (hour.getText().toString().equals("")) {
                    time = 0;
                    timetext.setText("0小时");
                } else if (Double.valueOf(hour.getText().toString()) > 10) {
                    Util.showToast("最大只能输入到10");
                } else {
                    time = Double.valueOf(hour.getText().toString());
                    // The label shows only the whole hours; for example, 7.5 is shown as 7.
                    timetext.setText((int) time + "小时");
                }
                //判断分
                if (minute.getText().toString().equals("")) {
                    time += 0;
                } else if (Double.valueOf(minute.getText().toString()) > 59) {
                    Util.showToast("最大只能输入到59");
                } else if (time == 10.0) {
                    Util.showToast("最大只能10个小时");
                } else {
                    // Minutes become a fraction of an hour; for example, 7 h and 30 min gives 7.5.
                    time += Double.valueOf(minute.getText().toString()) / 60;
                }
                // Padding is average * time. With average 50, 7.5 hours lifts the pointer by 375
                // px.
                timepointer.setPadding(timepointer.getPaddingLeft(), timepointer.getPaddingTop(), timepointer.getPaddingRight(), (int) (average * time));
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
