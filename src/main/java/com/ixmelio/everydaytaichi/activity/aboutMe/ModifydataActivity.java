/*
 * Edits the signed-in user's profile. On start it loads province and city lists from the area.json
 * asset and asks the server for the user's info, and the reply fills the nickname, sex, birthday,
 * city and signature views. Tapping a row opens either a wheel dialog (sex, birthday or city) or a
 * popup to choose an image source. Dialog picks are held in small arrays and in aboutme until a
 * confirm button writes them to the labels. Saving builds an info JSON from the views and aboutme
 * and posts it as edit_info, while a chosen or shot photo is posted as edit_img. All three
 * requests share responselistener, which tells the replies apart by their action field.
 */
package com.ixmelio.everydaytaichi.activity.aboutMe;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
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
import com.ixmelio.everydaytaichi.activity.other.ModifyImgpopupwindow;
import com.ixmelio.everydaytaichi.application.MyApplication;
import com.ixmelio.everydaytaichi.bean.Aboutme;
import com.ixmelio.everydaytaichi.bean.CityBean;
import com.ixmelio.everydaytaichi.bean.EventStringClass;
import com.ixmelio.everydaytaichi.util.FileUtil;
import com.ixmelio.everydaytaichi.util.Util;
import com.ixmelio.everydaytaichi.view.BaseActivity;
import com.ixmelio.everydaytaichi.view.MyWheelCurvedPicker;

import de.greenrobot.event.EventBus;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import multi_image_selector.MultiImageSelectorActivity;
import multi_image_selector.utils.FileUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改资料
 */

public class ModifydataActivity extends BaseActivity {

    @Bind(R.id.modifydata_back)
    ImageView back;
    @Bind(R.id.modifydata_preservation)
    TextView preservation;
    @Bind(R.id.modifydata_head_linear)
    LinearLayout headLinear;
    @Bind(R.id.modifydata_nickname)
    EditText nickname;
    @Bind(R.id.modifydata_sex)
    TextView sex;
    @Bind(R.id.modifydata_sex_linear)
    LinearLayout sexLinear;
    @Bind(R.id.modifydata_birthday)
    TextView birthday;
    @Bind(R.id.modifydata_birthday_linear)
    LinearLayout birthdayLinear;
    @Bind(R.id.modifydata_city)
    TextView city;
    @Bind(R.id.modifydata_city_linear)
    LinearLayout cityLinear;
    @Bind(R.id.modifydata_autograph)
    EditText autograph;
    private ModifyImgpopupwindow imgpopupwindow;
    private ProgressDialog dialog;
    private Map<String, String> map;
    private Window window;
    /**
     * Wheel contents, built once in initData. The three sex labels sit at positions 0, 1 and 2,
     * matching the server's sex codes 0, 1 and 2.
     */
    private List<String> yearlist, monthlist, sexlist;
    /**
     * Year and month picked in the birthday dialog; confirm joins them as year-month.
     */
    private String[] birthdays = new String[2];
    /**
     * Reader state used only by addcitydata. areaJson collects the whole asset text one line at a
     * time.
     */
    private InputStream fil = null;
    private BufferedReader br = null;
    private String temp, areaJson = new String();
    private CityBean cityBean;
    /**
     * Holds one entry per province, each carrying its list of city names. provinces holds the same
     * names in the same order, so an index found in one list selects the matching entry in the
     * other.
     */
    private List<CityBean> cityBeans;
    private List<String> provinces;
    /**
     * Province and city picked in the city dialog, written to the label on confirm.
     */
    private String[] citystr = new String[2];
    /**
     * Kept as a field so the handler can reload this wheel when the province changes.
     */
    MyWheelCurvedPicker citypicker;
    /**
     * Records which dialog last opened on the shared birthday_dialog layout: 1 for birthday, 2 for
     * city, and -1 before either. The confirm button reads it to decide which label to fill.
     */
    private int type = -1;
    /**
     * Index 0 holds the picked sex label and index 1 holds its server code.
     */
    private String[] sexs = new String[2];
    /**
     * alertDialog serves both the birthday and the city dialogs; sexDialog serves only the sex
     * dialog. The confirm and cancel handlers dismiss whichever one their button belongs to.
     */
    private AlertDialog alertDialog, sexDialog;
    /** Empty until the userinfo reply fills it, so the wheels and save work before it arrives. */
    private Aboutme aboutme = new Aboutme();

