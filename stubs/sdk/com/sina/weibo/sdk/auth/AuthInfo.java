/*
 * Stand-in for the Weibo SDK's app registration (the Weibo service is not served anywhere
 * reachable), written from the app's calls.
 */
package com.sina.weibo.sdk.auth;

import android.content.Context;

/**
 * Keeps only the app key and drops the redirect URL and scope, which the Weibo SDK's AuthInfo also
 * keeps.
 */
public class AuthInfo {
    private final String appKey;

    public AuthInfo(Context context, String appKey, String redirectUrl, String scope) {
        this.appKey = appKey;
    }

    public String getAppKey() {
        return appKey;
    }
}
