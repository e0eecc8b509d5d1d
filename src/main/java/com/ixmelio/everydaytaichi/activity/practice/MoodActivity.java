/*
 * Screen shown after a practice session, where the user picks one of five mood icons and one of
 * four share targets. Pressing sync sends the practice record to the server. If the reply has
 * status "1", its data.url becomes the link of the share, fengxiang sends it through the WeChat,
 * Weibo or QQ SDK, and the screen closes. The index and fxIndex fields hold the two selections,
 * and sendData reads them. The isClick flag and the handler work together so that only one sync
 * request is in flight at a time.
 */
package com.ixmelio.everydaytaichi.activity.practice;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.ixmelio.everydaytaichi.R;
import com.ixmelio.everydaytaichi.bean.EventStringClass;
import com.ixmelio.everydaytaichi.util.AccessTokenKeeper;
import com.ixmelio.everydaytaichi.util.Util;
import com.ixmelio.everydaytaichi.view.BaseActivity;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.constant.WBConstants;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.utils.Utility;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Implementing IWeiboHandler.Response lets the Weibo SDK report share results to onResponse
 * through handleWeiboResponse.
 */
public class MoodActivity extends BaseActivity implements IWeiboHandler.Response {
    @Bind(R.id.mood_title)      TextView    moodTitle;
    @Bind(R.id.mood_imgone)     ImageView   img1;
    @Bind(R.id.mood_imgtwo)     ImageView   img2;
    @Bind(R.id.mood_imgthree)   ImageView   img3;
    @Bind(R.id.mood_imgfour)    ImageView   img4;
    @Bind(R.id.mood_imgfive)    ImageView   img5;
    @Bind(R.id.mood_weixin)     ImageView   moodWeixin;
    @Bind(R.id.mood_pengyouquan)ImageView   moodPengyouquan;
    @Bind(R.id.mood_weibo)      ImageView   moodWeibo;
    @Bind(R.id.mood_kongjian)   ImageView   moodKongjian;
    @Bind(R.id.mood_sync)       Button      moodSync;

    /**
     * A value of -1 means no mood is chosen yet, and sendData refuses to send in that state;
     * otherwise the value runs from 0 to 4 and indexes the four arrays below in parallel.
     */
    private int                 index       = -1;
    private ImageView[]         imgArray    = new ImageView[5];
    /**
     * This array holds the value sent as the "times" parameter; for example, index 2 sends "xl_3".
     */
    private String[]            imgName     = {"xl_1","xl_2","xl_3","xl_4","xl_5"};
    private int[]               imgSelect   = {R.mipmap.b_xl_1,R.mipmap.b_xl_2,R.mipmap.b_xl_3,R.mipmap.b_xl_4,R.mipmap.b_xl_5};
    private int[]               imgUnSelect = {R.mipmap.xl_1,R.mipmap.xl_2,R.mipmap.xl_3,R.mipmap.xl_4,R.mipmap.xl_5};

    /**
     * A value of -1 means no share target is chosen. In that case no case of fengxiang matches,
     * and the activity only finishes.
     */
    private int                 fxIndex     = -1;
    private ImageView[]         fxImgArray  = new ImageView[4];
    private int[]               fxSelect    = {R.mipmap.fx_weixi_cai,R.mipmap.fx_pengyouquan_cai,R.mipmap.fx_weibo_cai,R.mipmap.fx_kongjian_cai};
    private int[]               fxUnSelect  = {R.mipmap.fx_weixi,R.mipmap.fx_pengyouquan,R.mipmap.fx_weibo,R.mipmap.fx_kongjian};

    private IWeiboShareAPI      mWeiboShareAPI = null;

    private Tencent             mTencent;
    private IWXAPI              iwxapi;

    /**
     * This field stays empty until a successful sync reply sets it; it is then the link that every
     * share target opens.
     */
    private String              url="";
    private String              title="天天太极";
    private String              description="描述";
    private String              img="";


