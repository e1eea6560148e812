/*
 * Shows the installed versionName and logs out when the logout row is tapped. Logging out clears
 * stored login data, then posts the LOGOUT event and closes the screen.
 */
package com.qx.qx_android.ui.activities;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.qx.qx_android.R;
import com.qx.qx_android.component.LoginDataManager;
import com.qx.qx_android.component.rxbus.event.LoginEvent;
import com.qx.qx_android.databinding.ActivitySettingBinding;
import com.qx.qx_android.router.ARouterPaths;

import conger.com.base.rxbus.RxBus;

/**
 * Settings: the app's version, and logging out (token and user forgotten, login listeners told, LOGOUT posted).
 */
@Route(path = ARouterPaths.ROUTE_APP_SETTING)
public class SettingActivity extends QXBaseActivity<ActivitySettingBinding> {

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        setHeaderTitle("设置");
        showTitleBar();
        try {
            // Looks up the app by its own package name. The catch keeps the label without a number
            // if the package is not found.
            binding.tvVersion.setText("当前版本 " + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            binding.tvVersion.setText("当前版本");
        }
        binding.tvLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logout();
            }
        });
    }

    private void logout() {
        // Runs before the post, so the clearing is done by the time the event goes out.
        LoginDataManager.getsInstance(this).logout();
        LoginEvent event = new LoginEvent();
        // LoginEvent carries its kind in type, and LOGOUT tells subscribers this is a logout and
        // not a login.
        event.type = LoginEvent.LOGOUT;
        RxBus.getDefault().post(event);
        finish();
    }
}
