// Stand-in for Alibaba Baichuan's AlibcTrade (Taobao trade SDK, a billing service; not served by a registry).
package com.alibaba.baichuan.android.trade;

import android.app.Activity;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.page.AlibcPage;

import java.util.Map;

/**
 * Would open the Taobao page of the trade; there is no Taobao client or server here, so a trade is never
 * paid: it always reports failure.
 */
public class AlibcTrade {
    public static final int ERROR_NOT_PAID = -1;

    public static int show(Activity activity, AlibcPage page, AlibcShowParams showParams, Object taokeParams,
                           Map<String, String> trackParams, AlibcTradeCallback callback) {
        String reason = AlibcTradeSDK.isInitialized() ? "淘宝交易不可用，未支付" : "SDK未初始化";
        if (callback != null) {
            callback.onFailure(ERROR_NOT_PAID, reason);
        }
        return ERROR_NOT_PAID;
    }
}
