/*
 * Stand-in for the Weibo SDK's sign-in (the Weibo service is not served anywhere reachable),
 * written from the app's calls. No Weibo app is here: authorize answers on the main thread as when
 * the user grants it, with the uid of this app key's one user here (derived from the key) and a
 * fresh token for 30 days.
 */
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;

import java.util.UUID;

public class SsoHandler {
    private final AuthInfo authInfo;

    public SsoHandler(Activity activity, AuthInfo authInfo) {
        this.authInfo = authInfo;
    }

    public void authorize(final WeiboAuthListener listener) {
        final Bundle values = new Bundle();
        values.putString("uid", String.valueOf(authInfo.getAppKey().hashCode() & 0xffffffffL));
        values.putString("access_token", UUID.randomUUID().toString().replace("-", ""));
        values.putString("expires_in", "2592000");
        new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(values));
    }

    /** authorize has answered already: no activity result carries an answer. */
    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
