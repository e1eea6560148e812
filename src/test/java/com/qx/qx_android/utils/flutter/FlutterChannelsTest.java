/*
 * Robolectric tests stand in for the Dart side of the Flutter home in MainActivity. They send
 * method calls to HomeFlutterFragment's method channel through its FlutterView and listen on its
 * two event channels. open() builds MainActivity and keeps it and the FlutterView in fields that
 * call, listen and dialog read; start() also settles and discards the Intent that startup
 * launched. call() settles and returns whatever replies arrived, while listen() returns a list
 * that keeps growing as events come, each read through name() and param(). The data hook, steered
 * by the notices flag, decides whether the backend serves notices.
 */
package com.qx.qx_android.utils.flutter;

import android.Manifest;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.qx.qx_android.AppTest;
import com.qx.qx_android.BaseNet;
import com.qx.qx_android.R;
import com.qx.qx_android.component.LoginDataManager;
import com.qx.qx_android.component.rxbus.event.AppEnterForegroundEvent;
import com.qx.qx_android.component.rxbus.event.InterestSuccessEvent;
import com.qx.qx_android.component.rxbus.event.LoginRefreshFlutterEvent;
import com.qx.qx_android.component.rxbus.event.OpenOnlineServiceEvent;
import com.qx.qx_android.component.rxbus.event.RefreshDataEvent;
import com.qx.qx_android.component.rxbus.event.RefreshWebHostEvent;
import com.qx.qx_android.component.rxbus.event.RequestShareProductsEvent;
import com.qx.qx_android.component.rxbus.event.TabEvent;
import com.qx.qx_android.component.state.LoginController;
import com.qx.qx_android.component.state.LoginedState;
import com.qx.qx_android.host.Screen;
import com.qx.qx_android.http.bean.User;
import com.qx.qx_android.ui.activities.InterestActivity;
import com.qx.qx_android.ui.activities.LoginActivity;
import com.qx.qx_android.ui.activities.MainActivity;
import com.qx.qx_android.ui.activities.ProfileActivity;
import com.qx.qx_android.ui.activities.SettingActivity;
import com.qx.qx_android.ui.activities.WithdrawActivity;
import com.qx.qx_android.ui.activities.X5WebviewActivity;
import com.qx.qx_android.ui.fragmens.HomeFlutterFragment;
import com.qx.qx_android.ui.widget.LoadingDialog;
import com.shehuan.nicedialog.BaseNiceDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import conger.com.base.rxbus.RxBus;
import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.view.FlutterView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Plays the Dart side of the Flutter home: method calls over its channel, and listening to its event channels.
 */
@RunWith(RobolectricTestRunner.class)
public class FlutterChannelsTest extends AppTest {
    /**
     * Set by open(). eventsGoToTheStreamListenedLastAndEndWithTheHomeTab sets only flutter, so
     * activity stays null in that test.
     */
    private MainActivity activity;
    private FlutterView flutter;

    /**
     * False by default, so data empties the resources entry under key 11 and no notice dialogs
     * appear. The dialog test sets it and restarts the backend so that the seed notices are
     * served.
     */
    private boolean notices;

    @Override
    protected void data(JsonObject data) {
        if (!notices) {
            data.getAsJsonObject("resources").add("11", new JsonArray());
        }
    }

