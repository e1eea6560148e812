/*
 * Exposes the two views of the vip layout, a divider view and a web view, as final fields. It also
 * provides static factories that inflate the layout or bind to an existing view of it.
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
 * Base binding for R.layout.fragment_vip.
 */
public abstract class FragmentVipBinding extends ViewDataBinding {
    @NonNull
    public final android.view.View statusBarDivider;
    @NonNull
    public final com.qx.qx_android.component.x5web.X5BridgeWebView web;

    /**
     * The views arrive already resolved; this constructor only forwards localFieldCount to the
     * base class and stores them.
     */
    protected FragmentVipBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.view.View statusBarDivider
        , com.qx.qx_android.component.x5web.X5BridgeWebView web
    ) {
        super(bindingComponent, root, localFieldCount);
        this.statusBarDivider = statusBarDivider;
        this.web = web;
    }

    @NonNull
    public static FragmentVipBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentVipBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates fragment_vip through DataBindingUtil, attaching to root only when attachToRoot
        // is true.
        return DataBindingUtil.<FragmentVipBinding>inflate(inflater, R.layout.fragment_vip, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentVipBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // A null parent with false attach gives a detached hierarchy that the caller must add to a
        // container.
        return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentVipBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentVipBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // Finds or creates the binding for a view whose layout is fragment_vip and casts it to
        // this type.
        return (FragmentVipBinding) bind(bindingComponent, view, R.layout.fragment_vip);
    }
}
