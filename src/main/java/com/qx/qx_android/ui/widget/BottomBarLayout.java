/*
 * Builds a row of equal-width tabs, one per entry of Constants.BOTTOM_TITLES, each a 24dp icon
 * over an 11sp label, and tracks which tab is selected. A click on another tab goes through
 * setCurrentTab, which calls show to repaint every icon and label and then reports the change to
 * OnTabSelectedListener. A click on the current tab instead reports a reselect followed by a
 * reload. The icon arrays in Constants are indexed in step with the titles.
 */
package com.qx.qx_android.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qx.qx_android.Constants;

/**
 * The bottom bar: one tab per title of Constants.BOTTOM_TITLES, with its icon. Tapping another tab selects
 * it; tapping the selected one reports a reselect.
 */
public class BottomBarLayout extends LinearLayout {
    private static final int COLOR_SELECTED = Color.parseColor("#E8343A");
    private static final int COLOR_NORMAL = Color.parseColor("#757575");
    /**
     * All four arrays share indices. SELECTED_BOTTOM_ICONS and NORMAL_BOTTOM_ICONS need at least
     * as many entries as BOTTOM_TITLES, or show throws.
     */
    private final ImageView[] icons = new ImageView[Constants.BOTTOM_TITLES.length];
    private final TextView[] titles = new TextView[Constants.BOTTOM_TITLES.length];
    /**
     * Holds -1 only until the constructor's show(0) runs.
     */
    private int currentTab = -1;
    private OnTabSelectedListener listener;

    public BottomBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < titles.length; i++) {
            // A final copy of i, so each click listener keeps its own tab index.
            final int position = i;
            LinearLayout tab = new LinearLayout(context);
            tab.setOrientation(VERTICAL);
            tab.setGravity(Gravity.CENTER);
            icons[i] = new ImageView(context);
            // Converts 24dp to pixels for this screen's density.
            int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics());
            tab.addView(icons[i], new LayoutParams(size, size));
            titles[i] = new TextView(context);
            titles[i].setText(Constants.BOTTOM_TITLES[i]);
            titles[i].setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            titles[i].setGravity(Gravity.CENTER);
            tab.addView(titles[i]);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A reselect calls onTabReselected and then onReload with the same index. With
                    // no listener set, the click does nothing.
                    if (position == currentTab) {
                        if (listener != null) {
                            listener.onTabReselected();
                            listener.onReload(position);
                        }
                    } else {
                        setCurrentTab(position);
                    }
                }
            });
            // Width 0 with weight 1 splits the bar's width equally among the tabs.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // The first tab starts selected without any callback, because no listener can be set yet
        // during construction.
        show(0);
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.listener = listener;
    }

    public int getCurrentTab() {
        return currentTab;
    }

    /**
     * Selects the tab and tells the listener, unless it is selected already.
     */
    public void setCurrentTab(int position) {
        if (position == currentTab) {
            return;
        }
        // pre falls back to 0 while nothing has been selected yet.
        int pre = currentTab < 0 ? 0 : currentTab;
        show(position);
        if (listener != null) {
            listener.onTabSelected(pre, position);
        }
    }

    private void show(int position) {
        currentTab = position;
        for (int i = 0; i < titles.length; i++) {
            boolean selected = i == position;
            // Unselected icons are tinted flat gray with SRC_IN, which keeps their shape. The
            // selected icon shows the drawable's own colors.
            icons[i].setImageResource(selected ? Constants.SELECTED_BOTTOM_ICONS[i] : Constants.NORMAL_BOTTOM_ICONS[i]);
            if (selected) {
                icons[i].clearColorFilter();
            } else {
                icons[i].setColorFilter(COLOR_NORMAL, PorterDuff.Mode.SRC_IN);
            }
            titles[i].setTextColor(selected ? COLOR_SELECTED : COLOR_NORMAL);
        }
    }

    public interface OnTabSelectedListener {
        void onTabSelected(int prePosition, int position);

        void onTabReselected();

        void onReload(int position);
    }
}
