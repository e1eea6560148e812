/*
 * Shows a seconds countdown in a TextView, driven by a CountDownTimer. The setters configure
 * texts, flags and listeners and return this for chaining; startCountDown cancels any running
 * timer, shows the full time at once, then updates on each tick and restores the normal text and
 * enabled state at the end. Detaching from the window cancels the timer, in which case the finish
 * listener is not called.
 */
package com.qx.qx_android.component.countdown;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

/**
 * A text that counts seconds down: while counting it shows prefix, the time left and suffix (as mm:ss when
 * asked), then the normal text again.
 */
public class CountDownTextView extends TextView {
    private String normalText = "";
    private String countDownPrefix = "";
    private String countDownSuffix = "";
    /**
     * Used as the enabled state while counting: false, the default, keeps the view untappable
     * until the countdown ends.
     */
    private boolean countDownClickable;
    private boolean showFormatTime;
    private OnCountDownStartListener startListener;
    private OnCountDownFinishListener finishListener;
    private CountDownTimer timer;

    public CountDownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountDownTextView setNormalText(String normalText) {
        this.normalText = normalText;
        setText(normalText);
        return this;
    }

    public CountDownTextView setCountDownText(String prefix, String suffix) {
        this.countDownPrefix = prefix;
        this.countDownSuffix = suffix;
        return this;
    }

    public CountDownTextView setCountDownClickable(boolean clickable) {
        this.countDownClickable = clickable;
        return this;
    }

    public CountDownTextView setShowFormatTime(boolean showFormatTime) {
        this.showFormatTime = showFormatTime;
        return this;
    }

    public CountDownTextView setOnCountDownStartListener(OnCountDownStartListener listener) {
        this.startListener = listener;
        return this;
    }

    public CountDownTextView setOnCountDownFinishListener(OnCountDownFinishListener listener) {
        this.finishListener = listener;
        return this;
    }

    public void startCountDown(long seconds) {
        // Cancelling first keeps a restart from leaving two timers writing the text.
        if (timer != null) {
            timer.cancel();
        }
        setEnabled(countDownClickable);
        showLeft(seconds);
        if (startListener != null) {
            startListener.onStart();
        }
        // Ticks every 1000 ms over seconds * 1000 ms; 60 seconds gives 60000 ms.
        timer = new CountDownTimer(seconds * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up so the display does not drop a second early: 59001 ms left gives
                // (59001 + 999) / 1000 = 60.
                showLeft((millisUntilFinished + 999) / 1000);
            }

            @Override
            public void onFinish() {
                // Cleared first so a later start or detach does not cancel a timer that already
                // ended.
                timer = null;
                setEnabled(true);
                setText(normalText);
                if (finishListener != null) {
                    finishListener.onFinish();
                }
            }
        }.start();
    }

    private void showLeft(long seconds) {
        String left = showFormatTime
                ? String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60) : String.valueOf(seconds);
        setText(countDownPrefix + left + countDownSuffix);
    }

    @Override
    protected void onDetachedFromWindow() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDetachedFromWindow();
    }

    public interface OnCountDownStartListener {
        void onStart();
    }

    public interface OnCountDownFinishListener {
        void onFinish();
    }
}
