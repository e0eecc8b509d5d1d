/*
 * Passes every intent WeChat delivers, whether at creation or to the running screen through
 * onNewIntent, to the SDK's handleIntent, which calls back onReq or onResp; both callbacks close
 * the screen. Only a SendAuth response with ERR_OK is posted on the default EventBus, so a
 * cancelled or refused sign-in, or any other kind of response, posts nothing.
 */
package com.ixmelio.everydaytaichi.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.ixmelio.everydaytaichi.bean.EventStringClass;
import com.ixmelio.everydaytaichi.util.Util;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;

/**
 * WeChat opens this screen with its answer. A granted sign-in posts its code as
 * EventStringClass("token", code), which LoginActivity and BindaccountActivity wait for; the
 * screen then closes.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, Util.WXAPP_ID, false);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent in step with the latest delivery before it is handled.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            EventBus.getDefault().post(new EventStringClass<String>("token", ((SendAuth.Resp) resp).code));
        }
        finish();
    }
}
