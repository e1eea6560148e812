// Stand-in for Alibaba Baichuan's AlibcShowParams (Taobao trade SDK; not served by a registry).
package com.alibaba.baichuan.android.trade.model;

public class AlibcShowParams {
    public final OpenType openType;
    public final boolean clientTypeTaobao;

    public AlibcShowParams(OpenType openType, boolean clientTypeTaobao) {
        this.openType = openType;
        this.clientTypeTaobao = clientTypeTaobao;
    }
}
