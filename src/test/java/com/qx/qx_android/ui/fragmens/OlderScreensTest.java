/*
 * Robolectric tests for the home, store and cart fragments, plus a few static helpers, run against
 * the test backend inherited from AppTest. Each screen test hosts a fragment in a bare
 * FragmentActivity and may log a user in by storing a backend token and user in LoginDataManager.
 * It then lets pending work finish with settle(), reads or clicks views, and checks the Intent the
 * click started through next(). The data hook and listItems reshape the backend's seed lists, so
 * listItems has to run before a fragment is hosted. The cart test instead reads the WebView's
 * ShadowPageWebView for loads, evaluated script and reloads caused by RxBus events.
 */
package com.qx.qx_android.ui.fragmens;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.qx.qx_android.AppTest;
import com.qx.qx_android.BaseNet;
import com.qx.qx_android.Constants;
import com.qx.qx_android.R;
import com.qx.qx_android.component.LoginDataManager;
import com.qx.qx_android.component.manager.DialogShowManager;
import com.qx.qx_android.component.rxbus.event.LoginEvent;
import com.qx.qx_android.component.rxbus.event.ReloadEvent;
import com.qx.qx_android.component.rxbus.event.TabReloadEvent;
import com.qx.qx_android.component.rxbus.event.WXEvent;
import com.qx.qx_android.component.x5web.X5BridgeWebView;
import com.qx.qx_android.host.Screen;
import com.qx.qx_android.host.ShadowPageWebView;
import com.qx.qx_android.http.bean.User;
import com.qx.qx_android.ui.activities.X5WebviewActivity;
import com.qx.qx_android.ui.widget.WebViewLoadingDialog;
import com.stx.xhb.xbanner.XBanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;

import java.util.Arrays;
import java.util.List;

import conger.com.base.rxbus.RxBus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * backend, startBackend and settle are not declared here and come from AppTest; data overrides its
 * hook for the backend's seed JSON.
 */
@RunWith(RobolectricTestRunner.class)
public class OlderScreensTest extends AppTest {
    /**
     * Shops and equities the backend lists, the last seed item copied (0 keeps the seed data); the
     * first shop then has no business.
     */
    private int items;

    /**
     * Applied to the seed JSON whenever the backend starts. Both lists are padded by copying their
     * last entry until they hold items entries. With items 12 and a seed of 2 equities, 10 copies
     * are appended; a list already that long, or items 0, is left alone.
     */
    @Override
    protected void data(JsonObject data) {
        for (String name : new String[]{"shops", "equities"}) {
            JsonArray list = data.getAsJsonArray(name);
            while (list.size() < items) {
                // deepCopy keeps each added entry a separate object, so an edit to one entry
                // leaves the others unchanged.
                list.add(list.get(list.size() - 1).deepCopy());
            }
        }
        // The first shop loses its business text only when padding is on.
        // homeShopRowsShowTheBusinessOfTheShopTheyNowShow then scrolls past that row and expects
        // every business view it finds to be visible.
        if (items > 0) {
            data.getAsJsonArray("shops").get(0).getAsJsonObject().addProperty("business", "");
        }
    }

    /**
     * The backend is stopped and started again so data runs with the new count; a screen hosted
     * afterwards sees the padded lists in its first requests.
     */
    private void listItems(int count) throws Exception {
        items = count;
        backend.stop();
        startBackend();
    }

    /**
     * A caller hosts the fragment in an activity of its own.
     */
    private static FragmentActivity host(Fragment fragment) throws InterruptedException {
        // setup() drives the activity through create, start and resume. commitNow attaches the
        // fragment at once rather than on a later looper pass, so its views exist when settle()
        // runs the work they started.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        settle();
        return activity;
    }

    /**
     * Stores the backend's token for a fixed test phone and the matching user parsed by Gson;
     * unlike the member-tab tests, it leaves LoginController's state unchanged.
     */
    private void login() {
        String token = backend.tokenOfPhone("13800000001");
        LoginDataManager.getsInstance(RuntimeEnvironment.getApplication()).saveWeixinToken(token);
        LoginDataManager.getsInstance(RuntimeEnvironment.getApplication()).saveUser(new Gson().fromJson(backend.user(token), User.class));
    }

