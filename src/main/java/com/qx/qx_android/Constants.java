/*
 * Holds the H5 page addresses, built by appending hash routes to one base server URL. It also
 * holds parallel arrays of labels, drawable ids and links for the bottom tabs, the home grid, the
 * fun list and the "mine" settings. The static getters combine these arrays by index into fresh
 * lists of SettingAdapter.Setting, Banner or String objects, building a new list on every call.
 * BIND_PHONE groups numeric result codes for phone binding.
 */
package com.qx.qx_android;

import com.qx.qx_android.ui.adapter.SettingAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Constants {
    /**
     * 测试环境
     */
    private final static String H5_TEST_SERVER = "https://test.app.example/";

    /**
     * 预发布环境
     */
    private final static String H5_PRE_RELEASE_SERVER = "https://web.app.example/pre-release/index.html";
    /**
     * 生产环境
     */
    private final static String H5_PRODUCT_SERVER = "https://web.app.example/v1/index.html";
    /**
     * X5内核检测页面
     */
    public static final String CHECK_X5_CORE = "http://soft.imtt.qq.com/browser/tes/feedback.html";
    /**
     * 微信AppId
     */
    public static final String WECHAT_APPID = "YOUR_WECHAT_APPID";
    /**
     * 微信小程序ID
     */
    public static final String WEIXIN_XIAOCHENGXU_ID = "YOUR_WEIXIN_MINIPROGRAM_ID";

    /**
     * Chooses the environment for every page constant below. Those constants are computed once,
     * during class initialisation, in the order they are written. They depend on this field being
     * declared above them, and assigning serverUrl later does not change them.
     */
    private static String serverUrl = H5_PRODUCT_SERVER;
    public static final int REQUEST_SCAN_CODE = 100;

    /**
     * 使用邀请码
     */
    public static final String INVITATION_CODE_PAGE = serverUrl + "#/register";
    /**
     * 拓展阵地
     */
    public static final String EXTENTION_PLACE_PAGE = serverUrl + "#/register";
    /**
     * 联系客服
     */
    public static final String CONTACT_SERVICE_PAGE = serverUrl + "#/contact";
    /**
     * 我的团队
     */
    public static final String MY_TEAMS_PAGE = serverUrl + "#/membership/myFamily";
    /**
     * 邀请小店
     */
    public static final String INVITATION_STORE_PAGE = serverUrl + "#/membership/registerShopForm";

    /**
     * Same pattern as the pages above: the base URL plus a hash route, for example serverUrl +
     * "#/membership/membershipHome".
     */
    public static final String MEMBER_PAGE = serverUrl + "#/membership/membershipHome";

    public static final String MEMBER_UP_LEVEL = serverUrl + "#/membership/growthIntroduction";

    public static final String MINE_PROFIT_PAGE = serverUrl + "#/profit/myProfit";
    public static final String TAKE_NEW_PAGE = serverUrl + "#/activityList";
    public static final String ABOUT_PAGE = serverUrl + "#/about";
    public static final String USER_AGREEMENT_PAGE = serverUrl + "#/userAgreement";

    /**
     * 支付宝教程
     */
    public static final String ALIPAY_TUTORIAL = serverUrl + "#/tutorialForAlipay";
    /**
     * 会员权益
     */
    public static final String MEMBER_BENEFITS = serverUrl + "#/membership/memberBenefits";
    /**
     * 我的邀请
     */
    public static final String MINE_INVITATION = serverUrl + "#/myInviteCode";
    /**
     * 素材中心
     */
    public static final String MATERIEL_STORE = serverUrl + "#/market/marketHome";
    /**
     * Index i here matches index i in NORMAL_BOTTOM_ICONS and SELECTED_BOTTOM_ICONS; all three
     * arrays have four entries.
     */
    public static final String[] BOTTOM_TITLES = {"首页", "会员", "活动列表", "我的"};
    public static final int[] NORMAL_BOTTOM_ICONS = {R.drawable.ic_home
            , R.drawable.ic_vip
            , R.drawable.ic_new
            , R.drawable.ic_mine};
    /**
     * Holds the same drawable ids, in the same order, as NORMAL_BOTTOM_ICONS.
     */
    public static final int[] SELECTED_BOTTOM_ICONS = {R.drawable.ic_home
            , R.drawable.ic_vip
            , R.drawable.ic_new
            , R.drawable.ic_mine};
    /**
     * Parallel with FUNS_IMGS and FUNS_URLS; getFuns reads all three at the same index, and each
     * has four entries.
     */
    public static final String[] FUNS = {"养生", "资讯", "趣味", "小说"};
    public static final String[] HOME_GRIDS_TEXT = {"快递", "天气", "咨询", "日历"};
    public static final int[] HOME_GRIDS_IMGS = {R.drawable.ic_express
            , R.drawable.ic_weather
            , R.drawable.ic_infomation
            , R.drawable.ic_calender};
    public static final String[] FUNS_URLS = {"https://m.cpinfo.com.cn/"
            , "https://sina.cn/"
            , "http://m.budejie.com/video/"
            , "https://m.qidian.com/"};
    /**
     * Parallel with MINE_SETTINGS_IMAGES, which has the same six entries in matching order.
     */
    public static final String[] MINE_SETTINGS = {"邀请小店", "我的家族", "邀请会员", "素材中心", "客服","设置"};
    public static final int[] MINE_SETTINGS_IMAGES = {R.drawable.ic_invitation_store
            , R.drawable.ic_team, R.drawable.ic_edit_code,R.drawable.ic_materiel_store, R.drawable.ic_service, R.drawable.ic_setting};
    public static final int[] FUNS_IMGS = {R.drawable.ic_news, R.drawable.ic_news, R.drawable.ic_lol, R.drawable.ic_book};
    /**
     * Private and reachable only through getAboutList, which hands out a copy.
     */
    private static final String[] ABOUTS = {"检查更新", "给我评分", "平台服务说明", "客户电话 020-12345678"};

    /**
     * The loop is bounded by HOME_GRIDS_IMGS.length. HOME_GRIDS_TEXT must be at least as long, or
     * an ArrayIndexOutOfBoundsException is thrown. Each call builds new Setting objects, so
     * callers can change them without affecting each other.
     */
    public static final List<SettingAdapter.Setting> getHomeGrids() {
        List settings = new ArrayList();
        for (int i = 0; i < HOME_GRIDS_IMGS.length; i++) {
            SettingAdapter.Setting setting = new SettingAdapter.Setting();
            setting.img = HOME_GRIDS_IMGS[i];
            setting.des = HOME_GRIDS_TEXT[i];
            settings.add(setting);
        }
        return settings;
    }

    /**
     * Returns five separate Banner objects, each holding the default drawable id.
     */
    public static List<Banner> getBanners() {
        List<Banner> list = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            list.add(new Banner());
        }
        return list;
    }

    /**
     * Arrays.asList gives a fixed-size view backed by ABOUTS. Copying it into a new ArrayList lets
     * callers add or remove items without touching the array.
     */
    public static List<String> getAboutList() {
        List<String> abouts = new ArrayList<>();
        abouts.addAll(Arrays.asList(ABOUTS));
        return abouts;
    }

    /**
     * The loop is bounded by FUNS.length, so FUNS_IMGS and FUNS_URLS must be at least as long. For
     * example, i = 2 pairs the third label with ic_lol and the third URL.
     */
    public static List<SettingAdapter.Setting> getFuns() {
        List settings = new ArrayList();
        for (int i = 0; i < FUNS.length; i++) {
            SettingAdapter.Setting setting = new SettingAdapter.Setting();
            setting.des = FUNS[i];
            setting.img = FUNS_IMGS[i];
            setting.url = FUNS_URLS[i];
            settings.add(setting);
        }
        return settings;
    }

    /**
     * Only des and img are filled in; url is left at its default.
     */
    public static List<SettingAdapter.Setting> getSettings() {
        List settings = new ArrayList();
        for (int i = 0; i < MINE_SETTINGS.length; i++) {
            SettingAdapter.Setting setting = new SettingAdapter.Setting();
            setting.des = MINE_SETTINGS[i];
            setting.img = MINE_SETTINGS_IMAGES[i];
            settings.add(setting);
        }
        return settings;
    }

    /**
     * Returns five identical entries.
     */
    public static List<String> getTips() {
        List<String> tips = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            tips.add("拉新");
        }
        return tips;
    }

    /**
     * Despite its name, url holds a drawable resource id, not a web address.
     */
    public static class Banner {
        public int url = R.drawable.game;

    }

    /**
     * In these codes, success and the unbound-phone state are in the 10000 range, failures are in
     * the 20000 range, and 99999 is a system error.
     */
    public static class BIND_PHONE {
        public static int SUCCESS = 10000;
        public static int UNBIND_PHONE = 10001;
        public static int FAIL = 20000;
        public static int ARGUMENT_ERROR = 20001;
        public static int UNLOGIN = 20002;
        public static int CODE_ERROR = 20006;
        public static int IS_BIND_ALREADY = 20007;
        public static int SYSTEM_ERROR = 99999;
    }


}
