/*
 * Builds a modal progress dialog entirely in code: a vertical, centered box holding a spinner over
 * a white message, on a rounded, mostly opaque black background. The message starts as a loading
 * text. setMessage replaces it and returns the dialog for chaining.
 */
package com.qx.qx_android.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A small dialog with a spinner and a message, that the user cannot cancel.
 */
public class LoadingDialog extends Dialog {
    private final TextView message;

    public LoadingDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        // Padding and corner radius are raw pixels, not dp.
        content.setPadding(48, 36, 48, 36);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#CC000000"));
        background.setCornerRadius(16);
        content.setBackground(background);
        content.addView(new ProgressBar(context));
        message = new TextView(context);
        message.setTextColor(Color.WHITE);
        message.setText("加载中...");
        content.addView(message);
        setContentView(content);
        // The back key and taps outside do not dismiss it, so callers must call dismiss
        // themselves.
        setCancelable(false);
        if (getWindow() != null) {
            // Clears the window's default frame so only the rounded box shows.
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
    }

    public LoadingDialog setMessage(String text) {
        message.setText(text);
        return this;
    }
}
