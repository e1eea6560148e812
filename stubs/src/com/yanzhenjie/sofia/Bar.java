// Stand-in for Sofia's Bar (status bar helper; not served by a registry).
package com.yanzhenjie.sofia;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Sets the status bar's font shade, colour and whether the content draws under it, through the window flags.
 */
public class Bar {
    private final Window window;

    Bar(Activity activity) {
        window = activity.getWindow();
    }

    public Bar statusBarDarkFont() {
        setFlag(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, true);
        return this;
    }

    public Bar statusBarLightFont() {
        setFlag(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, false);
        return this;
    }

    public Bar invasionStatusBar() {
        setFlag(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE, true);
        return this;
    }

    public Bar statusBarBackground(int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        }
        return this;
    }

    private void setFlag(int flag, boolean on) {
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(on ? flags | flag : flags & ~flag);
    }
}
