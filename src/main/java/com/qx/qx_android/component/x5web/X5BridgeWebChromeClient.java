package com.qx.qx_android.component.x5web;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

/**
 * Hands the page's loading progress and title to the listener.
 */
public class X5BridgeWebChromeClient extends WebChromeClient {
    private final onX5ChromeClientListener listener;

    public X5BridgeWebChromeClient(onX5ChromeClientListener listener) {
        this.listener = listener;
    }

    @Override
    public void onProgressChanged(WebView view, int progress) {
        super.onProgressChanged(view, progress);
        if (listener != null) {
            listener.onProgressChange(progress);
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        if (listener != null) {
            listener.onReceivedTitle(title);
        }
    }

    public interface onX5ChromeClientListener {
        void onProgressChange(int progress);

        void onReceivedTitle(String title);
    }
}
