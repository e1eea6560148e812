/*
 * Wraps another X5 WebChromeClient and a listener. Progress and title calls go first to the
 * wrapped client and then to the listener, while the two file chooser calls go to the wrapped
 * client alone. Either may be null, and a call to a null target is skipped. Callbacks not
 * overridden here keep the base class behaviour and do not reach the wrapped client.
 */
package com.qx.qx_android.component.x5web;

import android.net.Uri;

import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

/**
 * Hands the page's loading progress and title to the listener, after the chrome client of the screen (if
 * any), which gets every other call too.
 */
public class X5BridgeWebChromeClient extends WebChromeClient {
    private final WebChromeClient delegate;
    private final onX5ChromeClientListener listener;

    public X5BridgeWebChromeClient(WebChromeClient delegate, onX5ChromeClientListener listener) {
        this.delegate = delegate;
        this.listener = listener;
    }

    @Override
    public void onProgressChanged(WebView view, int progress) {
        if (delegate != null) {
            delegate.onProgressChanged(view, progress);
        }
        if (listener != null) {
            listener.onProgressChange(progress);
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        if (delegate != null) {
            delegate.onReceivedTitle(view, title);
        }
        if (listener != null) {
            listener.onReceivedTitle(title);
        }
    }

    @Override
    public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> callback, FileChooserParams params) {
        // Without a wrapped client this returns false, so the WebView treats the chooser as not
        // shown.
        return delegate != null && delegate.onShowFileChooser(view, callback, params);
    }

    @Override
    public void openFileChooser(ValueCallback<Uri> callback, String acceptType, String capture) {
        // With no wrapped client the callback is never called.
        if (delegate != null) {
            delegate.openFileChooser(callback, acceptType, capture);
        }
    }

    public interface onX5ChromeClientListener {
        void onProgressChange(int progress);

        void onReceivedTitle(String title);
    }
}
