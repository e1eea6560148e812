package com.qx.qx_android.ui.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qx.qx_android.R;

/**
 * A grid of entries, each an icon and its text.
 */
public class SettingAdapter extends BaseQuickAdapter<SettingAdapter.Setting, BaseViewHolder> {

    /**
     * The context is not needed: the views take theirs from the list they are in.
     */
    public SettingAdapter(Context context) {
        super(R.layout.view_item_setting);
    }

    @Override
    protected void convert(BaseViewHolder helper, Setting item) {
        helper.<android.widget.ImageView>getView(R.id.iv_setting).setImageResource(item.img);
        helper.<android.widget.TextView>getView(R.id.tv_setting).setText(item.des);
    }

    public static class Setting {
        public int img;
        public String des;
        public String url;
    }
}
