package com.qx.qx_android.component.rxbus.event;

/**
 * Asks Flutter to share the products described by the JSON.
 */
public class RequestShareProductsEvent {
    private final String json;

    public RequestShareProductsEvent(String json) {
        this.json = json;
    }

    public String getJson() {
        return json;
    }
}
