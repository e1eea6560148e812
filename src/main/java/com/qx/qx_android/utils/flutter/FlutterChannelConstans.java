package com.qx.qx_android.utils.flutter;

/**
 * Keys and names of the events sent to Flutter: each event is a map with the name under kEventNameKey and
 * its parameters under kEventParamKey.
 */
public class FlutterChannelConstans {
    public static final String kEventNameKey = "eventName";
    public static final String kEventParamKey = "eventParam";

    public static final String QXUserLoginEvent = "com.qx.flutter.userLogin";
    public static final String QXUserLogoutEvent = "com.qx.flutter.userLogout";
    public static final String QXShouldRefreshEvent = "com.qx.flutter.shouldRefresh";
    public static final String QXShopInterestEvent = "com.qx.flutter.shopInterest";
    public static final String QXChangePageEvent = "com.qx.flutter.changePage";
    public static final String QXAppEnterKeyEvent = "com.qx.flutter.appEnter";
    public static final String QXTaoTokenSearch = "com.qx.flutter.taoTokenSearch";
    public static final String QXShareProducts = "com.qx.flutter.shareProducts";
    public static final String applyRouterService = "com.qx.flutter.applyRouterService";
}
