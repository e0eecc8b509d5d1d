/*
 * Stand-in for the Weibo SDK's share API (the Weibo service is not served anywhere reachable),
 * written from the app's calls.
 */
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;

public interface IWeiboShareAPI {
    boolean registerApp();

    /** Passes the share answer held by the intent to the handler; false if it holds none. */
    boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response handler);

    /** Shares; with no token it first signs in (listener gets the new token's values). */
    boolean sendRequest(Activity activity, BaseRequest request, AuthInfo authInfo, String token,
                        WeiboAuthListener listener);
}
