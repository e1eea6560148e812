/*
 * A Gson-filled notice with a title, the image shown on the home page and the URL it leads to.
 */
package com.qx.qx_android.http.bean;

/**
 * A notice on the home page.
 */
public class Notice {
    private String title;
    private String homeImg;
    private String targetUrl;

    public String getTitle() {
        return title;
    }

    public String getHomeImg() {
        return homeImg;
    }

    public String getTargetUrl() {
        return targetUrl;
    }
}
