/*
 * Stand-in for the QQ SDK's entry point (the QQ sign-in and share service is not served anywhere
 * reachable), written from the app's calls. No QQ app is here: a sign-in or a share is answered on
 * the main thread as when the user confirms it, straight to the listener (no activity result).
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

public class Tencent {
    private final QQToken token;

    private Tencent(String appId) {
        token = new QQToken(appId);
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public boolean isSessionValid() {
        return token.isSessionValid();
    }

    /**
     * The listener gets {ret, openid, access_token, expires_in}: the openid of this app id's one user
     * here (derived from the app id), a fresh token for 90 days.
     */
    public int login(Activity activity, String scope, IUiListener listener) {
        Map<String, Object> auth = new HashMap<>();
        auth.put("ret", 0);
        auth.put("openid", hex(UUID.nameUUIDFromBytes(token.getAppId().getBytes())));
        auth.put("access_token", hex(UUID.randomUUID()));
        auth.put("expires_in", "7776000");
        answer(listener, new JSONObject(auth));
        return 0;
    }

    public void logout(Context context) {
        token.setAccessToken(null, "0");
        token.setOpenId(null);
    }

    public QQToken getQQToken() {
        return token;
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        token.setAccessToken(accessToken, expiresIn);
    }

    public void setOpenId(String openId) {
        token.setOpenId(openId);
    }

    /** login answers its listener itself, so no activity result carries an answer: false. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data,
                                               IUiListener listener) {
        return false;
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        answer(listener, new JSONObject(Collections.singletonMap("ret", 0)));
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        answer(listener, new JSONObject(Collections.singletonMap("ret", 0)));
    }

    private static String hex(UUID uuid) {
        return uuid.toString().replace("-", "").toUpperCase();
    }

    private static void answer(final IUiListener listener, final JSONObject json) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(json));
    }
}
