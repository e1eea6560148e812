/*
 * Carries the server's WeChat payment parameters as strings, timeStamp included. The class only
 * reads them and does no signing or checking itself.
 */
package com.qx.qx_android.http.bean;

/**
 * What WeChat pay needs for an order.
 */
public class PayInfo {
    private String partnerId;
    private String prepayId;
    private String nonceStr;
    private String timeStamp;
    private String sign;

    public String getPartnerId() {
        return partnerId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public String getSign() {
        return sign;
    }
}
