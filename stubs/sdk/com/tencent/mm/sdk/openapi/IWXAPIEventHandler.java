/*
 * Stand-in for the WeChat SDK's callback interface (the WeChat service is not served anywhere
 * reachable), written from the app's calls: IWXAPI.handleIntent hands it the answer.
 */
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public interface IWXAPIEventHandler {
    void onReq(BaseReq req);

    void onResp(BaseResp resp);
}
