/*
 * Declares the typed handle for the login layout: one bindable ClickHandler variable, no public
 * view fields, and static factories. Inflate overloads load R.layout.activity_login through
 * DataBindingUtil, bind overloads attach to an existing view, and versions without a component use
 * DataBindingUtil's default. The setter is abstract; the concrete subclass stores the handler,
 * marks the binding dirty and schedules a rebind.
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
 * Base binding for R.layout.activity_login.
 */
public abstract class ActivityLoginBinding extends ViewDataBinding {
    /**
     * Read by getClickHandler and by the subclass's binding pass; assign it only through
     * setClickHandler.
     */
    @Bindable
    protected com.qx.qx_android.ui.activities.LoginActivity.ClickHandler mClickHandler;

    /**
     * Takes no view arguments because this layout exposes no view by id.
     */
    protected ActivityLoginBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
    ) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setClickHandler(@Nullable com.qx.qx_android.ui.activities.LoginActivity.ClickHandler ClickHandler);

    @Nullable
    public com.qx.qx_android.ui.activities.LoginActivity.ClickHandler getClickHandler() {
        return mClickHandler;
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityLoginBinding>inflate(inflater, R.layout.activity_login, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Null parent with attachToRoot false, so the root comes back detached for the caller to
        // place.
        return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityLoginBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityLoginBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // Finds or creates the binding for an existing view of this layout; the cast relies on the
        // layout id matching this class.
        return (ActivityLoginBinding) bind(bindingComponent, view, R.layout.activity_login);
    }
}
