package com.qx.qx_android.component.rxbus.event;

/**
 * The web host changed.
 */
public class RefreshWebHostEvent {
}
