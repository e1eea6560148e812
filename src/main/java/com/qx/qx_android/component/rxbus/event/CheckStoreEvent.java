package com.qx.qx_android.component.rxbus.event;

/**
 * Asks the store page to load the store information again.
 */
public class CheckStoreEvent {
}
