/*
 * Declares the typed binding for the mine page layout and exposes the list view as recy. It holds
 * two bindable variables: a DataHandler supplying observable user, account and invitation-code
 * state, and a ClickHandler whose methods become view click listeners. Both setters are abstract
 * so the implementation can flag the change and rebind, and the getters return the held values.
 * Static inflate and bind overloads hand off to DataBindingUtil with the fragment_page_mine layout
 * id.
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
 * Base binding for R.layout.fragment_page_mine.
 */
public abstract class FragmentPageMineBinding extends ViewDataBinding {
    @NonNull
    public final android.support.v7.widget.RecyclerView recy;
    /**
     * Written via setDataHandler. When it is null, the user and account texts are bound to null
     * and the invitation row's visibility gets false.
     */
    @Bindable
    protected com.qx.qx_android.ui.fragmens.MinePageFragment.DataHandler mDataHandler;
    /**
     * Written via setClickHandler. When it is null, the next pass removes every click listener it
     * sets.
     */
    @Bindable
    protected com.qx.qx_android.ui.fragmens.MinePageFragment.ClickHandler mClickHandler;

    /**
     * The implementation passes 3 as localFieldCount, one slot for each observable field of the
     * DataHandler.
     */
    protected FragmentPageMineBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.support.v7.widget.RecyclerView recy
    ) {
        super(bindingComponent, root, localFieldCount);
        this.recy = recy;
    }

    public abstract void setDataHandler(@Nullable com.qx.qx_android.ui.fragmens.MinePageFragment.DataHandler DataHandler);

    @Nullable
    public com.qx.qx_android.ui.fragmens.MinePageFragment.DataHandler getDataHandler() {
        return mDataHandler;
    }

    public abstract void setClickHandler(@Nullable com.qx.qx_android.ui.fragmens.MinePageFragment.ClickHandler ClickHandler);

    @Nullable
    public com.qx.qx_android.ui.fragmens.MinePageFragment.ClickHandler getClickHandler() {
        return mClickHandler;
    }

    @NonNull
    public static FragmentPageMineBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentPageMineBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentPageMineBinding>inflate(inflater, R.layout.fragment_page_mine, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentPageMineBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Returns a root with no parent, and the caller attaches it.
        return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentPageMineBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentPageMineBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // The cast assumes view came from fragment_page_mine.
        return (FragmentPageMineBinding) bind(bindingComponent, view, R.layout.fragment_page_mine);
    }
}
