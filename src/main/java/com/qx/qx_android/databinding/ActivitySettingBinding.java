/*
 * Base type for the activity_setting binding, exposing the logout and version TextViews as public
 * final fields that the constructor fills once. The inflate overloads all end in
 * DataBindingUtil.inflate with R.layout.activity_setting, supplying the default
 * DataBindingComponent when none is given. The bind overloads wrap an already inflated view of
 * that layout and cast the result to this type.
 */
package com.qx.qx_android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.qx.qx_android.R;

/**
 * Base binding for R.layout.activity_setting.
 */
public abstract class ActivitySettingBinding extends ViewDataBinding {
    /**
     * Filled from the view with id tv_logout, which is slot 2 of the mapped array.
     */
    @NonNull
    public final android.widget.TextView tvLogout;
    /**
     * Filled from the view with id tv_version, which is slot 1.
     */
    @NonNull
    public final android.widget.TextView tvVersion;

    /**
     * The subclass must pass slot 2 for tvLogout and then slot 1 for tvVersion in this order; both
     * are TextViews, so a swap would compile unnoticed.
     */
    protected ActivitySettingBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.TextView tvLogout
        , android.widget.TextView tvVersion
    ) {
        super(bindingComponent, root, localFieldCount);
        this.tvLogout = tvLogout;
        this.tvVersion = tvVersion;
    }

    @NonNull
    public static ActivitySettingBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySettingBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivitySettingBinding>inflate(inflater, R.layout.activity_setting, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivitySettingBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Passes no parent and attachToRoot false, so the caller places the returned root view.
        return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static ActivitySettingBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivitySettingBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        return (ActivitySettingBinding) bind(bindingComponent, view, R.layout.activity_setting);
    }
}
