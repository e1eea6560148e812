// Stand-in for Alibaba Baichuan's TradeResult (Taobao trade SDK; not served by a registry).
package com.alibaba.baichuan.android.trade.model;

public class TradeResult {
}