    @Override
    protected void config(Bundle savedInstanceState) {
        setContentView(R.layout.activity_mood);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The share API clients are created before any click can reach fengxiang, which uses them.
        init(savedInstanceState);
        compat(getResources().getColor(R.color.xiliantraining));
        // The bound views are copied into arrays so that the click handlers can reset and
        // highlight icons by index.
        imgArray[0] = img1;
        imgArray[1] = img2;
        imgArray[2] = img3;
        imgArray[3] = img4;
        imgArray[4] = img5;
        moodTitle.setText(getString(R.string.xl, getIntent().getStringExtra("num")));

        // Built from the "num" and "title" intent extras, this sentence becomes the share summary
        // or description on every platform.
        description = "你第"+getIntent().getStringExtra("num")+"次完成了\""+getIntent().getStringExtra("title")+"\"训练";

        fxImgArray[0] = moodWeixin;
        fxImgArray[1] = moodPengyouquan;
        fxImgArray[2] = moodWeibo;
        fxImgArray[3] = moodKongjian;
    }

    @Override
    protected void initData() {

    }

    /**
     * The flag is cleared while a sync is pending, so repeated presses are ignored. It is set
     * again only when no icon is chosen or when the handler receives message -1.
     */
    private boolean isClick = true;

    @OnClick(R.id.mood_sync)
    public void sendData(){
        // The flag is cleared first, so a second press is ignored even before the request is
        // queued.
        if(isClick){
            isClick = false;
            if(index==-1){
                Util.showToast("当前没有选中图标");
                // The button is re-enabled right away here, because no request was sent.
                isClick = true;
            }else {
                Map<String,String> map = new HashMap<>();
                map.put("action","video_practice");
                map.put("practice_time",getIntent().getStringExtra("practice_time"));
                map.put("uid", Util.getString(Util.UID));
                map.put("video_id",getIntent().getStringExtra("video_id"));
                // The chosen mood is sent by name, not by position.
                map.put("times",imgName[index]);
                error(map.toString());
                // A reply with status "1" stores data.url and starts the share. Any other status
                // shows a toast and posts -1 to the handler, which re-enables the button.
                StringRequest srequest = Util.connect(Util.HTTPURL, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        error(response);
                        try{
                            JSONObject object = new JSONObject(response);
                            if(object.getString("status").equals("1")){
                                url = object.getJSONObject("data").getString("url");
                                fengxiang();
                            }else {
                                Util.showToast("同步失败");
                                handler.sendEmptyMessage(-1);
                            }
                        }catch (Exception e){
                            Log.e("TAG","video_practice:"+e.getMessage());
                        }
                        // The event is posted after every reply, whether it succeeded, failed or
                        // could not be parsed.
                        EventBus.getDefault().post(new EventStringClass<String>("MoodActivity","MoodActivity"));
                    }
                },map,handler);
                Util.getInstance(this).add(srequest);
            }
        }

    }

    @OnClick({R.id.mood_imgone,R.id.mood_imgtwo,R.id.mood_imgthree,R.id.mood_imgfour,R.id.mood_imgfive})
    public void onClick(View view){
        // The id of the clicked view becomes an index into imgArray; the five ids here match the
        // ids listed in the annotation.
        switch (view.getId()){
            case R.id.mood_imgone:
                index = 0;
                break;
            case R.id.mood_imgtwo:
                index = 1;
                break;
            case R.id.mood_imgthree:
                index = 2;
                break;
            case R.id.mood_imgfour:
                index = 3;
                break;
            case R.id.mood_imgfive:
                index = 4;
                break;
        }
        // All icons are reset to their plain images first, so only one appears selected. For
        // example, clicking mood_imgfour sets index 3, and only img4 then shows b_xl_4.
        for(int i=0;i<imgArray.length;i++){
            imgArray[i].setImageResource(imgUnSelect[i]);
        }
        imgArray[index].setImageResource(imgSelect[index]);
    }
    @OnClick({R.id.mood_weixin,R.id.mood_pengyouquan,R.id.mood_weibo,R.id.mood_kongjian})
    public void onFxClick(View v){
        // Maps the share icon to fxIndex, with 0 as WeChat session, 1 as WeChat timeline, 2 as
        // Weibo and 3 as Qzone, following the switch in fengxiang.
        switch (v.getId()){
            case R.id.mood_weixin:
                fxIndex = 0;
                break;
            case R.id.mood_pengyouquan:
                fxIndex = 1;
                break;
            case R.id.mood_weibo:
                fxIndex = 2;
                break;
            case R.id.mood_kongjian:
                fxIndex = 3;
                break;
        }
        // The same reset-then-highlight pattern as the mood icons, over the four share icons.
        for(int i=0;i<fxImgArray.length;i++){
            fxImgArray[i].setImageResource(fxUnSelect[i]);
        }
        fxImgArray[fxIndex].setImageResource(fxSelect[fxIndex]);
    }


    /**
     * The share runs on the target chosen by fxIndex. finish() is called straight after, without
     * waiting for the share threads or the SDK callbacks.
     */
    private void fengxiang(){
        switch (fxIndex){
            case 0:
                shareToWeiXin(SendMessageToWX.Req.WXSceneSession);
                break;
            case 1:
                shareToWeiXin(SendMessageToWX.Req.WXSceneTimeline);
                break;
            case 2:
                shareToWeiBo();
                break;
            case 3:
                shareToQzone();
                break;
        }
        finish();
    }

    /**
     * This method creates the QQ, WeChat and Weibo clients and registers the app with the WeChat
     * and Weibo SDKs.
     */
    private void init(Bundle savedInstanceState){
        //分享到QQ空间
        mTencent = Util.getTencent(this);
        //分享到微信
        iwxapi = WXAPIFactory.createWXAPI(this, com.ixmelio.everydaytaichi.util.Util.WXAPP_ID, true);
        iwxapi.registerApp(com.ixmelio.everydaytaichi.util.Util.WXAPP_ID);
        //分享到新浪
        mWeiboShareAPI = WeiboShareSDK.createWeiboAPI(this, "YOUR_WEIBO_APP_KEY");
        mWeiboShareAPI.registerApp();
        // When the activity is recreated, the Weibo SDK is given the starting intent, so a pending
        // share result can still reach onResponse.
        if (savedInstanceState != null) {
            mWeiboShareAPI.handleWeiboResponse(getIntent(), this);
        }
    }

    /**
     * Sends a QQ share built from fixed bundle values, and reports the outcome to iUiListener.
     */
    private void onClickShare() {
        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", "要分享的标题");
        params.putString("summary", "要分享的摘要");
        params.putString("targetUrl", "http://www.qq.com/news/1.html");
        params.putString("imageUrl","http://imgcache.qq.com/qzone/space_item/pre/0/66768.gif");
        params.putString("appName", "测试应用222222");
        params.putInt("cflag", 1);
        mTencent.shareToQQ(this, params, iUiListener);
    }
    /**
     * The Qzone share uses the common title, the description and the url from the server, plus one
     * cover image.
     */
    private void shareToQzone(){
        Bundle params = new Bundle();
        params.putString("title",title);// 分享的标题。
        params.putString("summary",description);// 分享的摘要。
        params.putString("targetUrl",url);// 分享的跳转地址。
        // Double-brace initialization creates an anonymous ArrayList holding the single logo URL
        // under the "imageUrl" key.
        params.putStringArrayList("imageUrl", new ArrayList<String>(){{
            add(Util.IMGURL+"/Uploads/logo.png");
        }});//分享的封面地址。
        mTencent.shareToQzone(this, params, iUiListener);
    }
    /**
     * The message is built and sent on a new thread; scene selects either the WeChat chat session
     * or the timeline.
     */
    private void shareToWeiXin(final int scene){
        new Thread(new Runnable() {
            @Override
            public void run() {
                WXWebpageObject webpage = new WXWebpageObject(url);
                WXMediaMessage msg = new WXMediaMessage(webpage);
                msg.title = title;
                msg.description =description;
                Bitmap thumb = BitmapFactory.decodeResource(getResources(),
                        R.mipmap.ic_launcher);
                msg.thumbData = com.ixmelio.everydaytaichi.util.Util.bmpToByteArray(thumb, true);

                SendMessageToWX.Req req = new SendMessageToWX.Req();
                // Util.buildTransaction builds the transaction tag from "taiji", and the tag
                // identifies this request in WeChat's reply.
                req.transaction = Util.buildTransaction("taiji");
                req.message = msg;
                req.scene = scene;
                iwxapi.sendReq(req);
            }
        }).start();
    }
    /**
     * The Weibo message combines a webpage, an image and a text object, and it is sent from a new
     * thread.
     */
    private void shareToWeiBo(){
        new Thread(new Runnable() {
            @Override
            public void run() {
                WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
                weiboMessage.mediaObject = getWebpageObj();
                weiboMessage.imageObject = getImageObj();
                weiboMessage.textObject = getTextObj();

                SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
                // The current time in milliseconds serves as the unique transaction id of this
                // request.
                request.transaction = String.valueOf(System.currentTimeMillis());
                request.multiMessage = weiboMessage;

                AuthInfo authInfo = new AuthInfo(MoodActivity.this, "YOUR_WEIBO_APP_KEY", "https://api.weibo.com/oauth2/default.html",
                        "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
                // A stored token is reused when one exists; otherwise an empty string is passed.
                // The onComplete callback below then saves the new token the SDK returns.
                Oauth2AccessToken accessToken = AccessTokenKeeper.readAccessToken(getApplicationContext());
                String token = "";
                if (accessToken != null) {
                    token = accessToken.getToken();
                }
                mWeiboShareAPI.sendRequest(MoodActivity.this, request, authInfo, token, new WeiboAuthListener() {
                    @Override
                    public void onWeiboException( WeiboException e ) {
                        error(e.getMessage());
                    }
                    @Override
                    public void onComplete( Bundle bundle ) {
                        Oauth2AccessToken newToken = Oauth2AccessToken.parseAccessToken(bundle);
                        AccessTokenKeeper.writeAccessToken(getApplicationContext(), newToken);
                        error("微博onComplete");
                        Util.showToast("分享成功！");
                    }
                    @Override
                    public void onCancel() {
                        error("onCancel");
                    }
                });
            }
        }).start();
    }


    /**
     * Builds the webpage card for Weibo; its link is the url from the server, and the app icon is
     * its thumbnail.
     */
    private WebpageObject getWebpageObj() {
        WebpageObject mediaObject = new WebpageObject();
        // Each card gets a fresh GUID as its identifier.
        mediaObject.identify = Utility.generateGUID();
        mediaObject.title = "";
        mediaObject.description = "";
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
        mediaObject.setThumbImage(bitmap);
        mediaObject.actionUrl = url;
        mediaObject.defaultText = "Webpage 默认文案";
        return mediaObject;
    }
    /**
     * The text part carries the common title and the practice description.
     */
    private TextObject getTextObj() {
        TextObject textObject = new TextObject();
        textObject.text = title;
        textObject.description = description;
        return textObject;
    }
    /**
     * The image part is the app launcher icon decoded from resources.
     */
    private ImageObject getImageObj() {
        ImageObject imageObject = new ImageObject();
        imageObject.setImageObject(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));
        return imageObject;
    }

    //=========================================新浪回调==================================================
    @Override
    protected void onNewIntent(Intent intent) {
        // The Weibo client returns to this activity with a new intent, which is passed to the SDK
        // so that it can call onResponse.
        super.onNewIntent(intent);
        mWeiboShareAPI.handleWeiboResponse(intent, this);
    }
    @Override
    public void onResponse(BaseResponse baseResp) {
        // Only the OK, cancel and fail codes show a toast; any other error code is ignored without
        // a message.
        switch (baseResp.errCode) {
            case WBConstants.ErrorCode.ERR_OK:
                Toast.makeText(this, R.string.weibosdk_demo_toast_share_success, Toast.LENGTH_LONG).show();
                break;
            case WBConstants.ErrorCode.ERR_CANCEL:
                Toast.makeText(this, R.string.weibosdk_demo_toast_share_canceled, Toast.LENGTH_LONG).show();
                break;
            case WBConstants.ErrorCode.ERR_FAIL:
                Toast.makeText(this, getString(R.string.weibosdk_demo_toast_auth_canceled)
                        + "Error Message: " + baseResp.errMsg, Toast.LENGTH_LONG).show();
                break;
        }
    }
    //    ============================================QQ回调====================================
    IUiListener iUiListener = new IUiListener() {
        @Override
        public void onComplete(Object o) {
            // The raw response object is shown and logged first, and then a fixed success message
            // is shown.
            Util.showToast(o + "");
            error(o + "");
            Util.showToast("分享成功！");
        }

        @Override
        public void onError(UiError uiError) {
            // The SDK's error message is shown to the user and also logged.
            Util.showToast(uiError.errorMessage);
            error(uiError.errorMessage);
        }

        @Override
        public void onCancel() {
            error("onCancel");
        }
    };
    /**
     * Message -1 re-enables the sync button. This handler is also passed to Util.connect together
     * with the request.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case -1:
                    isClick = true;
                    break;
            }
        }
    };
}
