/*
 * Declares the view fields and the DataHandler and ClickHandler variables for the header_home
 * layout, and leaves the setters to a subclass that turns them into view updates. Every static
 * inflate and bind method ends in DataBindingUtil or ViewDataBinding.bind with
 * R.layout.header_home, and the result is cast to this type. The overloads without a
 * DataBindingComponent pass DataBindingUtil's default component.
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
import com.qx.qx_android.ui.fragmens.HomePageFragment;

public abstract class HeaderHomeBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.FrameLayout flStore;
    @NonNull
    public final android.support.v7.widget.RecyclerView grid;
    @NonNull
    public final android.support.v7.widget.RecyclerView gridNotice;
    @NonNull
    public final android.widget.ImageView ivBlur;
    @NonNull
    public final android.widget.ImageView ivFade;
    @NonNull
    public final android.widget.ImageView ivStatusBarDivider;
    @NonNull
    public final android.widget.LinearLayout llStoreContainer;
    @NonNull
    public final android.widget.RelativeLayout rlStore;
    @NonNull
    public final android.widget.TextView tvNotice;
    @NonNull
    public final android.widget.TextView tvStore;
    @NonNull
    public final com.stx.xhb.xbanner.XBanner xbanner;
    @Bindable
    protected HomePageFragment.DataHandler mDataHandler;
    @Bindable
    protected HomePageFragment.ClickHandler mClickHandler;

    /**
     * localFieldCount tells the base class how many observable slots to reserve for
     * updateRegistration; the view arguments arrive already found and cast by the subclass.
     */
    protected HeaderHomeBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.FrameLayout flStore
        , android.support.v7.widget.RecyclerView grid
        , android.support.v7.widget.RecyclerView gridNotice
        , android.widget.ImageView ivBlur
        , android.widget.ImageView ivFade
        , android.widget.ImageView ivStatusBarDivider
        , android.widget.LinearLayout llStoreContainer
        , android.widget.RelativeLayout rlStore
        , android.widget.TextView tvNotice
        , android.widget.TextView tvStore
        , com.stx.xhb.xbanner.XBanner xbanner
    ) {
        super(bindingComponent, root, localFieldCount);
        this.flStore = flStore;
        this.grid = grid;
        this.gridNotice = gridNotice;
        this.ivBlur = ivBlur;
        this.ivFade = ivFade;
        this.ivStatusBarDivider = ivStatusBarDivider;
        this.llStoreContainer = llStoreContainer;
        this.rlStore = rlStore;
        this.tvNotice = tvNotice;
        this.tvStore = tvStore;
        this.xbanner = xbanner;
    }
    /**
     * Abstract so the implementation can set its own dirty flag and request a rebind after storing
     * the handler.
     */
    public abstract void setDataHandler(@Nullable HomePageFragment.DataHandler DataHandler);
    @Nullable
    public HomePageFragment.DataHandler getDataHandler() {
        // Returns the last handler set, or null before any setter call.
        return mDataHandler;
    }
    public abstract void setClickHandler(@Nullable HomePageFragment.ClickHandler ClickHandler);
    @Nullable
    public HomePageFragment.ClickHandler getClickHandler() {
        return mClickHandler;
    }
    @NonNull
    public static HeaderHomeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HeaderHomeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (HeaderHomeBinding)DataBindingUtil.<HeaderHomeBinding>inflate(inflater, R.layout.header_home, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static HeaderHomeBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HeaderHomeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with a null parent and attachToRoot false, so the view comes back detached and
        // the caller must add it.
        return (HeaderHomeBinding)DataBindingUtil.<HeaderHomeBinding>inflate(inflater, R.layout.header_home, null, false, bindingComponent);
    }
    /**
     * Binds to a view already inflated from header_home; the cast assumes the view came from that
     * layout.
     */
    public static HeaderHomeBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static HeaderHomeBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        return (HeaderHomeBinding)bind(bindingComponent, view, R.layout.header_home);
    }
}
