/*
 * Stand-in for the WeChat SDK's sign-in request and answer (the WeChat service is not served
 * anywhere reachable), written from the app's calls.
 */
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public class SendAuth {
    public static class Req extends BaseReq {
        public String scope;
        public String state;
    }

    public static class Resp extends BaseResp {
        /** One-time code that the app trades for an access token. */
        public String code;
        /** The request's state. */
        public String state;
    }
}
