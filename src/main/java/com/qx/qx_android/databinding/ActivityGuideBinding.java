/*
 * Typed entry to the activity_guide layout. The inflate overloads all reach
 * DataBindingUtil.inflate with that layout id, and the bind overloads wrap a view inflated from
 * it. The default component stands in when a call gives none.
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
 * Base binding for R.layout.activity_guide.
 */
public abstract class ActivityGuideBinding extends ViewDataBinding {

    /**
     * How many observed-field slots the subclass tracks.
     */
    protected ActivityGuideBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
    ) {
        super(bindingComponent, root, localFieldCount);
    }

    @NonNull
    public static ActivityGuideBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityGuideBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityGuideBinding>inflate(inflater, R.layout.activity_guide, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityGuideBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // With a null parent and false, the root is returned unattached for the caller to place.
        return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityGuideBinding bind(@NonNull android.view.View view) {
        // Same as the two-argument form with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityGuideBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // The cast holds only for a view inflated from activity_guide.
        return (ActivityGuideBinding) bind(bindingComponent, view, R.layout.activity_guide);
    }
}
