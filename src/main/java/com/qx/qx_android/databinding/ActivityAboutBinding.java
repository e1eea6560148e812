/*
 * Gives typed entry to the activity_about layout. Every inflate overload ends in
 * DataBindingUtil.inflate with that layout id, and the bind overloads wrap a view already inflated
 * from it. The default component is used wherever a call gives none.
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
 * Base binding for R.layout.activity_about.
 */
public abstract class ActivityAboutBinding extends ViewDataBinding {

    /**
     * localFieldCount is how many observed-field slots the subclass tracks;
     * ActivityAboutBindingImpl passes 0.
     */
    protected ActivityAboutBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
    ) {
        super(bindingComponent, root, localFieldCount);
    }

    @NonNull
    public static ActivityAboutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAboutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityAboutBinding>inflate(inflater, R.layout.activity_about, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityAboutBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // With a null parent and false, the new view is not attached anywhere, so the caller must
        // add it, for example through setContentView.
        return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityAboutBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityAboutBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // The view must come from activity_about, because the cast assumes the binding made for it
        // is this type.
        return (ActivityAboutBinding) bind(bindingComponent, view, R.layout.activity_about);
    }
}
