/*
 * Sign-in screen for a phone number plus SMS code, WeChat, Weibo or QQ. Each path collects an
 * identity into the shared map and posts it to the app server with action "register" through
 * Util.connect. That identity is either the phone and code, or a provider openid plus profile
 * JSON. responselistener handles every server reply, either starting the code countdown or saving
 * the user and opening ActivityMain. loggedtype records the chosen path, and onActivityResult, the
 * handler and the stored login type all read it. Provider results arrive asynchronously: WeChat
 * through an EventBus event, Weibo and QQ through onActivityResult and their listeners.
 */
package com.ixmelio.everydaytaichi.activity.other;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.ixmelio.everydaytaichi.R;
import com.ixmelio.everydaytaichi.activity.ActivityMain;
import com.ixmelio.everydaytaichi.bean.EventStringClass;
import com.ixmelio.everydaytaichi.util.AccessTokenKeeper;
import com.ixmelio.everydaytaichi.util.Util;
import com.ixmelio.everydaytaichi.view.BaseActivity;
import com.ixmelio.everydaytaichi.view.TimeButton;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.openapi.UsersAPI;
import com.sina.weibo.sdk.openapi.models.ErrorInfo;
import com.sina.weibo.sdk.openapi.models.User;
import com.tencent.connect.UserInfo;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity {

    @Bind(R.id.loging_log)
    ImageView log;
    @Bind(R.id.loging_phone)
    EditText phone;
    @Bind(R.id.loging_pass)
    EditText pass;
    @Bind(R.id.login_login)
    Button login;

    @Bind(R.id.login_timebutton)
    TimeButton timebutton;  //获取验证码

    /**
     * Rebuilt before every request, so it only ever holds the parameters of the latest call.
     */
    private HashMap map;
    /**
     * The provider user id sent as "openid". It comes from the QQ login values, the Weibo uid or
     * the WeChat profile reply.
     */
    private String openid;


    @Bind(R.id.landing_weixi)
    ImageView weixi;
    @Bind(R.id.landing_weibo)
    ImageView weibo;
    @Bind(R.id.landing_qq)
    ImageView qq;
    /**
     * 登录方式，-1为未选择，1为手机号和验证码登录，2为微信登录，3为微博登录，4为QQ登录
     */
    private int loggedtype = -1;

    private IWXAPI iwxapi;
    //微博登录所需参数
    private AuthInfo mAuthInfo;
    private SsoHandler mSsoHandler;
    private Oauth2AccessToken mAccessToken;


    private Tencent mTencent;
    private UserInfo mInfo;

    /**
     * Shared progress dialog. Each new request replaces it, and responselistener, wxlistener or
     * the handler dismisses whichever one is current.
     */
    private ProgressDialog dialog;
    /**
     * Handles only what == -1. It closes the current dialog and, after a QQ sign-in (loggedtype
     * 4), also logs out of the QQ SDK. Other message codes are ignored.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case -1:
                    Util.dimssDialog(dialog);
                    if (loggedtype == 4)
                        mTencent.logout(LoginActivity.this);
                    break;
            }
        }
    };

    /**
     * QQ path, second stage. After mBaseUiListener accepts the login response, this stores the
     * token and openid in mTencent and fetches the QQ profile. It then posts the profile JSON to
     * the server as "data" under the current loggedtype.
     */
    IUiListener loginListener = new mBaseUiListener() {
        @Override
        protected void doComplete(final JSONObject values) {
            initOpenidAndToken(values);
            mInfo = new UserInfo(LoginActivity.this, mTencent.getQQToken());
            mInfo.getUserInfo(new IUiListener() {
                @Override
                public void onComplete(final Object response) {

                    try {
                        final JSONObject json = (JSONObject) response;
                        dialog = Util.showProgressDialog(LoginActivity.this, "请稍后", "正在获取个人信息");
                        map = new HashMap();
                        // The openid is taken from the login values, not from the profile reply.
                        openid = values.getString("openid");
                        map.put("openid", openid);
                        map.put("action", "register");
                        map.put("data", json.toString());
                        map.put("type", loggedtype + "");
                        map.put("c_id", Util.getString("cid"));
                        // The handler, not the dialog, is passed here, so its -1 message can also
                        // end the QQ session.
                        StringRequest srequest = Util.connect(Util.HTTPURL, responselistener, map, handler);
                        Util.getInstance(getApplicationContext()).add(srequest);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // A profile error or cancel sends nothing and opens no dialog.
                @Override
                public void onError(UiError uiError) {

                }

                @Override
                public void onCancel() {

                }
            });
        }


    };


    /**
     * Weibo path, final stage: receives the user JSON requested by AuthListener. If it parses to a
     * User, the raw text is registered under the openid that AuthListener set before the request.
     * Otherwise the text is shown as a toast. An empty response does nothing.
     */
    private RequestListener mListener = new RequestListener() {
        @Override
        public void onComplete(String response) {
            if (!TextUtils.isEmpty(response)) {
                User user = User.parse(response);
                if (user != null) {
                    dialog = Util.showProgressDialog(LoginActivity.this, "请稍后", "正在获取个人信息");
                    map = new HashMap();
                    map.put("openid", openid);
                    map.put("data", response);
                    map.put("type", loggedtype + "");
                    map.put("action", "register");
                    map.put("c_id", Util.getString("cid"));
                    StringRequest srequest = Util.connect(Util.HTTPURL, responselistener, map, handler);
                    Util.getInstance(LoginActivity.this).add(srequest);
                } else {
                    Toast.makeText(LoginActivity.this, response, Toast.LENGTH_LONG).show();
                }
            }
        }

        @Override
        public void onWeiboException(WeiboException e) {
            ErrorInfo info = ErrorInfo.parse(e.getMessage());
            Toast.makeText(LoginActivity.this, info.toString(), Toast.LENGTH_LONG).show();
        }
    };

    @Override
    protected void config(Bundle savedInstanceState) {
        setContentView(R.layout.activity_login);
    }

    /**
     * The EventBus registration here pairs with the unregister in onDestroy, and onEvent needs it
     * to receive the WeChat code.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        timebutton.onCreate(savedInstanceState);
        // 60 * 1000 gives 60000 as the countdown length.
        timebutton.setTextBefore("获取动态码").setLenght(60 * 1000);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {

    }


    /**
     * One handler for all five clickable views, dispatched by id.
     */
    @OnClick({R.id.login_timebutton, R.id.login_login, R.id.landing_weixi, R.id.landing_qq, R.id.landing_weibo})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.login_timebutton:
                // A code is sent only for a non-empty number that passes Util.isMobileNO.
                // Otherwise a toast explains why and no request goes out.
                if (!phone.getText().toString().equals("")) {
                    if (Util.isMobileNO(phone.getText().toString())) {
                        map = new HashMap();
                        map.put("action", "send_sms");
                        map.put("mobile", phone.getText().toString());
                        dialog = Util.showProgressDialog(this, "请稍后", "动态码获取中");
                        // The countdown is not started here. responselistener starts it only after
                        // the server replies with status "1".
                        StringRequest srequest = Util.connect(Util.HTTPURL, responselistener, map, dialog);
                        Util.getInstance(getApplicationContext()).add(srequest);
                    } else {
                        Util.showToast("请输入正确的手机号");
                    }

                } else {
                    Util.showToast("请输入手机号");
                }

                break;
            case R.id.login_login:
                // Both fields must be filled and the number must be valid before the phone
                // register request is sent, with type "1" and the code as "verify".
                if (phone.getText().toString().equals("") | pass.getText().toString().equals("")) {


                } else {
                    if (Util.isMobileNO(phone.getText().toString())) {
                        map = new HashMap();
                        map.put("action", "register");
                        map.put("username", phone.getText().toString());
                        map.put("verify", pass.getText().toString());
                        map.put("type", "1");
                        map.put("c_id", Util.getString("cid"));
                        dialog = Util.showProgressDialog(this, "请稍后", "登录中");
                        StringRequest srequest = Util.connect(Util.HTTPURL, responselistener, map, dialog);
                        Util.getInstance(getApplicationContext()).add(srequest);
                    } else Util.showToast("请输入正确的手机号");
                }

                // Runs after the branch above and only adds a prompt for an empty field. If both
                // are empty, only the phone prompt appears.
                if (phone.getText().toString().equals("")) {
                    Util.showToast("请输入手机号");
                } else if (pass.getText().toString().equals("")) {
                    Util.showToast("请输入动态码");
                }
                // Set whether or not a request went out. responselistener stores this value once
                // registration succeeds.
                loggedtype = 1;

                break;
            case R.id.landing_weixi:

                // WeChat path, first stage: asks the WeChat app for an authorization with
                // user-info scope. The code comes back through onEvent, not onActivityResult.
                iwxapi = WXAPIFactory.createWXAPI(this, Util.WXAPP_ID, true);
                loggedtype = 2;
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "wechat_sdk_demo_test";
                iwxapi.sendReq(req);
                break;
            case R.id.landing_qq:
                mTencent = Util.getTencent(this);
                // If a valid session is already held, login is skipped and loginListener is not
                // called from here.
                if (!mTencent.isSessionValid()) {
                    mTencent.login(this, "all", loginListener);
                }
                // Set after login starts, but before the result returns. onActivityResult needs
                // the value 4 to route the result to the QQ SDK.
                loggedtype = 4;
                break;
            case R.id.landing_weibo:
                // 创建微博实例
                mAuthInfo = new AuthInfo(this, "YOUR_WEIBO_APP_KEY", "https://api.weibo.com/oauth2/default.html",
                        "email,direct_messages_read,direct_messages_write,"
                                + "friendships_groups_read,friendships_groups_write,statuses_to_me_"
                                + "read,follow_app_official_microblog,invitation_write");
                // Weibo path, first stage: SSO authorization with the scopes listed above. Its
                // result returns through onActivityResult, routed by loggedtype 3, into
                // AuthListener.
                mSsoHandler = new SsoHandler(this, mAuthInfo);
                mSsoHandler.authorize(new AuthListener());
                loggedtype = 3;
                break;
        }
    }

    /**
     * Hands the QQ token, expiry and openid to mTencent only when all three are non-empty. A
     * missing key throws inside the try and is swallowed, which leaves mTencent unchanged.
     */
    private void initOpenidAndToken(JSONObject jsonObject) {
        try {
            String token = jsonObject.getString("access_token");
            String expires = jsonObject.getString("expires_in");
            String openId = jsonObject.getString("openid");
            if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(expires)
                    && !TextUtils.isEmpty(openId)) {
                mTencent.setAccessToken(token, expires);
                mTencent.setOpenId(openId);
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void onDestroy() {
        timebutton.onDestroy();
        super.onDestroy();
        // Unregistering stops EventBus from keeping a reference to the destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 第三方登录授权回调
        switch (loggedtype) {
            // Routing depends on loggedtype. Results that arrive while it is 1, 2 or -1 are
            // ignored here.
            case 3:
                if (mSsoHandler != null) {
                    // The null check covers a result arriving before any Weibo authorization was
                    // started.
                    mSsoHandler.authorizeCallBack(requestCode, resultCode, data);
                }
                break;
            case 4:
                Tencent.onActivityResultData(requestCode, resultCode, data, loginListener);
                break;
        }

    }


    /**
     * 微信类登陆回调数据处理
     */
    private Response.Listener<String> wxlistener = new Response.Listener<String>() {
        // One listener handles both WeChat replies. The token reply contains access_token and
        // triggers a /sns/userinfo request that returns to this same listener. The profile reply
        // has no access_token, so it is registered with the server.
        @Override
        public void onResponse(String response) {

            try {
                Util.dimssDialog(dialog);
                // If the reply text was decoded as ISO-8859-1, encoding it back gives the original
                // bytes, which are then decoded as UTF-8.
                String decoded = new String(response.getBytes("ISO-8859-1"), "utf-8");
                JSONObject object = new JSONObject(decoded);
                if (!object.isNull("access_token")) {
                    map = new HashMap();
                    map.put("access_token", object.getString("access_token"));
                    map.put("openid", object.getString("openid"));
                    map.put("lang", "zh-CN");
                    // Passes the same dialog again, although it was already dismissed at the top
                    // of this method.
                    StringRequest srequest = Util.connect(Util.WXURL + "/sns/userinfo", wxlistener, map, dialog);
                    Util.getInstance(LoginActivity.this).add(srequest);
                } else {
                    // Profile stage: a new dialog opens, and the handler is passed to Util.connect
                    // instead of the dialog.
                    dialog = Util.showProgressDialog(LoginActivity.this, "请稍后", "正在获取个人信息");
                    map = new HashMap();

                    openid = object.getString("openid");
                    map.put("openid", openid);
                    map.put("c_id", Util.getString("cid"));
                    map.put("action", "register");
                    // Encodes with the platform default charset and decodes as UTF-8. On Android
                    // both are UTF-8, so the text stays the same.
                    map.put("data", new String(object.toString().getBytes(), "utf-8"));
                    map.put("type", loggedtype + "");
                    StringRequest srequest = Util.connect(Util.HTTPURL, responselistener, map, handler);
                    Util.getInstance(LoginActivity.this).add(srequest);
                }

            } catch (Exception e) {
                // Any failure, for example a reply without "openid", only logs the error and
                // closes the dialog.
                e.printStackTrace();
                Util.dimssDialog(dialog);
            }
        }
    };

    /**
     * Weibo path, second stage. It receives the SSO result, saves a valid token and asks the Weibo
     * user API for the profile, which arrives in mListener.
     */
    class AuthListener implements WeiboAuthListener {

        @Override
        public void onComplete(Bundle values) {
            // 从 Bundle 中解析 Token
            mAccessToken = Oauth2AccessToken.parseAccessToken(values);
            mAccessToken.getPhoneNum();
            if (mAccessToken.isSessionValid()) {
                // 保存 Token

                AccessTokenKeeper.writeAccessToken(LoginActivity.this, mAccessToken);
                UsersAPI usersAPI = new UsersAPI(LoginActivity.this, "YOUR_WEIBO_APP_KEY", mAccessToken);

                // getUid must be numeric text, otherwise parseLong throws NumberFormatException
                // out of this callback.
                long uid = Long.parseLong(mAccessToken.getUid());
                // Must be set before show(), because mListener reads openid when the profile
                // arrives.
                openid = mAccessToken.getUid();
                usersAPI.show(uid, mListener);
            } else {
                // The token was not valid. Any "code" value from the bundle is appended to the
                // failure message.
                String code = values.getString("code");
                String message = getString(R.string.weibosdk_demo_toast_auth_failed);
                if (!TextUtils.isEmpty(code)) {
                    message = message + "\nObtained the code: " + code;
                }
                Toast.makeText(LoginActivity.this, message, Toast.LENGTH_LONG).show();
            }
        }

        @Override
        public void onCancel() {
            Toast.makeText(LoginActivity.this, R.string.weibosdk_demo_toast_auth_canceled, Toast.LENGTH_LONG).show();
        }

        @Override
        public void onWeiboException(WeiboException e) {
            Toast.makeText(LoginActivity.this, "Auth exception : " + e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * EventBus subscriber. Only the key "token" is handled. Its value is used as the WeChat
     * authorization code and sent to the access-token endpoint together with the app id and
     * secret, and the reply goes to wxlistener.
     */
    public void onEvent(EventStringClass<String> eventClass) {
        if (eventClass.getKey().equals("token")) {
            dialog = Util.showProgressDialog(LoginActivity.this, "请稍后", "登录中");
            map = new HashMap();
            map.put("appid", Util.WXAPP_ID);
            map.put("secret", Util.APPSECRET);
            map.put("code", eventClass.getValue());
            map.put("grant_type", "authorization_code");
            StringRequest srequest = Util.connect(Util.WXURL + "/sns/oauth2/access_token", wxlistener, map, dialog);
            Util.getInstance(LoginActivity.this).add(srequest);
        }
    }

    /**
     * Base QQ listener. It rejects a null or empty JSON response with a failure toast and passes
     * any other response to doComplete. loginListener overrides doComplete; the default here only
     * shows a toast.
     */
    private class mBaseUiListener implements IUiListener {
        @Override
        public void onComplete(Object response) {
            if (null == response) {
                Util.showToast("登录失败");
                return;
            }
            JSONObject jsonResponse = (JSONObject) response;
            if (null != jsonResponse && jsonResponse.length() == 0) {
                Util.showToast("登录失败");
                return;
            }
            doComplete((JSONObject) response);
        }

        protected void doComplete(JSONObject values) {
            Util.showToast("onError: " + values);
        }

        @Override
        public void onError(UiError e) {
            Util.showToast("onError: " + e.errorDetail);
        }

        @Override
        public void onCancel() {
            Util.showToast("onCancel: ");
        }
    }

    /**
     * 登录数据处理
     */
    private Response.Listener<String> responselistener = new Response.Listener<String>() {
        @Override
        public void onResponse(String response) {
            // The dialog is dismissed first, so it closes even if parsing below fails.
            Util.dimssDialog(dialog);
            try {
                // A reply that is not JSON, or lacks the keys read below, ends in the empty catch:
                // no toast and no navigation.
                JSONObject object = new JSONObject(response);

                // status "1" with action "register" reads data.user_data. It stores the uid,
                // head_img prefixed with IMGURL, and loggedtype, then opens ActivityMain and
                // finishes this screen.
                if (object.getString("status").equals("1")) {
                    if (object.getString("action").equals("send_sms")) {
                        timebutton.gotime();
                    } else if (object.getString("action").equals("register")) {
                        JSONObject userobject = object.getJSONObject("data").getJSONObject("user_data");
                        Util.setString(Util.UID, userobject.getString("uid"));
                        Util.setString(Util.HEAD, Util.IMGURL + userobject.getString("head_img"));
                        Util.setString("loggedtype", loggedtype + "");
                        Util.showToast("登录成功");
                        Intent intent = new Intent(LoginActivity.this, ActivityMain.class);
                        startActivity(intent);
                        finish();
                    }

                } else if (object.getString("status").equals("0")) {
                    // status "0" shows the server's "error" text. Any other status value does
                    // nothing.
                    Toast.makeText(LoginActivity.this.getApplicationContext(), object.getString("error"), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {

            }
        }
    };


}
