// Stand-in for Alibaba Baichuan's AlibcTradeCallback (Taobao trade SDK; not served by a registry).
package com.alibaba.baichuan.android.trade.callback;

import com.alibaba.baichuan.android.trade.model.TradeResult;

public interface AlibcTradeCallback {
    void onTradeSuccess(TradeResult result);

    void onFailure(int code, String msg);
}
