/*
 * Stand-in for the Weibo SDK's user open API (the Weibo service is not served anywhere reachable),
 * written from the app's calls. No account is here: the profile holds the uid and a generic name
 * only.
 */
package com.sina.weibo.sdk.openapi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.net.RequestListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * The constructor ignores its arguments, while the Weibo SDK's UsersAPI sends the token with each
 * open-API request.
 */
public class UsersAPI {
    public UsersAPI(Context context, String appKey, Oauth2AccessToken accessToken) {
    }

    /** Answers on the main thread with the user's profile {id, idstr, screen_name, name}. */
    public void show(long uid, final RequestListener listener) {
        Map<String, Object> user = new HashMap<>();
        user.put("id", uid);
        user.put("idstr", String.valueOf(uid));
        user.put("screen_name", "微博用户");
        user.put("name", "微博用户");
        final String json = new JSONObject(user).toString();
        new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(json));
    }
}
