/*
 * Saves and restores the Weibo OAuth token in a private preferences file, storing only the uid and
 * access_token strings. writeAccessToken stores a token, readAccessToken rebuilds one from a
 * Bundle through Oauth2AccessToken.parseAccessToken, and clear wipes the whole file.
 */
package com.ixmelio.everydaytaichi.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;

/**
 * Keeps the Weibo token in SharedPreferences, so later shares reuse it.
 */
public class AccessTokenKeeper {

    private static final String KEY_UID = "uid";
    private static final String KEY_ACCESS_TOKEN = "access_token";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("com_weibo_sdk_android", Context.MODE_PRIVATE);
    }

    public static void writeAccessToken(Context context, Oauth2AccessToken token) {
        // A null token leaves the stored values untouched.
        if (token == null) {
            return;
        }
        prefs(context).edit().putString(KEY_UID, token.getUid())
                .putString(KEY_ACCESS_TOKEN, token.getToken()).apply();
    }

    /**
     * The stored token, null if none is stored.
     */
    public static Oauth2AccessToken readAccessToken(Context context) {
        SharedPreferences pref = prefs(context);
        // Only the token key is checked, so a missing uid reads back as an empty string.
        if (!pref.contains(KEY_ACCESS_TOKEN)) {
            return null;
        }
        Bundle bundle = new Bundle();
        bundle.putString(KEY_UID, pref.getString(KEY_UID, ""));
        bundle.putString(KEY_ACCESS_TOKEN, pref.getString(KEY_ACCESS_TOKEN, ""));
        return Oauth2AccessToken.parseAccessToken(bundle);
    }

    public static void clear(Context context) {
        // Clears every key in this preferences file, not just the two written above.
        prefs(context).edit().clear().apply();
    }
}
