package com.qx.qx_android.utils;

import android.os.Handler;
import android.os.Message;

/**
 * Reports the end of an image download to the handler: what is 1 when all were saved, 0 otherwise, and obj
 * the text to show.
 */
public class DownloadListener {
    private final Handler handler;

    public DownloadListener(Handler handler) {
        this.handler = handler;
    }

    void onFinish(boolean success, String text) {
        Message message = handler.obtainMessage(success ? 1 : 0, text);
        handler.sendMessage(message);
    }
}
