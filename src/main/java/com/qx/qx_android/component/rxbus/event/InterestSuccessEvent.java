package com.qx.qx_android.component.rxbus.event;

/**
 * A shop finished settling in.
 */
public class InterestSuccessEvent {
}
