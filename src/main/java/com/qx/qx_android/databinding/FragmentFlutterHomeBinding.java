/*
 * Declares the typed binding for the flutter home fragment layout, exposing the FrameLayout with
 * id fl_flutter as the final field flFlutter. Static inflate and bind overloads delegate to
 * DataBindingUtil with this layout id. They default the binding component, and the single-argument
 * inflate uses no parent and no attach.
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
 * Base binding for R.layout.fragment_flutter_home.
 */
public abstract class FragmentFlutterHomeBinding extends ViewDataBinding {
    /**
     * Assigned once, in the constructor, from the view the subclass found under fl_flutter.
     */
    @NonNull
    public final android.widget.FrameLayout flFlutter;

    /**
     * localFieldCount is the number of observable slots; the implementation passes zero.
     */
    protected FragmentFlutterHomeBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.FrameLayout flFlutter
    ) {
        super(bindingComponent, root, localFieldCount);
        this.flFlutter = flFlutter;
    }

    @NonNull
    public static FragmentFlutterHomeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentFlutterHomeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentFlutterHomeBinding>inflate(inflater, R.layout.fragment_flutter_home, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentFlutterHomeBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // The returned root has no parent, and the caller attaches it.
        return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentFlutterHomeBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentFlutterHomeBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws ClassCastException if the binding found for view is not of this type.
        return (FragmentFlutterHomeBinding) bind(bindingComponent, view, R.layout.fragment_flutter_home);
    }
}
