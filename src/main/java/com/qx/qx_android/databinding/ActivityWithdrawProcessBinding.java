/*
 * Declares the typed binding for the withdraw-process layout, which exposes no views or variables
 * beyond its root. Its static inflate and bind overloads all end in DataBindingUtil with the
 * activity_withdraw_process id. They supply the default binding component when none is given, and
 * the inflater-only form uses no parent and no attach.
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
 * Base binding for R.layout.activity_withdraw_process.
 */
public abstract class ActivityWithdrawProcessBinding extends ViewDataBinding {

    /**
     * localFieldCount sets how many observable slots the base class tracks; the implementation
     * passes zero.
     */
    protected ActivityWithdrawProcessBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
    ) {
        super(bindingComponent, root, localFieldCount);
    }

    @NonNull
    public static ActivityWithdrawProcessBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityWithdrawProcessBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityWithdrawProcessBinding>inflate(inflater, R.layout.activity_withdraw_process, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityWithdrawProcessBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // The inflated root is returned detached, and the caller adds it to a parent.
        return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityWithdrawProcessBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityWithdrawProcessBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // view must be the root of an activity_withdraw_process inflation, or the cast fails.
        return (ActivityWithdrawProcessBinding) bind(bindingComponent, view, R.layout.activity_withdraw_process);
    }
}
