/*
 * Provides static factories that inflate the banner item layout or bind to an existing view of it.
 * No views or variables are exposed, so the binding holds only base class state.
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
 * Base binding for R.layout.view_item_banner.
 */
public abstract class ViewItemBannerBinding extends ViewDataBinding {

    protected ViewItemBannerBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
    ) {
        // Forwards localFieldCount alone, since the layout has no named views to keep.
        super(bindingComponent, root, localFieldCount);
    }

    @NonNull
    public static ViewItemBannerBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewItemBannerBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates view_item_banner under root through DataBindingUtil, attaching only when
        // attachToRoot is true.
        return DataBindingUtil.<ViewItemBannerBinding>inflate(inflater, R.layout.view_item_banner, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ViewItemBannerBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // A null parent with false attach gives a detached view for the caller to add.
        return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static ViewItemBannerBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ViewItemBannerBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // Finds or creates the binding for a view holding view_item_banner and casts it to this
        // type.
        return (ViewItemBannerBinding) bind(bindingComponent, view, R.layout.view_item_banner);
    }
}
