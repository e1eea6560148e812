/*
 * Declares the typed handle for the invitation-code layout: public fields for the code EditText
 * and the area TextView, two bindable handler variables, and static factories. All inflate
 * overloads end in DataBindingUtil.inflate with R.layout.activity_invitation_code, while the bind
 * overloads wrap a view that is already inflated. Overloads that take no DataBindingComponent pass
 * DataBindingUtil's default one. The handler setters are abstract, and the concrete subclass
 * stores the value, marks the binding dirty and schedules a rebind.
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
 * Base binding for R.layout.activity_invitation_code.
 */
public abstract class ActivityInvitationCodeBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.EditText etInvitationCode;
    @NonNull
    public final android.widget.TextView tvSelectArea;
    /**
     * Read by getDataHandler and by the subclass's binding pass; assign it only through
     * setDataHandler so the dirty flag and rebind follow.
     */
    @Bindable
    protected com.qx.qx_android.ui.activities.InvitationCodeActivity.DataHandler mDataHandler;
    @Bindable
    protected com.qx.qx_android.ui.activities.InvitationCodeActivity.ClickHandler mClickHandler;

    /**
     * localFieldCount is how many observable slots the base keeps for this binding; the two views
     * are passed in already cast by the subclass.
     */
    protected ActivityInvitationCodeBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.EditText etInvitationCode
        , android.widget.TextView tvSelectArea
    ) {
        super(bindingComponent, root, localFieldCount);
        this.etInvitationCode = etInvitationCode;
        this.tvSelectArea = tvSelectArea;
    }

    public abstract void setDataHandler(@Nullable com.qx.qx_android.ui.activities.InvitationCodeActivity.DataHandler DataHandler);

    @Nullable
    public com.qx.qx_android.ui.activities.InvitationCodeActivity.DataHandler getDataHandler() {
        return mDataHandler;
    }

    public abstract void setClickHandler(@Nullable com.qx.qx_android.ui.activities.InvitationCodeActivity.ClickHandler ClickHandler);

    @Nullable
    public com.qx.qx_android.ui.activities.InvitationCodeActivity.ClickHandler getClickHandler() {
        return mClickHandler;
    }

    @NonNull
    public static ActivityInvitationCodeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument overload with the default component filled in.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityInvitationCodeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityInvitationCodeBinding>inflate(inflater, R.layout.activity_invitation_code, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityInvitationCodeBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Passes a null parent and attachToRoot false, so the returned binding's root is not added
        // to any ViewGroup and the caller must place it.
        return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityInvitationCodeBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityInvitationCodeBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // Finds or creates the binding for an existing view of this layout; the cast relies on the
        // layout id matching this class.
        return (ActivityInvitationCodeBinding) bind(bindingComponent, view, R.layout.activity_invitation_code);
    }
}
