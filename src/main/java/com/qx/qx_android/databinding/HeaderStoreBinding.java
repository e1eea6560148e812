/*
 * Declares the ten view fields and the StorePageFragment DataHandler and ClickHandler variables
 * for the header_store layout, and leaves the setters to a subclass. Every static inflate and bind
 * method goes through DataBindingUtil or ViewDataBinding.bind with R.layout.header_store, and the
 * result is cast to this type. The overloads without a DataBindingComponent pass DataBindingUtil's
 * default one.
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
import com.qx.qx_android.ui.fragmens.StorePageFragment;

public abstract class HeaderStoreBinding extends ViewDataBinding {
    @NonNull
    public final de.hdodenhof.circleimageview.CircleImageView cvStorePic;
    @NonNull
    public final android.widget.ImageView ivMedal;
    @NonNull
    public final android.support.v7.widget.RecyclerView recy;
    @NonNull
    public final android.widget.RelativeLayout rlStoreContainer;
    @NonNull
    public final android.widget.RelativeLayout rlStoreInfo;
    @NonNull
    public final com.yanzhenjie.sofia.StatusView statusView;
    @NonNull
    public final android.widget.TextView tvProfitTitle;
    @NonNull
    public final android.widget.TextView tvStoreAddress;
    @NonNull
    public final android.widget.TextView tvStoreName;
    @NonNull
    public final android.widget.TextView tvStoreType;
    @Bindable
    protected StorePageFragment.DataHandler mDataHandler;
    @Bindable
    protected StorePageFragment.ClickHandler mClickHandler;

    /**
     * localFieldCount sets how many observable slots the base class reserves; the views are passed
     * in already located and cast.
     */
    protected HeaderStoreBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , de.hdodenhof.circleimageview.CircleImageView cvStorePic
        , android.widget.ImageView ivMedal
        , android.support.v7.widget.RecyclerView recy
        , android.widget.RelativeLayout rlStoreContainer
        , android.widget.RelativeLayout rlStoreInfo
        , com.yanzhenjie.sofia.StatusView statusView
        , android.widget.TextView tvProfitTitle
        , android.widget.TextView tvStoreAddress
        , android.widget.TextView tvStoreName
        , android.widget.TextView tvStoreType
    ) {
        super(bindingComponent, root, localFieldCount);
        this.cvStorePic = cvStorePic;
        this.ivMedal = ivMedal;
        this.recy = recy;
        this.rlStoreContainer = rlStoreContainer;
        this.rlStoreInfo = rlStoreInfo;
        this.statusView = statusView;
        this.tvProfitTitle = tvProfitTitle;
        this.tvStoreAddress = tvStoreAddress;
        this.tvStoreName = tvStoreName;
        this.tvStoreType = tvStoreType;
    }
    /**
     * Abstract so an implementation can mark its own dirty state and request a rebind after
     * storing the handler.
     */
    public abstract void setDataHandler(@Nullable StorePageFragment.DataHandler DataHandler);
    @Nullable
    public StorePageFragment.DataHandler getDataHandler() {
        // Returns the last handler set, or null before any setter call.
        return mDataHandler;
    }
    public abstract void setClickHandler(@Nullable StorePageFragment.ClickHandler ClickHandler);
    @Nullable
    public StorePageFragment.ClickHandler getClickHandler() {
        return mClickHandler;
    }
    @NonNull
    public static HeaderStoreBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HeaderStoreBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (HeaderStoreBinding)DataBindingUtil.<HeaderStoreBinding>inflate(inflater, R.layout.header_store, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static HeaderStoreBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HeaderStoreBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached, with no parent and no attach, so the caller must add the view itself.
        return (HeaderStoreBinding)DataBindingUtil.<HeaderStoreBinding>inflate(inflater, R.layout.header_store, null, false, bindingComponent);
    }
    public static HeaderStoreBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Binds to a view already inflated from header_store; the cast assumes the view came from that
     * layout.
     */
    public static HeaderStoreBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        return (HeaderStoreBinding)bind(bindingComponent, view, R.layout.header_store);
    }
}
