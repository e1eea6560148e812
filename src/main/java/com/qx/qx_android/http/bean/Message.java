package com.qx.qx_android.http.bean;

/**
 * The answer to an SMS code request.
 */
public class Message {
    private String phone;

    public String getPhone() {
        return phone;
    }
}
