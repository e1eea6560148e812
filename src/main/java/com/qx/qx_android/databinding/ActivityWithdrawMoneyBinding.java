/*
 * Declares the typed binding for the withdraw-money layout. It exposes the balance and estimate
 * text views as final fields and offers static factories that either inflate the layout or attach
 * to a view that is already inflated. Every factory overload ends in DataBindingUtil with the
 * activity_withdraw_money layout id. Where the caller gives none, the overloads fill in the
 * default binding component. The inflater-only form also uses a null parent and no attach.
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
 * Base binding for R.layout.activity_withdraw_money.
 */
public abstract class ActivityWithdrawMoneyBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView tvBalance;
    @NonNull
    public final android.widget.TextView tvEstimate;

    /**
     * Subclasses pass in the views they looked up. localFieldCount is the number of observable
     * slots the base class tracks, and the implementation passes zero.
     */
    protected ActivityWithdrawMoneyBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.TextView tvBalance
        , android.widget.TextView tvEstimate
    ) {
        super(bindingComponent, root, localFieldCount);
        this.tvBalance = tvBalance;
        this.tvEstimate = tvEstimate;
    }

    @NonNull
    public static ActivityWithdrawMoneyBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityWithdrawMoneyBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityWithdrawMoneyBinding>inflate(inflater, R.layout.activity_withdraw_money, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityWithdrawMoneyBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // With no parent and attachToRoot false, the returned root is detached, so the caller must
        // add it to a hierarchy itself.
        return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityWithdrawMoneyBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityWithdrawMoneyBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // The cast holds only when view was inflated from activity_withdraw_money, the layout id
        // passed along for the lookup; a binding of another type throws ClassCastException.
        return (ActivityWithdrawMoneyBinding) bind(bindingComponent, view, R.layout.activity_withdraw_money);
    }
}
