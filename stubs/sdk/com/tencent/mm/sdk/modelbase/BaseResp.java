/*
 * Stand-in for the WeChat SDK's answer base (the WeChat service is not served anywhere reachable),
 * written from the app's calls.
 */
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {
    public interface ErrCode {
        int ERR_OK = 0;
    }

    public int errCode;
    /** The request's transaction. */
    public String transaction;
}
