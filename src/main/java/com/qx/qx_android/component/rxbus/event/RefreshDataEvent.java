package com.qx.qx_android.component.rxbus.event;

/**
 * Asks the pages to load their data again.
 */
public class RefreshDataEvent {
}
