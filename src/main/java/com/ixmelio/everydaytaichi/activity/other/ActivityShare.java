/*
 * Shows a share dialog and sends one link to WeChat (chat or timeline), QQ Zone or Weibo. The link
 * is built from the url, title, description and img extras of the starting intent. initView first
 * has init create the Tencent, WeChat and Weibo clients, then reads the extras and closes the page
 * if any one is missing. A tap on a share button starts the chosen share and then finishes the
 * page; the WeChat and Weibo shares load the image synchronously, so they run on new threads. QQ
 * results come back through iUiListener, Weibo authorization through a WeiboAuthListener, and
 * Weibo share replies through onResponse.
 */
package com.ixmelio.everydaytaichi.activity.other;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixmelio.everydaytaichi.R;
import com.ixmelio.everydaytaichi.util.AccessTokenKeeper;
import com.ixmelio.everydaytaichi.util.Util;
import com.ixmelio.everydaytaichi.view.BaseActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;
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

import java.util.ArrayList;

public class ActivityShare extends BaseActivity implements IWeiboHandler.Response {

    @Bind(R.id.share_kongjian)
    LinearLayout kongjian;
    @Bind(R.id.share_feiendquan)
    LinearLayout pengyouquan;
    @Bind(R.id.share_weibo)
    LinearLayout weibo;
    @Bind(R.id.share_weixin)
    LinearLayout weixin;
    @Bind(R.id.share_layout)
    LinearLayout layout;
    @Bind(R.id.share_contextLayout)
    LinearLayout contextLayout;
    /**
     * Created in init and used by shareToQzone, which reports to iUiListener.
     */
    private Tencent mTencent;
    private IWXAPI iwxapi;
    /**
     * Registered in init; it also decodes Weibo replies in init and onNewIntent.
     */
    private IWeiboShareAPI mWeiboShareAPI = null;
    /**
     * These defaults are overwritten in initView by the intent extras, and each becomes null when
     * its extra is absent.
     */
    private String url = "";//链接
    private String title = "标题";//标题
    private String description = "描述";//描述
    private String img = "";//图片

    @Override
    protected void config(Bundle savedInstanceState) {
        setContentView(R.layout.dialog_sharefriend);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // init must run first so the share clients exist before any button can be clicked.
        init(savedInstanceState);
        compat(getResources().getColor(R.color.transparent));
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        description = getIntent().getStringExtra("description");
        img = getIntent().getStringExtra("img");
        // finish() only marks the page to close; the rest of initView still runs and returns
        // normally.
        if (url == null || title == null || description == null || img == null) {
            finish();
        }
    }

    @Override
    protected void initData() {

    }

    private void init(Bundle savedInstanceState) {
        mTencent = Util.getTencent(this);
        //通过WXAPIFactory获取IWXAPI实例
        iwxapi = WXAPIFactory.createWXAPI(this, Util.WXAPP_ID, true);
        iwxapi.registerApp(Util.WXAPP_ID);
        // 创建微博分享接口实例
        mWeiboShareAPI = WeiboShareSDK.createWeiboAPI(this, "YOUR_WEIBO_APP_KEY");
        mWeiboShareAPI.registerApp();
        // On re-creation the current intent goes to handleWeiboResponse, which calls onResponse if
        // the intent carries a Weibo reply; replies to a page that is already running come through
        // onNewIntent.
        if (savedInstanceState != null) {
            mWeiboShareAPI.handleWeiboResponse(getIntent(), this);
        }
    }

    /**
     * share_feiendquan goes to the WeChat timeline and share_weixin to a WeChat chat.
     * share_kongjian goes to QQ Zone and share_weibo to Weibo.
     */
    @OnClick({R.id.share_feiendquan, R.id.share_kongjian, R.id.share_weibo, R.id.share_weixin})
    public void onShareClick(View view) {
        switch (view.getId()) {
            case R.id.share_feiendquan:
                shareToWeiXin(SendMessageToWX.Req.WXSceneTimeline);
                break;
            case R.id.share_kongjian:
                shareToQzone();
                break;
            case R.id.share_weibo:
                shareToWeiBo();
                break;
            case R.id.share_weixin:
                shareToWeiXin(SendMessageToWX.Req.WXSceneSession);
                break;
        }
        // Runs for every id right after the share is started; the WeChat and Weibo threads keep a
        // reference to the activity and go on after this call.
        finish();
    }

    @OnClick({R.id.share_layout, R.id.share_contextLayout})
    public void onLayoutClick(View view) {
        // Only share_layout closes the page; a click on share_contextLayout matches no case and
        // leaves the dialog open.
        switch (view.getId()) {
            case R.id.share_layout:
                finish();
                break;
        }
    }

    /**
     * 分享到qq
     */
    private void onClickShare() {
        final Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", "要分享的标题");
        params.putString("summary", "要分享的摘要");
        params.putString("targetUrl", "http://www.qq.com/news/1.html");
        params.putString("imageUrl", "http://imgcache.qq.com/qzone/space_item/pre/0/66768.gif");
        params.putString("appName", "测试应用222222");
        params.putInt("cflag", 1);
        mTencent.shareToQQ(this, params, iUiListener);
    }

