package com.qx.qx_android.component.state;

/**
 * Whether the app has a logged-in user.
 */
public interface UserState {
    boolean isLogin();
}
