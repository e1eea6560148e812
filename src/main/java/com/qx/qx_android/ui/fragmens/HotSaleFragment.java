package com.qx.qx_android.ui.fragmens;

import android.os.Bundle;

/**
 * A web page fragment with the bridge of X5Fragment that listens to the app's events, registered by
 * registerRxBusEvent once the bridge is set up.
 */
public class HotSaleFragment extends X5Fragment {

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        registerRxBusEvent();
    }

    /**
     * Subscribes to the events the page reacts to; none here.
     */
    protected void registerRxBusEvent() {
    }
}
