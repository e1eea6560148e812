package com.qx.qx_android.http.bean;

/**
 * The answer to binding a phone.
 */
public class Phone {
    private String phone;

    public String getPhone() {
        return phone;
    }
}
