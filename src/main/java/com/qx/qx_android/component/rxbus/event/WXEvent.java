package com.qx.qx_android.component.rxbus.event;

/**
 * WeChat answered a request: errCode 0 is success; code is the auth code of a login.
 */
public class WXEvent {
    private final int errCode;
    private final String code;

    public WXEvent(int errCode, String code) {
        this.errCode = errCode;
        this.code = code;
    }

    public int getErrCode() {
        return errCode;
    }

    public String getCode() {
        return code;
    }
}
