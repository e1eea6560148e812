// Stand-in for Alibaba Baichuan's OpenType (Taobao trade SDK; not served by a registry).
package com.alibaba.baichuan.android.trade.model;

public enum OpenType {
    Auto, Native, H5
}