    /**
     * Creates the main screen; Dart may listen before its first requests answer.
     */
    private void open() {
        // Storage permissions are granted before the activity is built, so the screen starts with
        // that access already in place.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The home fragment is registered under its class name as its tag.
        HomeFlutterFragment home = (HomeFlutterFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(HomeFlutterFragment.class.getName());
        flutter = home.getFlutterView();
    }

    private void start() throws InterruptedException {
        open();
        settle();
        // Drops the Intent started during startup, so next() in a test returns only Intents that
        // the test itself causes.
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private void login() {
        String token = backend.tokenOfPhone("13800000001");
        LoginDataManager data = LoginDataManager.getsInstance(RuntimeEnvironment.getApplication());
        data.saveWeixinToken(token);
        data.saveUser(new Gson().fromJson(backend.user(token), User.class));
        // Also sets LoginedState, so code that reads LoginController sees the user as logged in.
        LoginController.getInstance().setState(new LoginedState());
    }

    /**
     * Calls a method as Dart would; the replies it got ("notImplemented" for that answer).
     */
    private List<Object> call(String method, Object... keyValues) throws InterruptedException {
        // keyValues alternate key and value and must have an even length: call("sys.showToast",
        // "msg", "x") sends {msg=x}.
        Map<String, Object> args = new HashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            args.put((String) keyValues[i], keyValues[i + 1]);
        }
        final List<Object> replies = new ArrayList<>();
        // Each success result, each error code or the word notImplemented is added in arrival
        // order; a method that never answers leaves the list empty.
        flutter.invokeMethod(HomeFlutterFragment.METHOD_CHANNEL, new MethodCall(method, args), new MethodChannel.Result() {
            @Override
            public void success(Object result) {
                replies.add(result);
            }

            @Override
            public void error(String errorCode, String errorMessage, Object errorDetails) {
                replies.add(errorCode);
            }

            @Override
            public void notImplemented() {
                replies.add("notImplemented");
            }
        });
        // settle() lets replies that follow background work arrive before the list is returned.
        settle();
        return replies;
    }

    private List<Map<String, Object>> listen(String channel) {
        final List<Map<String, Object>> events = new ArrayList<>();
        // Listens with null arguments. Only success events are kept, cast to maps holding the
        // event name and parameter keys; errors and end of stream are dropped.
        flutter.listen(channel, null, new EventChannel.EventSink() {
            @SuppressWarnings("unchecked")
            @Override
            public void success(Object event) {
                events.add((Map<String, Object>) event);
            }

            @Override
            public void error(String errorCode, String errorMessage, Object errorDetails) {
            }

            @Override
            public void endOfStream() {
            }
        });
        return events;
    }

    private static Object name(Map<String, Object> event) {
        return event.get(FlutterChannelConstans.kEventNameKey);
    }

    private static Object param(Map<String, Object> event) {
        return event.get(FlutterChannelConstans.kEventParamKey);
    }

    private Intent next() throws InterruptedException {
        settle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * The dialog shown last, or null.
     */
    private BaseNiceDialog dialog() {
        // Walks the fragments in manager order and keeps the last BaseNiceDialog that has a view
        // and a showing dialog, so with several shown the one added latest wins; null when none is
        // showing.
        BaseNiceDialog last = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BaseNiceDialog && fragment.getView() != null && ((BaseNiceDialog) fragment).getDialog().isShowing()) {
                last = (BaseNiceDialog) fragment;
            }
        }
        return last;
    }

    @Test
    public void userAndParamsMethodsAnswerAndOpenTheirScreens() throws Exception {
        start();
        // Logged out, sys.userLogin answers status 0 with an empty userInfo and opens
        // LoginActivity.
        assertEquals("{userInfo={}, status=0}", call("sys.userLogin").get(0).toString());
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());

        login();
        // Logged in, it answers status 1 with the user and starts nothing; sys.userInfo gives the
        // same map that FlutterResultUtils builds.
        Map<?, ?> login = (Map<?, ?>) call("sys.userLogin").get(0);
        assertEquals(1, login.get("status"));
        assertEquals("李店长", ((Map<?, ?>) login.get("userInfo")).get("name"));
        assertNull(next());
        assertEquals(login, call("sys.userInfo").get(0));
        assertEquals(FlutterResultUtils.getsInstance().getUserInfoResult(), login);
        assertEquals(FlutterResultUtils.getsInstance().getPublicParams(), call("sys.publicParams").get(0));
        // The height comes back as the double 50.0, in the same map that getTabHeight builds.
        Map<?, ?> height = (Map<?, ?>) call("sys.tabBarHeight").get(0);
        assertEquals(50.0, height.get("height"));
        assertEquals(FlutterResultUtils.getsInstance().getTabHeight(), height);

