/*
 * Robolectric tests that drive X5WebviewActivity the way a web page and the rest of the app would.
 * Each test starts the screen with newInstance or QxRouter, takes the started intent with next()
 * and builds the activity from it. It then fires bridge calls through the JavaScript interface
 * registered on the page's WebView, and checks the scripts the activity evaluates back into the
 * page, the screens it starts, its toasts and the backend log. The helpers share two queues: the
 * application's started-activity queue and the page shadow's evaluated-script list. Both are read
 * only after settle(), and login() must run before any call that needs a token.
 */
package com.qx.qx_android.ui.activities;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.qx.qx_android.AppTest;
import com.qx.qx_android.R;
import com.qx.qx_android.component.LoginDataManager;
import com.qx.qx_android.component.rxbus.event.ReloadEvent;
import com.qx.qx_android.component.state.LoginController;
import com.qx.qx_android.component.state.LoginedState;
import com.qx.qx_android.component.x5web.X5BridgeWebView;
import com.qx.qx_android.component.x5web.tools.X5WebViewTools;
import com.qx.qx_android.host.ShadowPageWebView;
import com.qx.qx_android.http.bean.User;
import com.qx.qx_android.router.QxRouter;
import com.qx.qx_android.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import conger.com.base.rxbus.RxBus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class X5WebviewActivityTest extends AppTest {
    private static final String PAGE = "https://web.shop-app.example/v1/index.html";

    /**
     * setup() runs the activity through create, start, resume and visible, so views and the bridge
     * exist when this returns.
     */
    private static X5WebviewActivity open(Intent intent) {
        return Robolectric.buildActivity(X5WebviewActivity.class, intent).setup().get();
    }

    /**
     * A plain caller activity only fires the intent that newInstance builds, and next() then hands
     * that intent to open(), so the page is started exactly as the app would start it.
     */
    private static X5WebviewActivity openPage() throws InterruptedException {
        X5WebviewActivity.newInstance(Robolectric.buildActivity(Activity.class).setup().get(), "活动", PAGE);
        return open(next());
    }

    /**
     * Consumes the oldest started intent, or returns null when the queue is empty. The assertNull
     * checks rely on that null, and every read also removes the intent it returns.
     */
    private static Intent next() throws InterruptedException {
        settle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Unwraps the X5 wrapper to the platform WebView and gets its ShadowPageWebView. That shadow
     * records loaded URLs, evaluated scripts, reload counts and registered JavaScript interfaces.
     */
    private static ShadowPageWebView page(X5WebviewActivity activity) {
        return Shadow.extract((WebView) ((X5BridgeWebView) activity.findViewById(R.id.web)).getView());
    }

    private static TextView title(Activity activity) {
        return activity.findViewById(R.id.tv_title);
    }

    /**
     * The page calls the bridge; returns the scripts the app evaluated into the page in answer.
     */
    private static List<String> call(X5WebviewActivity activity, String method, String invokeId, String params) throws Exception {
        ShadowPageWebView page = page(activity);
        // The size is taken before the call so that only this call's scripts come back. The
        // sub-list is copied because it is a live view over the shadow's growing list. Example: 3
        // scripts before and 5 after returns the two new ones, at indices 3 and 4.
        int before = page.getEvaluatedJavascript().size();
        ((X5WebViewTools) page.getJavascriptInterface(X5WebViewTools.INTERFACE_NAME)).invoke(method, invokeId, params);
        settle();
        List<String> evaluated = page.getEvaluatedJavascript();
        return new ArrayList<>(evaluated.subList(before, evaluated.size()));
    }

    private static String answer(String invokeId, String json) {
        // Builds the exact success script the activity sends back. The invokeId is quoted and the
        // JSON is inserted raw. Example: answer("c1", "{\"status\":1}") gives
        // ..._handleMessage("c1", {"status":1}).
        return "window.QXJSBridge && window.QXJSBridge._handleMessage(\"" + invokeId + "\", " + json + ")";
    }

    private static String complete(String invokeId) {
        return "window.QXJSBridge && window.QXJSBridge._invokeComplete(\"" + invokeId + "\")";
    }

    private void login() {
        // Saving a backend token and switching the controller to LoginedState is what later bridge
        // calls treat as being logged in.
        LoginDataManager.getsInstance(RuntimeEnvironment.getApplication()).saveWeixinToken(backend.tokenOfPhone("13800000001"));
        LoginController.getInstance().setState(new LoginedState());
    }

    @Test
    public void routerOpensThePageWithItsUrlAndTitle() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        QxRouter router = QxRouter.getsInstance(caller);
        // Each row holds a route, the title argument, the URL the page must load and the title the
        // bar must show. A null title means the bar is hidden. In row 2 the url and title come
        // from the percent-encoded query. Row 3 has no title, so the bar is GONE. Row 4 carries a
        // malformed "5%折" title that must still open and be shown as written.
        String[][] routes = {
                {PAGE, "会员", PAGE, "会员"},
                {"qxrouter://qxb/base/webSurf?url=https%3A%2F%2Fweb.shop-app.example%2Fb&title=%E6%B4%BB%E5%8A%A8", "", "https://web.shop-app.example/b", "活动"},
                {"qxrouter://qxb/h5/homepage/activity?url=https%3A%2F%2Fweb.shop-app.example%2Fc", "", "https://web.shop-app.example/c", null},
                {"qxrouter://qxb/base/webSurf?url=https%3A%2F%2Fweb.shop-app.example%2Fd&title=5%折", "", "https://web.shop-app.example/d", "5%折"}};
        for (String[] route : routes) {
            router.navigation(route[0], route[1]);
            X5WebviewActivity activity = open(next());
            assertEquals(route[2], page(activity).getLastLoadedUrl());
            // The visibility check is made on the title's parent, which is the whole bar, not on
            // the TextView itself.
            View bar = (View) title(activity).getParent();
            if (route[3] == null) {
                assertEquals(View.GONE, bar.getVisibility());
            } else {
                assertEquals(View.VISIBLE, bar.getVisibility());
                assertEquals(route[3], title(activity).getText().toString());
            }
        }
        // A route with no url, an empty route and a route with no path must start nothing. One
        // assertNull covers all three, because next() would return the first intent any of them
        // queued.
        router.navigation("qxrouter://qxb/base/webSurf?title=x", "");
        router.navigation("", "空");
        router.navigation("qxrouter://qxb", "");
        assertNull(next());
    }

    @Test
    public void pageTitleShowsShortenedPastTenCharacters() throws Exception {
        X5WebviewActivity activity = openPage();
        WebView web = (WebView) ((X5BridgeWebView) activity.findViewById(R.id.web)).getView();
        // The title comes through the WebChromeClient the activity installed on the platform
        // WebView, which is the path a real page load would take.
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "雀享宝会员中心");
        assertEquals("雀享宝会员中心", title(activity).getText().toString());
        // The 7-character title above is shown whole, while this 14-character one is cut to its
        // first 5 characters plus "...".
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "雀享宝会员中心双十二专场活动");
        assertEquals("雀享宝会员...", title(activity).getText().toString());
    }

    @Test
    public void checkMethodAnswersWhetherABridgeMethodIsHandled() throws Exception {
        X5WebviewActivity activity = openPage();
        // checkJSMethod answers status 1 for a method the bridge handles and status 0 for an
        // unknown one. With no methodName it answers status 1 and then also sends _invokeComplete.
        // Calling an unknown method directly gives _invokeError, which names that method.
        assertEquals(answer("c1", "{\"status\":1}"), call(activity, "sys.checkJSMethod", "c1", "{\"methodName\":\"sys.share\"}").get(0));
        assertEquals(answer("c2", "{\"status\":0}"), call(activity, "sys.checkJSMethod", "c2", "{\"methodName\":\"sys.fly\"}").get(0));
        List<String> noName = call(activity, "sys.checkJSMethod", "c3", "{}");
        assertEquals(answer("c3", "{\"status\":1}"), noName.get(0));
        assertEquals(complete("c3"), noName.get(1));
        assertEquals("window.QXJSBridge && window.QXJSBridge._invokeError(\"c4\", \"未实现的方法: sys.fly\")",
                call(activity, "sys.fly", "c4", "{}").get(0));
    }

    @Test
    public void pageMethodsOpenScreensLoginAndClose() throws Exception {
        X5WebviewActivity activity = openPage();
        // While logged out, userLogin answers with an empty token and status 0, and it also starts
        // LoginActivity.
        List<String> loggedOut = call(activity, "sys.userLogin", "u1", "{}");
        assertEquals(answer("u1", "{\"userInfo\":{\"token\":\"\"},\"status\":0}"), loggedOut.get(0));
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());

        login();
        String token = backend.tokenOfPhone("13800000001");
        assertEquals(answer("u2", "{\"userInfo\":{\"token\":\"" + token + "\"},\"status\":1}"), call(activity, "sys.userLogin", "u2", "{}").get(0));
        // openWebPage answers at once and starts a new page, passing its url in the
        // QxbRouterBundle bundle. Without a url it answers with _invokeError instead.
        assertEquals(answer("o1", "{\"status\":1}"), call(activity, "sys.openWebPage", "o1", "{\"url\":\"" + PAGE + "#/team\",\"title\":\"我的团队\"}").get(0));
        assertEquals(PAGE + "#/team", next().getBundleExtra("QxbRouterBundle").getString("param_url"));
        assertEquals("window.QXJSBridge && window.QXJSBridge._invokeError(\"o2\", \"通信消息中缺少参数数据\")",
                call(activity, "sys.openWebPage", "o2", "{\"title\":\"无地址\"}").get(0));
        call(activity, "biz.showWithdraw", "w1", "{}");
        assertEquals(WithdrawActivity.class.getName(), next().getComponent().getClassName());

        // Share type 7 is rejected with a toast. saveImage with no parameters answers status 0
        // with an empty result.
        call(activity, "sys.share", "s1", "{\"shareType\":7,\"data\":{\"title\":\"t\"}}");
        assertEquals("无效的分享类型", ShadowToast.getTextOfLatestToast());
        assertEquals(answer("i1", "{\"result\":\"\",\"status\":0}"), call(activity, "sys.saveImage", "i1", "{}").get(0));

        AtomicInteger reloads = new AtomicInteger();
        // The subscription is made before exitWebPage, so the one ReloadEvent the exit posts is
        // counted.
        RxBus.getDefault().toObservable(ReloadEvent.class).subscribe(e -> reloads.incrementAndGet());
        // Exiting sends _invokeComplete first, posts one ReloadEvent, sets result code 2000 and
        // finishes the activity.
        assertEquals(complete("e1"), call(activity, "sys.exitWebPage", "e1", "{}").get(0));
        assertEquals(1, reloads.get());
        assertEquals(2000, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void scanResultGoesBackToThePage() throws Exception {
        X5WebviewActivity activity = openPage();
        // The camera permission is granted first, so scanCode goes straight to ScanCodeActivity
        // for a result.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        call(activity, "sys.scanCode", "q1", "{}");
        Intent scan = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(ScanCodeActivity.class.getName(), scan.getComponent().getClassName());

        Intent read = new Intent().putExtra("result_type", 1).putExtra("result_string", "https://qr.example/shop/7");
        shadowOf(activity).receiveResult(scan, Activity.RESULT_OK, read);
        // The answer is the second-to-last evaluated script. Result type 1 sends back a
        // Gson-serialised ScanResult that holds the type and the decoded text.
        assertEquals(answer("q1", new Gson().toJson(new com.qx.qx_android.component.x5web.bean.ScanResult(1, "https://qr.example/shop/7"))),
                page(activity).getEvaluatedJavascript().get(page(activity).getEvaluatedJavascript().size() - 2));

        // Result type 2 with no text shows a toast and answers status 0 with an empty result.
        shadowOf(activity).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("result_type", 2));
        assertEquals("解析二维码失败,请重新再试", ShadowToast.getTextOfLatestToast());
        assertEquals(answer("q1", "{\"result\":\"\",\"status\":0}"),
                page(activity).getEvaluatedJavascript().get(page(activity).getEvaluatedJavascript().size() - 2));
    }

    @Test
    public void purchaseOrdersAtTheBackendAndWeChatsAnswerGoesBackToThePage() throws Exception {
        X5WebviewActivity activity = openPage();
        login();
        // A known product gets no immediate answer. The call is held open while the app asks the
        // backend for payment info, and the last logged request proves that happened.
        assertTrue(call(activity, "biz.upgradePurchase", "p1", "{\"productID\":\"1\"}").isEmpty());
        List<String> log = backend.getLog();
        assertTrue(log.toString(), log.get(log.size() - 1).startsWith("POST /api/order/payInfo"));

        PayResp notPaid = new PayResp();
        notPaid.errCode = PayResp.ErrCode.ERR_USER_CANCEL;
        ActivityController<WXPayEntryActivity> wechat = Robolectric.buildActivity(WXPayEntryActivity.class).setup();
        // The cancelled WeChat response is delivered through WXPayEntryActivity. After the main
        // looper is idled, p1 is answered with status 0.
        wechat.get().onResp(notPaid);
        shadowOf(Looper.getMainLooper()).idle();
        List<String> evaluated = page(activity).getEvaluatedJavascript();
        assertEquals(answer("p1", "{\"status\":0}"), evaluated.get(evaluated.size() - 2));

        // An unknown productID is answered with status 0 at once.
        List<String> unknown = call(activity, "biz.upgradePurchase", "p2", "{\"productID\":\"99\"}");
        assertEquals(answer("p2", "{\"status\":0}"), unknown.get(0));
    }

    @Test
    public void updatedUserWithAHigherRoleShowsTheUpgradeDialog() throws Exception {
        X5WebviewActivity activity = openPage();
        login();
        // Right after login, with no saved user, updateUserInfo answers status 0.
        assertEquals(answer("r0", "{\"msg\":\"\",\"status\":0}"), call(activity, "sys.updateUserInfo", "r0", "{}").get(0));
        // A local user with roleId 1 is saved. The refreshed user from the backend then has role
        // 2, and that higher role makes the call answer status 1 and show the upgrade dialog.
        LoginDataManager.getsInstance(activity).saveUser(new Gson().fromJson("{\"roleId\":1,\"name\":\"李店长\"}", User.class));
        List<String> answers = call(activity, "sys.updateUserInfo", "r1", "{}");
        assertEquals(answer("r1", "{\"msg\":\"\",\"status\":1}"), answers.get(0));
        assertEquals(2, LoginDataManager.getsInstance(activity).getUser().getRoleId());
        assertTrue(activity.getSupportFragmentManager().getFragments().toString().contains("NiceDialog"));
    }

    @Test
    public void fileChooserHandsThePickedImageToThePageAndNullWhenCancelled() throws Exception {
        X5WebviewActivity activity = openPage();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        WebView web = (WebView) ((X5BridgeWebView) activity.findViewById(R.id.web)).getView();
        final List<Object> chosen = new ArrayList<>();
        // The callback records the length of the Uri array, or "null", so one list shows both
        // outcomes in order.
        shadowOf(web).getWebChromeClient().onShowFileChooser(web, value -> chosen.add(value == null ? "null" : value.length), null);
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("me.iwf.photopicker.PhotoPickerActivity", picker.getComponent().getClassName());
        ArrayList<String> photos = new ArrayList<>();
        // A small file is written into the cache directory, so the path returned from the picker
        // points to a real file.
        java.io.File photo = new java.io.File(activity.getCacheDir(), "avatar.png");
        java.nio.file.Files.write(photo.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        photos.add(photo.getPath());
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("SELECTED_PHOTOS", photos));

        // The second chooser is cancelled with no data, and the page must then receive null.
        shadowOf(web).getWebChromeClient().onShowFileChooser(web, value -> chosen.add(value == null ? "null" : value.length), null);
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals("[1, null]", chosen.toString());
    }

    @Test
    public void aClosedPageHearsNoMoreTokensOrReloads() throws Exception {
        X5WebviewActivity.newInstance(Robolectric.buildActivity(Activity.class).setup().get(), "活动", PAGE);
        // The controller is kept so the activity can be destroyed. The page shadow is taken before
        // destroy and stays readable afterwards.
        ActivityController<X5WebviewActivity> closed = Robolectric.buildActivity(X5WebviewActivity.class, next()).setup();
        ShadowPageWebView page = page(closed.get());
        closed.pause().stop().destroy();
        int evaluated = page.getEvaluatedJavascript().size();
        int reloads = page.getReloadInvocations();
        // Logging in and posting a ReloadEvent after destroy must neither evaluate scripts nor
        // reload the page.
        login();
        RxBus.getDefault().post(new ReloadEvent());
        assertEquals(evaluated, page.getEvaluatedJavascript().size());
        assertEquals(reloads, page.getReloadInvocations());
    }
}
