package com.qx.qx_android.ui.listener;

/**
 * Told when its page is tapped.
 */
public interface onTapListener {
    void onTap();
}
