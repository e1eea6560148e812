package com.qx.qx_android.component.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * The pull-to-refresh header above a list: it says what a pull does.
 */
public class QXHeadersView extends TextView {
    public QXHeadersView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setText("下拉刷新");
    }
}
