// Stand-in for Alibaba Baichuan's AlibcPage (Taobao trade SDK; not served by a registry).
package com.alibaba.baichuan.android.trade.page;

public class AlibcPage {
    public final String url;

    public AlibcPage(String url) {
        this.url = url;
    }
}
