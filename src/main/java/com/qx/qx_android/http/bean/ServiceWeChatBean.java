/*
 * Holds two strings, qrCode and wxNum, exposed only through plain getters and setters.
 */
package com.qx.qx_android.http.bean;

public class ServiceWeChatBean {

    String qrCode;
    String wxNum;

    public String getQrCode() {
        return qrCode;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public String getWxNum() {
        return wxNum;
    }

    public void setWxNum(String wxNum) {
        this.wxNum = wxNum;
    }
}
