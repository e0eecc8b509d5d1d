/*
 * Stand-in for the WeChat SDK's request base (the WeChat service is not served anywhere reachable),
 * written from the app's calls.
 */
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
    /** Set by the caller; handed back in the answer. */
    public String transaction;
}
