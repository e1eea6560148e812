package com.qx.qx_android.component.x5web.tools;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import com.qx.qx_android.component.x5web.X5BridgeWebView;
import com.qx.qx_android.component.x5web.callback.JsCallBack;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * The native side of the bridge: the page calls QXNative.invoke(method, invokeId, params); the handler
 * registered for the method gets the params (JsData) and then runs (notifyNativeMethod) on the main thread,
 * and answers through the invoke id, which stays the latest one of that method.
 */
public class X5WebViewTools {
    public static final String INTERFACE_NAME = "QXNative";
    private static final Set<String> handledMethods = Collections.synchronizedSet(new HashSet<String>());
    private final X5BridgeWebView webView;
    private final Map<String, JsCallBack> handlers = new HashMap<>();
    private final Map<String, String> invokeIds = new HashMap<>();
    private final Handler main = new Handler(Looper.getMainLooper());

    public X5WebViewTools(X5BridgeWebView webView) {
        this.webView = webView;
        webView.addJavascriptInterface(this, INTERFACE_NAME);
    }

    public void registerWebViewFunction(String name, JsCallBack callBack) {
        handlers.put(name, callBack);
        handledMethods.add(name);
    }

    public String getInvokeId(String name) {
        return invokeIds.get(name);
    }

    /**
     * 1 when a handler for the method is registered, else 0.
     */
    public static int checkMethod(String methodName) {
        return handledMethods.contains(methodName) ? 1 : 0;
    }

    @JavascriptInterface
    public void invoke(final String method, final String invokeId, final String params) {
        main.post(new Runnable() {
            @Override
            public void run() {
                JsCallBack handler = handlers.get(method);
                if (handler == null) {
                    webView.invokeError(invokeId, "未实现的方法: " + method);
                    return;
                }
                invokeIds.put(method, invokeId);
                handler.JsData(params == null ? "{}" : params);
                handler.notifyNativeMethod();
            }
        });
    }
}
