/*
 * Stand-in for the QQ SDK's profile request (the QQ service is not served anywhere reachable),
 * written from the app's calls. No account is here: the profile holds a generic nickname only.
 */
package com.tencent.connect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * The constructor ignores its arguments and no request is sent, while the QQ SDK's UserInfo
 * queries the service with the token.
 */
public class UserInfo {
    public UserInfo(Context context, QQToken token) {
    }

    /** Answers on the main thread with the signed-in user's profile {ret, msg, nickname}. */
    public void getUserInfo(final IUiListener listener) {
        Map<String, Object> profile = new HashMap<>();
        profile.put("ret", 0);
        profile.put("msg", "");
        profile.put("nickname", "QQ用户");
        final JSONObject json = new JSONObject(profile);
        new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(json));
    }
}
