package com.qx.qx_android.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.webkit.WebView;

import com.qx.qx_android.R;
import com.qx.qx_android.component.x5web.X5BridgeWebView;
import com.qx.qx_android.component.x5web.tools.X5WebViewTools;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class X5WebviewActivityTest {

    private static X5WebviewActivity open(String title, String url) {
        Bundle bundle = new Bundle();
        bundle.putString("param_title", title);
        bundle.putString("param_url", url);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), X5WebviewActivity.class)
                .putExtra("QxbRouterBundle", bundle);
        return Robolectric.buildActivity(X5WebviewActivity.class, intent).setup().get();
    }

    @Test
    public void bridgeHandsAPageCallToItsHandlerAndAnswersWithTheInvokeId() throws Exception {
        X5WebviewActivity activity = open("活动", "https://web.shop-app.example/v1/index.html");
        ShadowWebView web = shadowOf((WebView) ((X5BridgeWebView) activity.findViewById(R.id.web)).getView());
        assertEquals("https://web.shop-app.example/v1/index.html", web.getLastLoadedUrl());

        X5WebViewTools bridge = (X5WebViewTools) web.getJavascriptInterface(X5WebViewTools.INTERFACE_NAME);
        bridge.invoke("sys.checkJSMethod", "call-7", "{\"methodName\":\"sys.share\"}");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("window.QXJSBridge && window.QXJSBridge._invokeComplete(\"call-7\")", web.getLastEvaluatedJavascript());
    }
}
