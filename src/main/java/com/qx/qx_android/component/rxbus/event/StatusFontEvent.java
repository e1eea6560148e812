package com.qx.qx_android.component.rxbus.event;

/**
 * The status bar font a page wants: 0 dark, 1 light.
 */
public class StatusFontEvent {
    public int type;
}
