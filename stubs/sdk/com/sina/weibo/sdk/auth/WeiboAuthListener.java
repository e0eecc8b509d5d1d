/*
 * Stand-in for the Weibo SDK's sign-in callback (the Weibo service is not served anywhere
 * reachable), written from the app's calls.
 */
package com.sina.weibo.sdk.auth;

import android.os.Bundle;

import com.sina.weibo.sdk.exception.WeiboException;

public interface WeiboAuthListener {
    /** values: "uid", "access_token", "expires_in" (seconds). */
    void onComplete(Bundle values);

    void onWeiboException(WeiboException e);

    void onCancel();
}
