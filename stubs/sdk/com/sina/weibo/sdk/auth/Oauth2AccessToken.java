/*
 * Stand-in for the Weibo SDK's access token (the Weibo service is not served anywhere reachable),
 * written from the app's calls.
 */
package com.sina.weibo.sdk.auth;

import android.os.Bundle;
import android.text.TextUtils;

public class Oauth2AccessToken {
    private String uid, token, phoneNum;
    private long expiresTime;

    /** Reads "uid", "access_token", "expires_in" (seconds from now) and "phone_num". */
    public static Oauth2AccessToken parseAccessToken(Bundle values) {
        Oauth2AccessToken t = new Oauth2AccessToken();
        t.uid = values.getString("uid");
        t.token = values.getString("access_token");
        t.phoneNum = values.getString("phone_num");
        String expiresIn = values.getString("expires_in");
        if (expiresIn != null) t.expiresTime = System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000;
        return t;
    }

    public boolean isSessionValid() {
        return !TextUtils.isEmpty(token) && System.currentTimeMillis() < expiresTime;
    }

    public String getUid() {
        return uid;
    }

    public String getToken() {
        return token;
    }

    public String getPhoneNum() {
        return phoneNum;
    }
}
