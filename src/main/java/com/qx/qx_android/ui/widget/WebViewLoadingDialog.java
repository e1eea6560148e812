/*
 * Full-screen white loading dialog that plays a GIF through Glide and cycles trailing dots beside
 * it. A ValueAnimator counting from 0 to 3 each second drives the dot text. It starts in the
 * constructor, starts again whenever the dialog attaches to a window, and is cancelled on detach.
 * Back presses and outside touches cannot cancel the dialog, so callers must dismiss it
 * themselves.
 */
package com.qx.qx_android.ui.widget;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.qx.qx_android.R;

public class WebViewLoadingDialog extends Dialog {
    private ImageView rotateView;
    private TextView tvPoint;
    private String[] dotText = {" .", " ..", " ..."};

    ValueAnimator valueAnimator;

    public WebViewLoadingDialog(@NonNull final Context context) {
        super(context);
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(lp);
        getWindow().getDecorView().setBackgroundColor(Color.WHITE);
        setContentView(R.layout.view_web_laoding);
        rotateView = findViewById(R.id.iv_rotate);
        tvPoint = findViewById(R.id.tv_point);
        Glide.with(context).load(R.drawable.view_loading_gif).into(rotateView);

        if (valueAnimator == null) {
            valueAnimator =  ValueAnimator.ofInt(0, 3).setDuration(1000);
            valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int value = (int) animation.getAnimatedValue();
                    // ofInt(0, 3) can yield 3, which the modulo folds back to index 0, so a cycle
                    // shows one, two, three, then one dot again.
                    tvPoint.setText(dotText[value % dotText.length]);
                }
            });
        }
        valueAnimator.start();

        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Shown again after a dismiss, the dots start again.
        valueAnimator.start();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling on detach stops the endlessly repeating animator from updating the text after
        // the dialog is gone.
        valueAnimator.cancel();
    }
}
