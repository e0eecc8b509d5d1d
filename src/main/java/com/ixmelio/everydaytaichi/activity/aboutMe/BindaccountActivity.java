/*
 * Lets the signed-in user link phone, weixin, weibo and qq accounts to their uid on the app
 * server, shown as four SwitchView toggles. initData wires the toggles and calls getaccount, whose
 * get_bind_info reply turns on the switches already bound. Turning a switch on starts that
 * service's login: qq returns through loginListener, weibo through AuthListener and mListener, and
 * weixin through an EventBus "token" event and two wxlistener calls. Each flow ends by posting
 * bind_member with the service's user JSON. loggedtype, openid, map and dialog are shared by these
 * flows, and loggedtype decides which switch responselistener and handler update.
 */
package com.ixmelio.everydaytaichi.activity.aboutMe;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.ImageView;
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
import com.ixmelio.everydaytaichi.view.SwitchView;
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

public class BindaccountActivity extends BaseActivity {


    @Bind(R.id.bindaccount_back)
    ImageView back;
    @Bind(R.id.bindaccount_phone)
    SwitchView phone;
    @Bind(R.id.bindaccount_qq)
    SwitchView qq;
    @Bind(R.id.bindaccount_weixin)
    SwitchView weixin;
    @Bind(R.id.bindaccount_weibo)
    SwitchView weibo;

    private String openid;
    private ProgressDialog dialog;
    private HashMap map;
    /**
     * Which service is binding: 2 weixin, 3 weibo, 4 qq. It is sent as the bind request's type and
     * picks the switch to update, and it stays -1 until a toggle starts a login.
     */
    private int loggedtype = -1;

    private IWXAPI iwxapi;

    private Tencent mTencent;
    private UserInfo mInfo;
    private SsoHandler mSsoHandler;
    private AuthInfo mAuthInfo;
    private Oauth2AccessToken mAccessToken;