    private static Intent next() throws InterruptedException {
        // Settling first lets a click's queued navigation record its Intent.
        // getNextStartedActivity removes the Intent it returns and gives null when none is queued.
        settle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void publicHelpersGiveTheirListsAndDialogRules() {
        assertEquals("快递", Constants.getHomeGrids().get(0).des);
        assertEquals(R.drawable.ic_calender, Constants.getHomeGrids().get(3).img);
        assertEquals("https://m.qidian.com/", Constants.getFuns().get(3).url);
        assertEquals(6, Constants.getSettings().size());
        // A caller adds to the returned list, and the following call must still report 4 entries.
        List<String> about = Constants.getAboutList();
        about.add("关于我们");
        assertEquals(4, Constants.getAboutList().size());
        assertEquals(5, Constants.getTips().size());
        assertEquals(R.drawable.game, Constants.getBanners().get(4).url);

        android.content.Context context = RuntimeEnvironment.getApplication();
        // Fresh preferences let the overdue-coupon dialog pop. With the not-remind flag set, a
        // timer one day old still lets it pop, while a timer set to now stops it.
        assertTrue(DialogShowManager.ifShouldPopOverdueCoupon(context));
        DialogShowManager.setIfCurrentDayNotRemind(context, true);
        DialogShowManager.setOverdueCouponDialogTimer(context, System.currentTimeMillis() - 24L * 60 * 60 * 1000);
        assertTrue(DialogShowManager.ifShouldPopOverdueCoupon(context));
        DialogShowManager.setOverdueCouponDialogTimer(context, System.currentTimeMillis());
        assertFalse(DialogShowManager.ifShouldPopOverdueCoupon(context));
        // The my-coupon dialog pops until setHasShowMyCouponDialog records that it was shown.
        assertTrue(DialogShowManager.ifShouldPopMyCouponDialog(context));
        DialogShowManager.setHasShowMyCouponDialog(context);
        assertFalse(DialogShowManager.ifShouldPopMyCouponDialog(context));

        WebViewLoadingDialog loading = new WebViewLoadingDialog(Robolectric.buildActivity(FragmentActivity.class).setup().get());
        loading.show();
        assertTrue(loading.isShowing());
        assertFalse(shadowOf(loading).isCancelable());
        TextView dots = loading.findViewById(R.id.tv_point);
        // Advancing the main looper by 500 ms lets the dot animation tick; the text may land on
        // any of its three states, so the test accepts each of them.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        assertTrue(Arrays.asList(" .", " ..", " ...").contains(dots.getText().toString()));
    }

    @Test
    public void homePageShowsBannerNoticesNavigationStoreAndShops() throws Exception {
        login();
        FragmentActivity activity = host(HomePageFragment.newInstance());
        List<String> texts = Screen.texts(activity.getWindow().getDecorView());
        // Texts are gathered from the whole window so that banner, notices, grid and store name
        // are checked at once; on failure, the message shows the full list.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("快递查询", "天气", "本周新品上架", "会员积分规则调整", "李店长的小店")));
        RecyclerView shops = activity.findViewById(R.id.recy);
        assertEquals(1 + 2, shops.getAdapter().getItemCount());
        XBanner banner = activity.findViewById(R.id.xbanner);
        // XBanner's first child is its ViewPager. Two banner pages are expected, and clicking the
        // first routes its address through the QxbRouterBundle extra's param_url.
        android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) banner.getChildAt(0);
        assertEquals(2, pager.getAdapter().getCount());
        pager.getChildAt(0).performClick();
        Intent bannerPage = next();
        assertEquals("https://web.shop-app.example/v1/index.html#/vip", bannerPage.getBundleExtra("QxbRouterBundle").getString("param_url"));

        RecyclerView notices = activity.findViewById(R.id.grid_notice);
        // getChildAt(1) is the second laid-out notice; its click must open X5WebviewActivity with
        // that notice's address.
        notices.getChildAt(1).performClick();
        Intent notice = next();
        assertEquals(X5WebviewActivity.class.getName(), notice.getComponent().getClassName());
        assertEquals("https://web.shop-app.example/notice/2", notice.getBundleExtra("QxbRouterBundle").getString("param_url"));
        RecyclerView navigation = activity.findViewById(R.id.grid);
        navigation.getChildAt(1).performClick();
        assertEquals("https://web.shop-app.example/weather", next().getBundleExtra("QxbRouterBundle").getString("param_url"));

        // After logout, a ReloadEvent makes the home page redraw its store line with the
        // logged-out welcome text.
        LoginDataManager.getsInstance(activity).logout();
        RxBus.getDefault().post(new ReloadEvent());
        settle();
        assertEquals("欢迎使用雀享宝", ((TextView) activity.findViewById(R.id.tv_store)).getText().toString());
    }

