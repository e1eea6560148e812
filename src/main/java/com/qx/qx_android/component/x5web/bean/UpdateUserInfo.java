package com.qx.qx_android.component.x5web.bean;

/**
 * The answer to a user update: the status and a message.
 */
public class UpdateUserInfo extends BaseJSResult {
    private final String msg;

    public UpdateUserInfo(int status, String msg) {
        super(status);
        this.msg = msg;
    }
}
