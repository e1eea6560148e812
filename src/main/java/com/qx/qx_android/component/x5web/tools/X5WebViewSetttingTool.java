/*
 * Prepares an X5BridgeWebView for hosted pages: it turns on script, DOM storage and databases,
 * fits pages to the screen, and swaps in a client that opens every link in the same view.
 */
package com.qx.qx_android.component.x5web.tools;

import com.qx.qx_android.component.x5web.X5BridgeWebView;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class X5WebViewSetttingTool {
    /**
     * Turns on JavaScript and the page's storage, and keeps links inside the view.
     */
    public static void initWebViewSetting(X5BridgeWebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Replaces any web view client set earlier; the bridge's chrome client is set separately
        // and stays.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                // Returning true means this code has started the load, so the SDK does nothing
                // more with the link.
                return true;
            }
        });
    }
}
