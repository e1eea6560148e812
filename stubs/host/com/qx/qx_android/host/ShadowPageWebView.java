// Host stand-in: the web page's JavaScript cannot run here. This shadow of the system WebView (which the X5
// WebView falls back to) keeps every script the app evaluates into the page, in order, so a run can read the
// bridge's answers.
package com.qx.qx_android.host;

import android.webkit.ValueCallback;
import android.webkit.WebView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.List;

@Implements(WebView.class)
public class ShadowPageWebView extends ShadowWebView {
    private final List<String> evaluated = new ArrayList<>();

    @Implementation
    @Override
    protected void evaluateJavascript(String script, ValueCallback<String> callback) {
        evaluated.add(script);
        super.evaluateJavascript(script, callback);
    }

    public List<String> getEvaluatedJavascript() {
        return evaluated;
    }
}
