/*
 * Declares the typed binding for the flutter store layout, which exposes only the root and no
 * variables. The static inflate and bind overloads pass through to DataBindingUtil with the
 * fragment_flutter_store id, filling in the default binding component where none is given.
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
 * Base binding for R.layout.fragment_flutter_store.
 */
public abstract class FragmentFlutterStoreBinding extends ViewDataBinding {

    /**
     * localFieldCount gives the number of observable slots; the implementation passes zero.
     */
    protected FragmentFlutterStoreBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
    ) {
        super(bindingComponent, root, localFieldCount);
    }

    @NonNull
    public static FragmentFlutterStoreBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentFlutterStoreBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentFlutterStoreBinding>inflate(inflater, R.layout.fragment_flutter_store, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentFlutterStoreBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // No parent and no attach, so the caller places the returned root.
        return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentFlutterStoreBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentFlutterStoreBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // The cast relies on view coming from fragment_flutter_store.
        return (FragmentFlutterStoreBinding) bind(bindingComponent, view, R.layout.fragment_flutter_store);
    }
}
