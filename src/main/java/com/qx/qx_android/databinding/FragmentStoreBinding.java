/*
 * Gives typed access to the views of the store page layout and to two handler objects the layout
 * can reference. It also offers static factories that either inflate that layout or attach to a
 * view already holding it. The constructor receives each view already located and keeps it in a
 * final field, so callers reach views without lookups by id. The handler fields are read through
 * getters here, while their setters are left abstract.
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
 * Base binding for R.layout.fragment_store.
 */
public abstract class FragmentStoreBinding extends ViewDataBinding {
    @NonNull
    public final com.qx.qx_android.component.header.QXHeadersView headerView;
    @NonNull
    public final android.widget.ImageView ivProfit1;
    @NonNull
    public final android.widget.ImageView ivProfit2;
    @NonNull
    public final android.widget.LinearLayout llStatusBar;
    @NonNull
    public final android.support.v7.widget.RecyclerView recy;
    @NonNull
    public final android.widget.TextView tvInvitation;
    @NonNull
    public final android.widget.TextView tvProfit;
    @NonNull
    public final android.widget.TextView tvProfit2;
    @NonNull
    public final android.widget.TextView tvSettleIn;
    /**
     * Both handler fields stay null until something assigns them, and nothing in this class writes
     * them, so the getters return null before that.
     */
    @Bindable
    protected com.qx.qx_android.ui.fragmens.StorePageFragment.DataHandler mDataHandler;
    @Bindable
    protected com.qx.qx_android.ui.fragmens.StorePageFragment.ClickHandler mClickHandler;

    /**
     * localFieldCount goes straight to the base class, which sizes its tracking of observed fields
     * from it; the nine views are stored in the order they are passed.
     */
    protected FragmentStoreBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , com.qx.qx_android.component.header.QXHeadersView headerView
        , android.widget.ImageView ivProfit1
        , android.widget.ImageView ivProfit2
        , android.widget.LinearLayout llStatusBar
        , android.support.v7.widget.RecyclerView recy
        , android.widget.TextView tvInvitation
        , android.widget.TextView tvProfit
        , android.widget.TextView tvProfit2
        , android.widget.TextView tvSettleIn
    ) {
        super(bindingComponent, root, localFieldCount);
        this.headerView = headerView;
        this.ivProfit1 = ivProfit1;
        this.ivProfit2 = ivProfit2;
        this.llStatusBar = llStatusBar;
        this.recy = recy;
        this.tvInvitation = tvInvitation;
        this.tvProfit = tvProfit;
        this.tvProfit2 = tvProfit2;
        this.tvSettleIn = tvSettleIn;
    }

    /**
     * Abstract, so storing the handler and any refresh it triggers happen in a subclass; a null
     * argument is allowed.
     */
    public abstract void setDataHandler(@Nullable com.qx.qx_android.ui.fragmens.StorePageFragment.DataHandler DataHandler);

    @Nullable
    public com.qx.qx_android.ui.fragmens.StorePageFragment.DataHandler getDataHandler() {
        return mDataHandler;
    }

    public abstract void setClickHandler(@Nullable com.qx.qx_android.ui.fragmens.StorePageFragment.ClickHandler ClickHandler);

    @Nullable
    public com.qx.qx_android.ui.fragmens.StorePageFragment.ClickHandler getClickHandler() {
        return mClickHandler;
    }

    @NonNull
    public static FragmentStoreBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentStoreBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates fragment_store under root, attaching it only when attachToRoot
        // is true, and returns the binding for that layout.
        return DataBindingUtil.<FragmentStoreBinding>inflate(inflater, R.layout.fragment_store, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentStoreBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // A null parent with attachToRoot false yields a detached hierarchy whose parent layout
        // parameters are not applied until the caller adds it to a container.
        return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentStoreBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentStoreBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // Looks up or creates the binding for a view that already holds fragment_store; the cast
        // relies on that layout id.
        return (FragmentStoreBinding) bind(bindingComponent, view, R.layout.fragment_store);
    }
}
