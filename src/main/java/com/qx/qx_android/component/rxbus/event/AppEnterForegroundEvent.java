package com.qx.qx_android.component.rxbus.event;

/**
 * The app came back to the foreground (or started).
 */
public class AppEnterForegroundEvent {
}
