/*
 * Shows the bracelet screen: a weather header filled from the device's location, plus tiles that
 * open detail screens on click and show random numbers on long click. initView opens a progress
 * dialog, prepares the progress bars and text switchers, then starts location polling every 2000
 * ms. The first usable fix stops polling and calls uploadLocation, which requests weather for that
 * city and, when a user id is stored, also posts the coordinates. The weather response closes the
 * dialog through handler message -1 and passes the parsed bean to updataTq, which fills the header
 * and colours the PM2.5 label by AQI.
 */
package com.ixmelio.everydaytaichi.activity.practice.bracelets;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.ixmelio.everydaytaichi.R;
import com.ixmelio.everydaytaichi.activity.other.BraceletsJiancePupopWindow;
import com.ixmelio.everydaytaichi.application.MyApplication;
import com.ixmelio.everydaytaichi.bean.WeatherBean;
import com.ixmelio.everydaytaichi.util.ETCUtil;
import com.ixmelio.everydaytaichi.util.Util;
import com.ixmelio.everydaytaichi.view.BaseActivity;
import com.ixmelio.everydaytaichi.view.ThicknessProgressBar;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class ActivityBracelets extends BaseActivity {

    /**
     * These view fields have no access modifier so the binder in this package can assign them;
     * they stay null until binding runs and become null again after unbind.
     */
    @Bind(R.id.ab_back)
    ImageView back;
    @Bind(R.id.ab_weather)
    ImageView weather;
    @Bind(R.id.ab_wendu)
    TextView wendu;
    @Bind(R.id.ab_du)
    TextView du;
    @Bind(R.id.ab_split)
    View split;
    @Bind(R.id.ab_qujian)
    TextView qujian;
    @Bind(R.id.ab_qixiang)
    TextView qixiang;
    @Bind(R.id.ab_pm25)
    TextView pm25;
    @Bind(R.id.ab_city)
    TextView city;
    @Bind(R.id.ab_chenlian)
    TextView chenlian;
    @Bind(R.id.ab_shouhuan_img)
    ImageView shouhuanImg;
    @Bind(R.id.ab_shouhuan_lianjie)
    ImageView shouhuanLianjie;
    @Bind(R.id.ab_shouhuan_layout)
    RelativeLayout shouhuanLayout;
    @Bind(R.id.ab_xilian_img)
    ImageView xilianImg;
    @Bind(R.id.ab_xilian_data)
    TextSwitcher xilianData;
    @Bind(R.id.ab_xilian_name)
    TextView xilianName;
    @Bind(R.id.ab_xilian_miaoshu)
    TextView xilianMiaoshu;
    @Bind(R.id.ab_xilian_mubiao)
    TextView xilianMubiao;
    @Bind(R.id.ab_xilian_bar)
    ThicknessProgressBar xilianBar;
    @Bind(R.id.ab_xilian_layout)
    RelativeLayout xilianLayout;
    @Bind(R.id.ab_bushu_img)
    ImageView bushuImg;
    @Bind(R.id.ab_bushu_data)
    TextSwitcher bushuData;
    @Bind(R.id.ab_bushu_name)
    TextView bushuName;
    @Bind(R.id.ab_bushu_miaoshu)
    TextView bushuMiaoshu;
    @Bind(R.id.ab_bushu_mubiao)
    TextView bushuMubiao;
    @Bind(R.id.ab_bushu_bar)
    ThicknessProgressBar bushuBar;
    @Bind(R.id.ab_bushu_layout)
    RelativeLayout bushuLayout;
    @Bind(R.id.ab_juli_img)
    ImageView juliImg;
    @Bind(R.id.ab_juli_data)
    TextSwitcher juliData;
    @Bind(R.id.ab_juli_name)
    TextView juliName;
    @Bind(R.id.ab_juli_miaoshu)
    TextView juliMiaoshu;
    @Bind(R.id.ab_juli_mubiao)
    TextView juliMubiao;
    @Bind(R.id.ab_juli_bar)
    ThicknessProgressBar juliBar;
    @Bind(R.id.ab_juli_layout)
    RelativeLayout juliLayout;
    @Bind(R.id.ab_calorie_img)
    ImageView calorieImg;
    @Bind(R.id.ab_calorie_data)
    TextSwitcher calorieData;
    @Bind(R.id.ab_calorie_name)
    TextView calorieName;
    @Bind(R.id.ab_calorie_miaoshu)
    TextView calorieMiaoshu;
    @Bind(R.id.ab_calorie_mubiao)
    TextView calorieMubiao;
    @Bind(R.id.ab_calorie_bar)
    ThicknessProgressBar calorieBar;
    @Bind(R.id.ab_calorie_layout)
    RelativeLayout calorieLayout;
    @Bind(R.id.ab_shuimian_img)
    ImageView shuimianImg;
    @Bind(R.id.ab_shuimian_data_h)
    TextView shuimianDataH;
    @Bind(R.id.ab_shuimian_name_h)
    TextView shuimianNameH;
    @Bind(R.id.ab_shuimian_data_m)
    TextView shuimianDataM;
    @Bind(R.id.ab_shuimian_name_m)
    TextView shuimianNameM;
    @Bind(R.id.ab_shuimian_layout)
    RelativeLayout shuimianLayout;
    @Bind(R.id.ab_xintiao_img)
    ImageView xintiaoImg;
    @Bind(R.id.ab_xintiao_data)
    TextView xintiaoData;
    @Bind(R.id.ab_xintiao_name)
    TextView xintiaoName;
    @Bind(R.id.ab_xintiao_miaoshu)
    TextView xintiaoMiaoshu;
    @Bind(R.id.ab_xintiao_time)
    TextView xintiaoTime;
    @Bind(R.id.ab_xintiao_layout)
    RelativeLayout xintiaoLayout;
    @Bind(R.id.ab_xueya_img)
    ImageView xueyaImg;
    @Bind(R.id.ab_xueya_data)
    TextView xueyaData;
    @Bind(R.id.ab_xueya_name)
    TextView xueyaName;
    @Bind(R.id.ab_xueya_miaoshu)
    TextView xueyaMiaoshu;
    @Bind(R.id.ab_xueya_time)
    TextView xueyaTime;
    @Bind(R.id.ab_xueya_layout)
    RelativeLayout xueyaLayout;
    @Bind(R.id.ab_xueyang_img)
    ImageView xueyangImg;
    @Bind(R.id.ab_xueyang_data)
    TextView xueyangData;
    @Bind(R.id.ab_xueyang_name)
    TextView xueyangName;
    @Bind(R.id.ab_xueyang_miaoshu)
    TextView xueyangMiaoshu;
    @Bind(R.id.ab_xueyang_time)
    TextView xueyangTime;
    @Bind(R.id.ab_xueyang_layout)
    RelativeLayout xueyangLayout;
    @Bind(R.id.ab_setting_img)
    ImageView settingImg;
    @Bind(R.id.ab_setting_name)
    TextView settingName;
    @Bind(R.id.ab_setting_layout)
    RelativeLayout settingLayout;
    @Bind(R.id.ab_layout)
    RelativeLayout layout;
    @Bind(R.id.ab_scrollview)
    ScrollView scrollview;
    @Bind(R.id.ab_circle_fab)
    ImageButton fab;

    /**
     * Created once in initView and only shown, never recreated, by jianCe.
     */
    private BraceletsJiancePupopWindow jiance;

    private ProgressDialog pd;

    /**
     * Starts empty so getTqData sends nothing until a fix supplies a city; after a fix it holds
     * the city with any trailing 市 removed.
     */
    private String cityName = "";

    /**
     * Built with no Looper argument, so it attaches to the thread that constructs the activity and
     * handleMessage runs there. Only what == -1 is handled: it dismisses pd while it is still
     * showing, so repeated -1 messages from location polling or a late weather response do nothing
     * once the dialog is gone.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == -1){
                if (pd != null && pd.isShowing()){
                    Util.dimssDialog(pd);
                }
            }
        }
    };

    @Override
    protected void config(Bundle savedInstanceState) {
        setContentView(R.layout.activity_bracelets);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        // Opened before any request starts. Within this class it is closed only by message -1,
        // which the weather response and an unusable location fix send.
        pd = Util.showProgressDialog(this, "请稍后", "正在获取内容");

        jiance = new BraceletsJiancePupopWindow(this);

        initBar();
        // initdata must run before any TextSwitcher.setText call: a TextSwitcher without a factory
        // has no child views to switch to, so the long-click handler depends on this step.
        initdata();
        initmubiao();

        // Location starts last, after the views it will update are prepared; its fixes drive the
        // weather request and the dialog's dismissal.
        initMap();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Polling still runs when no usable fix came before the screen closed.
        mLocationClient.onDestroy();
    }

    @OnClick(R.id.ab_back)
    public void back(){finish();}

    @OnClick({R.id.ab_xilian_layout, R.id.ab_bushu_layout, R.id.ab_juli_layout, R.id.ab_calorie_layout,
            R.id.ab_shuimian_layout, R.id.ab_xintiao_layout, R.id.ab_xueya_layout, R.id.ab_xueyang_layout,
            R.id.ab_shouhuan_layout, R.id.ab_setting_layout})
    public void onClickLayout(View view){
        // Dispatches on the tapped view's id. The xilian case and the shouhuan layout, which is in
        // the annotation but has no case, reach this method without starting anything.
        switch (view.getId()){
            case R.id.ab_xilian_layout:
                break;
            case R.id.ab_bushu_layout:
                // The bushu, juli and calorie tiles all open CalorieActivity with no extras.
                Intent intent_bushu = new Intent(this, CalorieActivity.class);
                startActivity(intent_bushu);
                break;
            case R.id.ab_juli_layout:
                Intent intent_juli = new Intent(this, CalorieActivity.class);
                startActivity(intent_juli);
                break;
            case R.id.ab_calorie_layout:
                Intent intent_calorie = new Intent(this, CalorieActivity.class);
                startActivity(intent_calorie);
                break;
            case R.id.ab_shuimian_layout:
                Intent intent_shuiming = new Intent(this, SleepdataActivity.class);
                startActivity(intent_shuiming);
                break;
            case R.id.ab_xintiao_layout:
                Intent intent_xinlv = new Intent(this, ActivityLinesChart.class);
                // The three chart tiles share ActivityLinesChart and differ only in the "option"
                // extra: xinlv, xueya or xueyang.
                intent_xinlv.putExtra("option", "xinlv");
                startActivity(intent_xinlv);
                break;
            case R.id.ab_xueya_layout:
                Intent intent_xueya = new Intent(this, ActivityLinesChart.class);
                intent_xueya.putExtra("option", "xueya");
                startActivity(intent_xueya);
                break;
            case R.id.ab_xueyang_layout:
                Intent intent_xueyang = new Intent(this, ActivityLinesChart.class);
                intent_xueyang.putExtra("option", "xueyang");
                startActivity(intent_xueyang);
                break;
            case R.id.ab_setting_layout:
                Intent intent_shezhi = new Intent(this, ActivitySHSetting.class);
                startActivity(intent_shezhi);
                break;
        }
    }

    @OnLongClick({R.id.ab_xilian_layout, R.id.ab_bushu_layout, R.id.ab_juli_layout, R.id.ab_calorie_layout,
            R.id.ab_shuimian_layout, R.id.ab_xintiao_layout, R.id.ab_xueya_layout, R.id.ab_xueyang_layout,
            R.id.ab_shouhuan_layout})
    public boolean onLongClickLayout(View view){
        // Writes a random number into the long-pressed tile. nextInt(n) yields 0 to n-1, so for
        // juli nextInt(805) gives at most 804, below the bar maximum of 805 set in initBar; bushu
        // and calorie follow the same pattern with maxima of 10000 and 2525. Always returns true
        // so the press counts as handled; xueya and shouhuan get only that return.
        int i;
        switch (view.getId()){
            case R.id.ab_xilian_layout:
                i = new Random().nextInt(30);
                // ""+i turns the int into text; on a TextSwitcher setText shows it in the next
                // child view, which initdata's factory created.
                xilianData.setText(""+i);
                xilianBar.setProgressW(i);
                break;
            case R.id.ab_bushu_layout:
                 i = new Random().nextInt(10000);
                bushuBar.setProgressW(i);
                bushuData.setText(""+i);
                break;
            case R.id.ab_juli_layout:
                i =  new Random().nextInt(805);
                juliData.setText(""+i);
                juliBar.setProgressW(i);
                break;
            case R.id.ab_calorie_layout:
                i = new Random().nextInt(2525);
                calorieData.setText(""+i);
                calorieBar.setProgressW(i);
                break;
            case R.id.ab_shuimian_layout:
                // Two independent draws: hours 0 to 9 and minutes 0 to 59.
                shuimianDataH.setText(""+new Random().nextInt(10));
                shuimianDataM.setText(""+new Random().nextInt(60));
                break;
            case R.id.ab_xintiao_layout:
                xintiaoData.setText(""+new Random().nextInt(100));
                break;
            case R.id.ab_xueyang_layout:
                // Shows a value from 0% to 99%.
                xueyangData.setText(""+new Random().nextInt(100)+"%");
                break;
        }
        return true;
    }

    @OnClick(R.id.ab_circle_fab)
    public void jianCe(){
        // The popup is anchored to the root layout at the bottom centre with no offset, and the
        // scroll view then jumps to its end.
        jiance.showAtLocation(layout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,0,0);
        scrollview.fullScroll(ScrollView.FOCUS_DOWN);
    }

    /**
     * 高德地图
     */
    public AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;

    /**
     * Both stay 0 until a fix with error code 0 arrives; the check in the listener treats 0 as no
     * usable position.
     */
    private double latitude = 0;  //纬度
    private double longitude = 0;  //经度

    /**
     * The listener and the options must be set before startLocation. With once-only off and a 2000
     * ms interval, the client keeps delivering fixes in battery-saving mode until the listener
     * stops it.
     */
    private void initMap(){
        mLocationClient = new AMapLocationClient(this);
        //设置定位监听
        mLocationClient.setLocationListener(mLocationListener);
        //设置定位参数
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为[低功耗模式]，Hight_Accuracy为高精度模式，Low_Power为低功耗模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        //设置是否返回地址信息
        mLocationOption.setNeedAddress(true);
        //设置是否只定位一次
        mLocationOption.setOnceLocation(false);
        //设置是否强制刷新WIFI
        mLocationOption.setWifiActiveScan(true);
        //设置是否允许模拟位置，不允许模拟位置
        mLocationOption.setMockEnable(false);
        //设置定位间隔,单位毫秒
        mLocationOption.setInterval(2000);
        //给定位客户端配置参数
        mLocationClient.setLocationOption(mLocationOption);
        //开始定位
        mLocationClient.startLocation();
    }

    //声明定位回调监听器
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        // Called for every fix. Only a fix with error code 0, non-zero coordinates and a non-empty
        // city stops the client and starts the upload and weather request. Any other fix leaves
        // polling running and closes the progress dialog; error fixes are also logged.
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            // A null fix is ignored outright; it neither stops polling nor closes the dialog.
            if (amapLocation != null) {
                if (amapLocation.getErrorCode() == 0) {
                    //可在其中解析amapLocation获取相应内容。
                    latitude = amapLocation.getLatitude();
                    longitude = amapLocation.getLongitude();
                    cityName = amapLocation.getCity();
                    // Removes one trailing 市 so the weather request uses the bare city name, e.g.
                    // a city reported as X市 is sent as X.
                    if (cityName.endsWith("市")){
                        cityName = cityName.substring(0, cityName.length() - 1);
                    }
                    if (latitude != 0 && longitude != 0 && !cityName.equals("")){
                        // Stopping and destroying the client before uploading means no further
                        // fixes arrive, so later fixes do not trigger another upload.
                        mLocationClient.stopLocation();//停止定位
                        mLocationClient.onDestroy();//销毁定位客户端
                        uploadLocation();
                    } else {
                        handler.sendEmptyMessage(-1);
                    }
                }else {
                    //定位失败时，可通过ErrCode（错误码）信息来确定失败的原因，errInfo是错误信息。
                    error("AmapError："+"location Error, ErrCode:"
                            + amapLocation.getErrorCode() + ", errInfo:"
                            + amapLocation.getErrorInfo());
                    handler.sendEmptyMessage(-1);
                }
            }
        }
    };

    //初始化健康数据区域进度
    private void initBar() {
        // Each bar gets a starting value, a maximum and a colour; for example bushu starts at 1235
        // of a 10000 maximum. The long-click handler later draws random values that stay below
        // these maxima.
        xilianBar.setProgressW(100);
        xilianBar.setMax(300);
        xilianBar.setProgressColor(getResources().getColor(R.color.sh_xilian));

        bushuBar.setProgressW(1235);
        bushuBar.setMax(10000);
        bushuBar.setProgressColor(getResources().getColor(R.color.sh_bushu));

        juliBar.setProgressW(87);
        juliBar.setMax(805);
        juliBar.setProgressColor(getResources().getColor(R.color.sh_juli));

        calorieBar.setProgressW(696);
        calorieBar.setMax(2525);
        calorieBar.setProgressColor(getResources().getColor(R.color.sh_kaluli));
    }

    //初始化数据
    private void initdata() {
        // setFactory makes the TextSwitcher call makeView twice to build its two children, so each
        // switcher holds two 16sp TextViews it alternates between on setText.
        xilianData.setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                TextView tv = new TextView(ActivityBracelets.this);
                tv.setTextSize(16);
                return tv;
            }
        });
        bushuData.setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                TextView tv = new TextView(ActivityBracelets.this);
                tv.setTextSize(16);
                return tv;
            }
        });
        juliData.setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                TextView tv = new TextView(ActivityBracelets.this);
                tv.setTextSize(16);
                return tv;
            }
        });
        calorieData.setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                TextView tv = new TextView(ActivityBracelets.this);
                tv.setTextSize(16);
                return tv;
            }
        });
    }
    //设置目标
    private void initmubiao() {

    }

    //天气数据
    private void updataTq(WeatherBean tqbean){
        // A null bean leaves the header unchanged; the caller has already asked the handler to
        // close the dialog.
        if (tqbean != null){
            wendu.setText(tqbean.getWendu());
            qixiang.setText(tqbean.getType());
            // Joins high and low with a slash and adds °C; if getHigh gives 30 and getLow 22, the
            // label reads 30/22°C.
            qujian.setText(tqbean.getHigh()+"/"+tqbean.getLow()+"°C");
            chenlian.setText("晨练："+tqbean.getChenglian());
            // getTqIcon receives the same type string shown in qixiang.
            weather.setImageResource(getTqIcon(tqbean.getType()));

            if (tqbean.getPm25() != null){
                pm25.setVisibility(View.VISIBLE);
                pm25.setText(tqbean.getPm25() + "  " + tqbean.getQuality());
                // The label stays visible only when AQI parses as an integer; non-numeric text
                // such as abc throws NumberFormatException and the catch hides the label again.
                try {
                    int aqi = Integer.valueOf(tqbean.getAqi());
                    pm25.setBackgroundColor(getResources().getColor(getAqiColor(aqi)));
                }catch (Exception e){
                    pm25.setVisibility(View.GONE);
                }
            }else {
                pm25.setVisibility(View.GONE);
            }
        }
    }

    //天气图片
    private int getTqIcon(String tq){
        // Checks run in order, so specific patterns come before general suffixes: a type ending in
        // 雷阵雨 also ends in 雨 and would otherwise get the yu icon, and the two exact compound
        // matches must precede the suffix checks they also satisfy. Anything unmatched gets the
        // unknown icon.
        if (tq.endsWith("雷阵雨")){
            return R.mipmap.leizhenyu;
        }else if (tq.equals("多云转晴")){
            return R.mipmap.duoyunzhuanqing;
        }else if (tq.equals("晴转多云")){
            return R.mipmap.qingzhuanduoyun;
        }else if (tq.endsWith("云")){
            return R.mipmap.duoyun;
        }else if (tq.endsWith("风")){
            return R.mipmap.feng;
        }else if (tq.endsWith("晴")){
            return R.mipmap.qing;
        }else if (tq.endsWith("雪")){
            return R.mipmap.xue;
        }else if (tq.endsWith("雨")){
            return R.mipmap.yu;
        }
        return R.mipmap.unknown;
    }

    //AQI颜色判别
    private int getAqiColor(int aqi){
        // Upper bounds are inclusive: AQI 100 maps to level 2 and 101 to level 3; anything above
        // 300 is level 6, and anything at or below 50, including negatives, is level 1. The result
        // is a colour resource id that the caller resolves with getColor.
        if (aqi <= 50){
            return R.color.pjadt_quality_bglevel_1;
        }else if (aqi <= 100){
            return R.color.pjadt_quality_bglevel_2;
        }else if (aqi <= 150){
            return R.color.pjadt_quality_bglevel_3;
        }else if (aqi <= 200){
            return R.color.pjadt_quality_bglevel_4;
        }else if (aqi <= 300){
            return R.color.pjadt_quality_bglevel_5;
        }else {
            return R.color.pjadt_quality_bglevel_6;
        }
    }

    //上传GPS地址
    private void uploadLocation(){
        // The weather request goes out first whatever the uid; only the coordinate upload depends
        // on a stored, non-empty uid.
        String uid = Util.getString(Util.UID);
        getTqData();
        if (!uid.equals("")){
            Map<String, String> map = new HashMap<>();
            map.put("action", "add_geohash");
            map.put("longitude", ""+longitude);
            map.put("latitude", ""+latitude);
            map.put("uid", uid);
            error(map.toString());
            // The upload's response body is discarded, and null is passed where the weather
            // request passes handler.
            StringRequest srequest = Util.connect(Util.HTTPURL, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {}
            }, map, null);
            Util.getInstance(MyApplication.getContext()).add(srequest);
        }
    }

    /**
     * 获取天气数据
     */
    private void getTqData(){
        // Sends nothing when no city is known, in which case the dialog is left to the location
        // listener's -1 messages.
        if (cityName != null && !cityName.equals("")){
            Map<String, String> map = new HashMap<>();
            map.put("action", "get_weather");
            map.put("city", cityName);
            error(map.toString());
            StringRequest srequest = Util.connect(Util.HTTPURL, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    // The dialog is closed whatever the response holds, then updataTq gets
                    // ETCUtil's parse of the body.
                    handler.sendEmptyMessage(-1);
                    updataTq(ETCUtil.analysisTqData(response));
                }
            }, map, handler);
            Util.getInstance(MyApplication.getContext()).add(srequest);
        }
    }
}
