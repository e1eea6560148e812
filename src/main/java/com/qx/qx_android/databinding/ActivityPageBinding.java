/*
 * Declares the typed handle for the page layout, exposing only its submit TextView and no bindable
 * variables. The inflate overloads load R.layout.activity_page through DataBindingUtil, using the
 * default component when none is given, and the bind overloads wrap an existing view of that
 * layout.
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
 * Base binding for R.layout.activity_page.
 */
public abstract class ActivityPageBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView btnSubmit;

    protected ActivityPageBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.TextView btnSubmit
    ) {
        // localFieldCount is the number of observable slots the base keeps for this binding.
        super(bindingComponent, root, localFieldCount);
        this.btnSubmit = btnSubmit;
    }

    @NonNull
    public static ActivityPageBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPageBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityPageBinding>inflate(inflater, R.layout.activity_page, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityPageBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Null parent with attachToRoot false, so the root is returned detached for the caller to
        // place.
        return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityPageBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityPageBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // The cast relies on the binding found for the view belonging to this layout.
        return (ActivityPageBinding) bind(bindingComponent, view, R.layout.activity_page);
    }
}
