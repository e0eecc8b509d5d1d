/*
 * Stand-in for the Weibo SDK's open-API callback (the Weibo service is not served anywhere
 * reachable), written from the app's calls.
 */
package com.sina.weibo.sdk.net;

import com.sina.weibo.sdk.exception.WeiboException;

public interface RequestListener {
    /** response: the answer's JSON text. */
    void onComplete(String response);

    void onWeiboException(WeiboException e);
}
