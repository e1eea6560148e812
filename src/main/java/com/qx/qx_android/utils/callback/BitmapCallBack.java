/*
 * Result callback for a bitmap: onSuccess delivers the Bitmap, and onFail reports failure without
 * one.
 */
package com.qx.qx_android.utils.callback;

import android.graphics.Bitmap;

public interface BitmapCallBack {
    void onSuccess(Bitmap bitmap);
    void onFail();
}
