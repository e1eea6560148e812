/*
 * Login state whose isLogin always reports false; LoginController starts in it.
 */
package com.qx.qx_android.component.state;

public class LogoutState implements UserState {
    @Override
    public boolean isLogin() {
        return false;
    }
}
