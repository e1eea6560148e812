package com.qx.qx_android.component.x5web;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

import org.json.JSONObject;

/**
 * The web view of the JS bridge: answers go back to the page's bridge object, window.QXJSBridge, by the
 * invoke id of the call they answer.
 */
public class X5BridgeWebView extends WebView {
    private X5BridgeWebChromeClient.onX5ChromeClientListener listener;

    public X5BridgeWebView(Context context) {
        super(context);
    }

    public X5BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnX5ChromeClientListener(X5BridgeWebChromeClient.onX5ChromeClientListener listener) {
        this.listener = listener;
        super.setWebChromeClient(new X5BridgeWebChromeClient(null, listener));
    }

    /**
     * The screen's chrome client gets the page's calls first; the listener still hears progress and title.
     */
    @Override
    public void setWebChromeClient(WebChromeClient client) {
        super.setWebChromeClient(new X5BridgeWebChromeClient(client, listener));
    }

    /**
     * Hands the JSON answer to the call with the invoke id.
     */
    public void dispatchMessage(String invokeId, String json) {
        call("_handleMessage(" + JSONObject.quote(invokeId) + ", " + json + ")");
    }

    /**
     * Tells the page that the call with the invoke id is complete.
     */
    public void invokeCompete(String invokeId) {
        call("_invokeComplete(" + JSONObject.quote(invokeId) + ")");
    }

    public void invokeError(String invokeId, String message) {
        call("_invokeError(" + JSONObject.quote(invokeId) + ", " + JSONObject.quote(message) + ")");
    }

    private void call(String expression) {
        evaluateJavascript("window.QXJSBridge && window.QXJSBridge." + expression, null);
    }
}
