package com.qx.qx_android.ui.activities;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.qx.qx_android.R;
import com.qx.qx_android.databinding.ActivityPageBinding;

/**
 * Settling in as a shop: "title" names it, "type" 0 is a 小店 and 1 a 微店.
 */
public class InterestActivity extends QXBaseActivity<ActivityPageBinding> {

    @Override
    public int getLayoutId() {
        return R.layout.activity_page;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        String title = getIntent().getStringExtra("title");
        setHeaderTitle(title == null ? "入驻" : title);
        showTitleBar();
        int type = getIntent().getIntExtra("type", 0);
        binding.tvContent.setText(type == 0
                ? "小店入驻：开一家雀享小店，推广商品赚取佣金，邀请店主获得团队奖励。"
                : "微店入驻：开通微店，在微信中分享商品，好友下单即得返利。");
    }
}
