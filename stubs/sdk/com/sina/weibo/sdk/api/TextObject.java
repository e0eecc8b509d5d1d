/*
 * Stand-in for the Weibo SDK's shared text (the Weibo service is not served anywhere reachable),
 * written from the app's calls.
 */
package com.sina.weibo.sdk.api;

public class TextObject extends BaseMediaObject {
    public String text;
}
