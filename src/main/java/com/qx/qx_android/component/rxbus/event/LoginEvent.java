package com.qx.qx_android.component.rxbus.event;

/**
 * How a login ended, or a logout.
 */
public class LoginEvent {
    public static int LOGOUT = 0;
    public static int LOGIN_SUCCESS = 1;
    public static int LOGIN_FAIL = 2;

    public int type;
}
