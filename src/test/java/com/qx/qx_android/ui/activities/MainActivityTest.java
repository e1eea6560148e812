/*
 * Exercises the main screen: its bottom tabs and the fragments they show, login gating, the events
 * the app sends to Dart, back-key handling, the forced update download and install, notice dialogs
 * and routing by qxrouter URLs. Tests start MainActivity against the backend and settle so its
 * startup requests answer. They then inspect the support fragment manager, the Robolectric shadows
 * and the backend. The forced update list is added to the seed data but starts empty, so an update
 * dialog appears only in the test that fills it and restarts the backend.
 */
package com.qx.qx_android.ui.activities;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.qx.qx_android.AppTest;
import com.qx.qx_android.R;
import com.qx.qx_android.component.LoginDataManager;
import com.qx.qx_android.component.rxbus.event.AppEnterForegroundEvent;
import com.qx.qx_android.component.state.LoginController;
import com.qx.qx_android.component.state.LoginedState;
import com.qx.qx_android.host.Screen;
import com.qx.qx_android.http.bean.User;
import com.qx.qx_android.router.QxRouter;
import com.qx.qx_android.ui.fragmens.HomeFlutterFragment;
import com.qx.qx_android.ui.fragmens.MinePageFragment;
import com.qx.qx_android.ui.fragmens.VipFragment;
import com.qx.qx_android.ui.widget.BottomBarLayout;
import com.qx.qx_android.utils.flutter.FlutterChannelConstans;
import com.shehuan.nicedialog.BaseNiceDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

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

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends AppTest {
    /**
     * data() adds this array to the seed data under the key "3" when the backend first starts; the
     * seed file is written at that point, so later additions take effect only after the backend
     * restarts.
     */
    private JsonArray forcedUpdate = new JsonArray();

    @Override
    protected void data(JsonObject data) {
        data.getAsJsonObject("resources").add("3", forcedUpdate);
    }

    /**
     * Builds and sets up the screen, then settles so its startup requests, dialogs included, have
     * answered.
     */
    private static MainActivity start() throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        return activity;
    }

    private static BottomBarLayout bar(MainActivity activity) {
        return activity.findViewById(R.id.bottom);
    }

    /**
     * Only dialogs that have created their view count; the order follows the fragment manager.
     */
    private static List<BaseNiceDialog> dialogs(MainActivity activity) {
        List<BaseNiceDialog> dialogs = new ArrayList<>();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BaseNiceDialog && fragment.getView() != null) {
                dialogs.add((BaseNiceDialog) fragment);
            }
        }
        return dialogs;
    }

    /**
     * Returns the first visible fragment that is not a dialog, which is the current tab's page.
     */
    private static Fragment shown(MainActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (!(fragment instanceof BaseNiceDialog) && fragment.isVisible()) {
                return fragment;
            }
        }
        return null;
    }

    @Test
    public void startShowsTheBottomBarOnTheHomeTabAndReturningPostsAppEnter() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        // The bar starts on the first tab, and the window's texts include the Flutter view's text
        // and all four tab labels.
        assertEquals(MainActivity.FIRST, bar(activity).getCurrentTab());
        List<String> texts = Screen.texts(activity.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Flutter /", "首页", "会员", "活动列表", "我的")));

        final AtomicInteger entered = new AtomicInteger();
        RxBus.getDefault().toObservable(AppEnterForegroundEvent.class).subscribe(e -> entered.incrementAndGet());
        // Pausing, stopping and then restarting counts as a return from the background, so exactly
        // one event is expected.
        controller.pause().stop();
        controller.restart().start().resume();
        assertEquals(1, entered.get());
    }

    @Test
    public void loginGatedTabReturnsToThePreviousTabWhenTheLoginFails() throws Exception {
        MainActivity activity = start();
        // Tapping the fourth tab while logged out opens the login screen instead of switching.
        // When that screen is torn down without a login, the bar is back on the first tab and home
        // is shown.
        bar(activity).getChildAt(MainActivity.FOURTH).performClick();

        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        ActivityController<LoginActivity> loginScreen = Robolectric.buildActivity(LoginActivity.class, login).setup();
        loginScreen.pause().stop().destroy();

        assertEquals(MainActivity.FIRST, bar(activity).getCurrentTab());
        assertTrue(shown(activity) instanceof HomeFlutterFragment);
    }

    /**
     * Dart listens on the app's event channel, as on a device once the main screen is up.
     */
    private static List<Object> listen(MainActivity activity) {
        List<Object> events = new ArrayList<>();
        // The home fragment is looked up by a tag equal to its class name.
        HomeFlutterFragment home = (HomeFlutterFragment) activity.getSupportFragmentManager().findFragmentByTag(HomeFlutterFragment.class.getName());
        // Listening on the Flutter view directly acts as Dart's listener, and the sink records
        // each event.
        home.getFlutterView().listen(HomeFlutterFragment.APP_EVENT_CHANNEL, null, sink(events));
        return events;
    }

    /**
     * The tabs that Dart was told to show.
     */
    private static String pages(List<Object> events) {
        List<Object> pages = new ArrayList<>();
        for (Object event : events) {
            // Keeps only change-page events and collects their parameter maps in order, then
            // returns them as one list string.
            if (FlutterChannelConstans.QXChangePageEvent.equals(((Map<?, ?>) event).get(FlutterChannelConstans.kEventNameKey))) {
                pages.add(((Map<?, ?>) event).get(FlutterChannelConstans.kEventParamKey));
            }
        }
        return pages.toString();
    }

    @Test
    public void tabsSwitchFragmentsOnceLoggedInAndTellFlutterTheTab() throws Exception {
        MainActivity activity = start();
        List<Object> events = listen(activity);
        // While logged out, the second and first tabs switch and tell Dart. The third needs a
        // login, so only two page events exist before the login.
        bar(activity).getChildAt(MainActivity.SECOND).performClick();
        bar(activity).getChildAt(MainActivity.FIRST).performClick();
        bar(activity).getChildAt(MainActivity.THIRD).performClick();
        assertEquals("[{pop=true, tab=1}, {pop=true, tab=0}]", pages(events));
        Intent login = shadowOf(activity).getNextStartedActivity();
        ActivityController<LoginActivity> loginScreen = Robolectric.buildActivity(LoginActivity.class, login).setup();
        // Posting a WeChat event on the bus with the complete user's code logs in as that user,
        // and the login screen finishes.
        RxBus.getDefault().post(new com.qx.qx_android.component.rxbus.event.WXEvent(0, "wx-li"));
        settle();
        assertTrue(loginScreen.get().isFinishing());
        loginScreen.pause().stop().destroy();
        settle();

        // After the login the bar lands on the tab that asked for it. Each tab then shows its own
        // fragment, and the second tab shows the home Flutter fragment like the first. Every
        // switch adds a page event with that tab's index.
        assertEquals(MainActivity.THIRD, bar(activity).getCurrentTab());
        assertTrue(shown(activity) instanceof VipFragment);
        bar(activity).getChildAt(MainActivity.FOURTH).performClick();
        settle();
        assertTrue(shown(activity) instanceof MinePageFragment);
        bar(activity).getChildAt(MainActivity.SECOND).performClick();
        assertTrue(shown(activity) instanceof HomeFlutterFragment);
        assertEquals("[{pop=true, tab=1}, {pop=true, tab=0}, {pop=true, tab=2}, {pop=true, tab=3}, {pop=true, tab=1}]", pages(events));
    }

    @Test
    public void backTwiceWithinTwoSecondsLeavesUnlessTheSharePanelIsOpen() throws Exception {
        MainActivity activity = start();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back press is consumed and shows the press-again toast.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());

        HomeFlutterFragment home = (HomeFlutterFragment) shown(activity);
        FlutterView flutter = home.getFlutterView();
        final List<Object> keys = new ArrayList<>();
        flutter.listen(FlutterView.KEY_EVENT_CHANNEL, null, sink(keys));
        Map<String, Object> hide = new HashMap<>();
        hide.put("hidden", true);
        // Hiding the tab bar from Dart through the method channel sets the share panel index to 0.
        flutter.invokeMethod(HomeFlutterFragment.METHOD_CHANNEL, new MethodCall("sys.setTabBarHidden", hide), null);
        assertEquals(0, home.getSharePanelIndex());

        ShadowToast.reset();
        // With the panel open, back is not consumed. It reaches Flutter as one key event, with no
        // toast and no exit.
        assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals(1, keys.size());
        assertNull(ShadowToast.getTextOfLatestToast());

        hide.put("hidden", false);
        flutter.invokeMethod(HomeFlutterFragment.METHOD_CHANNEL, new MethodCall("sys.setTabBarHidden", hide), null);
        // With the tab bar shown again, a second press within two seconds calls System.exit, which
        // is caught here as Exit with status 0. The previous security manager is restored in
        // finally.
        SecurityManager previous = System.getSecurityManager();
        System.setSecurityManager(new ExitCatcher());
        try {
            activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
            // Reaching this line means System.exit was not called.
            assertTrue("a second press within 2 s leaves", false);
        } catch (ExitCatcher.Exit exit) {
            assertEquals(0, exit.status);
        } finally {
            System.setSecurityManager(previous);
        }
    }

    @Test
    public void forcedUpdateDownloadsAndInstallsOnlyAMatchingArchive() throws Exception {
        // Fills the forced update list and restarts the backend so that its seed file carries this
        // entry; the download request must use this url.
        forcedUpdate.add(JsonParser.parseString("{\"id\":9,\"title\":\"发现新版本\",\"content\":\"修复问题\",\"newVersion\":\"2.0.0\",\"url\":\"https://dl.shop-app.example/qx.apk\"}"));
        backend.stop();
        startBackend();
        MainActivity activity = start();
        long id = update(activity);
        DownloadManager downloads = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = shadowOf(downloads).getRequest(id);
        assertEquals("https://dl.shop-app.example/qx.apk", shadowOf(request).getUri().toString());
        String apk = new File(activity.getExternalFilesDir("Download"), "qx_update.apk").getPath();

        // Gives the app's own package a signature. The archive at the download path first reports
        // another package name with the same signature, so the check fails on the name alone.
        Signature own = new Signature("3082");
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).signatures = new Signature[]{own};
        shadowOf(activity.getPackageManager()).setPackageArchiveInfo(apk, archive("com.other.app", own));
        shadowOf(activity.getPackageManager()).setCanRequestPackageInstalls(true);
        // Sends the download-complete broadcast with the id, and idling the looper lets the
        // receiver run.
        complete(activity, id);
        assertEquals("安装包校验失败", ShadowToast.getTextOfLatestToast());

        // A second screen queues a fresh download. The archive now matches both the package and
        // the signature, but installs from unknown sources are not allowed, so only that settings
        // page is started.
        ActivityController<MainActivity> again = Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        id = update(again.get());
        shadowOf(activity.getPackageManager()).setPackageArchiveInfo(apk, archive(activity.getPackageName(), own));
        shadowOf(activity.getPackageManager()).setCanRequestPackageInstalls(false);
        shadowOf(activity).clearNextStartedActivities();
        complete(again.get(), id);
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, shadowOf(activity).getNextStartedActivity().getAction());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Once installs are allowed, resuming the screen starts the install: a view intent on a
        // content URI from the app's file provider.
        shadowOf(activity.getPackageManager()).setCanRequestPackageInstalls(true);
        again.pause().resume();
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("content", install.getData().getScheme());
        assertEquals("com.qx.qx_android.fileprovider", install.getData().getAuthority());
    }

    @Test
    public void noticesShowOneAfterAnotherAndAConfirmedOneIsNotShownAgain() throws Exception {
        MainActivity activity = start();
        BaseNiceDialog first = dialogs(activity).get(0);
        // The first notice is confirmed and the second is cancelled. The preferences then hold
        // "501" under dialogs, and a new screen shows only the cancelled notice.
        assertTrue(Screen.texts(first.getView()).contains("雀享宝新版会员权益已上线"));
        first.getView().findViewById(R.id.btn_submit).performClick();
        settle();
        BaseNiceDialog second = dialogs(activity).get(0);
        assertTrue(Screen.texts(second.getView()).contains("双十二活动即将开始"));
        second.getView().findViewById(R.id.btn_cancle).performClick();
        settle();
        assertTrue(dialogs(activity).isEmpty());
        assertEquals("501", activity.getSharedPreferences("msg_dialog", Context.MODE_PRIVATE).getString("dialogs", ""));

        MainActivity again = start();
        List<BaseNiceDialog> shown = dialogs(again);
        assertEquals(1, shown.size());
        assertTrue(Screen.texts(shown.get(0).getView()).contains("双十二活动即将开始"));
    }

    @Test
    public void routerSwitchesToTheTabOfItsPathAndOpensNativeRoutes() throws Exception {
        // Logs in beforehand by saving a seeded user's token and record and setting the logged-in
        // state, so no tab is gated.
        String token = backend.tokenOfPhone("13800000001");
        LoginDataManager.getsInstance(RuntimeEnvironment.getApplication()).saveWeixinToken(token);
        LoginDataManager.getsInstance(RuntimeEnvironment.getApplication()).saveUser(new Gson().fromJson(backend.user(token), User.class));
        LoginController.getInstance().setState(new LoginedState());
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        List<Object> events = listen(activity);
        // Each path is paired with the tab index it should select. The unknown path keeps the
        // current tab, which is 1 after the shop row.
        String[][] paths = {{"mine", "3"}, {"pullNew", "2"}, {"shop", "1"}, {"unknown", "1"}, {"home", "0"}};
        for (String[] path : paths) {
            // The router starts MainActivity with an intent, and delivering that intent through
            // newIntent is what switches the tab.
            QxRouter.getsInstance(activity).navigation("qxrouter://qxb/base/switchTab?path=" + path[0]);
            Intent routed = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), routed.getComponent().getClassName());
            controller.newIntent(routed);
            assertEquals(path[0], Integer.parseInt(path[1]), bar(activity).getCurrentTab());
        }
        // Five paths give four events, because the unknown path did not switch and Dart heard
        // nothing for it.
        assertEquals("[{pop=true, tab=3}, {pop=true, tab=2}, {pop=true, tab=1}, {pop=true, tab=0}]", pages(events));

        QxRouter.getsInstance(activity).navigation("qxrouter://qxb/base/appSetting");
        assertEquals(SettingActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        QxRouter.getsInstance(activity).navigation("qxrouter://qxb/base/userDetailInfo");
        // The profile screen, built from the routed intent, shows the logged-in user's name.
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        assertTrue(Screen.texts(profile.getWindow().getDecorView()).contains("李店长"));
    }

    /**
     * Builds the package info that the package manager reports for the downloaded file.
     */
    private static PackageInfo archive(String packageName, Signature signature) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.signatures = new Signature[]{signature};
        return info;
    }

    /**
     * Taps update on the forced update dialog, which shows the new version: the id of the download.
     */
    private static long update(MainActivity activity) {
        // Checks that the dialog shows the title, version and content, taps update, and returns
        // the id of the last queued download, or -1 when the queue is empty.
        BaseNiceDialog update = dialogs(activity).get(0);
        assertTrue(Screen.texts(update.getView()).containsAll(Arrays.asList("发现新版本", "2.0.0", "修复问题")));
        update.getView().findViewById(R.id.btn_update).performClick();
        android.database.Cursor queued = ((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE)).query(new DownloadManager.Query());
        long id = -1;
        while (queued.moveToNext()) {
            id = queued.getLong(queued.getColumnIndex(DownloadManager.COLUMN_ID));
        }
        return id;
    }

    private static void complete(MainActivity activity, long id) {
        activity.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * Records each successful event; errors and end of stream are ignored.
     */
    private static EventChannel.EventSink sink(final List<Object> events) {
        return new EventChannel.EventSink() {
            @Override
            public void success(Object event) {
                events.add(event);
            }

            @Override
            public void error(String errorCode, String errorMessage, Object errorDetails) {
            }

            @Override
            public void endOfStream() {
            }
        };
    }

    /**
     * Turns System.exit into an exception the test can catch.
     */
    private static class ExitCatcher extends SecurityManager {
        /**
         * Carries the status passed to System.exit out to the test as an exception.
         */
        static class Exit extends SecurityException {
            final int status;

            Exit(int status) {
                this.status = status;
            }
        }

        /**
         * Both permission checks allow everything, so installing this manager changes only what
         * happens on exit.
         */
        @Override
        public void checkPermission(java.security.Permission perm) {
        }

        @Override
        public void checkPermission(java.security.Permission perm, Object context) {
        }

        @Override
        public void checkExit(int status) {
            throw new Exit(status);
        }
    }
}
