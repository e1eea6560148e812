package com.qx.qx_android.component.rxbus.event;

/**
 * Asks the main screen to go back to the first tab.
 */
public class ChangeTabEvent {
}
