// Stand-in for Alibaba Baichuan's AlibcTradeSDK (Taobao trade SDK; not served by a registry).
package com.alibaba.baichuan.android.trade;

import android.app.Application;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeInitCallback;

/**
 * Initialising needs nothing here and succeeds.
 */
public class AlibcTradeSDK {
    private static boolean initialized;

    public static void asyncInit(Application application, AlibcTradeInitCallback callback) {
        initialized = application != null;
        if (callback != null) {
            if (initialized) {
                callback.onSuccess();
            } else {
                callback.onFailure(-1, "no application");
            }
        }
    }

    static boolean isInitialized() {
        return initialized;
    }
}
