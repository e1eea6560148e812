package com.qx.qx_android.component.x5web.bean;

/**
 * The answer to a purchase: status 1 paid, 0 not paid.
 */
public class PayResult extends BaseJSResult {
    public PayResult(int status) {
        super(status);
    }
}
