/*
 * Base type for the activity_web binding, exposing the page's X5BridgeWebView as the public final
 * field web. The inflate overloads all end in DataBindingUtil.inflate with R.layout.activity_web,
 * using the default DataBindingComponent when none is passed. bind wraps an already inflated view
 * of that layout and casts the result to this type.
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
 * Base binding for R.layout.activity_web.
 */
public abstract class ActivityWebBinding extends ViewDataBinding {
    /**
     * Filled from the view with id web, which is slot 1 of the mapped array; typed as
     * X5BridgeWebView so callers need no cast.
     */
    @NonNull
    public final com.qx.qx_android.component.x5web.X5BridgeWebView web;

    protected ActivityWebBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , com.qx.qx_android.component.x5web.X5BridgeWebView web
    ) {
        super(bindingComponent, root, localFieldCount);
        this.web = web;
    }

    @NonNull
    public static ActivityWebBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityWebBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Every other inflate overload delegates here, so this is the single point where the
        // layout id is chosen.
        return DataBindingUtil.<ActivityWebBinding>inflate(inflater, R.layout.activity_web, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityWebBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Inflates with no parent and no attachment; the caller adds the root view.
        return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityWebBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityWebBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityWebBinding) bind(bindingComponent, view, R.layout.activity_web);
    }
}
