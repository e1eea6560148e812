/*
 * Receives WeChat's answers when WeChat starts this activity. It hands the intent to the API,
 * which calls onResp, and then finishes at once, so no screen is shown. onNewIntent does the same
 * for an instance that is already running. Only login answers go on, as a WXEvent on the RxBus,
 * carrying the error code and the auth code.
 */
package com.qx.qx_android.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.qx.qx_android.component.rxbus.event.WXEvent;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import conger.com.base.rxbus.RxBus;

/**
 * Where WeChat answers: the answer to a login (its errCode and auth code) is posted as a WXEvent.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created with signature checking turned off.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
        api.handleIntent(getIntent(), this);
        // Finishing right after handleIntent relies on the answer having been dispatched while
        // handleIntent ran.
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent() in step with the intent being handled.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Share answers are not SendAuth responses, so they are dropped here.
        if (resp instanceof SendAuth.Resp) {
            RxBus.getDefault().post(new WXEvent(resp.errCode, ((SendAuth.Resp) resp).code));
        }
    }
}
