package com.qx.qx_android.http.bean;

/**
 * The Taobao authorisation page.
 */
public class TBAccessToken {
    private String url;

    public String getUrl() {
        return url;
    }
}
