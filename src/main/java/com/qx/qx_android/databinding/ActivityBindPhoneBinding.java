/*
 * Typed base binding for activity_bind_phone. It holds the three views the layout exposes by id
 * and the two variables, DataHandler and ClickHandler, whose setters the subclass supplies. The
 * inflate overloads end in DataBindingUtil.inflate with the layout id, using the default component
 * when none is given. bind wraps a view already inflated from that layout.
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
 * Base binding for R.layout.activity_bind_phone.
 */
public abstract class ActivityBindPhoneBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView tvBindPhone;
    @NonNull
    public final android.widget.TextView tvErrorTip;
    @NonNull
    public final com.qx.qx_android.component.countdown.CountDownTextView tvGetCode;
    /**
     * The subclass's text watchers and bindings read this field. It is null until setDataHandler
     * runs, and until then the watchers do not store typed text.
     */
    @Bindable
    protected com.qx.qx_android.ui.activities.BindPhoneActivity.DataHandler mDataHandler;
    @Bindable
    protected com.qx.qx_android.ui.activities.BindPhoneActivity.ClickHandler mClickHandler;

    /**
     * localFieldCount is the number of observed slots; ActivityBindPhoneBindingImpl passes 3, one
     * each for phone, code and tip.
     */
    protected ActivityBindPhoneBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.TextView tvBindPhone
        , android.widget.TextView tvErrorTip
        , com.qx.qx_android.component.countdown.CountDownTextView tvGetCode
    ) {
        super(bindingComponent, root, localFieldCount);
        this.tvBindPhone = tvBindPhone;
        this.tvErrorTip = tvErrorTip;
        this.tvGetCode = tvGetCode;
    }

    /**
     * It is abstract so the subclass can also flag the rebind and notify property id 1.
     */
    public abstract void setDataHandler(@Nullable com.qx.qx_android.ui.activities.BindPhoneActivity.DataHandler DataHandler);

    @Nullable
    public com.qx.qx_android.ui.activities.BindPhoneActivity.DataHandler getDataHandler() {
        return mDataHandler;
    }

    /**
     * The subclass flags 0x10 and notifies property id 2.
     */
    public abstract void setClickHandler(@Nullable com.qx.qx_android.ui.activities.BindPhoneActivity.ClickHandler ClickHandler);

    @Nullable
    public com.qx.qx_android.ui.activities.BindPhoneActivity.ClickHandler getClickHandler() {
        return mClickHandler;
    }

    @NonNull
    public static ActivityBindPhoneBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityBindPhoneBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityBindPhoneBinding>inflate(inflater, R.layout.activity_bind_phone, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityBindPhoneBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Inflates without a parent and without attaching, so the caller must place the returned
        // root view.
        return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityBindPhoneBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityBindPhoneBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // The cast holds only for a view inflated from activity_bind_phone.
        return (ActivityBindPhoneBinding) bind(bindingComponent, view, R.layout.activity_bind_phone);
    }
}
