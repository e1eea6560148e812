/*
 * Login state whose isLogin always reports true.
 */
package com.qx.qx_android.component.state;

public class LoginedState implements UserState {
    @Override
    public boolean isLogin() {
        return true;
    }
}
