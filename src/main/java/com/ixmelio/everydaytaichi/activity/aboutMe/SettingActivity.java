/*
 * Builds a settings screen from three short menus, each backed by a SettingAdapter, whose row
 * positions open other screens or dialogs built here. Every dialog is an AlertDialog kept in the
 * single alertDialog field, and the update, logout and cache dialogs are sized relative to the
 * screen width. The update check sends a request through Util's queue, and responselistener
 * handles the JSON reply, which may open the update prompt. Logout clears third-party login state
 * by login type and blanks the stored uid. It then broadcasts a "finish" event over EventBus and
 * restarts at the login screen.
 */
package com.ixmelio.everydaytaichi.activity.aboutMe;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.ixmelio.everydaytaichi.R;
import com.ixmelio.everydaytaichi.activity.other.LoginActivity;
import com.ixmelio.everydaytaichi.adapter.SettingAdapter;
import com.ixmelio.everydaytaichi.application.MyApplication;
import com.ixmelio.everydaytaichi.bean.EventStringClass;
import com.ixmelio.everydaytaichi.bean.Setting;
import com.ixmelio.everydaytaichi.server.UpdateService;
import com.ixmelio.everydaytaichi.util.AccessTokenKeeper;
import com.ixmelio.everydaytaichi.util.FileUtil;
import com.ixmelio.everydaytaichi.util.Util;
import com.ixmelio.everydaytaichi.view.BaseActivity;
import com.ixmelio.everydaytaichi.view.MyListView;
import com.tencent.tauth.Tencent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import zxing.ScansQRcodeActivity;

/**
 * 设置
 */
