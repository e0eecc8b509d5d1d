/*
 * Stand-in for the Weibo SDK's shared link (the Weibo service is not served anywhere reachable),
 * written from the app's calls.
 */
package com.sina.weibo.sdk.api;

public class WebpageObject extends BaseMediaObject {
    public String defaultText;
}
