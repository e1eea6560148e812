/*
 * Base type for the activity_scan_code binding, exposing the capture FrameLayout as flCapture. The
 * inflate overloads all end in DataBindingUtil.inflate with R.layout.activity_scan_code. They
 * default the DataBindingComponent, and the single-argument form uses no parent and no attachment.
 * bind wraps a view already inflated from that layout and casts the result to this type.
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
 * Base binding for R.layout.activity_scan_code.
 */
public abstract class ActivityScanCodeBinding extends ViewDataBinding {
    /**
     * Set once in the constructor from the view with id fl_capture, which is slot 1 of the mapped
     * array.
     */
    @NonNull
    public final android.widget.FrameLayout flCapture;

    protected ActivityScanCodeBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.FrameLayout flCapture
    ) {
        super(bindingComponent, root, localFieldCount);
        // Assigned after super so that the field holds the view before any caller can reach the
        // binding.
        this.flCapture = flCapture;
    }

    @NonNull
    public static ActivityScanCodeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Every other inflate overload delegates here; with a null root, the view is inflated without
     * a parent's layout params.
     */
    @NonNull
    public static ActivityScanCodeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityScanCodeBinding>inflate(inflater, R.layout.activity_scan_code, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityScanCodeBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityScanCodeBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityScanCodeBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // Casts the base binding that is built for R.layout.activity_scan_code down to this type.
        return (ActivityScanCodeBinding) bind(bindingComponent, view, R.layout.activity_scan_code);
    }
}
