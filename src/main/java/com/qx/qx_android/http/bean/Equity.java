/*
 * A Gson-filled row for the store page's benefits list, with title and subtitle text, an image and
 * the URL to open on a click.
 */
package com.qx.qx_android.http.bean;

/**
 * A member benefit of the store page.
 */
public class Equity {
    private String title;
    private String subtitle;
    private String img;
    private String clickUrl;

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getImg() {
        return img;
    }

    public String getClickUrl() {
        return clickUrl;
    }
}
