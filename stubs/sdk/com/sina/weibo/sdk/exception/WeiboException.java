/*
 * Stand-in for the Weibo SDK's error (the Weibo service is not served anywhere reachable), written
 * from the app's calls.
 */
package com.sina.weibo.sdk.exception;

public class WeiboException extends RuntimeException {
    public WeiboException(String message) {
        super(message);
    }
}
