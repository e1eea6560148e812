/*
 * Empty event class with no fields; subscribers can react only to its type.
 */
package com.qx.qx_android.component.rxbus.event;

public class OpenOnlineServiceEvent {
}
