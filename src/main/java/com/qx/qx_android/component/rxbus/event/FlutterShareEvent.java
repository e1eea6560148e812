package com.qx.qx_android.component.rxbus.event;

/**
 * The Flutter share panel opened (show) or closed.
 */
public class FlutterShareEvent {
    private final boolean show;

    public FlutterShareEvent(boolean show) {
        this.show = show;
    }

    public boolean isShow() {
        return show;
    }
}
