/*
 * Declares the typed binding for the home fragment layout. Five views (a header, a store
 * container, a list, a status view and a store-name text) are exposed as final fields. One
 * bindable variable, the home page DataHandler, is held for the subclass to read. The setter is
 * abstract so that the implementation can mark its dirty bit and request a rebind, while the
 * getter returns the held value. Static inflate and bind overloads delegate to DataBindingUtil
 * with the fragment_home layout id.
 */
package com.qx.qx_android.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.qx.qx_android.R;

/**
 * Base binding for R.layout.fragment_home.
 */
public abstract class FragmentHomeBinding extends ViewDataBinding {
    @NonNull
    public final com.qx.qx_android.component.header.QXHeadersView headerView;
    @NonNull
    public final android.widget.LinearLayout llStore;
    @NonNull
    public final android.support.v7.widget.RecyclerView recy;
    @NonNull
    public final com.yanzhenjie.sofia.StatusView statusView;
    @NonNull
    public final android.widget.TextView tvStoreName;
    /**
     * Written through setDataHandler and may be null; in that case the store name is bound to
     * null.
     */
    @Bindable
    protected com.qx.qx_android.ui.fragmens.HomePageFragment.DataHandler mDataHandler;

    /**
     * The parameters follow the field order, not the slot order of the view table; the
     * implementation casts each slot into its matching parameter.
     */
    protected FragmentHomeBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , com.qx.qx_android.component.header.QXHeadersView headerView
        , android.widget.LinearLayout llStore
        , android.support.v7.widget.RecyclerView recy
        , com.yanzhenjie.sofia.StatusView statusView
        , android.widget.TextView tvStoreName
    ) {
        super(bindingComponent, root, localFieldCount);
        this.headerView = headerView;
        this.llStore = llStore;
        this.recy = recy;
        this.statusView = statusView;
        this.tvStoreName = tvStoreName;
    }

    /**
     * The implementation stores the handler, flags it dirty and schedules a rebind.
     */
    public abstract void setDataHandler(@Nullable com.qx.qx_android.ui.fragmens.HomePageFragment.DataHandler DataHandler);

    @Nullable
    public com.qx.qx_android.ui.fragmens.HomePageFragment.DataHandler getDataHandler() {
        // Returns whatever was last set, or null before any set.
        return mDataHandler;
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentHomeBinding>inflate(inflater, R.layout.fragment_home, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // The returned root is not attached, and the caller adds it.
        return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentHomeBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentHomeBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // view must be the root of a fragment_home inflation for the cast to hold.
        return (FragmentHomeBinding) bind(bindingComponent, view, R.layout.fragment_home);
    }
}