    @Test
    public void homeShopRowsShowTheBusinessOfTheShopTheyNowShow() throws Exception {
        listItems(20);
        login();
        FragmentActivity activity = host(HomePageFragment.newInstance());
        RecyclerView shops = activity.findViewById(R.id.recy);
        // Scrolling 5000 px forces rows to be recycled and rebound with later shops. Rows of other
        // view types lack tv_business and are skipped below.
        shops.scrollBy(0, 5000);
        settle();
        for (int i = 0; i < shops.getChildCount(); i++) {
            View business = shops.getChildAt(i).findViewById(R.id.tv_business);
            if (business != null) {
                assertEquals(View.VISIBLE, business.getVisibility());
            }
        }
    }

    @Test
    public void storeListScrolledToItsSecondPageHoldsEachEquityOnce() throws Exception {
        listItems(12);
        login();
        FragmentActivity activity = host(new StorePageFragment());
        RecyclerView list = activity.findViewById(R.id.recy);
        // The count before scrolling is the first page. Scrolling to the end requests the next
        // page, which must add exactly 2 entries for 12 equities, so an append that repeated
        // earlier entries fails.
        int firstPage = list.getAdapter().getItemCount();
        list.scrollBy(0, 5000);
        settle();
        assertEquals(firstPage + 2, list.getAdapter().getItemCount());
    }

    @Test
    public void storePageShowsTheStoreAndItsEquitiesAndOpensThem() throws Exception {
        FragmentActivity activity = host(new StorePageFragment());
        // The not-settled container is taken as the grandparent of the settle-in button. While
        // logged out it is visible, and the button opens a web page.
        View settleIn = activity.findViewById(R.id.tv_settle_in);
        View notSettled = (View) settleIn.getParent().getParent();
        assertEquals(View.VISIBLE, notSettled.getVisibility());
        settleIn.performClick();
        assertEquals(X5WebviewActivity.class.getName(), next().getComponent().getClassName());

        login();
        // After login, a CheckStoreEvent must hide the container and show the store name and its
        // equities.
        RxBus.getDefault().post(new com.qx.qx_android.component.rxbus.event.CheckStoreEvent());
        settle();
        assertEquals(View.GONE, notSettled.getVisibility());
        List<String> texts = Screen.texts(activity.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("李店长的小店", "专属折扣", "返佣奖励", "免费配送")));
        RecyclerView list = activity.findViewById(R.id.recy);
        // Scrolling first is needed because findViewHolderForAdapterPosition returns null for
        // positions that are not laid out.
        list.scrollToPosition(3);
        settle();
        list.findViewHolderForAdapterPosition(3).itemView.performClick();
        assertEquals("https://web.shop-app.example/equity/3", next().getBundleExtra("QxbRouterBundle").getString("param_url"));
    }

    @Test
    public void cartPageLoadsAndFollowsPayLoginAndReselect() throws Exception {
        CartFragment cart = CartFragment.newInstance();
        host(cart);
        // X5BridgeWebView wraps the platform WebView, whose shadow records loads, evaluated script
        // and reload calls.
        WebView web = (WebView) ((X5BridgeWebView) cart.getView().findViewById(R.id.web)).getView();
        ShadowPageWebView page = Shadow.extract(web);
        assertEquals(BaseNet.BASEURL_GOUWUCHE, page.getLastLoadedUrl());

        // A WXEvent with code 0 makes the page run a callback, read as the second-to-last
        // evaluated script, that carries status 1; after navigating elsewhere, a login success
        // must bring the cart address back.
        RxBus.getDefault().post(new WXEvent(0, null));
        List<String> evaluated = page.getEvaluatedJavascript();
        assertTrue(evaluated.get(evaluated.size() - 2).endsWith("{\"status\":1})"));
        web.loadUrl("https://web.shop-app.example/other");
        LoginEvent login = new LoginEvent();
        login.type = LoginEvent.LOGIN_SUCCESS;
        RxBus.getDefault().post(login);
        assertEquals(BaseNet.BASEURL_GOUWUCHE, page.getLastLoadedUrl());
        int reloads = page.getReloadInvocations();
        // Only TabReloadEvent 3 reaches the cart: 2 leaves the reload count unchanged, while 3
        // reloads once and clears the cache.
        RxBus.getDefault().post(new TabReloadEvent(2));
        assertEquals(reloads, page.getReloadInvocations());
        RxBus.getDefault().post(new TabReloadEvent(3));
        assertEquals(reloads + 1, page.getReloadInvocations());
        assertTrue(page.wasClearCacheCalled());
    }
}
