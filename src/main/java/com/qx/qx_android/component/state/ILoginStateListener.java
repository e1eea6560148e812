package com.qx.qx_android.component.state;

import com.qx.qx_android.http.bean.User;

/**
 * Told when a user logs in (its user is saved) and when the user logs out.
 */
public interface ILoginStateListener {
    void onAppLogin(User user);

    void onAppLogout();
}