public class SettingActivity extends BaseActivity {
    @Bind(R.id.seting_back)
    ImageView back;
    @Bind(R.id.seting_toplistview)
    MyListView toplistview;
    @Bind(R.id.seting_midlistview)
    MyListView midlistview;
    @Bind(R.id.seting_bottomlistview)
    MyListView bottomlistview;
    @Bind(R.id.seting_exit)
    Button exit;
    /**
     * Rows are held in display order, and a row's list index is the position switched on in that
     * menu's item-click listener, so reordering rows means updating the matching cases.
     */
    private List<Setting> toplist, midlist, bottomlist;
    /**
     * Scratch reference reused while building rows; each add method reassigns it before every add,
     * so afterwards it only points at the last row built.
     */
    private Setting setting;
    private SettingAdapter topadapter, midadapter, bottomadapter;
    /**
     * Handed to Util.connect with the version request and closed through Util.dimssDialog when a
     * reply arrives.
     */
    private ProgressDialog dialog;
    private HashMap map;
    /**
     * Shared by every dialog; each show method overwrites it, so the dismiss calls in the
     * listeners always act on the most recently shown dialog.
     */
    private AlertDialog alertDialog;
    private Window window;
    /**
     * Parses the version-check reply. Status "1" means "data" holds the remote version in "name"
     * and a download "url". Status "0" shows the server's "error" text as a toast. Any JSON or
     * number parsing exception goes to error() with its message.
     */
    private Response.Listener<String> responselistener = new Response.Listener<String>() {
        @Override
        public void onResponse(String response) {
            Util.dimssDialog(dialog);
            try {
                JSONObject object = new JSONObject(response);
                if (object.getString("status").equals("1")) {
                    object = object.getJSONObject("data");
                    // Compared as numbers, for example remote "2.1" against local "2.0" gives 2.1
                    // > 2.0, so the url is stored in Util.address and the prompt opens. An equal
                    // or lower remote version only shows the "already latest version" toast.
                    if (Double.valueOf(object.getString("name")) > Double.valueOf(Util.getVerCode(SettingActivity.this))) {
                        Util.address = object.getString("url");
                        showedition(object.getString("name"));
                    } else {
                        Util.showToast("当前已是最新版本");
                    }
                } else if (object.getString("status").equals("0")) {
                    Toast.makeText(MyApplication.getContext(), object.getString("error"), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                error(e.getMessage());
            }
        }
    };
    private Tencent mTencent;

    @Override
    protected void config(Bundle savedInstanceState) {
        // The layout must contain the seting_* ids that the generated binder requires.
        setContentView(R.layout.activity_setting);

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        compat(getResources().getColor(R.color.module_background));
    }

    /**
     * Builds the top, middle and bottom menus in that order; each step needs its list view already
     * bound.
     */
    @Override
    protected void initData() {
        addtopdata();
        addmiddata();
        addbuttomdata();
    }

    /**
     * Top menu rows are profile, account binding and privacy, and positions 0 to 2 open
     * ModifydataActivity, BindaccountActivity and InvisibleActivity in that order.
     */
    private void addtopdata() {
        toplist = new ArrayList();
        setting = new Setting();
        setting.setImg(R.drawable.setting);
        setting.setTitle("个人资料");
        toplist.add(setting);
        setting = new Setting();
        setting.setImg(R.drawable.phone);
        setting.setTitle("账号绑定");
        toplist.add(setting);
        setting = new Setting();
        setting.setImg(R.drawable.invisible);
        setting.setTitle("隐私设置");
        toplist.add(setting);
        topadapter = new SettingAdapter(toplist, this);
        toplistview.setAdapter(topadapter);
        toplistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent;
                // Any position without a case falls through the switch and does nothing.
                switch (position) {
                    case 0:
                        intent = new Intent(SettingActivity.this, ModifydataActivity.class);
                        startActivity(intent);
                        break;
                    case 1:
                        intent = new Intent(SettingActivity.this, BindaccountActivity.class);
                        startActivity(intent);
                        break;
                    case 2:
                        intent = new Intent(SettingActivity.this, InvisibleActivity.class);
                        startActivity(intent);
                        break;
                }
            }
        });
    }

    /**
     * Middle menu rows are push messages, cache management and uploading TV training data.
     * Position 1 opens the cache dialog on this screen instead of starting an activity, and
     * position 2 opens the QR scanning screen.
     */
    private void addmiddata() {
        midlist = new ArrayList();
        setting = new Setting();
        setting.setImg(R.drawable.messagesetting);
        setting.setTitle("消息推送");
        midlist.add(setting);
        setting = new Setting();
        setting.setImg(R.drawable.hcdelete);
        setting.setTitle("缓存管理");
        midlist.add(setting);
        setting = new Setting();
        setting.setImg(R.drawable.posttv);
        setting.setTitle("上传TV版训练数据");
        midlist.add(setting);
        midadapter = new SettingAdapter(midlist, this);
        midlistview.setAdapter(midadapter);
        midlistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent;
                switch (position) {
                    case 0:
                        intent = new Intent(SettingActivity.this, PushSettingActivity.class);
                        startActivity(intent);
                        break;
                    case 1:
                        showremovecacheialog();

                        break;
                    case 2:
                        intent = new Intent(SettingActivity.this, ScansQRcodeActivity.class);
                        startActivity(intent);
                        break;
                }
            }
        });
    }

    /**
     * Bottom menu rows are about, invite friends, feedback and check for updates. Position 1 opens
     * the share dialog, and position 3 starts the network version check instead of opening a
     * screen.
     */
    private void addbuttomdata() {
        bottomlist = new ArrayList<>();
        setting = new Setting();
        setting.setImg(R.drawable.about);
        setting.setTitle("关于");
        bottomlist.add(setting);
        setting = new Setting();
        setting.setImg(R.drawable.addfriend);
        setting.setTitle("邀请好友");
        bottomlist.add(setting);
        setting = new Setting();
        setting.setImg(R.drawable.peoplefk);
        setting.setTitle("用户反馈");
        bottomlist.add(setting);
        setting = new Setting();
        setting.setImg(R.drawable.updataapp);
        setting.setTitle("检查更新");
        bottomlist.add(setting);
        bottomadapter = new SettingAdapter(bottomlist, this);
        bottomlistview.setAdapter(bottomadapter);
        bottomlistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent;
                switch (position) {
                    case 0:
                        intent = new Intent(SettingActivity.this, AboutActivity.class);
                        startActivity(intent);
                        break;
                    case 1:
                        showsharedialog();
                        break;
                    case 2:
                        intent = new Intent(SettingActivity.this, PostopinionActivity.class);
                        startActivity(intent);
                        break;
                    case 3:
                        getVersion();
                        break;
                }
            }
        });
    }

    /**
     * Reached through the generated binder for both bound views. Back closes this screen, and exit
     * only opens the confirmation dialog; the actual logout happens in listener.
     */
    @OnClick({R.id.seting_back, R.id.seting_exit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.seting_back:
                finish();
                break;
            case R.id.seting_exit:
                showback();
                break;
        }
    }

    /**
     * Sends the stored uid with action "check_version" and type "1"; the reply arrives later,
     * asynchronously, in responselistener.
     */
    private void getVersion() {
        map = new HashMap();
        map.put("uid", Util.getString(Util.UID));
        map.put("action", "check_version");
        map.put("type", "1");
        StringRequest srequest = Util.connect(Util.HTTPURL, responselistener, map, dialog);
        // The queue comes from Util.getInstance with the application context, not with this
        // activity.
        Util.getInstance(MyApplication.getContext()).add(srequest);
    }

    /**
     * edition is the remote version string; it is shown in the prompt text and compared again when
     * the user confirms.
     */
    private void showedition(final String edition) {
        // The custom layout is set on the window after show(), so it replaces the content the
        // dialog installs when it is first shown.
        alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.show();
        window = alertDialog.getWindow();
        window.setContentView(R.layout.edition_dialog);
        RelativeLayout dialoglinear = (RelativeLayout) window.findViewById(R.id.edition_relative);
        ViewGroup.LayoutParams params = dialoglinear.getLayoutParams();
        // Width is five sixths of the screen and height four fifths of that width, so a 1080 px
        // wide screen gives 900 by 720.
        params.width = Util.getScreenWidth() * 5 / 6;
        params.height = params.width * 4 / 5;
        dialoglinear.setLayoutParams(params);
        Button editionqueding = (Button) window.findViewById(R.id.edition_queding);
        Button editionquxiao = (Button) window.findViewById(R.id.edition_quxiao);
        editionqueding.setText("更新");
        editionquxiao.setText("取消");
        TextView textView = (TextView) window.findViewById(R.id.edition_content);
        textView.setText("检查到最新版本" + edition + "是否更新");
        editionqueding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If Util.getSDKVerCode already equals the offered version, the APK under the SD
                // path's everydaytaichi/app folder is opened with the package-archive MIME type;
                // otherwise UpdateService is started.
                if (Util.getSDKVerCode(SettingActivity.this).equals(edition)) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setDataAndType(Uri.parse("file://" + Util.getSDPath() + "/everydaytaichi/app/everydaytaichi.apk"),
                            "application/vnd.android.package-archive");
                    startActivity(intent);
                } else {
                    Intent updata = new Intent(SettingActivity.this, UpdateService.class);
                    startService(updata);
                }
                // Runs after either branch, so the prompt always closes on confirm.
                alertDialog.dismiss();
            }
        });
        editionquxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
    }

    /**
     * 弹出提示框
     */
    private void showback() {
        // Both buttons go to the shared listener, where only the confirm id has a case; cancel
        // just dismisses.
        alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.show();
        window = alertDialog.getWindow();
        window.setContentView(R.layout.movideback_dialog);
        RelativeLayout dialoglinear = (RelativeLayout) window.findViewById(R.id.movideback_rela);
        ViewGroup.LayoutParams params = dialoglinear.getLayoutParams();
        params.width = Util.getScreenWidth() * 5 / 6;
        params.height = params.width * 4 / 5;
        dialoglinear.setLayoutParams(params);
        TextView textView = (TextView) window.findViewById(R.id.movideback_content);
        textView.setText("确定退出账号吗?");
        Button movidequeding = (Button) window.findViewById(R.id.movideback_queding);
        Button movidequxiao = (Button) window.findViewById(R.id.movideback_quxiao);
        movidequeding.setOnClickListener(listener);
        movidequxiao.setOnClickListener(listener);
    }

    private void showsharedialog() {
        alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.show();
        // This local window shadows the field, so the field keeps whatever window an earlier
        // dialog stored.
        Window window = alertDialog.getWindow();
        window.setContentView(R.layout.dialog_sharefriend);
        LinearLayout friendquan = (LinearLayout) window.findViewById(R.id.share_feiendquan);
        LinearLayout qzone = (LinearLayout) window.findViewById(R.id.share_kongjian);
        LinearLayout weixin = (LinearLayout) window.findViewById(R.id.share_weixin);
        LinearLayout weibo = (LinearLayout) window.findViewById(R.id.share_weibo);
        // All four share entries use the shared listener, which has no case for their ids, so
        // tapping any of them only dismisses the dialog.
        friendquan.setOnClickListener(listener);
        qzone.setOnClickListener(listener);
        weixin.setOnClickListener(listener);
        weibo.setOnClickListener(listener);
    }

    private void showremovecacheialog() {
        alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setContentView(R.layout.dialog_removecache);
        // Sized the same way as the other dialogs: five sixths of the screen width, with height
        // four fifths of that width.
        RelativeLayout dialoglinear = (RelativeLayout) window.findViewById(R.id.birthday_rela);
        ViewGroup.LayoutParams params = dialoglinear.getLayoutParams();
        params.width = Util.getScreenWidth() * 5 / 6;
        params.height = params.width * 4 / 5;
        dialoglinear.setLayoutParams(params);
        final CheckBox imgbox = (CheckBox) window.findViewById(R.id.removecache_imgradio);
        final CheckBox moviebox = (CheckBox) window.findViewById(R.id.removecache_movieradio);
        TextView imgsize = (TextView) window.findViewById(R.id.removecache_imgsize);
        TextView moviesize = (TextView) window.findViewById(R.id.removecache_moviesize);
        // Sizes are read once when the dialog opens, from the image folder under the SD path and
        // from Util.MOIVEPATH.
        imgsize.setText(FileUtil.getAutoFileOrFilesSize(Util.getSDPath() + "/EverydayTaiChi/allImg"));
        moviesize.setText(FileUtil.getAutoFileOrFilesSize(Util.MOIVEPATH));
        Button queding = (Button) window.findViewById(R.id.removecache_queding);
        Button quxiao = (Button) window.findViewById(R.id.removecache_quxiao);
        quxiao.setOnClickListener(listener);
        queding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With both boxes checked both caches are removed, with one checked only that
                // cache is removed, and with neither checked nothing is deleted and the dialog
                // just closes. A "delete" event is posted whenever the movie cache is cleared, so
                // subscribers can react to the removed files.
                if (imgbox.isChecked() && moviebox.isChecked()) {
                    FileUtil.delAllFile(Util.MOIVEPATH);
                    EventBus.getDefault().post(new EventStringClass("delete", ""));
                    FileUtil.delAllFile(Util.getSDPath() + "/EverydayTaiChi/allImg/");
                    Util.showToast("已清除缓存");

                } else if (imgbox.isChecked()) {
                    FileUtil.delAllFile(Util.getSDPath() + "/EverydayTaiChi/allImg/");
                    Util.showToast("已清除缓存");
                } else if (moviebox.isChecked()) {
                    FileUtil.delAllFile(Util.MOIVEPATH);
                    Util.showToast("已清除缓存");
                    EventBus.getDefault().post(new EventStringClass("delete", ""));
                }
                alertDialog.dismiss();

            }
        });
    }

    /**
     * Shared by the logout dialog, the share entries and the cache dialog's cancel button. Only
     * the logout confirm id does any work, and every click ends by dismissing the current
     * alertDialog.
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.movideback_queding:
                    String loggedtype = Util.getString("loggedtype");
                    // A missing login type becomes "1", which logout has no case for, so only the
                    // stored uid is cleared.
                    if (loggedtype.equals(""))
                        loggedtype = "1";
                    logout(SettingActivity.this, Integer.parseInt(loggedtype));
                    Intent intent = new Intent(SettingActivity.this, LoginActivity.class);
                    // CLEAR_TOP with NEW_TASK is used because the login screen is started from the
                    // application context rather than from this activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // The "finish" event is posted before the login screen starts, so subscribed
                    // screens can close; this screen then finishes itself.
                    EventBus.getDefault().post(new EventStringClass<String>("finish", ""));
                    getApplicationContext().startActivity(intent);
                    finish();
                    break;
            }
            alertDialog.dismiss();
        }
    };

    /**
     * 第三方登录注销
     *
     * @param type 登录方式
     */
    public void logout(Context context, int type) {
        // Type 3 clears the tokens kept by AccessTokenKeeper, type 4 logs out the Tencent session,
        // and any other type skips straight to clearing the uid.
        switch (type) {
            case 3:
                AccessTokenKeeper.clear(context);
                break;
            case 4:
                Util.getTencent(this).logout(context);
                break;
        }
        // Runs for every login type, so after logout the stored uid is always empty.
        Util.setString(Util.UID, "");
    }
}
