/*
 * Provides static factories that inflate the notice item layout or bind to an existing view of it.
 * The layout exposes no views or variables, so nothing beyond base class state is kept.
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
 * Base binding for R.layout.view_item_notice.
 */
public abstract class ViewItemNoticeBinding extends ViewDataBinding {

    protected ViewItemNoticeBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
    ) {
        // Only localFieldCount reaches the base class, as there are no named views.
        super(bindingComponent, root, localFieldCount);
    }

    @NonNull
    public static ViewItemNoticeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewItemNoticeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates view_item_notice under root, attaching it only when
        // attachToRoot is true.
        return DataBindingUtil.<ViewItemNoticeBinding>inflate(inflater, R.layout.view_item_notice, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ViewItemNoticeBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // A null parent with false attach leaves the returned hierarchy unattached.
        return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static ViewItemNoticeBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ViewItemNoticeBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // Returns the binding for a view that already holds view_item_notice, cast to this type.
        return (ViewItemNoticeBinding) bind(bindingComponent, view, R.layout.view_item_notice);
    }
}
