/*
 * A Gson-filled row of the recommended-shop list, with name, address, line of business and an
 * image URL.
 */
package com.qx.qx_android.http.bean;

/**
 * A recommended shop.
 */
public class Shop {
    private String name;
    private String address;
    private String business;
    private String img;

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getBusiness() {
        return business;
    }

    public String getImg() {
        return img;
    }
}
