/*
 * Fills the profile views from a User. It takes the intent's PROFILE extra first, then the stored
 * user, then an empty User, so every getter call below has an object.
 */
package com.qx.qx_android.ui.activities;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.qx.qx_android.R;
import com.qx.qx_android.component.LoginDataManager;
import com.qx.qx_android.databinding.ActivityProfileBinding;
import com.qx.qx_android.http.bean.User;
import com.qx.qx_android.router.ARouterPaths;

import conger.com.base.bindingadapter.imageview.ViewBindingAdapter;

/**
 * Shows the user handed in as "PROFILE" (opened by its route, the stored user): avatar, name, role, phone,
 * invitation code and region.
 */
@Route(path = ARouterPaths.USER_PROFILE)
public class ProfileActivity extends QXBaseActivity<ActivityProfileBinding> {

    @Override
    public int getLayoutId() {
        return R.layout.activity_profile;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        setHeaderTitle("个人资料");
        showTitleBar();
        User user = (User) getIntent().getSerializableExtra("PROFILE");
        if (user == null) {
            user = LoginDataManager.getsInstance(this).getUser();
        }
        if (user == null) {
            user = new User();
        }
        // R.mipmap.qx_logo is the fallback image passed along with the avatar URL.
        ViewBindingAdapter.setImageUri(binding.ivAvatar, user.getAvatarUrl(), R.mipmap.qx_logo);
        binding.tvName.setText(user.getName());
        binding.tvRole.setText(user.getRoleName());
        // orEmpty keeps a null phone from showing as the text null, which string concatenation
        // would print.
        binding.tvPhone.setText("手机号：" + orEmpty(user.getPhone()));
        binding.tvInvitation.setText("邀请码：" + orEmpty(user.getInvitation()));
        // The region is blank unless a province is set. With one, the parts join by spaces, e.g.
        // 广东 深圳 南山, and a missing city or area leaves an empty slot between the spaces.
        binding.tvRegion.setText("所在地区：" + (TextUtils.isEmpty(user.getProvince()) ? ""
                : user.getProvince() + " " + orEmpty(user.getCity()) + " " + orEmpty(user.getArea())));
    }

    private static String orEmpty(String text) {
        return text == null ? "" : text;
    }
}
