/*
 * Keeps the cart web page in step with app-wide RxBus events. The url is loaded when lazy init
 * runs. registerRxBusEvent then subscribes to WXEvent, LoginEvent and TabReloadEvent, and each
 * handler acts on the same web view. Each subscription is added to RxSubscriptions.
 */
package com.qx.qx_android.ui.fragmens;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.qx.qx_android.BaseNet;
import com.qx.qx_android.component.rxbus.event.LoginEvent;
import com.qx.qx_android.component.rxbus.event.TabReloadEvent;
import com.qx.qx_android.component.rxbus.event.WXEvent;
import com.qx.qx_android.component.x5web.bean.PayResult;
import com.qx.qx_android.ui.activities.MainActivity;

import conger.com.base.rxbus.RxBus;
import conger.com.base.rxbus.RxSubscriptions;

import io.reactivex.functions.Consumer;

/**
 * Reuses the parent's web binding to show the cart page from url.
 */
public class CartFragment  extends HotSaleFragment{
    /**
     * This url is loaded on lazy init and loaded again after a login success.
     */
    protected String url = BaseNet.BASEURL_GOUWUCHE;

    public static CartFragment newInstance() {
        return new CartFragment();
    }

    public CartFragment(){

    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        binding.web.loadUrl(url);
    }

    @Override
    protected void registerRxBusEvent() {
        RxSubscriptions.add(RxBus.getDefault().toObservable(WXEvent.class).subscribe(new Consumer<WXEvent>() {
            @Override
            public void accept(WXEvent wxEvent) throws Exception {
                // An error code of 0 maps to pay flag 1 and any other code maps to 0. The JSON is
                // sent to the invoke id for biz.upgradePurchase, and that same id is then marked
                // complete.
                PayResult payResult = new PayResult(wxEvent.getErrCode()==0?1:0);
                binding.web.dispatchMessage(webViewTools.getInvokeId("biz.upgradePurchase"), payResult.toJson());
                binding.web.invokeCompete(webViewTools.getInvokeId("biz.upgradePurchase"));
            }
        }));
        RxSubscriptions.add(RxBus.getDefault().toObservable(LoginEvent.class).subscribe(new Consumer<LoginEvent>() {
            @Override
            public void accept(LoginEvent loginEvent) throws Exception {
                // A logout reloads the current page, while a login success loads url afresh; other
                // types are ignored.
                if (loginEvent.type == LoginEvent.LOGOUT) {
                    binding.web.reload();
                } else if (loginEvent.type == LoginEvent.LOGIN_SUCCESS) {
                    binding.web.loadUrl(url);
                }

            }
        }));
        RxSubscriptions.add(RxBus.getDefault().toObservable(TabReloadEvent.class).subscribe(new Consumer<TabReloadEvent>() {
            @Override
            public void accept(TabReloadEvent tabReloadEvent) throws Exception {
                // Only a reload for the fourth tab applies. Cache and history are wiped first, so
                // the reload fetches fresh content and back navigation has nothing older to return
                // to.
                if (tabReloadEvent.position == MainActivity.FOURTH){
                    binding.web.clearCache(true);
                    binding.web.clearHistory();
                    binding.web.reload();
                }
            }
        }));
    }

}
