package com.qx.qx_android.http.bean;

/**
 * A user's account: estimated profit and balance.
 */
public class Account {
    private double estimateProfit;
    private double account;

    public double getEstimateProfit() {
        return estimateProfit;
    }

    public double getAccount() {
        return account;
    }
}
