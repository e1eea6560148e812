package com.qx.qx_android.ui.activities;

import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qx.qx_android.App;
import com.qx.qx_android.R;

import conger.com.base.ui.activity.BaseActivity;

/**
 * Base of the app's screens: a title bar above the content (hidden until a screen shows it), with a back
 * icon on the left and an optional text on the right.
 */
public abstract class QXBaseActivity<T extends ViewDataBinding> extends BaseActivity<T> {
    private View titleBar;
    private TextView titleText;
    private View leftIcon;
    private TextView rightText;

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        if (titleBar != null) {
            return;
        }
        View content = findViewById(android.R.id.content);
        ViewGroup parent = (ViewGroup) content.getParent();
        titleBar = LayoutInflater.from(this).inflate(R.layout.view_title_bar, parent, false);
        parent.addView(titleBar, parent.indexOfChild(content));
        titleText = titleBar.findViewById(R.id.tv_title);
        leftIcon = titleBar.findViewById(R.id.tv_title_left);
        rightText = titleBar.findViewById(R.id.tv_title_right);
        leftIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickRightText();
            }
        });
    }

    public void setHeaderTitle(String title) {
        titleText.setText(title);
    }

    public void showTitleBar() {
        titleBar.setVisibility(View.VISIBLE);
    }

    public void hideTitleBar() {
        titleBar.setVisibility(View.GONE);
    }

    public void hideLeftIcon() {
        leftIcon.setVisibility(View.INVISIBLE);
    }

    public void setRightText(String text) {
        rightText.setText(text);
        rightText.setVisibility(View.VISIBLE);
    }

    /**
     * The right text of the title bar was tapped.
     */
    protected void onClickRightText() {
    }

    /**
     * Whether the product and Taobao-password dialogs of the Flutter events may show over this screen.
     */
    public void setCanShowTbPwdDialog(boolean canShow) {
        App.getInstance().setShowTbDialog(canShow);
    }
}
