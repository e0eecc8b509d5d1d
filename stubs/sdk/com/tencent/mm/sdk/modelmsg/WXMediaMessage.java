/*
 * Stand-in for the WeChat SDK's shared message (the WeChat service is not served anywhere
 * reachable), written from the app's calls.
 */
package com.tencent.mm.sdk.modelmsg;

public class WXMediaMessage {
    /** What a message carries, e.g. a web page. */
    public interface IMediaObject {
    }

    public IMediaObject mediaObject;
    public String title;
    public String description;
    public byte[] thumbData;

    public WXMediaMessage(IMediaObject mediaObject) {
        this.mediaObject = mediaObject;
    }
}
