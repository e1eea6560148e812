/*
 * Drives the WeChat login flow screen by screen against the backend, whose seed data gains one
 * user here. A WeChat answer is fed in through WXEntryActivity. Each test then reads the next
 * started activity from the application's shadow and builds it, so login, phone binding and the
 * invitation and region step run in order. Assertions cover which step follows for users at
 * different stages, the validation texts, what the backend stored, the login events on the RxBus
 * and the final login state. Small helpers find widgets in the view tree by their text or type.
 */
package com.qx.qx_android.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.qx.qx_android.AppTest;
import com.qx.qx_android.R;
import com.qx.qx_android.component.LoginDataManager;
import com.qx.qx_android.component.rxbus.event.LoginEvent;
import com.qx.qx_android.component.state.LoginController;
import com.qx.qx_android.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import conger.com.base.rxbus.RxBus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginFlowTest extends AppTest {

    /**
     * Adds a user that has a WeChat code, a phone and an upline invitation code but no province,
     * so logging in as wx-wang stops at the invitation screen with the code filled in.
     */
    @Override
    protected void data(JsonObject data) {
        data.getAsJsonArray("users").add(JsonParser.parseString(
                "{\"wxCode\":\"wx-wang\",\"name\":\"王五\",\"phone\":\"13900000002\",\"invitation\":\"QX1002\",\"upInvitation\":\"QX1001\"}"));
    }

    /**
     * Settles first, so that the requests and the posted work that start the next screen have run;
     * it returns null when nothing was started.
     */
    private static Intent next() throws InterruptedException {
        settle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * WeChat answers the login through WXEntryActivity.
     */
    private static void weChatAnswers(int errCode, String code) throws InterruptedException {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        // Calls onResp directly on a freshly built entry activity, so no WeChat app takes part;
        // settling afterwards lets the login requests it triggers finish.
        Robolectric.buildActivity(WXEntryActivity.class).setup().get().onResp(resp);
        settle();
    }

    /**
     * The user logs in with WeChat and goes on to the invitation screen that the login opens.
     */
    private static InvitationCodeActivity invitationAfterLogin(String wxCode) throws InterruptedException {
        Robolectric.buildActivity(LoginActivity.class).setup();
        weChatAnswers(0, wxCode);
        // The invitation screen is built from the intent that the login flow started, so it
        // receives whatever that flow passed, such as a prefilled code.
        return Robolectric.buildActivity(InvitationCodeActivity.class, next()).setup().get();
    }

    /**
     * Subscribe before the flow runs; each login event's type is recorded in the order it is
     * posted.
     */
    private static List<Integer> loginEvents() {
        final List<Integer> events = new ArrayList<>();
        RxBus.getDefault().toObservable(LoginEvent.class).subscribe(e -> events.add(e.type));
        return events;
    }

    private static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    /**
     * A depth-first search that returns the first TextView, in child order, whose text matches
     * exactly; buttons also match because they are TextViews. It returns null when no view
     * matches.
     */
    private static TextView withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The area picker, shown over the screen.
     */
    private static View picker(View screen) {
        // Relies on the opened picker being the last child added to the root view.
        ViewGroup root = screen.findViewById(R.id.activity_rootview);
        return root.getChildAt(root.getChildCount() - 1);
    }

    /**
     * Collects every NumberPicker beneath the view, depth first, into out; it does not look inside
     * a NumberPicker.
     */
    private static List<NumberPicker> wheels(View view, List<NumberPicker> out) {
        if (view instanceof NumberPicker) {
            out.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                wheels(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    @Test
    public void weChatLoginGoesOnToTheFirstMissingStep() throws Exception {
        List<Integer> events = loginEvents();
        // Each row pairs a WeChat code with the class of the screen expected next. It is null for
        // a user with nothing missing, the invitation screen for the seeded wx-wang, and phone
        // binding for an unknown code.
        String[][] users = {{"wx-li", null}, {"wx-wang", InvitationCodeActivity.class.getName()}, {"wx-new", BindPhoneActivity.class.getName()}};
        for (String[] user : users) {
            ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
            weChatAnswers(0, user[0]);
            // Whatever step follows, the login screen finishes once WeChat answers with a code.
            assertTrue(login.get().isFinishing());
            Intent step = next();
            assertEquals(user[1], step == null ? null : step.getComponent().getClassName());
            // Each round tears down its login screen, so the next round starts with a fresh one.
            login.pause().stop().destroy();
        }
        // Only the complete user counts as a login success. The two users sent on to another step
        // each post a failure, and the three rounds post exactly three events.
        assertEquals(LoginEvent.LOGIN_SUCCESS, (int) events.get(0));
        assertEquals(LoginEvent.LOGIN_FAIL, (int) events.get(1));
        assertEquals(LoginEvent.LOGIN_FAIL, (int) events.get(2));
        assertEquals(3, events.size());
        // The last round leaves the unbound user in place, so the app is not logged in, although
        // the token from the backend has been saved.
        assertFalse(LoginController.getInstance().isLogin());
        assertTrue(LoginDataManager.getsInstance(RuntimeEnvironment.getApplication()).getWeixinToken().startsWith("tk-"));
    }

    @Test
    public void refusedWeChatAnswerOrNoNetworkLeavesTheUserLoggedOut() throws Exception {
        Robolectric.buildActivity(LoginActivity.class).setup().pause().stop().destroy();
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        // A denied answer carries no code; the screen shows exactly one toast and stays open.
        weChatAnswers(SendAuth.Resp.ErrCode.ERR_AUTH_DENIED, null);
        assertEquals("微信登录失败", ShadowToast.getTextOfLatestToast());
        assertEquals(1, ShadowToast.shownToastCount());
        assertFalse(login.get().isFinishing());

        ConnectivityManager connectivity = (ConnectivityManager) login.get().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, tapping the WeChat button only shows a toast and never logs in.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        withText(login.get().getWindow().getDecorView(), "微信登录").performClick();
        assertEquals("请打开网络连接", ShadowToast.getTextOfLatestToast());
        assertFalse(LoginController.getInstance().isLogin());
    }

    @Test
    public void bindPhoneChecksTheNumberSendsACodeAndBindsWithIt() throws Exception {
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        // wx-zhao is not in the seed data, so the flow opens phone binding.
        weChatAnswers(0, "wx-zhao");
        BindPhoneActivity bind = Robolectric.buildActivity(BindPhoneActivity.class, next()).setup().get();
        View screen = bind.getWindow().getDecorView();
        TextView tip = screen.findViewById(R.id.tv_error_tip);
        TextView getCode = screen.findViewById(R.id.tv_get_code);
        View bindButton = screen.findViewById(R.id.tv_bind_phone);

        // Validation is checked in order: an empty phone, then the ten-digit 1370000000 rejected
        // as malformed, then a valid number with no code sent, which blocks binding. Each message
        // lands in the tip view.
        getCode.performClick();
        settle();
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
        assertEquals("请输入手机号码", tip.getText().toString());
        type(screen, R.id.et_phone, "1370000000");
        getCode.performClick();
        settle();
        assertEquals("请输入正确的手机号码", tip.getText().toString());
        type(screen, R.id.et_phone, "13700000003");
        bindButton.performClick();
        settle();
        assertEquals("请发送并输入验证码", tip.getText().toString());

        getCode.performClick();
        settle();
        assertEquals("信息已发送，请注意查收", ShadowToast.getTextOfLatestToast());
        assertEquals("重新获取(60s)", getCode.getText().toString());
        // The backend logs each SMS as the word SMS, the phone and the code. The prefix "SMS
        // 13700000003 " is 16 characters long, so substring(16) is the code.
        List<String> log = backend.getLog();
        String sms = log.get(log.size() - 1);
        assertTrue(sms, sms.startsWith("SMS 13700000003 "));

        // Picks a code that always differs from the real one: 111111 if the real code is 000000,
        // and 000000 otherwise.
        type(screen, R.id.et_code, "000000".equals(sms.substring(16)) ? "111111" : "000000");
        bindButton.performClick();
        settle();
        assertEquals("验证码错误", tip.getText().toString());
        type(screen, R.id.et_code, sms.substring(16));
        bindButton.performClick();
        settle();
        // Binding stores the phone on the backend user that the saved token names, opens the
        // invitation screen and finishes the binding screen.
        String token = LoginDataManager.getsInstance(bind).getWeixinToken();
        assertEquals("13700000003", backend.user(token).get("phone").getAsString());
        assertEquals(InvitationCodeActivity.class.getName(), next().getComponent().getClassName());
        assertTrue(bind.isFinishing());
        login.pause().stop().destroy();
    }

    @Test
    public void bindingAUserWhoHasTheRestOpensTheMainPageOverTheOtherScreens() throws Exception {
        Robolectric.buildActivity(LoginActivity.class).setup();
        weChatAnswers(0, "wx-zhou");
        BindPhoneActivity bind = Robolectric.buildActivity(BindPhoneActivity.class, next()).setup().get();
        // Gives the user a province and an upline code directly on the backend record, so once the
        // phone is bound nothing is missing and the flow goes to the main page.
        JsonObject user = backend.user(LoginDataManager.getsInstance(bind).getWeixinToken());
        user.addProperty("province", "广东省");
        user.addProperty("upInvitation", "QX1001");
        View screen = bind.getWindow().getDecorView();
        type(screen, R.id.et_phone, "13700000005");
        screen.findViewById(R.id.tv_get_code).performClick();
        settle();
        List<String> log = backend.getLog();
        type(screen, R.id.et_code, log.get(log.size() - 1).substring(16));
        screen.findViewById(R.id.tv_bind_phone).performClick();
        Intent main = next();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // Both flags must be set, so that the main page clears the screens above it in its task.
        int flags = Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK;
        assertEquals(flags, main.getFlags() & flags);
        assertTrue(LoginController.getInstance().isLogin());
    }

    @Test
    public void invitationCodeSendsTheChosenRegionAndCodeThenFinishes() throws Exception {
        Robolectric.buildActivity(LoginActivity.class).setup();
        weChatAnswers(0, "wx-sun");
        String token = LoginDataManager.getsInstance(RuntimeEnvironment.getApplication()).getWeixinToken();
        // Gives this new user a phone on the backend so that only the invitation step is missing.
        // The invitation screen is then built without an intent, so nothing is prefilled.
        backend.user(token).addProperty("phone", "13600000004");
        InvitationCodeActivity invite = Robolectric.buildActivity(InvitationCodeActivity.class).setup().get();
        View screen = invite.getWindow().getDecorView();
        TextView area = screen.findViewById(R.id.tv_select_area);
        // Found by its text before any picker opens, so this is the screen's own confirm button
        // and not the picker's.
        TextView confirm = withText(screen, "确定");
        settle();

        // Confirming with no region shows the region prompt, and confirming with a region but no
        // code shows the code prompt; both are searched for anywhere in the window.
        confirm.performClick();
        settle();
        assertTrue(withText(screen, "请选择省市区") != null);
        area.performClick();
        List<NumberPicker> wheels = wheels(screen, new ArrayList<NumberPicker>());
        assertEquals(3, wheels.size());
        // Sets the first and third wheels to index 1 and leaves the middle wheel as it is; the
        // area then reads as three names joined by hyphens.
        wheels.get(0).setValue(1);
        wheels.get(2).setValue(1);
        withText(picker(screen), "确定").performClick();
        settle();
        assertEquals("广东省-广州市-越秀区", area.getText().toString());

        confirm.performClick();
        settle();
        assertTrue(withText(screen, "请填写邀请码") != null);
        type(screen, R.id.et_invitation_code, "QX1001");
        confirm.performClick();
        settle();
        JsonObject user = backend.user(token);
        // The backend stores the district as area and the typed code as upInvitation, and the
        // screen finishes with the app logged in.
        assertEquals("越秀区", user.get("area").getAsString());
        assertEquals("QX1001", user.get("upInvitation").getAsString());
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        assertTrue(invite.isFinishing());
        assertTrue(LoginController.getInstance().isLogin());
    }

    @Test
    public void fieldsTheCallerPassedInAreLockedAndNotSentAgain() throws Exception {
        // wx-wang arrives with an upline code from the seed data, so the code field is disabled
        // and shows that code.
        InvitationCodeActivity invite = invitationAfterLogin("wx-wang");
        View screen = invite.getWindow().getDecorView();
        EditText code = screen.findViewById(R.id.et_invitation_code);
        assertFalse(code.isEnabled());
        assertEquals("QX1001", code.getText().toString());
        settle();
        TextView area = screen.findViewById(R.id.tv_select_area);
        area.performClick();
        // Accepts the picker's default region without turning a wheel, then confirms the screen.
        withText(picker(screen), "确定").performClick();
        withText(screen, "确定").performClick();
        settle();
        // The log must hold no request to the invitation code endpoint, because the code was
        // already set. The region is still saved, as the province check shows.
        for (String line : backend.getLog()) {
            assertFalse(line, line.startsWith("POST /api/user/invitationCode"));
        }
        assertEquals("浙江省", backend.user(backend.tokenOfPhone("13900000002")).get("province").getAsString());
    }

    @Test
    public void failedRegionSaveOrUserFetchEndsTheLoadingWithTheErrorAndTheUserLoggedOut() throws Exception {
        InvitationCodeActivity invite = invitationAfterLogin("wx-wang");
        View screen = invite.getWindow().getDecorView();
        settle();
        screen.findViewById(R.id.tv_select_area).performClick();
        withText(picker(screen), "确定").performClick();
        // Saves the working URL so it can be restored later in this test.
        String live = System.getProperty("qx.api.url");
        String down;
        // Port 0 lets the system choose a free port; closing the socket straight away leaves
        // nothing listening there, so requests to it fail to connect.
        try (ServerSocket closed = new ServerSocket(0)) {
            down = "http://127.0.0.1:" + closed.getLocalPort() + "/";
        }
        System.setProperty("qx.api.url", down);
        withText(screen, "确定").performClick();
        settle();
        // The loading view is found by its text; after the failure it must be hidden again and the
        // network error toast must be shown.
        View loading = withText(screen, "数据发送中...");
        assertEquals(View.GONE, loading.getVisibility());
        assertEquals("网络连接失败，请稍后重试", ShadowToast.getTextOfLatestToast());
        assertFalse(LoginController.getInstance().isLogin());

        // Restores the working URL only for the tap and points back at the closed port before
        // settling. The region save, sent on the tap, succeeds, while the later user fetch fails.
        // The screen stays open and the loading view is hidden.
        System.setProperty("qx.api.url", live);
        withText(screen, "确定").performClick();
        System.setProperty("qx.api.url", down);
        settle();
        assertEquals("浙江省", backend.user(backend.tokenOfPhone("13900000002")).get("province").getAsString());
        assertEquals(View.GONE, loading.getVisibility());
        assertFalse(invite.isFinishing());
    }
}
