package com.qx.qx_android.component.rxbus.event;

import java.util.HashMap;

/**
 * Asks Flutter to open the router service page of url, with biz and ext taken from the params.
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
        return params.get("biz");
    }

    public Object getExt() {
        return params.get("ext");
    }
}
