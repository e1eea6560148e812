package com.qx.qx_android.component.rxbus.event;

/**
 * A Taobao password that could not be read.
 */
public class FlutterTbPWDFailEvent {
    private final String tbPWD;

    public FlutterTbPWDFailEvent(String tbPWD) {
        this.tbPWD = tbPWD;
    }

    public String getTbPWD() {
        return tbPWD;
    }
}
