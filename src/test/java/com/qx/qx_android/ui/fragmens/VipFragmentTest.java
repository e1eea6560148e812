/*
 * Robolectric tests for the member tab of MainActivity, a VipFragment whose X5BridgeWebView is
 * observed through the ShadowPageWebView shadow. openMemberTab logs a user in, starts MainActivity
 * and clicks the third bottom-bar child; web then finds the fragment by its class-name tag and
 * returns the inner WebView. One test drives the JavaScript bridge and checks the replies
 * evaluated back into the page, along with the reloads on login and reselect. The other destroys
 * the activity and checks that later bus events leave the page untouched.
 */
package com.qx.qx_android.ui.fragmens;

import android.webkit.WebView;

import com.google.gson.Gson;
import com.qx.qx_android.AppTest;
import com.qx.qx_android.Constants;
import com.qx.qx_android.R;
import com.qx.qx_android.component.LoginDataManager;
import com.qx.qx_android.component.rxbus.event.LoginEvent;
import com.qx.qx_android.component.rxbus.event.TabReloadEvent;
import com.qx.qx_android.component.state.LoginController;
import com.qx.qx_android.component.state.LoginedState;
import com.qx.qx_android.component.x5web.X5BridgeWebView;
import com.qx.qx_android.component.x5web.tools.X5WebViewTools;
import com.qx.qx_android.host.ShadowPageWebView;
import com.qx.qx_android.http.bean.User;
import com.qx.qx_android.ui.activities.LoginActivity;
import com.qx.qx_android.ui.activities.MainActivity;
import com.qx.qx_android.ui.widget.BottomBarLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;

import java.util.List;

import conger.com.base.rxbus.RxBus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VipFragmentTest extends AppTest {

    /**
     * A logged-in user opens the member tab.
     */
    private ActivityController<MainActivity> openMemberTab() throws InterruptedException {
        String token = backend.tokenOfPhone("13800000001");
        LoginDataManager data = LoginDataManager.getsInstance(RuntimeEnvironment.getApplication());
        data.saveWeixinToken(token);
        data.saveUser(new Gson().fromJson(new Gson().toJson(backend.user(token)), User.class));
        // Setting LoginedState, as well as storing the token and user, makes MainActivity start as
        // logged in.
        LoginController.getInstance().setState(new LoginedState());
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        ((BottomBarLayout) main.get().findViewById(R.id.bottom)).getChildAt(MainActivity.THIRD).performClick();
        // The click on the third tab is settled so that the fragment is shown before web looks it
        // up.
        settle();
        return main;
    }

    private static WebView web(MainActivity activity) {
        VipFragment vip = (VipFragment) activity.getSupportFragmentManager().findFragmentByTag(VipFragment.class.getName());
        // Asserting visibility makes a missed tab switch fail here rather than at a later step.
        assertTrue(vip.isVisible());
        return (WebView) ((X5BridgeWebView) vip.getView().findViewById(R.id.web)).getView();
    }

    @Test
    public void memberTabLoadsItsPageAnswersTheBridgeAndReloadsOnLoginAndReselect() throws Exception {
        MainActivity activity = openMemberTab().get();
        String token = backend.tokenOfPhone("13800000001");
        WebView web = web(activity);
        ShadowPageWebView page = Shadow.extract(web);
        assertEquals(Constants.MEMBER_PAGE, page.getLastLoadedUrl());

        // The object registered as the page's JavaScript interface is called as page script would
        // call it, with a method name, a callback id and JSON arguments.
        X5WebViewTools bridge = (X5WebViewTools) page.getJavascriptInterface(X5WebViewTools.INTERFACE_NAME);
        bridge.invoke("sys.userLogin", "v1", "{}");
        settle();
        // Each reply is the second-to-last evaluated script and echoes the callback id; the v1
        // reply carries the stored token with status 1.
        List<String> evaluated = page.getEvaluatedJavascript();
        assertEquals("window.QXJSBridge && window.QXJSBridge._handleMessage(\"v1\", {\"userInfo\":{\"token\":\"" + token + "\"},\"status\":1})",
                evaluated.get(evaluated.size() - 2));
        bridge.invoke("sys.tokenExpired", "v2", "{}");
        settle();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // With the user cleared but a token kept, sys.updateUserInfo answers status 0 with an
        // empty msg.
        LoginDataManager data = LoginDataManager.getsInstance(activity);
        data.logout();
        data.saveWeixinToken(token);
        bridge.invoke("sys.updateUserInfo", "v3", "{}");
        settle();
        assertEquals("window.QXJSBridge && window.QXJSBridge._handleMessage(\"v3\", {\"msg\":\"\",\"status\":0})",
                evaluated.get(evaluated.size() - 2));

        // Navigating to the benefits page and then posting a login success must load the member
        // page again.
        web.loadUrl(Constants.MEMBER_BENEFITS);
        LoginEvent login = new LoginEvent();
        login.type = LoginEvent.LOGIN_SUCCESS;
        RxBus.getDefault().post(login);
        assertEquals(Constants.MEMBER_PAGE, page.getLastLoadedUrl());

        int reloads = page.getReloadInvocations();
        // Reselecting the third tab clears cache and history and reloads exactly once.
        RxBus.getDefault().post(new TabReloadEvent(MainActivity.THIRD));
        assertTrue(page.wasClearCacheCalled() && page.wasClearHistoryCalled());
        assertEquals(reloads + 1, page.getReloadInvocations());
    }

    @Test
    public void aClosedMemberTabHearsNoMoreTokensOrEvents() throws Exception {
        ActivityController<MainActivity> main = openMemberTab();
        ShadowPageWebView page = Shadow.extract(web(main.get()));
        // After destroy, a saved token, a LOGOUT event and a reselect must add no script, no
        // reload and no new load.
        main.pause().stop().destroy();
        int evaluated = page.getEvaluatedJavascript().size();
        int reloads = page.getReloadInvocations();
        LoginDataManager.getsInstance(RuntimeEnvironment.getApplication()).saveWeixinToken(backend.tokenOfPhone("13800000001"));
        LoginEvent logout = new LoginEvent();
        logout.type = LoginEvent.LOGOUT;
        RxBus.getDefault().post(logout);
        RxBus.getDefault().post(new TabReloadEvent(MainActivity.THIRD));
        assertEquals(evaluated, page.getEvaluatedJavascript().size());
        assertEquals(reloads, page.getReloadInvocations());
        assertEquals(Constants.MEMBER_PAGE, page.getLastLoadedUrl());
    }
}
