package com.qx.qx_android.component.x5web.bean;

import com.google.gson.Gson;

/**
 * An answer to the page: status 1 success, 0 failure.
 */
public class BaseJSResult {
    private final int status;

    public BaseJSResult(int status) {
        this.status = status;
    }

    public String toJson() {
        return new Gson().toJson(this);
    }
}
