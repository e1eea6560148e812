package com.qx.qx_android.component.rxbus.event;

/**
 * Asks the pages that show the store or the member page to reload.
 */
public class ReloadEvent {
}
