/*
 * Holds the app's network addresses. The derived page URLs are built from BASE_HOST once, at class
 * initialization, so reassigning BASE_HOST later leaves them unchanged.
 */
package com.qx.qx_android;

public class BaseNet {

    public static String BASE_HOST = "https://web.shop-app.example";
    public static final String BASE_URL = "https://api.shop-app.example/";
    public static final String SERVERURL = BASE_HOST + "/v1/index.html";
    public static final String BRAND_SERVER_URL = BASE_HOST + "/shopping/index.html";
    public static final String BASEURL_BAOKUAN = BASE_HOST;
    public static final String BASEURL_GOUWUCHE = BASE_HOST;
    public static final String BASEURL_SHIPPING = BASE_HOST + "/shopping/index.html";
}