    @Override
    protected void config(Bundle savedInstanceState) {
        setContentView(R.layout.activity_modifydata);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        compat(getResources().getColor(R.color.module_background));
    }

    /**
     * Runs before any dialog can open. The wheel dialogs read the lists and city data built here,
     * and the userinfo request fills the views once its reply comes back.
     */
    @Override
    protected void initData() {
        yearlist = new ArrayList<>();
        // Produces years 1900 through 2016 inclusive, 117 entries, with 1900 at index 0.
        for (int i = 1900; i <= 2016; i++) {
            yearlist.add(String.valueOf(i));
        }
        monthlist = new ArrayList<>();
        for (int i = 1; i <= 12; i++) {
            // Months below 10 get a leading zero, so 3 becomes 03. A saved birthday such as
            // 1990-03 then splits into parts that match this list exactly in showbirthday.
            if (i < 10) {
                monthlist.add("0" + String.valueOf(i));
            } else {
                monthlist.add(String.valueOf(i));
            }
        }
        sexlist = new ArrayList<>();
        sexlist.add("保密");
        sexlist.add("男");
        sexlist.add("女");
        // Must run before showaddress, which reads provinces and cityBeans directly.
        addcitydata();
        map = new HashMap<>();
        map.put("uid", Util.getString(Util.UID));
        map.put("action", "userinfo");
        // The reply reaches responselistener carrying action userinfo, which fills aboutme and the
        // views.
        StringRequest srequest = Util.connect(Util.HTTPURL, responselistener, map, dialog);
        Util.getInstance(MyApplication.getContext()).add(srequest);
    }

