/*
 * Stand-in for the Weibo SDK's share entry point (the Weibo service is not served anywhere
 * reachable), written from the app's calls. No Weibo app is here: a share completes as when the
 * user sends it, and its answer comes back to the requesting activity as a new intent (extras
 * "wb_errcode", "wb_errmsg", "wb_transaction"), unless that activity is finishing.
 */
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.constant.WBConstants;

public class WeiboShareSDK {
    public static IWeiboShareAPI createWeiboAPI(Context context, String appKey) {
        return new IWeiboShareAPI() {
            @Override
            public boolean registerApp() {
                return true;
            }

            @Override
            public boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response handler) {
                if (!intent.hasExtra("wb_errcode")) return false;
                BaseResponse resp = new BaseResponse();
                resp.errCode = intent.getIntExtra("wb_errcode", WBConstants.ErrorCode.ERR_FAIL);
                resp.errMsg = intent.getStringExtra("wb_errmsg");
                resp.transaction = intent.getStringExtra("wb_transaction");
                handler.onResponse(resp);
                return true;
            }

            @Override
            public boolean sendRequest(Activity activity, BaseRequest request, AuthInfo authInfo,
                                       String token, WeiboAuthListener listener) {
                if (TextUtils.isEmpty(token)) new SsoHandler(activity, authInfo).authorize(listener);
                if (!activity.isFinishing()) {
                    activity.startActivity(new Intent(activity, activity.getClass())
                            .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                            .putExtra("wb_errcode", WBConstants.ErrorCode.ERR_OK)
                            .putExtra("wb_transaction", request.transaction));
                }
                return true;
            }
        };
    }
}
