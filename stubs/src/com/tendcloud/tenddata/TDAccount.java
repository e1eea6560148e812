// Stand-in for TalkingData's TDAccount (analytics service; not served by a registry).
package com.tendcloud.tenddata;

public class TDAccount {
    public enum AccountType {
        ANONYMOUS, REGISTERED, SINA_WEIBO, QQ, QQ_WEIBO, ND91, WEIXIN, TYPE1, TYPE2, TYPE3
    }
}
