package com.qx.qx_android.component.rxbus.event;

/**
 * The tab at position was selected again.
 */
public class TabReloadEvent {
    public int position;

    public TabReloadEvent(int position) {
        this.position = position;
    }
}
