package com.qx.qx_android.component.rxbus.event;

import java.util.HashMap;

/**
 * Asks Flutter to open the router service page of url, with the page's business parameters (biz) and no
 * extra ones (ext).
 */
public class ApplyRouterServiceEvent {
    private final String url;
    private final HashMap<String, Object> params;

    public ApplyRouterServiceEvent(String url, HashMap<String, Object> params) {
        this.url = url;
        this.params = params == null ? new HashMap<String, Object>() : params;
    }

    public String getUrl() {
        return url;
    }

    public Object getBiz() {
        return params;
    }

    public Object getExt() {
        return new HashMap<String, Object>();
    }
}
