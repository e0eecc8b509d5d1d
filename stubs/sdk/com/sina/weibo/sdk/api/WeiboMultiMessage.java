/*
 * Stand-in for the Weibo SDK's shared message (the Weibo service is not served anywhere reachable),
 * written from the app's calls.
 */
package com.sina.weibo.sdk.api;

public class WeiboMultiMessage {
    public BaseMediaObject mediaObject;
    public ImageObject imageObject;
    public TextObject textObject;
}
