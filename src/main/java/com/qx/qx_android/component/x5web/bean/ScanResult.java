package com.qx.qx_android.component.x5web.bean;

/**
 * The answer to a scan: the status and the text read.
 */
public class ScanResult extends BaseJSResult {
    private final String result;

    public ScanResult(int status, String result) {
        super(status);
        this.result = result;
    }
}
