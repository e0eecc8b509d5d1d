/*
 * Stand-in for the WeChat SDK's shared link (the WeChat service is not served anywhere reachable),
 * written from the app's calls.
 */
package com.tencent.mm.sdk.modelmsg;

public class WXWebpageObject implements WXMediaMessage.IMediaObject {
    public String webpageUrl;

    public WXWebpageObject(String webpageUrl) {
        this.webpageUrl = webpageUrl;
    }
}
