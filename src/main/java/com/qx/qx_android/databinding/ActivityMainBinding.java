/*
 * Declares the typed handle for the main layout, exposing its LinearLayout bottom container and
 * the BottomBarLayout as public fields, with no bindable variables. Inflate overloads load
 * R.layout.activity_main through DataBindingUtil, bind overloads attach to an existing view, and
 * both fall back to the default component when none is given. The concrete subclass finds both
 * views and hands them to the constructor.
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
 * Base binding for R.layout.activity_main.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
    @NonNull
    public final com.qx.qx_android.ui.widget.BottomBarLayout bottom;
    @NonNull
    public final android.widget.LinearLayout lvBottom;

    protected ActivityMainBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , com.qx.qx_android.ui.widget.BottomBarLayout bottom
        , android.widget.LinearLayout lvBottom
    ) {
        // localFieldCount is the number of observable slots the base keeps; the subclass passes 0.
        super(bindingComponent, root, localFieldCount);
        this.bottom = bottom;
        this.lvBottom = lvBottom;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityMainBinding>inflate(inflater, R.layout.activity_main, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Null parent with attachToRoot false, so the root is returned detached.
        return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMainBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMainBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // The cast relies on the binding found for the view belonging to this layout.
        return (ActivityMainBinding) bind(bindingComponent, view, R.layout.activity_main);
    }
}
