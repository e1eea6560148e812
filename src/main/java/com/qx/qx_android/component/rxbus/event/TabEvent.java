package com.qx.qx_android.component.rxbus.event;

/**
 * The main screen switched to tab; shouldPop asks Flutter to go back to its first page.
 */
public class TabEvent {
    private final int tab;
    private final boolean shouldPop;

    public TabEvent(int tab, boolean shouldPop) {
        this.tab = tab;
        this.shouldPop = shouldPop;
    }

    public int getTab() {
        return tab;
    }

    public boolean isShouldPop() {
        return shouldPop;
    }
}
