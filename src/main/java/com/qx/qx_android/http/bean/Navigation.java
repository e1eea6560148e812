package com.qx.qx_android.http.bean;

/**
 * An entry of the home navigation grid.
 */
public class Navigation {
    private String title;
    private String clickUrl;

    public String getTitle() {
        return title;
    }

    public String getClickUrl() {
        return clickUrl;
    }
}