    /**
     * Shows the image-source popup at the bottom of the aboutme_alllinear view; its buttons report
     * to plistener.
     */
    private void showpopupwindow() {
        imgpopupwindow = new ModifyImgpopupwindow(this, plistener);
        imgpopupwindow.showAtLocation((View) findViewById(R.id.aboutme_alllinear), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        //添加pop窗口关闭事件
        imgpopupwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // When the popup closes, the window alpha goes back to fully opaque, undoing any
                // dimming applied while the popup was shown.
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
    }

    /**
     * Request code 1 means camera and 2 means album, the same codes onActivityResult checks. The
     * popup is dismissed after the switch whatever the clicked id.
     */
    private View.OnClickListener plistener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.modifyimg_photograph:
                    //拍照
                    Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // resolveActivity returns null when no app can take a picture. In that case no
                    // temp file is made and a toast is shown instead.
                    if (cameraIntent.resolveActivity(getPackageManager()) != null) {
                        // 设置系统相机拍照后的输出路径
                        // 创建临时文件
                        mTmpFile = FileUtils.createTmpFile(ModifydataActivity.this);
                        // With EXTRA_OUTPUT set, the camera writes the photo to mTmpFile instead
                        // of returning it in the result Intent. That is why onActivityResult reads
                        // the path from mTmpFile.
                        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mTmpFile));
                        startActivityForResult(cameraIntent, 1);
                    } else {
                        Toast.makeText(ModifydataActivity.this, R.string.msg_no_camera, Toast.LENGTH_SHORT).show();
                    }
                    break;
                case R.id.modifyimg_album:
                    //相册
                    Intent intent = new Intent(ModifydataActivity.this, MultiImageSelectorActivity.class);
                    // whether show camera
                    intent.putExtra("show_camera", true);
                    // max select image amount
                    intent.putExtra("max_select_count", 1);
                    // select mode
                    intent.putExtra("select_count_mode", MultiImageSelectorActivity.MODE_SINGLE);
                    // Single mode with a maximum of one, so the result list is expected to hold a
                    // single path.
                    startActivityForResult(intent, 2);
                    break;
            }
            imgpopupwindow.dismiss();
        }
    };
    /**
     * Kept as a field across the camera call, so the result handler can either read the photo or
     * delete the file.
     */
    private File mTmpFile;
    /**
     * Local path of the picked or shot image, which postimg sends.
     */
    private String imgpaths;

    /**
     * Sends the image at imgpaths as edit_img with type 1, after Util.bitmapToStringFormRotate
     * turns it into a string. The progress dialog created here is closed by responselistener.
     */
    private void postimg() {
        dialog = Util.showProgressDialog(ModifydataActivity.this, "请稍后", "修改中...");
        map = new HashMap<String, String>();
        map.put("uid", Util.getString(Util.UID));
        map.put("action", "edit_img");
        map.put("pictures", Util.bitmapToStringFormRotate(imgpaths));
        map.put("type", "1");
        StringRequest srequest = Util.connect(Util.HTTPURL, responselistener, map, dialog);
        Util.getInstance(MyApplication.getContext()).add(srequest);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For the album (code 2), the image is posted only when the list holds exactly one path.
        // For the camera (code 1), a successful shot posts mTmpFile's path, and any other result
        // deletes the temp file.
        if (requestCode == 2) {
            if (resultCode == RESULT_OK) { //如果返回数据
                //返回的是图片路径
                List<String> path = data.getStringArrayListExtra("select_result");
                if (path.size() == 1) {
                    imgpaths = path.get(0);
                    postimg();
                }
            }
        } else if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                if (mTmpFile != null) {
                    imgpaths = mTmpFile.getAbsolutePath();
                    postimg();
                }
            } else {
                // 删除临时文件
                if (mTmpFile != null && mTmpFile.exists()) {
                    mTmpFile.delete();
                }
            }
        }
    }

    /**
     * Handles the six rows that the binder wires to this method.
     */
    @OnClick({R.id.modifydata_back, R.id.modifydata_preservation, R.id.modifydata_head_linear,
            R.id.modifydata_sex_linear, R.id.modifydata_birthday_linear, R.id.modifydata_city_linear})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.modifydata_back:
                finish();
                break;
            case R.id.modifydata_preservation:
                // A fresh map on each save keeps keys from an earlier edit_img or userinfo
                // request, such as pictures, out of this request.
                map = new HashMap<>();
                JSONObject object = new JSONObject();
                try {
                    object.put("nickname", nickname.getText().toString());
                    // sex is taken from aboutme, which holds the code set by the reply or by the
                    // sex wheel, not from the sex label text.
                    object.put("sex", aboutme.getSex());
                    // The birthday is sent as the label shows it, from the server reply or from a
                    // confirmed birthday dialog. With no birthday the key is left out of info.
                    if (!birthday.getText().toString().equals("")) {
                        aboutme.setBirthday(birthday.getText().toString());
                        object.put("birthday", aboutme.getBirthday());
                    }
                    // The signature is always sent, even when it is empty.
                    aboutme.setSignature(autograph.getText().toString());
                    object.put("signature", aboutme.getSignature());
                    // The location pair is sent only when a province is known, either from the
                    // server reply or from the city dialog.
                    if (aboutme.getProvince() != null) {
                        object.put("pos_province", aboutme.getProvince());
                        object.put("pos_city", aboutme.getCity());
                    }
                    // If building the JSON throws, info is never added. The request still goes out
                    // with only uid and action.
                    map.put("info", object.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                map.put("uid", Util.getString(Util.UID));
                map.put("action", "edit_info");
                // The reply reaches responselistener with action edit_info.
                StringRequest srequest = Util.connect(Util.HTTPURL, responselistener, map, dialog);
                Util.getInstance(MyApplication.getContext()).add(srequest);
                break;
            case R.id.modifydata_head_linear:
                showpopupwindow();
                break;
            case R.id.modifydata_sex_linear:
                showsex();
                break;
            case R.id.modifydata_birthday_linear:
                showbirthday();
                break;
            case R.id.modifydata_city_linear:
                showaddress();
                break;
        }
    }

    /**
     * 显示生日
     */
    private void showbirthday() {
        // type 1 tells the shared confirm handler to write birthdays into the birthday label.
        type = 1;
        alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setContentView(R.layout.birthday_dialog);
        //获取布局
        RelativeLayout dialoglinear = (RelativeLayout) window.findViewById(R.id.dialog_linear);
        //获取布局宽高
        ViewGroup.LayoutParams params = dialoglinear.getLayoutParams();
        // The dialog is five sixths of the screen width wide and three fifths of it tall. On a
        // screen 1080 px wide, that gives 900 by 648.
        params.width = Util.getScreenWidth() * 5 / 6;
        params.height = Util.getScreenWidth() * 3 / 5;
        dialoglinear.setLayoutParams(params);
        //获取按钮
        Button birthdayqueding = (Button) window.findViewById(R.id.birthday_queding);
        Button birthdayquxiao = (Button) window.findViewById(R.id.birthday_quxiao);
        birthdayqueding.setOnClickListener(listener);
        birthdayquxiao.setOnClickListener(listener);
        //年份滚轮
        WheelCurvedPicker yearpicker = (WheelCurvedPicker) window.findViewById(R.id.birthday_year);
        //设置条目间距
        yearpicker.setItemSpace(30);
        //设置选中区域背景色
        yearpicker.setWheelDecor(true, new AbstractWheelDecor() {
            @Override
            public void drawDecor(
                    Canvas canvas, Rect rectLast, Rect rectNext, Paint paint) {
                canvas.drawColor(0x88895463);
            }
        });
        //设置滚轮滚动监听
        yearpicker.setOnWheelChangeListener(new AbstractWheelPicker.OnWheelChangeListener() {
            @Override
            public void onWheelScrolling(float deltaX, float deltaY) {
            }

            @Override
            public void onWheelSelected(int index, String data) {
                // The year is recorded as soon as the wheel settles on it, but the label changes
                // only on confirm.
                birthdays[0] = data;
            }

            @Override
            public void onWheelScrollStateChanged(int state) {
            }
        });
        yearpicker.setData(yearlist);
        //月份滚轮
        MyWheelCurvedPicker monthpicker = (MyWheelCurvedPicker) window.findViewById(R.id.birthday_month);
        //设置条目间距
        monthpicker.setItemSpace(30);
        //设置选中区域背景色
        monthpicker.setWheelDecor(true, new AbstractWheelDecor() {
            @Override
            public void drawDecor(
                    Canvas canvas, Rect rectLast, Rect rectNext, Paint paint) {
                canvas.drawColor(0x88895463);
            }
        });
        monthpicker.setData(monthlist);
        monthpicker.setOnWheelChangeListener(new AbstractWheelPicker.OnWheelChangeListener() {
            @Override
            public void onWheelScrolling(float deltaX, float deltaY) {
            }

            @Override
            public void onWheelSelected(int index, String data) {
                birthdays[1] = data;
            }

            @Override
            public void onWheelScrollStateChanged(int state) {
            }
        });
        // The picks start as the wheels are shown, so a wheel left unturned keeps its part.
        birthdays[0] = yearlist.get(0);
        birthdays[1] = monthlist.get(0);
        // When the label already shows a birthday, both wheels and picks move to it. For example,
        // 1990-03 splits into 1990 and 03, which sit at indexes 90 and 2. If either part is not in
        // its list, the wheels stay at 1900 and 01.
        if (!birthday.getText().toString().trim().equals("")) {
            String[] str = birthday.getText().toString().split("-");
            if (yearlist.indexOf(str[0]) != -1 && monthlist.indexOf(str[1]) != -1) {
                yearpicker.setItemIndex(yearlist.indexOf(str[0]));
                monthpicker.setItemIndex(monthlist.indexOf(str[1]));
                birthdays[0] = str[0];
                birthdays[1] = str[1];
            }
        }
    }

    /**
     * 显示住址
     */
    private void showaddress() {
        // Reuses the birthday_dialog layout. Its year wheel holds the provinces and its month
        // wheel holds the cities of the chosen province. type 2 makes confirm fill the city label.
        type = 2;
        alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.show();
        window = alertDialog.getWindow();
        window.setContentView(R.layout.birthday_dialog);
        //获取布局
        RelativeLayout dialoglinear = (RelativeLayout) window.findViewById(R.id.dialog_linear);
        //获取布局宽高
        ViewGroup.LayoutParams params = dialoglinear.getLayoutParams();
        params.width = Util.getScreenWidth() * 5 / 6;
        // Height is four fifths of the width, so a 1080 px screen gives 900 by 720.
        params.height = params.width * 4 / 5;
        dialoglinear.setLayoutParams(params);
        TextView title = (TextView) window.findViewById(R.id.birthday_title);
        title.setText("选择城市");
        //获取按钮
        Button birthdayqueding = (Button) window.findViewById(R.id.birthday_queding);
        Button birthdayquxiao = (Button) window.findViewById(R.id.birthday_quxiao);
        birthdayqueding.setOnClickListener(listener);
        birthdayquxiao.setOnClickListener(listener);
        //省份滚轮
        WheelCurvedPicker provincepicker = (WheelCurvedPicker) window.findViewById(R.id.birthday_year);
        //设置条目间距
        provincepicker.setItemSpace(30);
        //设置选中区域背景色
        provincepicker.setWheelDecor(true, new AbstractWheelDecor() {
            @Override
            public void drawDecor(
                    Canvas canvas, Rect rectLast, Rect rectNext, Paint paint) {
                canvas.drawColor(0x88895463);
            }
        });
        //城市滚轮
        citypicker = (MyWheelCurvedPicker) window.findViewById(R.id.birthday_month);
        //设置条目间距
        citypicker.setItemSpace(30);
        //设置选中区域背景色
        citypicker.setWheelDecor(true, new AbstractWheelDecor() {
            @Override
            public void drawDecor(
                    Canvas canvas, Rect rectLast, Rect rectNext, Paint paint) {
                canvas.drawColor(0x88895463);
            }
        });
        //设置滚轮滚动监听
        provincepicker.setOnWheelChangeListener(new AbstractWheelPicker.OnWheelChangeListener() {
            @Override
            public void onWheelScrolling(float deltaX, float deltaY) {
            }

            @Override
            public void onWheelSelected(int index, String data) {
                // Posting message 1 makes the handler reload the city wheel with this province's
                // cities. aboutme takes the province at once, before confirm or cancel.
                citystr[0] = data;
                Message message = new Message();
                message.what = 1;
                message.obj = data;
                hander.sendMessage(message);
                aboutme.setProvince(data);
            }

            @Override
            public void onWheelScrollStateChanged(int state) {
            }
        });
        provincepicker.setData(provinces);
        citypicker.setOnWheelChangeListener(new AbstractWheelPicker.OnWheelChangeListener() {
            @Override
            public void onWheelScrolling(float deltaX, float deltaY) {
            }

            @Override
            public void onWheelSelected(int index, String data) {
                citystr[1] = data;
                // aboutme takes the city as soon as the wheel settles, just as it does for the
                // province.
                aboutme.setCity(data);
            }

            @Override
            public void onWheelScrollStateChanged(int state) {
            }
        });
        // The city wheel opens on the first province's cities, matching where the province wheel
        // starts.
        citypicker.setData(cityBeans.get(0).getList());
        // The picks start as the wheels are shown, so a wheel left unturned keeps its part.
        citystr[0] = provinces.get(0);
        citystr[1] = cityBeans.get(0).getList().get(0);
        // Applies only when the label holds a province and city pair separated by one space, and
        // both parts are known. The city wheel is loaded with that province's cities before its
        // index is set, so the index refers to the right list.
        if (!city.getText().toString().trim().equals("") &&
                provinces.indexOf(city.getText().toString().split(" ")[0]) != -1 && cityBeans.get
                (provinces.indexOf(city.getText()
                        .toString().split(" ")[0])).getList().indexOf(city.getText().toString()
                .split(" ")[1]) != -1) {
            citypicker.setData(cityBeans.get(provinces.indexOf(city.getText().toString().split(" ")[0])).getList());
            provincepicker.setItemIndex(provinces.indexOf(city.getText().toString().split(" ")[0]));
            citypicker.setItemIndex(cityBeans.get(provinces.indexOf(city.getText().toString().split(" ")[0])).getList()
                    .indexOf(city.getText().toString().split(" ")[1]));
            citystr[0] = city.getText().toString().split(" ")[0];
            citystr[1] = city.getText().toString().split(" ")[1];
        }
    }

    /**
     * 显示性别
     */
    private void showsex() {
        //添加点击更改性别的弹窗
        sexDialog = new AlertDialog.Builder(this).create();
        // Opens the sex wheel in its own dialog, tracked by sexDialog, with buttons that report to
        // listener.
        sexDialog.show();
        Window window = sexDialog.getWindow();
        window.setContentView(R.layout.sex_dialog);
        //获取布局
        RelativeLayout dialoglinear = (RelativeLayout) window.findViewById(R.id.dialog_linear);
        //获取布局宽高
        ViewGroup.LayoutParams params = dialoglinear.getLayoutParams();
        // Sized the same way as the city dialog: 900 by 720 on a screen 1080 px wide.
        params.width = Util.getScreenWidth() * 5 / 6;
        params.height = params.width * 4 / 5;
        dialoglinear.setLayoutParams(params);
        //获取按钮
        Button sexqueding = (Button) window.findViewById(R.id.sex_queding);
        Button sexquxiao = (Button) window.findViewById(R.id.sex_quxiao);
        sexqueding.setOnClickListener(listener);
        sexquxiao.setOnClickListener(listener);
        //性别滚轮
        WheelCurvedPicker sexpicker = (WheelCurvedPicker) window.findViewById(R.id.sex_sex);
        //设置条目间距
        sexpicker.setItemSpace(30);
        //设置选中区域背景色
        sexpicker.setWheelDecor(true, new AbstractWheelDecor() {
            @Override
            public void drawDecor(
                    Canvas canvas, Rect rectLast, Rect rectNext, Paint paint) {
                canvas.drawColor(0x88895463);
            }
        });
        //设置滚轮滚动监听
        sexpicker.setOnWheelChangeListener(new AbstractWheelPicker.OnWheelChangeListener() {
            @Override
            public void onWheelScrolling(float deltaX, float deltaY) {
            }

            @Override
            public void onWheelSelected(int index, String data) {
                // Maps the picked label to the server code: 保密 to 0, 男 to 1 and 女 to 2, the same
                // codes the userinfo reply uses. aboutme takes the code at once, so a later save
                // sends it even if the dialog was cancelled.
                sexs[0] = data;
                if (sexs[0].equals("保密")) {
                    sexs[1] = "0";
                } else if (sexs[0].equals("女")) {
                    sexs[1] = "2";
                } else if (sexs[0].equals("男")) {
                    sexs[1] = "1";
                }
                aboutme.setSex(sexs[1]);
            }

            @Override
            public void onWheelScrollStateChanged(int state) {
            }
        });
        sexpicker.setData(sexlist);
        // A shown label moves the wheel to its position, so 女 moves it to index 2, and that label
        // becomes the pick.
        if (!sex.getText().toString().trim().equals("")) {
            sexpicker.setItemIndex(sexlist.indexOf(sex.getText().toString()));
            sexs[0] = sex.getText().toString();
        }
    }

    /**
     * Created with no looper argument, so it runs on the thread that builds the activity. The
     * province wheel reaches it through message 1.
     */
    private Handler hander = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // provinces and cityBeans share one index (both filled in the same loop), so
                    // a province name found in provinces selects its CityBean. msg.obj always
                    // comes from provinces here.
                    citypicker.setData(cityBeans.get(provinces.indexOf(msg.obj)).getList());
                    // Resets the city to the first one of the new province in the wheel, in
                    // citystr and in aboutme alike, keeping all three in step.
                    citypicker.setItemIndex(0);
                    citystr[1] = cityBeans.get(provinces.indexOf(msg.obj)).getList().get(0);
                    aboutme.setCity(cityBeans.get(provinces.indexOf(msg.obj)).getList().get(0));
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Shared by all three dialogs. The birthday and city dialogs both use the birthday_queding and
     * birthday_quxiao ids, so type decides which label confirm fills.
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.birthday_queding:
                    if (type == 1) {
                        // For example, 1990 and 03 become 1990-03, the form that showbirthday
                        // splits on a hyphen.
                        birthday.setText(birthdays[0] + "-" + birthdays[1]);
                    } else if (type == 2) {
                        // Joins province and city with one space, the form that showaddress
                        // splits.
                        city.setText(citystr[0] + " " + citystr[1]);
                        aboutme.setProvince(citystr[0]);
                        aboutme.setCity(citystr[1]);
                    }
                    alertDialog.dismiss();
                    break;
                case R.id.birthday_quxiao:
                    alertDialog.dismiss();
                    break;
                case R.id.sex_queding:
                    // Only the label changes here, because aboutme already took the code when the
                    // wheel settled.
                    sex.setText(sexs[0]);
                    sexDialog.dismiss();
                    break;
                case R.id.sex_quxiao:
                    sexDialog.dismiss();
                    break;
            }
        }
    };
    /**
     * Handles replies to all three requests. It first closes the progress dialog and clears the
     * tempImg folder, then reads status. Status 1 with action userinfo fills aboutme and the
     * views; status 1 with edit_info or edit_img posts a modifydata event and shows a toast;
     * status 0 shows the server's error text. Any exception, including a reply that is not JSON,
     * is swallowed without further effect.
     */
    private Response.Listener<String> responselistener = new Response.Listener<String>() {
        @Override
        public void onResponse(String response) {
            Util.dimssDialog(dialog);
            try {
                FileUtil.delAllFile(Util.getSDPath() + "/everydaytaichi/tempImg");
                JSONObject object = new JSONObject(response);
                if (object.getString("status").equals("1")) {
                    if (!object.getString("action").equals("edit_info") && !object.getString("action").equals
                            ("edit_img")) {
                        if (object.getString("action").equals("userinfo")) {
                            // A fresh Aboutme replaces whatever picks were made before the reply
                            // arrived.
                            aboutme = new Aboutme();
                            object = object.getJSONObject("data");
                            aboutme.setHead(Util.IMGURL + object.getString("head_img"));
                            aboutme.setName(object.getString("nickname"));
                            // An empty signature leaves both aboutme and autograph unchanged.
                            if (!object.getString("signature").equals("")) {
                                aboutme.setSignature(object.getString("signature"));
                                autograph.setText(object.getString("signature"));
                            }
                            aboutme.setSex(object.getString("sex"));
                            // A 0 in either location field means no location is set. The province
                            // then stays null and the city label is not set.
                            if (!object.getString("pos_province").equals("0") && !object.getString("pos_city").equals
                                    ("0")) {
                                aboutme.setProvince(object.getString("pos_province"));
                                aboutme.setCity(object.getString("pos_city"));
                            }

                            nickname.setText(aboutme.getName());
                            // The codes 0, 2 and 1 map back to the three sexlist labels. Any other
                            // code leaves the label as it was.
                            if (aboutme.getSex().equals("0")) {
                                sex.setText("保密");
                            } else if (aboutme.getSex().equals("2")) {
                                sex.setText("女");
                            } else if (aboutme.getSex().equals("1")) {
                                sex.setText("男");
                            }
                            // org.json getString never returns null, so the label always takes the
                            // reply's birthday, even when it is empty.
                            aboutme.setBirthday(object.getString("birthday"));
                            if (aboutme.getBirthday() != null) {
                                birthday.setText(aboutme.getBirthday());
                            }
                            if (aboutme.getProvince() != null) {
                                city.setText(aboutme.getProvince() + " " + aboutme.getCity());
                            }
                            if (aboutme.getSignature() != null) {
                                autograph.setText(aboutme.getSignature());
                            }
                        }
                    } else {
                        // Posts a modifydata event to every EventBus subscriber, with an empty
                        // string as its payload.
                        EventBus.getDefault().post(new EventStringClass<String>("modifydata", ""));
                        Util.showToast("修改成功");
                    }
                } else if (object.getString("status").equals("0")) {
                    Toast.makeText(ModifydataActivity.this, object.getString("error"), Toast.LENGTH_SHORT).show();

                }
            } catch (Exception e) {

            }
        }
    };

    /**
     * 添加地址数据
     */
    private void addcitydata() {
        // Reads assets/area.json into areaJson, then builds cityBeans and provinces from it. area0
        // maps each province code to its name, and area1 maps the same code to an array of city
        // entries. A JSONException ends the build wherever it occurs, so later provinces or city
        // lists may be left unfilled.
        try {
            fil = this.getAssets().open("area.json");
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            br = new BufferedReader(new InputStreamReader(fil, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        try {
            // The null check on br skips reading when the reader could not be created.
            while (br != null && (temp = br.readLine()) != null) {
                areaJson = areaJson + temp;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            JSONObject object = new JSONObject(areaJson);
            JSONObject area1Object = object.getJSONObject("area1");
            cityBeans = new ArrayList<>();

            // Provinces are listed here in a fixed order, which is the order the province wheel
            // shows. Only their names are read from area0, by code.
            cityBean = new CityBean();
            object = object.getJSONObject("area0");
            cityBean.setCitycode("340000");
            cityBean.setCityname(object.getString("340000"));
            cityBeans.add(cityBean);
            cityBean = new CityBean();
            cityBean.setCitycode("110000");
            cityBean.setCityname(object.getString("110000"));
            cityBeans.add(cityBean);
            cityBean = new CityBean();
            cityBean.setCitycode("500000");
            cityBean.setCityname(object.getString("500000"));
            cityBeans.add(cityBean);
            cityBean = new CityBean();
            cityBean.setCitycode("350000");
            cityBean.setCityname(object.getString("350000"));
            cityBeans.add(cityBean);
            cityBean = new CityBean();
            cityBean.setCitycode("620000");
            cityBean.setCityname(object.getString("620000"));
            cityBeans.add(cityBean);
            cityBean = new CityBean();
            cityBean.setCitycode("440000");
            cityBean.setCityname(object.getString("440000"));
            cityBeans.add(cityBean);
            cityBean = new CityBean();
            cityBean.setCitycode("450000");
            cityBean.setCityname(object.getString("450000"));
            cityBeans.add(cityBean);
            cityBean = new CityBean();
            cityBean.setCitycode("520000");
            cityBean.setCityname(object.getString("520000"));
            cityBeans.add(cityBean);
            cityBean = new CityBean();
            cityBean.setCitycode("130000");
            cityBean.setCityname(object.getString("130000"));
            cityBeans.add(cityBean);
            cityBean = new CityBean();
            cityBean.setCitycode("410000");
            cityBean.setCityname(object.getString("410000"));
            cityBeans.add(cityBean);
            cityBean = new CityBean();
            cityBean.setCitycode("230000");
            cityBean.setCityname(object.getString("230000"));
            cityBeans.add(cityBean);
            cityBean = new CityBean();
            cityBean.setCitycode("420000");
            cityBean.setCityname(object.getString("420000"));
            cityBeans.add(cityBean);
            cityBean = new CityBean();
            cityBean.setCitycode("430000");
            cityBean.setCityname(object.getString("430000"));
            cityBeans.add(cityBean);
            cityBean = new CityBean();
            cityBean.setCitycode("460000");
            cityBean.setCityname(object.getString("460000"));
            cityBeans.add(cityBean);
            cityBean = new CityBean();
            cityBean.setCitycode("220000");
            cityBean.setCityname(object.getString("220000"));
            cityBeans.add(cityBean);
            cityBean = new CityBean();
            cityBean.setCitycode("360000");
            cityBean.setCityname(object.getString("360000"));
            cityBeans.add(cityBean);
            cityBean = new CityBean();
            cityBean.setCitycode("320000");
            cityBean.setCityname(object.getString("320000"));
            cityBeans.add(cityBean);
            cityBean = new CityBean();
            cityBean.setCitycode("210000");
            cityBean.setCityname(object.getString("210000"));
            cityBeans.add(cityBean);
            cityBean = new CityBean();
            cityBean.setCitycode("640000");
            cityBean.setCityname(object.getString("640000"));
            cityBeans.add(cityBean);
            cityBean = new CityBean();
            cityBean.setCitycode("150000");
            cityBean.setCityname(object.getString("150000"));
            cityBeans.add(cityBean);
            cityBean = new CityBean();
            cityBean.setCitycode("630000");
            cityBean.setCityname(object.getString("630000"));
            cityBeans.add(cityBean);
            cityBean = new CityBean();
            cityBean.setCitycode("310000");
            cityBean.setCityname(object.getString("310000"));
            cityBeans.add(cityBean);
            cityBean = new CityBean();
            cityBean.setCitycode("610000");
            cityBean.setCityname(object.getString("610000"));
            cityBeans.add(cityBean);
            cityBean = new CityBean();
            cityBean.setCitycode("370000");
            cityBean.setCityname(object.getString("370000"));
            cityBeans.add(cityBean);
            cityBean = new CityBean();
            cityBean.setCitycode("140000");
            cityBean.setCityname(object.getString("140000"));
            cityBeans.add(cityBean);
            cityBean = new CityBean();
            cityBean.setCitycode("510000");
            cityBean.setCityname(object.getString("510000"));
            cityBeans.add(cityBean);
            cityBean = new CityBean();
            cityBean.setCitycode("120000");
            cityBean.setCityname(object.getString("120000"));
            cityBeans.add(cityBean);
            cityBean = new CityBean();
            cityBean.setCitycode("650000");
            cityBean.setCityname(object.getString("650000"));
            cityBeans.add(cityBean);
            cityBean = new CityBean();
            cityBean.setCitycode("540000");
            cityBean.setCityname(object.getString("540000"));
            cityBeans.add(cityBean);
            cityBean = new CityBean();
            cityBean.setCitycode("530000");
            cityBean.setCityname(object.getString("530000"));
            cityBeans.add(cityBean);
            cityBean = new CityBean();
            cityBean.setCitycode("330000");
            cityBean.setCityname(object.getString("330000"));
            cityBeans.add(cityBean);

            provinces = new ArrayList<>();
            // Fills provinces in the same order as cityBeans, which the indexOf lookups rely on.
            for (int i = 0; i < cityBeans.size(); i++) {
                provinces.add(cityBeans.get(i).getCityname());
                List<String> list = new ArrayList<>();
                // area1 is keyed by the same code. Each element is itself an array, and only its
                // first string, the one the city wheel shows, is kept.
                JSONArray array = area1Object.getJSONArray(cityBeans.get(i).getCitycode());
                for (int j = 0; j < array.length(); j++) {
                    list.add(array.getJSONArray(j).getString(0));
                }
                cityBeans.get(i).setList(list);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