    /**
     * 分享到qq 空间
     */
    private void shareToQzone() {
        final Bundle params = new Bundle();
        params.putString("title", title);//标题
        params.putString("summary", description);//摘要
        params.putString("targetUrl", url);  //内容地址
        // QQ Zone takes a list of image URLs; the double-brace initializer builds an anonymous
        // ArrayList subclass that holds only img.
        params.putStringArrayList("imageUrl", new ArrayList<String>() {
            {
                add(img);
            }
        });//图片
        mTencent.shareToQzone(this, params, iUiListener);
    }

    /**
     * Created when the activity object is built, so it exists before init runs. onComplete shows
     * the raw response and then a success toast.
     */
    IUiListener iUiListener = new IUiListener() {
        @Override
        public void onCancel() {
            error("onCancel");
        }

        @Override
        public void onComplete(Object response) {
            Util.showToast("" + response);
            error("" + response);
            Util.showToast("分享成功！");
        }

        @Override
        public void onError(UiError uiError) {
            Util.showToast(uiError.errorMessage);
            error(uiError.errorMessage);
        }
    };

    //微信分享
    private void shareToWeiXin(final int scene) {
        // loadImageSync blocks until the image is loaded, so the whole message is built and sent
        // off the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                WXWebpageObject webpage = new WXWebpageObject(url);
                WXMediaMessage msg = new WXMediaMessage(webpage);
                msg.title = title;
                msg.description = description;
                // The image is loaded at 144x144 and turned into the bytes that WeChat takes as
                // thumbData.
                Bitmap bitmap = ImageLoader.getInstance().loadImageSync(img, new ImageSize(144, 144));
                byte[] thumb = Util.bmpToByteArray(bitmap, true);
                msg.thumbData = thumb;
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = Util.buildTransaction("taiji");
                req.message = msg;
                // scene is WXSceneTimeline for the timeline button and WXSceneSession for the chat
                // button.
                req.scene = scene;
                iwxapi.sendReq(req);
            }
        }).start();
    }

    private void shareToWeiBo() {
        // Also runs on its own thread, because getImageObj loads img synchronously.
        new Thread(new Runnable() {
            @Override
            public void run() {
                WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
                weiboMessage.mediaObject = getWebpageObj();
                weiboMessage.imageObject = getImageObj();
                weiboMessage.textObject = getTextObj();
                SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
                // The transaction only has to tag this request; the current time in milliseconds
                // gives a new value for each send.
                request.transaction = String.valueOf(System.currentTimeMillis());
                request.multiMessage = weiboMessage;
                AuthInfo authInfo = new AuthInfo(ActivityShare.this, "YOUR_WEIBO_APP_KEY",
                        "https://api.weibo.com/oauth2/default.html",
                        "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
                Oauth2AccessToken accessToken = AccessTokenKeeper.readAccessToken(getApplicationContext());
                // With no saved token, the request goes out with an empty string as its token.
                String token = "";
                if (accessToken != null) {
                    token = accessToken.getToken();
                }
                mWeiboShareAPI.sendRequest(ActivityShare.this, request, authInfo, token, new WeiboAuthListener() {

                    @Override
                    public void onWeiboException(WeiboException e) {
                        error(e.getMessage());
                    }

                    @Override
                    public void onComplete(Bundle bundle) {
                        // The bundle from a successful authorization is parsed and saved, so the
                        // next share reads it through readAccessToken.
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
     * 创建multimessage中的mediaobject对象
     */
    private WebpageObject getWebpageObj() {
        // The web page card gets a new GUID as its identifier, an empty title and description, the
        // launcher icon as its thumbnail, and url as its link.
        WebpageObject mediaObject = new WebpageObject();
        mediaObject.identify = Utility.generateGUID();
        mediaObject.title = "";
        mediaObject.description = "";
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
        mediaObject.setThumbImage(bitmap);
        mediaObject.actionUrl = url;
        mediaObject.defaultText = "Webpage 默认文案";
        return mediaObject;
    }

    private TextObject getTextObj() {
        TextObject textObject = new TextObject();
        // title and description become the text of the post.
        textObject.text = title;
        textObject.description = description;
        return textObject;
    }

    /**
     * 获取multimessage中的图片对象
     */
    private ImageObject getImageObj() {
        ImageObject imageObject = new ImageObject();
        // The same 144x144 synchronous load as the WeChat thumbnail, run on the caller's thread.
        imageObject.setImageObject(ImageLoader.getInstance().loadImageSync(img, new ImageSize(144, 144)));

        return imageObject;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // When the Weibo client returns to this running page, the new intent carries its reply,
        // which handleWeiboResponse turns into a call to onResponse.
        mWeiboShareAPI.handleWeiboResponse(intent, this);
    }

    @Override
    public void onResponse(BaseResponse baseResp) {
        // Codes other than OK, cancel and fail show nothing; the failure toast appends the SDK's
        // errMsg.
        switch (baseResp.errCode) {
            case WBConstants.ErrorCode.ERR_OK:
                Toast.makeText(this, R.string.weibosdk_demo_toast_share_success, Toast.LENGTH_LONG).show();
                break;
            case WBConstants.ErrorCode.ERR_CANCEL:
                Toast.makeText(this, R.string.weibosdk_demo_toast_share_canceled, Toast.LENGTH_LONG).show();
                break;
            case WBConstants.ErrorCode.ERR_FAIL:
                Toast.makeText(this,
                        getString(R.string.weibosdk_demo_toast_auth_canceled) + "Error Message: " + baseResp.errMsg,
                        Toast.LENGTH_LONG).show();
                break;
        }
    }

}
