/*
 * Stand-in for the WeChat SDK's share request and answer (the WeChat service is not served anywhere
 * reachable), written from the app's calls.
 */
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public class SendMessageToWX {
    public static class Req extends BaseReq {
        /** Scenes: a chat or Moments. */
        public static final int WXSceneSession = 0, WXSceneTimeline = 1;
        public WXMediaMessage message;
        public int scene;
    }

    public static class Resp extends BaseResp {
    }
}
