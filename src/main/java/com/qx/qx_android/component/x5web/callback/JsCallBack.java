package com.qx.qx_android.component.x5web.callback;

/**
 * Handles one bridge method: JsData gets the page's parameters, then notifyNativeMethod runs.
 */
public interface JsCallBack {
    void JsData(String data);

    void notifyNativeMethod();

    void CallBack(CallBackFunction function);
}
