/*
 * Binds each Navigation item's title into the text view of a view_item_navigation row. List
 * handling and clicks come from BaseQuickAdapter.
 */
package com.qx.qx_android.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qx.qx_android.R;
import com.qx.qx_android.http.bean.Navigation;

/**
 * The entries of the home navigation grid, each its title.
 */
public class NavigationAdapter extends BaseQuickAdapter<Navigation, BaseViewHolder> {

    public NavigationAdapter(Context context) {
        super(R.layout.view_item_navigation);
    }

    @Override
    protected void convert(BaseViewHolder helper, Navigation item) {
        // convert runs for every bound row, so a recycled view gets the new item's title each
        // time.
        helper.<TextView>getView(R.id.tv_navigation).setText(item.getTitle());
    }
}
