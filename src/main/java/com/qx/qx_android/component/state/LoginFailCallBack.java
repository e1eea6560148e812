package com.qx.qx_android.component.state;

/**
 * How a login that a page asked for ended.
 */
public abstract class LoginFailCallBack {
    public abstract void onFail();

    public void onSuccess() {
    }
}