    /**
     * Only turning a switch on does anything. Each service case turns its switch back off right
     * away, so it shows on only after responselistener gets a successful bind reply.
     */
    private SwitchView.OnStateChangedListener stateChangedListener = new SwitchView.OnStateChangedListener() {
        @Override
        public void toggleToOn(SwitchView switchView) {
            switch (switchView.getId()) {
                // Phone binding happens in BindPhoneActivity, and its result comes back through
                // onActivityResult.
                case R.id.bindaccount_phone:
                    Intent intent = new Intent(BindaccountActivity.this, BindPhoneActivity.class);
                    startActivityForResult(intent, 0);
                    break;
                case R.id.bindaccount_qq:
                    qq.toggleSwitch(false);
                    mTencent = Util.getTencent(BindaccountActivity.this);
                    // Login starts only when the Tencent session isn't valid; its result arrives
                    // via onActivityResult and loginListener.
                    if (!mTencent.isSessionValid()) {
                        mTencent.login(BindaccountActivity.this, "all", loginListener);
                    }
                    loggedtype = 4;
                    break;
                case R.id.bindaccount_weixin:
                    weixin.toggleSwitch(false);
                    iwxapi = WXAPIFactory.createWXAPI(BindaccountActivity.this, Util.WXAPP_ID, true);
                    loggedtype = 2;
                    SendAuth.Req req = new SendAuth.Req();
                    // This case only sends the request; the authorization code handled in onEvent
                    // arrives later as a "token" event.
                    req.scope = "snsapi_userinfo";
                    req.state = "wechat_sdk_demo_test";
                    iwxapi.sendReq(req);
                    break;
                case R.id.bindaccount_weibo:
                    weibo.toggleSwitch(false);
                    mAuthInfo = new AuthInfo(BindaccountActivity.this, "YOUR_WEIBO_APP_KEY",
                            "https://api.weibo.com/oauth2/default.html",
                            "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
                    // The SSO handler is kept in a field because onActivityResult must pass the
                    // activity result to authorizeCallBack.
                    mSsoHandler = new SsoHandler(BindaccountActivity.this, mAuthInfo);
                    mSsoHandler.authorize(new AuthListener());
                    loggedtype = 3;
                    break;
            }
        }

        @Override
        public void toggleToOff(SwitchView switchView) {

        }
    };

    /**
     * Passed to Util.connect with the bind and get_bind_info requests. A message with what -1
     * dismisses the progress dialog and turns the current service's switch back off; for qq it
     * also logs out of Tencent.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case -1:
                    Util.dimssDialog(dialog);
                    switch (loggedtype) {
                        case 2:
                            weixin.toggleSwitch(false);
                            break;
                        case 3:
                            weibo.toggleSwitch(false);
                            break;
                        case 4:
                            qq.toggleSwitch(false);
                            mTencent.logout(BindaccountActivity.this);
                            break;
                    }
            }
        }
    };

    /**
     * Handles the Tencent login result after BaseUiListener has rejected null or empty replies. It
     * stores the token and openid, fetches the qq user profile, then posts bind_member with the
     * profile JSON as data. Profile errors and cancels are ignored.
     */
    IUiListener loginListener = new BaseUiListener() {
        @Override
        protected void doComplete(final JSONObject values) {
            initOpenidAndToken(values);
            mInfo = new UserInfo(BindaccountActivity.this, mTencent.getQQToken());
            mInfo.getUserInfo(new IUiListener() {
                @Override
                public void onComplete(final Object response) {
                    try {
                        JSONObject json = (JSONObject) response;
                        dialog = Util.showProgressDialog(BindaccountActivity.this, "请稍后", "账号绑定中");
                        map = new HashMap();
                        // openid is read from the login reply values, not from the profile JSON.
                        openid = values.getString("openid");
                        map.put("openid", openid);
                        map.put("action", "bind_member");
                        map.put("uid", Util.getString(Util.UID));
                        map.put("data", json.toString());
                        map.put("type", String.valueOf(loggedtype));
                        StringRequest srequest = Util.connect(Util.HTTPURL, responselistener, map, handler);
                        Util.getInstance(getApplicationContext()).add(srequest);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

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
     * Receives the weibo user JSON requested in AuthListener; openid was already set from the
     * token's uid. An empty response does nothing, and one that User.parse can't read is shown as
     * a toast.
     */
    private RequestListener mListener = new RequestListener() {
        @Override
        public void onComplete(String response) {
            if (!TextUtils.isEmpty(response)) {
                User user = User.parse(response);
                if (user != null) {
                    dialog = Util.showProgressDialog(BindaccountActivity.this, "请稍后", "账号绑定中");
                    map = new HashMap();
                    map.put("openid", openid);
                    map.put("data", response);
                    map.put("type", String.valueOf(loggedtype));
                    map.put("action", "bind_member");
                    map.put("uid", Util.getString(Util.UID));
                    StringRequest srequest = Util.connect(Util.HTTPURL, responselistener, map, handler);
                    Util.getInstance(BindaccountActivity.this).add(srequest);
                } else {
                    Toast.makeText(BindaccountActivity.this, response, Toast.LENGTH_LONG).show();
                }
            }

        }

        @Override
        public void onWeiboException(WeiboException e) {
            ErrorInfo info = ErrorInfo.parse(e.getMessage());
            Toast.makeText(BindaccountActivity.this, info.toString(), Toast.LENGTH_LONG).show();
        }
    };

    /**
     * Used for both weixin steps. Example: the reply to onEvent's request has access_token and
     * openid, so these are sent to /sns/userinfo with this same listener. The userinfo reply has
     * no access_token, so the else branch posts bind_member with that JSON. Any exception is only
     * printed.
     */
    private Response.Listener<String> wxlistener = new Response.Listener<String>() {
        @Override
        public void onResponse(String response) {
            try {
                Util.dimssDialog(dialog);
                // Re-decodes the text as UTF-8 by taking its ISO-8859-1 bytes, one byte per char.
                response = new String(response.getBytes("ISO-8859-1"), "utf-8");
                JSONObject object = new JSONObject(response);
                if (!object.isNull("access_token")) {
                    map = new HashMap();
                    map.put("access_token", object.getString("access_token"));
                    map.put("openid", object.getString("openid"));
                    map.put("lang", "zh-CN");
                    StringRequest srequest = Util.connect(Util.WXURL + "/sns/userinfo", wxlistener, map, dialog);
                    Util.getInstance(BindaccountActivity.this).add(srequest);
                } else {
                    dialog = Util.showProgressDialog(BindaccountActivity.this, "请稍后", "账号绑定中");
                    map = new HashMap();
                    openid = object.getString("openid");
                    map.put("openid", openid);
                    map.put("action", "bind_member");
                    map.put("uid", Util.getString(Util.UID));
                    map.put("data", new String(object.toString().getBytes(), "utf-8"));
                    map.put("type", String.valueOf(loggedtype));
                    StringRequest srequest = Util.connect(Util.HTTPURL, responselistener, map, handler);
                    Util.getInstance(BindaccountActivity.this).add(srequest);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Handles every app-server reply and dismisses the dialog first. Status "1" is split by the
     * echoed action, and status "0" shows the server's error. Any parse error or missing key is
     * dropped silently.
     */
    private Response.Listener<String> responselistener = new Response.Listener<String>() {
        @Override
        public void onResponse(String response) {
            Util.dimssDialog(dialog);

            try {
                JSONObject object = new JSONObject(response);
                if (object.getString("status").equals("1")) {
                    if (object.getString("action").equals("bind_member")) {
                        // loggedtype, set when the toggle started, picks which switch to turn on.
                        // qq also logs out of Tencent after binding.
                        switch (loggedtype) {
                            case 2:
                                weixin.toggleSwitch(true);
                                break;
                            case 3:
                                weibo.toggleSwitch(true);
                                break;
                            case 4:
                                qq.toggleSwitch(true);
                                mTencent.logout(BindaccountActivity.this);
                                break;
                        }
                        Util.showToast("绑定成功");
                    } else if (object.getString("action").equals("get_bind_info")) {
                        // data holds one entry per service, keyed "1" phone, "2" weixin, "3" weibo
                        // and "4" qq, and a value of "1" turns that switch on. For example,
                        // {"1":"0","2":"1","3":"0","4":"0"} turns on only weixin. A missing key
                        // throws and skips the remaining checks.
                        object = object.getJSONObject("data");
                        if (object.getString("1").equals("1")) {
                            phone.toggleSwitch(true);
                        }
                        if (object.getString("2").equals("1")) {
                            weixin.toggleSwitch(true);
                        }
                        if (object.getString("3").equals("1")) {
                            weibo.toggleSwitch(true);
                        }
                        if (object.getString("4").equals("1")) {
                            qq.toggleSwitch(true);
                        }
                    }
                } else if (object.getString("status").equals("0")) {
                    Toast.makeText(getApplicationContext(), object.getString("error"), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
            }
        }
    };

    @Override
    protected void config(Bundle savedInstanceState) {
        // Registers with EventBus so onEvent can receive the weixin code; onDestroy unregisters.
        setContentView(R.layout.acitivity_bindaccount);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        compat(Color.WHITE);
    }

    @Override
    protected void initData() {
        // All four toggles share one listener that branches on the view id; the current bindings
        // are loaded after the toggles are wired.
        phone.setOnStateChangedListener(stateChangedListener);
        qq.setOnStateChangedListener(stateChangedListener);
        weixin.setOnStateChangedListener(stateChangedListener);
        weibo.setOnStateChangedListener(stateChangedListener);
        getaccount();
    }

    /**
     * Asks the server which services the uid has bound; the reply reaches responselistener under
     * action get_bind_info.
     */
    private void getaccount() {
        map = new HashMap();
        map.put("action", "get_bind_info");
        map.put("uid", Util.getString(Util.UID));
        StringRequest srequest = Util.connect(Util.HTTPURL, responselistener, map, handler);
        Util.getInstance(this).add(srequest);
    }

    @OnClick(R.id.bindaccount_back)
    public void onClick() {
        finish();
    }


    /**
     * Shared Tencent listener: a null or empty JSON reply shows a failure toast and stops, and any
     * other reply goes to doComplete, which subclasses override.
     */
    private class BaseUiListener implements IUiListener {
        @Override
        public void onComplete(Object response) {
            if (response == null) {
                Util.showToast("绑定失败");
                return;
            }
            JSONObject jsonResponse = (JSONObject) response;
            if (null != jsonResponse && jsonResponse.length() == 0) {
                Util.showToast("绑定失败");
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
     * Hands the token, its expiry and the openid to mTencent only when all three are non-empty. A
     * missing key throws and is ignored, leaving mTencent unchanged.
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
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result code of 1000 with type "1" turns the phone switch on. Any other result is
        // routed by loggedtype either to the weibo SSO handler or to Tencent, which calls
        // loginListener.
        if (resultCode == 1000) {
            if (data.getStringExtra("type").equals("1")) {
                phone.toggleSwitch(true);
            }
        } else {
            switch (loggedtype) {
                case 3:
                    if (mSsoHandler != null) {
                        mSsoHandler.authorizeCallBack(requestCode, resultCode, data);
                    }
                    break;
                case 4:
                    Tencent.onActivityResultData(requestCode, resultCode, data, loginListener);
                    break;
            }
        }
    }

    /**
     * EventBus delivers "token" events, whose value is used as the weixin authorization code. It
     * is exchanged, with the app id and secret, for an access token, and the reply goes to
     * wxlistener. Other keys are ignored.
     */
    public void onEvent(EventStringClass<String> event) {
        if (event.getKey().equals("token")) {
            dialog = Util.showProgressDialog(BindaccountActivity.this, "请稍后", "信息获取中");
            map = new HashMap();
            map.put("appid", Util.WXAPP_ID);
            map.put("secret", Util.APPSECRET);
            map.put("code", event.getValue());
            map.put("grant_type", "authorization_code");
            StringRequest srequest = Util.connect(Util.WXURL + "/sns/oauth2/access_token", wxlistener, map, dialog);
            Util.getInstance(BindaccountActivity.this).add(srequest);
        }
    }

    /**
     * 微博授权认证回调接口。
     */
    class AuthListener implements WeiboAuthListener {

        /**
         * A valid token is saved with AccessTokenKeeper, its uid becomes openid, and the user
         * profile is requested with mListener. Otherwise a toast shows the failure and any
         * returned code.
         */
        @Override
        public void onComplete(Bundle values) {
            mAccessToken = Oauth2AccessToken.parseAccessToken(values);
            mAccessToken.getPhoneNum();
            if (mAccessToken.isSessionValid()) {

                AccessTokenKeeper.writeAccessToken(BindaccountActivity.this, mAccessToken);
                UsersAPI usersAPI = new UsersAPI(BindaccountActivity.this, "YOUR_WEIBO_APP_KEY", mAccessToken);
                // getUid is parsed as a long for UsersAPI.show, so a non-numeric uid throws
                // NumberFormatException.
                long uid = Long.parseLong(mAccessToken.getUid());
                openid = mAccessToken.getUid();
                usersAPI.show(uid, mListener);

            } else {
                String code = values.getString("code");
                String message = getString(R.string.weibosdk_demo_toast_auth_failed);
                if (!TextUtils.isEmpty(code)) {
                    message = message + "\nObtained the code: " + code;
                }
                Toast.makeText(BindaccountActivity.this, message, Toast.LENGTH_LONG).show();
            }
        }

        @Override
        public void onCancel() {
            Toast.makeText(BindaccountActivity.this, R.string.weibosdk_demo_toast_auth_canceled, Toast.LENGTH_LONG).show();
        }

        @Override
        public void onWeiboException(WeiboException e) {
            Toast.makeText(BindaccountActivity.this, "Auth exception : " + e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }
}
