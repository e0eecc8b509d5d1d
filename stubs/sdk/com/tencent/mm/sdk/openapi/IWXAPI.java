/*
 * Stand-in for the WeChat SDK's API handle (the WeChat service is not served anywhere reachable),
 * written from the app's calls.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;

public interface IWXAPI {
    boolean registerApp(String appId);

    /** Hands the request to WeChat, which answers by starting the app's wxapi.WXEntryActivity. */
    boolean sendReq(BaseReq req);

    /** Passes the answer in WXEntryActivity's intent to the handler; false if it holds none. */
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
