/*
 * Receives the answer to a payment when WeChat starts this activity, dispatches it through the API
 * and finishes at once, so no screen is shown. onResp keeps only answers of the pay command and
 * posts their error code on the RxBus as a WXEvent with no auth code. Answers of any other type
 * are ignored.
 */
package com.qx.qx_android.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.qx.qx_android.component.rxbus.event.WXEvent;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import conger.com.base.rxbus.RxBus;

/**
 * Where WeChat answers a payment: its errCode (0 paid) is posted as a WXEvent.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
        api.handleIntent(getIntent(), this);
        // Finishing right away relies on handleIntent having already called onResp.
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // onNewIntent handles an answer that reaches an instance which is already running, and
        // setIntent keeps getIntent() current.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // The check uses the response type, because the pay response has no class of its own in
        // use here.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            RxBus.getDefault().post(new WXEvent(resp.errCode, null));
        }
    }
}
