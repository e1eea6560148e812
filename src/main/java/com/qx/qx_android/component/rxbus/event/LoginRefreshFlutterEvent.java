package com.qx.qx_android.component.rxbus.event;

/**
 * Asks the Flutter side to take the login again.
 */
public class LoginRefreshFlutterEvent {
}
