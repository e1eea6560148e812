/*
 * Carries one of two payloads: the first constructor fills the product fields shown in a dialog
 * and leaves pwdSuccess true, while the second sets only the password and whether reading it
 * succeeded, leaving the product fields null.
 */
package com.qx.qx_android.component.rxbus.event;

/**
 * A product read from a Taobao password, to be shown in a dialog; or the result of reading the password.
 */
public class FlutterShowTbPwdDialogEvent {
    private String goodsID;
    private String couponID;
    private String userType;
    private String pictURL;
    private String title;
    private String tbPWD;
    /**
     * Defaults to true, so events built from product data report success.
     */
    private boolean pwdSuccess = true;

    public FlutterShowTbPwdDialogEvent(String goodsID, String couponID, String userType, String pictURL, String title) {
        this.goodsID = goodsID;
        this.couponID = couponID;
        this.userType = userType;
        this.pictURL = pictURL;
        this.title = title;
    }

    /**
     * Leaves goodsID, couponID, userType, pictURL and title null.
     */
    public FlutterShowTbPwdDialogEvent(String tbPWD, boolean pwdSuccess) {
        this.tbPWD = tbPWD;
        this.pwdSuccess = pwdSuccess;
    }

    public String getGoodsID() {
        return goodsID;
    }

    public String getCouponID() {
        return couponID;
    }

    public String getUserType() {
        return userType;
    }

    public String getPictURL() {
        return pictURL;
    }

    public String getTitle() {
        return title;
    }

    public String getTbPWD() {
        return tbPWD;
    }

    public boolean isPwdSuccess() {
        return pwdSuccess;
    }
}
