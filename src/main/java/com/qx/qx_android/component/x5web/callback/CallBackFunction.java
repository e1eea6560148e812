package com.qx.qx_android.component.x5web.callback;

/**
 * A callback of the page that a handler may keep; the bridge answers through the invoke id instead.
 */
public interface CallBackFunction {
}
