/*
 * Robolectric tests for the mine tab of MainActivity and the screens it reaches: profile,
 * withdraw, settings and scan. loginAs stores a backend token and that user's record in
 * LoginDataManager, then switches LoginController to LoginedState. showMine clicks the fourth
 * bottom tab and finds the fragment by its class-name tag. Tests then compare the texts shown, the
 * clipboard, toasts and the intents queued on the application. next() consumes one intent per
 * read, so each assertion reads the intents in the order they were started.
 */
package com.qx.qx_android.ui.fragmens;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.qx.qx_android.AppTest;
import com.qx.qx_android.Constants;
import com.qx.qx_android.R;
import com.qx.qx_android.component.LoginDataManager;
import com.qx.qx_android.component.state.LoginController;
import com.qx.qx_android.component.state.LoginedState;
import com.qx.qx_android.host.Screen;
import com.qx.qx_android.http.bean.User;
import com.qx.qx_android.ui.activities.BindPhoneActivity;
import com.qx.qx_android.ui.activities.InvitationCodeActivity;
import com.qx.qx_android.ui.activities.LoginActivity;
import com.qx.qx_android.ui.activities.MainActivity;
import com.qx.qx_android.ui.activities.ProfileActivity;
import com.qx.qx_android.ui.activities.ScanCodeActivity;
import com.qx.qx_android.ui.activities.SettingActivity;
import com.qx.qx_android.ui.activities.WithdrawActivity;
import com.qx.qx_android.ui.activities.X5WebviewActivity;
import com.qx.qx_android.ui.widget.BottomBarLayout;
import com.uuzuche.lib_zxing.activity.CaptureFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MinePageFragmentTest extends AppTest {

    @Override
    protected void data(JsonObject data) {
        // Adds a second user whose own invitation is QX1002 and whose upInvitation is QX1001. The
        // incomplete-user test depends on this record.
        data.getAsJsonArray("users").add(JsonParser.parseString(
                "{\"name\":\"王五\",\"phone\":\"13900000002\",\"invitation\":\"QX1002\",\"upInvitation\":\"QX1001\"}"));
    }

    /**
     * The token is returned so a test can edit this user's backend record later.
     */
    private String loginAs(String phone) {
        String token = backend.tokenOfPhone(phone);
        LoginDataManager data = LoginDataManager.getsInstance(RuntimeEnvironment.getApplication());
        data.saveWeixinToken(token);
        data.saveUser(new Gson().fromJson(backend.user(token), User.class));
        LoginController.getInstance().setState(new LoginedState());
        // Storage permissions are granted here so the tab does not stop at a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE);
        return token;
    }

    private static MinePageFragment showMine(MainActivity activity) throws InterruptedException {
        ((BottomBarLayout) activity.findViewById(R.id.bottom)).getChildAt(MainActivity.FOURTH).performClick();
        settle();
        return (MinePageFragment) activity.getSupportFragmentManager().findFragmentByTag(MinePageFragment.class.getName());
    }

    private static Intent next() throws InterruptedException {
        settle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static String screenOf(Intent intent) {
        // Turns a possibly null intent into its class name, so that "nothing started" can be
        // asserted as a null name.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void mineTabShowsTheUserAndAccountAndOpensItsPages() throws Exception {
        loginAs("13800000001");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        MinePageFragment mine = showMine(activity);
        // A complete user causes no redirect when the tab is shown.
        assertNull(screenOf(next()));
        List<String> texts = Screen.texts(mine.getView());
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("李店长", "黄金会员", "邀请码：QX1001", "预估收益 128.5", "余额 66.0")));

        mine.getView().findViewById(R.id.tv_copy).performClick();
        assertEquals("复制邀请码成功", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("QX1001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        RecyclerView grid = mine.getView().findViewById(R.id.recy);
        // Row 0 opens nothing. Rows 1 to 4 must open X5WebviewActivity with this title and url in
        // the QxbRouterBundle bundle. The child at index 5 is checked separately below.
        String[][] items = {{null, null}, {"我的团队", Constants.MY_TEAMS_PAGE}, {"我的邀请码", Constants.INVITATION_CODE_PAGE},
                {"推广所在地", Constants.EXTENTION_PLACE_PAGE}, {"联系客服", Constants.CONTACT_SERVICE_PAGE}};
        for (int i = 0; i < items.length; i++) {
            grid.getChildAt(i).performClick();
            Intent opened = next();
            if (items[i][0] == null) {
                assertNull(opened);
            } else {
                assertEquals(X5WebviewActivity.class.getName(), screenOf(opened));
                assertEquals(items[i][0], opened.getBundleExtra("QxbRouterBundle").getString("param_title"));
                assertEquals(items[i][1], opened.getBundleExtra("QxbRouterBundle").getString("param_url"));
            }
        }
        grid.getChildAt(5).performClick();
        assertEquals(SettingActivity.class.getName(), screenOf(next()));
        mine.getView().findViewById(R.id.tv_take_money).performClick();
        assertEquals(WithdrawActivity.class.getName(), screenOf(next()));
        mine.getView().findViewById(R.id.tv_check_x5).performClick();
        assertEquals(X5WebviewActivity.class.getName(), screenOf(next()));
        mine.getView().findViewById(R.id.iv_avatar).performClick();
        Intent profile = next();
        assertEquals(ProfileActivity.class.getName(), screenOf(profile));

        // The profile screen is built from the intent the avatar click started, so it sees the
        // same extras.
        ProfileActivity profileScreen = Robolectric.buildActivity(ProfileActivity.class, profile).setup().get();
        List<String> shown = Screen.texts(profileScreen.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("李店长", "手机号：13800000001", "所在地区：浙江省 杭州市 西湖区")));
        WithdrawActivity withdraw = Robolectric.buildActivity(WithdrawActivity.class).setup().get();
        settle();
        // The balance of 66.0 is shown with two decimals as "66.00".
        assertEquals("66.00", ((android.widget.TextView) withdraw.findViewById(R.id.tv_balance)).getText().toString());
    }

    @Test
    public void mineTabSendsAnIncompleteUserOnAndCopiesNothingWithoutACode() throws Exception {
        String token = loginAs("13900000002");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        MinePageFragment mine = showMine(activity);
        // For the second user, showing the tab starts InvitationCodeActivity and passes QX1001,
        // the upInvitation code.
        Intent invitation = next();
        assertEquals(InvitationCodeActivity.class.getName(), screenOf(invitation));
        assertEquals("QX1001", invitation.getStringExtra(InvitationCodeActivity.INVITATION_CODE));

        // Removing phone and invitation from the backend record, then calling onSupportVisible,
        // makes the tab send the user to BindPhoneActivity.
        backend.user(token).remove("phone");
        backend.user(token).remove("invitation");
        mine.onSupportVisible();
        assertEquals(BindPhoneActivity.class.getName(), screenOf(next()));
        // Toasts are reset first, so the null below means the copy click showed no toast at all.
        ShadowToast.reset();
        mine.getView().findViewById(R.id.tv_copy).performClick();
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void logoutClearsTheUserAndReturnsToTheFirstTab() throws Exception {
        loginAs("13800000001");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        MinePageFragment mine = showMine(activity);
        ActivityController<SettingActivity> settings = Robolectric.buildActivity(SettingActivity.class).setup();
        // The logout is clicked in a separate settings screen, and the test then checks its
        // effects on the MainActivity that is already open.
        settings.get().findViewById(R.id.tv_logout).performClick();
        settle();

        assertTrue(ShadowToast.showedToast("账号已退出"));
        assertTrue(settings.get().isFinishing());
        LoginDataManager data = LoginDataManager.getsInstance(activity);
        // After logout the stored token is the empty string, not null, and the stored user is
        // gone.
        assertEquals("", data.getWeixinToken());
        assertNull(data.getUser());
        assertEquals(MainActivity.FIRST, ((BottomBarLayout) activity.findViewById(R.id.bottom)).getCurrentTab());
        assertFalse(Screen.texts(mine.getView()).contains("李店长"));
        ((BottomBarLayout) activity.findViewById(R.id.bottom)).getChildAt(MainActivity.FOURTH).performClick();
        assertEquals(LoginActivity.class.getName(), screenOf(next()));
    }

    @Test
    public void scanAnswersTheCodeOfACameraFrameOrThatNoneWasRead() throws Exception {
        // The QR code is encoded into a 200×200 matrix and painted into a bitmap in black and
        // white. A second, all-white bitmap serves as a frame with no code.
        BitMatrix matrix = new QRCodeWriter().encode("https://qr.example/shop/7", BarcodeFormat.QR_CODE, 200, 200);
        Bitmap frame = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 200; y++) {
                frame.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        Bitmap blank = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        blank.eraseColor(Color.WHITE);
        // Each row holds a frame, the expected result_type and the expected result_string: 1 with
        // the decoded text, or 2 with an empty string.
        Object[][] frames = {{frame, 1, "https://qr.example/shop/7"}, {blank, 2, ""}};
        for (Object[] case_ : frames) {
            // A fresh ScanCodeActivity is built for each frame, because each one finishes after
            // its first result.
            ScanCodeActivity scan = Robolectric.buildActivity(ScanCodeActivity.class).setup().get();
            CaptureFragment capture = (CaptureFragment) scan.getSupportFragmentManager().findFragmentByTag(ScanCodeActivity.CAPTURE_TAG);
            capture.onPreviewFrame((Bitmap) case_[0]);
            Intent result = shadowOf(scan).getResultIntent();
            assertEquals(case_[1], result.getIntExtra("result_type", 0));
            assertEquals(case_[2], result.getStringExtra("result_string"));
            assertTrue(scan.isFinishing());
        }
    }
}
