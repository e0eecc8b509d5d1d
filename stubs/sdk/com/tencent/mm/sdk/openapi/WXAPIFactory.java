/*
 * Stand-in for the WeChat SDK's entry point (the WeChat service is not served anywhere reachable),
 * written from the app's calls. No WeChat app is here: each request is answered as when the user
 * confirms it, by starting the app's <package>.wxapi.WXEntryActivity with the answer in its intent
 * (extra "wx_resp": "auth" with "wx_code" and "wx_state", or "share"; "wx_transaction").
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

import java.util.UUID;

public class WXAPIFactory {
    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new Api(context);
    }

    private static class Api implements IWXAPI {
        private final Context context;

        Api(Context context) {
            this.context = context;
        }

        @Override
        public boolean registerApp(String appId) {
            return true;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            Intent intent = new Intent()
                    .setClassName(context, context.getPackageName() + ".wxapi.WXEntryActivity")
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("wx_transaction", req.transaction);
            if (req instanceof SendAuth.Req) {
                // A sign-in is granted with a fresh one-time code.
                intent.putExtra("wx_resp", "auth").putExtra("wx_state", ((SendAuth.Req) req).state)
                        .putExtra("wx_code", UUID.randomUUID().toString().replace("-", ""));
            } else {
                intent.putExtra("wx_resp", "share");
            }
            context.startActivity(intent);
            return true;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            String type = intent.getStringExtra("wx_resp");
            if (type == null) return false;
            BaseResp resp;
            if (type.equals("auth")) {
                SendAuth.Resp auth = new SendAuth.Resp();
                auth.code = intent.getStringExtra("wx_code");
                auth.state = intent.getStringExtra("wx_state");
                resp = auth;
            } else {
                resp = new SendMessageToWX.Resp();
            }
            resp.errCode = BaseResp.ErrCode.ERR_OK;
            resp.transaction = intent.getStringExtra("wx_transaction");
            handler.onResp(resp);
            return true;
        }
    }
}