        // With a url, sys.openWebPage answers and routes that url through the QxbRouterBundle
        // extra; without one, it gives no reply.
        assertEquals(FlutterResultUtils.getsInstance().openWebPage(),
                call("sys.openWebPage", "url", "https://web.shop-app.example/goods/1", "title", "商品").get(0));
        assertEquals("https://web.shop-app.example/goods/1", next().getBundleExtra("QxbRouterBundle").getString("param_url"));
        assertTrue(call("sys.openWebPage", "title", "无地址").isEmpty());

        // Each page code is paired with the activity it must open: 10000, 20000 and 30000. The
        // profile screen also receives the user as the PROFILE extra.
        Object[][] pages = {{10000, ProfileActivity.class}, {20000, WithdrawActivity.class}, {30000, SettingActivity.class}};
        for (Object[] page : pages) {
            call("sys.openNativePage", "page", page[0]);
            Intent opened = next();
            assertEquals(((Class<?>) page[1]).getName(), opened.getComponent().getClassName());
            if (page[1] == ProfileActivity.class) {
                assertEquals("李店长", ((User) opened.getSerializableExtra("PROFILE")).getName());
            }
        }
        // Each row holds the shop type sent, the expected title and the Intent's type extra; type
        // 0 stays 0, and type 5 becomes 1.
        Object[][] interests = {{0, "小店入驻", 0}, {5, "微店入驻", 1}};
        for (Object[] interest : interests) {
            assertEquals("success", call("biz.shopInterest", "type", interest[0]).get(0));
            Intent opened = next();
            assertEquals(InterestActivity.class.getName(), opened.getComponent().getClassName());
            assertEquals(interest[1], opened.getStringExtra("title"));
            assertEquals(interest[2], opened.getIntExtra("type", -1));
        }
        // A blank shopID is still answered with success, and a method name the channel does not
        // know gets notImplemented.
        assertEquals("success", call("biz.launchMiniProgram", "shopID", " ").get(0));
        assertEquals("notImplemented", call("sys.flyAway").get(0));
    }

    @Test
    public void toastLoadingKeyboardAndTaobaoMethods() throws Exception {
        start();
        // msg shows a toast; loading true shows a LoadingDialog, and loading false hides it again.
        call("sys.showToast", "msg", "已复制淘口令");
        assertEquals("已复制淘口令", ShadowToast.getTextOfLatestToast());
        call("sys.showToast", "loading", true);
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoadingDialog && ShadowDialog.getLatestDialog().isShowing());
        call("sys.showToast", "loading", false);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // sys.optKeyboard is only run to see that the call completes.
        call("sys.optKeyboard", "show", true);

        // An empty url and password give the failure toast; a filled pair gives no reply and
        // starts no activity.
        call("sys.openTaobao", "url", "", "tbkPwd", "");
        assertEquals("链接失效，无法打开淘宝客户端", ShadowToast.getTextOfLatestToast());
        assertTrue(call("sys.openTaobao", "url", "https://s.click.taobao.example/x", "tbkPwd", "￥abc￥").isEmpty());
        assertNull(next());
    }

    @Test
    public void setTabBarHiddenHidesAndShowsTheBottomBarInPairs() throws Exception {
        start();
        View bar = activity.findViewById(R.id.bottom);
        // Hiding is counted. After two hides, one show leaves the bar GONE, and only the second
        // show makes it VISIBLE again.
        call("sys.setTabBarHidden", "hidden", true);
        assertEquals(View.GONE, bar.getVisibility());
        call("sys.setTabBarHidden", "hidden", true);
        call("sys.setTabBarHidden", "hidden", false);
        assertEquals(View.GONE, bar.getVisibility());
        call("sys.setTabBarHidden", "hidden", false);
        assertEquals(View.VISIBLE, bar.getVisibility());
    }

    @Test
    public void appEventsReachBothEventChannels() throws Exception {
        start();
        // Each channel sends QXAppEnterKeyEvent to a new listener at once.
        List<Map<String, Object>> plugin = listen(HomeFlutterFragment.EVENT_CHANNEL);
        List<Map<String, Object>> app = listen(HomeFlutterFragment.APP_EVENT_CHANNEL);
        assertEquals(FlutterChannelConstans.QXAppEnterKeyEvent, name(plugin.get(0)));
        assertEquals(FlutterChannelConstans.QXAppEnterKeyEvent, name(app.get(0)));

        // The next steps must add six events to the plugin channel, seven in all, in this order:
        // user login, logout, should refresh, shop interest, an event whose param is {tab=2}, and
        // app enter.
        login();
        LoginDataManager.getsInstance(activity).logout();
        call("biz.shopInterestSuccess");
        RxBus.getDefault().post(new InterestSuccessEvent());
        RxBus.getDefault().post(new TabEvent(2, true));
        RxBus.getDefault().post(new AppEnterForegroundEvent());
        assertEquals(7, plugin.size());
        assertEquals(FlutterChannelConstans.QXUserLoginEvent, name(plugin.get(1)));
        assertEquals(FlutterChannelConstans.QXUserLogoutEvent, name(plugin.get(2)));
        assertEquals(FlutterChannelConstans.QXShouldRefreshEvent, name(plugin.get(3)));
        assertEquals(FlutterChannelConstans.QXShopInterestEvent, name(plugin.get(4)));
        assertEquals("{tab=2}", param(plugin.get(5)).toString());
        assertEquals(FlutterChannelConstans.QXAppEnterKeyEvent, name(plugin.get(6)));
        // The app channel carries the same tab event with pop=true as well.
        assertEquals("{pop=true, tab=2}", param(app.get(5)).toString());

        // These four events reach the app channel and are read from its end: the shared ids parsed
        // from the JSON, the web host domain BASE_HOST, the online-service event and a login
        // event.
        RxBus.getDefault().post(new RequestShareProductsEvent("{\"ids\":[\"7\",\"8\"]}"));
        RxBus.getDefault().post(new RefreshWebHostEvent());
        RxBus.getDefault().post(new OpenOnlineServiceEvent());
        RxBus.getDefault().post(new LoginRefreshFlutterEvent());
        int last = app.size();
        assertEquals(FlutterChannelConstans.QXShareProducts, name(app.get(last - 4)));
        assertEquals("{ids=[7, 8]}", param(app.get(last - 4)).toString());
        assertEquals(BaseNet.BASE_HOST, ((Map<?, ?>) param(app.get(last - 3))).get("domain"));
        assertEquals("com.qx.flutter.onlineService", name(app.get(last - 2)));
        assertEquals(FlutterChannelConstans.QXUserLoginEvent, name(app.get(last - 1)));
    }

    @Test
    public void productAndTaobaoPasswordDialogsShowOnceTheNoticesAreConfirmed() throws Exception {
        // The backend is restarted so that data runs with notices true, and the app channel is
        // listened to before settle(), while the first requests are still unanswered.
        notices = true;
        backend.stop();
        startBackend();
        open();
        List<Map<String, Object>> app = listen(HomeFlutterFragment.APP_EVENT_CHANNEL);
        settle();
        // Two notices are served in order. Each time the product and password popups are
        // requested, the last showing dialog is still the notice, until its submit button confirms
        // it.
        for (String notice : new String[]{"雀享宝新版会员权益已上线", "双十二活动即将开始"}) {
            call("biz.showProductPopup", "goodsID", 5210, "pictURL", "https://img.shop-app.example/g.png", "title", "保温杯");
            call("biz.showTBSearchPopup", "taoToken", "￥k8Xd2￥");
            BaseNiceDialog shown = dialog();
            assertTrue(Screen.texts(shown.getView()).contains(notice));
            shown.getView().findViewById(R.id.btn_submit).performClick();
            settle();
        }
        // Rows map userType to the expected router channel: "0" to 2, "1" to 3 and "9" to 1.
        // Submitting the product popup sends applyRouterService with productId as a string and
        // channel as a number.
        String[][] users = {{"0", "2"}, {"1", "3"}, {"9", "1"}};
        for (String[] user : users) {
            call("biz.showProductPopup", "goodsID", 5210, "couponID", 77, "userType", user[0],
                    "pictURL", "https://img.shop-app.example/g.png", "title", "保温杯");
            BaseNiceDialog product = dialog();
            assertTrue(Screen.texts(product.getView()).contains("保温杯"));
            product.getView().findViewById(R.id.btn_submit).performClick();
            settle();
            Map<String, Object> routed = app.get(app.size() - 1);
            assertEquals(FlutterChannelConstans.applyRouterService, name(routed));
            Map<?, ?> biz = (Map<?, ?>) ((Map<?, ?>) param(routed)).get("biz");
            assertEquals("5210", biz.get("productId"));
            assertEquals(Integer.parseInt(user[1]), biz.get("channel"));
        }

        // btn_main on the password popup sends the token as the param of the last app event.
        call("biz.showTBSearchPopup", "taoToken", "￥k8Xd2￥");
        dialog().getView().findViewById(R.id.btn_main).performClick();
        settle();
        assertEquals("{taoToken=￥k8Xd2￥}", param(app.get(app.size() - 1)).toString());

        // Two password popups requested in a row leave nothing showing after a single cancel.
        call("biz.showTBSearchPopup", "taoToken", "￥a1￥");
        call("biz.showTBSearchPopup", "taoToken", "￥b2￥");
        dialog().getView().findViewById(R.id.btn_cancle).performClick();
        settle();
        assertNull(dialog());

        // After setCanShowTbPwdDialog(false), the password popup is not shown at all.
        activity.setCanShowTbPwdDialog(false);
        call("biz.showTBSearchPopup", "taoToken", "￥zz￥");
        assertNull(dialog());
    }

    /**
     * Event names in arrival order, so that whole sequences can be compared.
     */
    private static List<Object> names(List<Map<String, Object>> events) {
        List<Object> names = new ArrayList<>();
        for (Map<String, Object> event : events) {
            names.add(name(event));
        }
        return names;
    }

    @Test
    public void eventsGoToTheStreamListenedLastAndEndWithTheHomeTab() throws Exception {
        // Builds MainActivity directly and keeps only its FlutterView.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        flutter = ((HomeFlutterFragment) controller.get().getSupportFragmentManager()
                .findFragmentByTag(HomeFlutterFragment.class.getName())).getFlutterView();
        settle();
        List<Map<String, Object>> plugin = listen(HomeFlutterFragment.EVENT_CHANNEL);
        List<Map<String, Object>> app = listen(HomeFlutterFragment.APP_EVENT_CHANNEL);
        // Cancelling and listening again must send events to the newest sinks only; the first
        // lists keep just the app enter event they got on listening.
        flutter.cancel(HomeFlutterFragment.EVENT_CHANNEL, null);
        flutter.cancel(HomeFlutterFragment.APP_EVENT_CHANNEL, null);
        List<Map<String, Object>> pluginAgain = listen(HomeFlutterFragment.EVENT_CHANNEL);
        List<Map<String, Object>> appAgain = listen(HomeFlutterFragment.APP_EVENT_CHANNEL);
        login();
        RxBus.getDefault().post(new RefreshDataEvent());
        String enter = FlutterChannelConstans.QXAppEnterKeyEvent;
        List<Object> heard = Arrays.asList(enter, FlutterChannelConstans.QXUserLoginEvent, FlutterChannelConstans.QXShouldRefreshEvent);
        assertEquals(Arrays.asList(enter), names(plugin));
        assertEquals(Arrays.asList(enter), names(app));
        assertEquals(heard, names(pluginAgain));
        assertEquals(heard, names(appAgain));

        // After destroy, a logout and a RefreshDataEvent add nothing to the second lists.
        controller.pause().stop().destroy();
        LoginDataManager.getsInstance(RuntimeEnvironment.getApplication()).logout();
        RxBus.getDefault().post(new RefreshDataEvent());
        assertEquals(heard, names(pluginAgain));
        assertEquals(heard, names(appAgain));
    }

    @Test
    public void settleInMakesAShopAndTellsFlutterOrShowsTheRefusal() throws Exception {
        start();
        // Logged out, submitting the settle-in screen shows a login-expired toast and keeps the
        // screen open.
        List<Map<String, Object>> plugin = listen(HomeFlutterFragment.EVENT_CHANNEL);
        call("biz.shopInterest", "type", 0);
        InterestActivity refused = Robolectric.buildActivity(InterestActivity.class, next()).setup().get();
        refused.findViewById(R.id.btn_submit).performClick();
        settle();
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
        assertFalse(refused.isFinishing());

        // The backend user is marked as having no shop before login. Submitting type 1 must then
        // finish the screen, log a request with "type":1, send exactly one QXShopInterestEvent and
        // leave sys.userInfo reporting hasShop true.
        backend.user(backend.tokenOfPhone("13800000001")).addProperty("ifShop", false);
        login();
        call("biz.shopInterest", "type", 1);
        InterestActivity screen = Robolectric.buildActivity(InterestActivity.class, next()).setup().get();
        assertTrue(Screen.texts(screen.getWindow().getDecorView()).contains("微店入驻"));
        screen.findViewById(R.id.btn_submit).performClick();
        settle();
        assertTrue(screen.isFinishing());
        assertTrue(backend.getLog().toString().contains("\"type\":1"));
        assertEquals(1, plugin.stream().filter(e -> FlutterChannelConstans.QXShopInterestEvent.equals(name(e))).count());
        assertEquals(true, ((Map<?, ?>) ((Map<?, ?>) call("sys.userInfo").get(0)).get("userInfo")).get("hasShop"));
    }

    @Test
    public void taobaoAuthOpensTheBackendsAuthPage() throws Exception {
        start();
        login();
        // sys.tbAuth shows a dialog; its submit opens X5WebviewActivity at the backend's auth
        // address, with the user's token as state.
        call("biz.tbAuth");
        dialog().getView().findViewById(R.id.btn_submit).performClick();
        Intent page = next();
        assertEquals(X5WebviewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://oauth.taobao.example/authorize?state=" + backend.tokenOfPhone("13800000001"),
                page.getBundleExtra("QxbRouterBundle").getString("param_url"));
    }

    @Test
    public void shareProductAnswersStatusZeroOrOneWhenRefusedOrMalformed() throws Exception {
        start();
        Map<String, Object> data = new HashMap<>();
        data.put("title", "保温杯");
        data.put("desc", "限时优惠");
        // Each call gets its own copy of data, so no call sees changes made to the map during
        // another.
        data.put("imgUrls", new ArrayList<>(java.util.Arrays.asList("https://img.shop-app.example/1.png", "https://img.shop-app.example/2.png")));
        data.put("userName", "gh_shop");
        data.put("link", "/pages/goods?id=1");
        // Every platform from 0 through 5 with full data answers status 0; a call without data
        // answers status 1.
        for (int platform = 0; platform <= 5; platform++) {
            assertEquals("{status=0}", call("sys.shareProduct", "sharePlatform", platform, "shareType", 2, "data", new HashMap<>(data)).get(0).toString());
        }
        assertEquals("{status=1}", call("sys.shareProduct", "sharePlatform", 0, "shareType", 2).get(0).toString());
        // With write access denied, the reply comes only after the permission result is delivered
        // to the home fragment's RxPermissions child fragment. The result list is therefore read
        // after feeding it a denied write and a granted read.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        final List<Object> refused = new ArrayList<>();
        flutter.invokeMethod(HomeFlutterFragment.METHOD_CHANNEL, new MethodCall("sys.shareProduct", new HashMap<String, Object>()), new MethodChannel.Result() {
            @Override
            public void success(Object result) {
                refused.add(result);
            }

            @Override
            public void error(String errorCode, String errorMessage, Object errorDetails) {
            }

            @Override
            public void notImplemented() {
            }
        });
        Fragment home = activity.getSupportFragmentManager().findFragmentByTag(HomeFlutterFragment.class.getName());
        Fragment asking = home.getChildFragmentManager().findFragmentByTag("RxPermissions");
        asking.onRequestPermissionsResult(42, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                new int[]{android.content.pm.PackageManager.PERMISSION_DENIED, android.content.pm.PackageManager.PERMISSION_GRANTED});
        // A single denied permission is enough for status 1 and the permission toast.
        assertEquals("[{status=1}]", refused.toString());
        assertEquals("请接受读写权限，否侧无法分享或者保存图片", ShadowToast.getTextOfLatestToast());
    }

}
