/*
 * Stand-in for the Weibo SDK's share answer (the Weibo service is not served anywhere reachable),
 * written from the app's calls.
 */
package com.sina.weibo.sdk.api.share;

public class BaseResponse {
    /** A WBConstants.ErrorCode value. */
    public int errCode;
    public String errMsg;
    public String transaction;
}
