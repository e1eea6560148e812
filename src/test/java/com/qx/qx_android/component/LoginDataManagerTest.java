/*
 * Checks that the login data manager keeps a token and a user, clears both on logout, and tells
 * its token and login observers as each call happens. One list collects what every observer hears,
 * so a single assertion checks both content and order.
 */
package com.qx.qx_android.component;


import com.google.gson.Gson;
import com.qx.qx_android.component.state.ILoginStateListener;
import com.qx.qx_android.http.bean.User;

import com.qx.qx_android.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class LoginDataManagerTest extends AppTest {

    @Test
    public void keepsTokenAndUserAndTellsObservers() {
        LoginDataManager manager = LoginDataManager.getsInstance(RuntimeEnvironment.getApplication());
        final List<String> heard = new ArrayList<>();
        // The token observer records each token it is handed, which shows whether saveWeixinToken
        // notified it.
        manager.addTokenObsever(new LoginDataManager.onTokenAcceptListener() {
            @Override
            public void onTokenReceive(String token) {
                heard.add("token " + token);
            }
        });
        manager.addLoginObsever(new ILoginStateListener() {
            @Override
            public void onAppLogin(User user) {
                heard.add("login " + user.getName());
            }

            @Override
            public void onAppLogout() {
                heard.add("logout");
            }
        });

        manager.saveWeixinToken("tk-1");
        manager.saveUser(new Gson().fromJson("{\"name\":\"小王\",\"phone\":\"13900000002\"}", User.class));
        assertEquals("tk-1", manager.getWeixinToken());
        assertEquals("13900000002", manager.getUser().getPhone());

        manager.logout();
        // After logout the token reads back as the empty string, not null, while the user becomes
        // null.
        assertEquals("", manager.getWeixinToken());
        assertNull(manager.getUser());
        // Saving the token, saving the user and logging out each add exactly one line; a missing
        // or extra notification changes this string.
        assertEquals("[token tk-1, login 小王, logout]", heard.toString());
    }
}
