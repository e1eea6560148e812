/*
 * Holds a list of CouponInfoBean entries next to a double couponSum; the accessors are plain, and
 * nothing ties the sum to the list's contents.
 */
package com.qx.qx_android.http.bean;

import java.util.List;

public class TotalCouponInfoBean {

    private List<CouponInfoBean> couponInfos;
    private double couponSum;

    public List<CouponInfoBean> getCouponInfos() {
        return couponInfos;
    }

    public void setCouponInfos(List<CouponInfoBean> couponInfos) {
        this.couponInfos = couponInfos;
    }

    public double getCouponSum() {
        return couponSum;
    }

    public void setCouponSum(double couponSum) {
        this.couponSum = couponSum;
    }
}
