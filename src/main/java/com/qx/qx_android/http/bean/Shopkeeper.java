package com.qx.qx_android.http.bean;

/**
 * The store of the user: name, region (full and short), facade picture and business.
 */
public class Shopkeeper {
    private String name;
    private String region;
    private String shortRegion;
    private String facade;
    private String business;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRegion() {
        return region;
    }

    public String getShortRegion() {
        return shortRegion;
    }

    public String getFacade() {
        return facade;
    }

    public String getBusiness() {
        return business;
    }
}
