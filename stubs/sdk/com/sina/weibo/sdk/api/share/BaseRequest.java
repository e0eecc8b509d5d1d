/*
 * Stand-in for the Weibo SDK's request base (the Weibo service is not served anywhere reachable),
 * written from the app's calls.
 */
package com.sina.weibo.sdk.api.share;

public abstract class BaseRequest {
    /** Handed back in the answer. */
    public String transaction;
}
