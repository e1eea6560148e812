// Stand-in for Alibaba Baichuan's AlibcTradeInitCallback (Taobao trade SDK; not served by a registry).
package com.alibaba.baichuan.android.trade.callback;

public interface AlibcTradeInitCallback {
    void onSuccess();

    void onFailure(int code, String msg);
}
