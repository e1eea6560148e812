/*
 * Holds route path strings; QxRouter passes WEB_VIEW and ROUTE_TAB_SWITCH to ARouter to pick a
 * destination screen.
 */
package com.qx.qx_android.router;

public interface ARouterPaths {
    /**
     * webview
     */
    String WEB_VIEW = "/base/webSurf";
    /**
     * tab切换
     */
    String ROUTE_TAB_SWITCH = "/base/switchTab";

    /**
     * 个人信息详情
     */
    String USER_PROFILE = "/base/userDetailInfo";

    /**
     * 设置
     */
    String ROUTE_APP_SETTING = "/base/appSetting";
}
