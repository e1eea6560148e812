// Stand-in for Sofia's StatusView (status bar helper; not served by a registry).
package com.yanzhenjie.sofia;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A view as tall as the status bar, for layouts that draw under it.
 */
public class StatusView extends View {
    public StatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
        int height = id > 0 ? getResources().getDimensionPixelSize(id) : 0;
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
    }
}
