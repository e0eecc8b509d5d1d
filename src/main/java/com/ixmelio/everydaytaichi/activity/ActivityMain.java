/*
 * Runs the main screen: a pager of four fragments switched by a bottom bar of four ripple buttons,
 * where selectItem decides both the visible page and which tab label is highlighted. Once data
 * setup starts, a user who is not logged in is sent away at once; otherwise push starts and a
 * group-message-count request is sent, plus a version check unless the user already declined this
 * version. Both requests share responselistener, which tells replies apart by their action and
 * status fields, and a newer version opens an update dialog. Back must be pressed twice within two
 * seconds to close, and an EventBus "finish" event also closes it.
 */
package com.ixmelio.everydaytaichi.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.andexert.library.RippleView;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.igexin.sdk.PushManager;
import com.ixmelio.everydaytaichi.R;
import com.ixmelio.everydaytaichi.activity.aboutMe.FragmentAboutMe;
import com.ixmelio.everydaytaichi.activity.circle.FragmentCircle;
import com.ixmelio.everydaytaichi.activity.group.FragmentDisabuse;
import com.ixmelio.everydaytaichi.activity.practice.FragmentPractice;
import com.ixmelio.everydaytaichi.application.MyApplication;
import com.ixmelio.everydaytaichi.bean.EventStringClass;
import com.ixmelio.everydaytaichi.server.UpdateService;
import com.ixmelio.everydaytaichi.util.ETCUtil;
import com.ixmelio.everydaytaichi.util.Util;
import com.ixmelio.everydaytaichi.view.BaseActivity;
import com.ixmelio.everydaytaichi.view.BaseFragment;
import com.ixmelio.everydaytaichi.view.HackyViewPager;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class ActivityMain extends BaseActivity {
    @Bind(R.id.main_hackyViewPager)
    HackyViewPager hackyViewPager;
    @Bind(R.id.main_layout)
    LinearLayout layout;
    @Bind(R.id.main_taijiquan)
    TextView taijiquan;
    @Bind(R.id.main_xilian)
    TextView xilian;
    @Bind(R.id.main_wode)
    TextView wode;
    @Bind(R.id.main_quanzi)
    TextView quanzi;
    @Bind(R.id.main_ripple1)
    RippleView mainRipple1;
    @Bind(R.id.main_ripple2)
    RippleView mainRipple2;
    @Bind(R.id.main_ripple3)
    RippleView mainRipple3;
    @Bind(R.id.main_ripple4)
    RippleView mainRipple4;
    /**
     * Tab number 1 to 4; the pager page is always selectItem - 1, so the initial 2 shows page 1.
     */
    private int selectItem = 2;
    /**
     * Order fixes page positions: 0 circle, 1 practice, 2 disabuse, 3 about-me; onClick maps
     * ripple1→0, ripple2→1, ripple4→2, ripple3→3.
     */
    private List<BaseFragment> list = new ArrayList<>();
    private Window window;
    private AlertDialog alertDialog;
    /**
     * True only during the two seconds after the first back press.
     */
    private boolean isExit = false;
    private ProgressDialog dialog;

    @Override
    protected void config(Bundle savedInstanceState) {
        setContentView(R.layout.activity_main);


    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        compat(getResources().getColor(R.color.transparent));
        // Must be paired with the unregister in onDestroy so the bus holds no reference to a
        // destroyed activity.
        EventBus.getDefault().register(this);
        list.add(new FragmentCircle());
        list.add(new FragmentPractice());
        list.add(new FragmentDisabuse());
        list.add(new FragmentAboutMe());
        hackyViewPager.setScanScroll(false);
        // getItem hands out the same instances kept in list, so each page's fragment object lives
        // as long as the activity.
        hackyViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return list.get(position);
            }

            @Override
            public int getCount() {
                return list.size();
            }

            // Leaving out the superclass call means pages that move off screen are never detached,
            // so every fragment keeps its view once created.
            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {

            }
        });
        // Paints the tab bar for the initial selectItem of 2; the performClick that follows goes
        // through onClick to show page 1 and repaint.
        updataUI();
        mainRipple2.performClick();

    }

    @Override
    protected void initData() {
        // An empty result from isLogged is treated as not logged in, and the activity closes
        // before push or any request starts.
        if (Util.isLogged(this).equals("")) {
            finish();
        } else {
            PushManager.getInstance().initialize(this);
            HashMap<String,String> map = new HashMap();
            map.put("uid", Util.getString(Util.UID));
            map.put("action","group_msg_number");
            // No progress dialog is passed, so this request runs without visible progress.
            StringRequest srequest = Util.connect(Util.HTTPURL, responselistener, map, null);
            Util.getInstance(MyApplication.getContext()).add(srequest);
            // "vercode" is only written when the user declines an update, so after declining, the
            // check is skipped until the installed version code changes.
            if (!Util.getVerCode(this).equals(Util.getString("vercode"))) {
                getVersion();
            }
        }
    }


    /**
     * Fired two seconds after the first back press; clearing isExit means a later press starts the
     * cycle again.
     */
    Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            isExit = false;
        }
    };

    //监听返回事件
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Returning false without calling super stops the default back handling, so the activity
        // closes only through exit().
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Example: press at 0 s shows the toast, a press at 1.5 s finishes; if the second press comes
     * at 3 s, the flag has been reset and the toast shows again.
     */
    private void exit() {
        if (!isExit) {
            isExit = true;
            Util.showToast("再按一次退出程序");
            mHandler.sendEmptyMessageDelayed(0, 2000);
        } else {

            finish();
        }

    }

    @OnClick({R.id.main_ripple1,R.id.main_ripple2,R.id.main_ripple4,R.id.main_ripple3})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.main_ripple1:
                selectItem = 1;
                break;
            case R.id.main_ripple2:
                selectItem = 2;
                break;
            case R.id.main_ripple4:
                selectItem = 3;
                break;
            case R.id.main_ripple3:
                // Calls updata on the about-me fragment only when switching to it from another
                // tab, not on repeated taps of the same tab.
                if (selectItem!=4){
                    list.get(3).updata("updata");
                }
                selectItem = 4;
                break;
        }
        // false switches pages at once, with no smooth-scroll animation.
        hackyViewPager.setCurrentItem(selectItem - 1, false);
        updataUI();
    }

    /**
     * Exactly one label gets its xxx_ icon and black text, the one matching selectItem; the other
     * three get the xx_ icon and grey.
     */
    private void updataUI() {
        if (selectItem == 1) {
            taijiquan.setCompoundDrawables(null, updateDrawable(R.mipmap.xxx_taiji), null, null);
            taijiquan.setTextColor(getResources().getColor(R.color.font_black));
        } else {
            taijiquan.setCompoundDrawables(null, updateDrawable(R.mipmap.xx_taiji), null, null);
            taijiquan.setTextColor(getResources().getColor(R.color.font_grey));
        }

        if (selectItem == 2) {
            xilian.setCompoundDrawables(null, updateDrawable(R.mipmap.xxx_xilian), null, null);
            xilian.setTextColor(getResources().getColor(R.color.font_black));
        } else {
            xilian.setCompoundDrawables(null, updateDrawable(R.mipmap.xx_xilian), null, null);
            xilian.setTextColor(getResources().getColor(R.color.font_grey));
        }

        if (selectItem == 3) {
            quanzi.setCompoundDrawables(null, updateDrawable(R.mipmap.xxx_jiaoliu), null, null);
            quanzi.setTextColor(getResources().getColor(R.color.font_black));
        } else {
            quanzi.setCompoundDrawables(null, updateDrawable(R.mipmap.xx_jiaoliu), null, null);
            quanzi.setTextColor(getResources().getColor(R.color.font_grey));
        }

        if (selectItem == 4) {
            wode.setCompoundDrawables(null, updateDrawable(R.mipmap.xxx_wode), null, null);
            wode.setTextColor(getResources().getColor(R.color.font_black));
        } else {
            wode.setCompoundDrawables(null, updateDrawable(R.mipmap.xx_wode), null, null);
            wode.setTextColor(getResources().getColor(R.color.font_grey));
        }
    }

    private Drawable updateDrawable(int resource) {
        Drawable drawable = getResources().getDrawable(resource);
        // 调用setCompoundDrawables时，必须调用Drawable.setBounds()方法,否则图片不显示
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        return drawable;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the register in initView.
        EventBus.getDefault().unregister(this);
        error("--------------------------------------------------------");
    }
    /**
     * EventBus of this library calls methods named onEvent by convention; any posted event whose
     * key is "finish" closes this activity.
     */
    public void onEvent(EventStringClass<String> eventClass){
        if (eventClass.getKey().equals("finish")){
            finish();
        }
    }
    private void getVersion() {
        // Overwrites the shared map field; the type "1" entry is part of the version-check request
        // only.
        map = new HashMap<>();
        map.put("uid", Util.getString(Util.UID));
        map.put("action", "check_version");
        map.put("type", "1");
        StringRequest srequest = Util.connect(Util.HTTPURL, responselistener, map, dialog);
        Util.getInstance(MyApplication.getContext()).add(srequest);

    }

    private HashMap map;
    /**
     * Shared by both requests. With status "1", a group_msg_number reply stores its integer data
     * and then fetches the message count; any other action with status "1" is handled as a version
     * reply. With status "0", the server's error text is toasted. Any other status does nothing,
     * and any JSON or number-parse error is caught and ignored, so nothing is shown.
     */
    private Response.Listener<String> responselistener = new Response.Listener<String>() {
        @Override
        public void onResponse(String s) {
            try {
                JSONObject obj = new JSONObject(s);
                if (obj.getString("status").equals("1")){
                    if (obj.getString("action").equals("group_msg_number")){
                        ETCUtil.groupNumber = obj.getInt("data");
                        ETCUtil.getMessageNumber(Util.getString(Util.UID));
                    }else {
                        obj = obj.getJSONObject("data");
                        // Compared as numbers, not strings: name "10" against current "9" gives
                        // 10.0 > 9.0 and shows the dialog, where a string comparison would not;
                        // the download url is stored first so the update path can use it.
                        if (Double.valueOf(obj.getString("name"))>Double.valueOf(Util.getVerCode(ActivityMain.this))) {
                            Util.address = obj.getString("url");
                            showedition(obj.getString("name"));
                        }
                    }
                }else if (obj.getString("status").equals("0")){
                    Toast.makeText(ActivityMain.this,obj.getString("error"),Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
            }
        }
    };

    /**
     * Shows the update prompt for the offered version; accepting either installs or downloads, and
     * declining records the current version code.
     */
    private void showedition(final String edition) {
        alertDialog = new AlertDialog.Builder(ActivityMain.this).create();
        alertDialog.show();
        window = alertDialog.getWindow();
        // 设置窗口的内容页面,edition_dialog.xml文件中定义view内容
        window.setContentView(R.layout.edition_dialog);
        RelativeLayout dialoglinear = (RelativeLayout) window.findViewById(R.id.edition_relative);
        ViewGroup.LayoutParams params = dialoglinear.getLayoutParams();
        // Dialog is 5/6 of the screen wide and 4/5 of that tall, e.g. on a 1080 px screen: 900 ×
        // 720.
        params.width = Util.getScreenWidth()*5/6;
        params.height= params.width*4/5;
        dialoglinear.setLayoutParams(params);
        final Button editionqueding = (Button) window.findViewById(R.id.edition_queding);
        final Button editionquxiao = (Button) window.findViewById(R.id.edition_quxiao);
        editionqueding.setText("更新");
        editionquxiao.setText("暂不更新");
        TextView textView = (TextView) window.findViewById(R.id.edition_content);
        textView.setText("检查到最新版本" + edition + "是否更新");
        editionqueding.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // When Util.getSDKVerCode matches the offered version, the apk at the fixed path
                // on external storage is opened with the package installer; otherwise
                // UpdateService is started.
                if (Util.getSDKVerCode(ActivityMain.this).equals(edition)) {
                    Intent it = new Intent(Intent.ACTION_VIEW);
                    // NEW_TASK lets the installer open as its own task.
                    it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    it.setDataAndType(Uri.parse("file://" + Util.getSDPath() + "/everydaytaichi/app/everydaytaichi.apk"),
                            "application/vnd.android.package-archive");
                    startActivity(it);
                } else {

                    Intent updata = new Intent(ActivityMain.this, UpdateService.class);
                    startService(updata);
                }
                alertDialog.dismiss();
            }
        });

        editionquxiao.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Saves the current version code so initData skips the version check until the
                // app's version changes.
                Util.setString("vercode", Util.getVerCode(ActivityMain.this));
                alertDialog.dismiss();
            }
        });

    }


}
