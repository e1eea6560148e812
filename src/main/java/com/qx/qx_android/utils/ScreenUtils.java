package com.qx.qx_android.utils;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

public class ScreenUtils {
    /**
     * The status bar's height in pixels.
     */
    public static int getStatusHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * Shows the soft keyboard when it is hidden, and hides it when it is shown.
     */
    public static void softKeyboard(Context context) {
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
