/*
 * Stand-in for the Weibo SDK's constants (the Weibo service is not served anywhere reachable),
 * written from the app's calls.
 */
package com.sina.weibo.sdk.constant;

public class WBConstants {
    /** Share answer codes. */
    public interface ErrorCode {
        int ERR_OK = 0;
        int ERR_CANCEL = 1;
        int ERR_FAIL = 2;
    }
}
