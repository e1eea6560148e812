/*
 * Base type for the activity_profile binding. It exposes the avatar CircleImageView and five
 * TextViews (invitation, name, phone, region, role) as public final fields that the constructor
 * sets once. Callers get an instance through the inflate overloads, which all end in
 * DataBindingUtil.inflate with R.layout.activity_profile, or through bind on a view already
 * inflated from that layout. Overloads without a DataBindingComponent use
 * DataBindingUtil.getDefaultComponent(). The constructor lists the views alphabetically by field
 * name, which differs from their slot order in the subclass's mapped array.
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
 * Base binding for R.layout.activity_profile.
 */
public abstract class ActivityProfileBinding extends ViewDataBinding {
    /**
     * Filled from the view with id iv_avatar, which is slot 1 of the mapped array.
     */
    @NonNull
    public final de.hdodenhof.circleimageview.CircleImageView ivAvatar;
    @NonNull
    public final android.widget.TextView tvInvitation;
    @NonNull
    public final android.widget.TextView tvName;
    @NonNull
    public final android.widget.TextView tvPhone;
    @NonNull
    public final android.widget.TextView tvRegion;
    @NonNull
    public final android.widget.TextView tvRole;

    /**
     * The subclass must pass views in exactly this parameter order. Swapping two TextView
     * arguments would still compile but would put each view in the wrong field.
     */
    protected ActivityProfileBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , de.hdodenhof.circleimageview.CircleImageView ivAvatar
        , android.widget.TextView tvInvitation
        , android.widget.TextView tvName
        , android.widget.TextView tvPhone
        , android.widget.TextView tvRegion
        , android.widget.TextView tvRole
    ) {
        super(bindingComponent, root, localFieldCount);
        this.ivAvatar = ivAvatar;
        this.tvInvitation = tvInvitation;
        this.tvName = tvName;
        this.tvPhone = tvPhone;
        this.tvRegion = tvRegion;
        this.tvRole = tvRole;
    }

    @NonNull
    public static ActivityProfileBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityProfileBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Every other inflate overload delegates here; the layout id fixes which view tree is
        // inflated and bound.
        return DataBindingUtil.<ActivityProfileBinding>inflate(inflater, R.layout.activity_profile, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityProfileBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Inflates without a parent and without attaching, so the caller adds the returned root
        // view itself.
        return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityProfileBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityProfileBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // The cast assumes the view was inflated from activity_profile, since that layout id is
        // what selects the binding.
        return (ActivityProfileBinding) bind(bindingComponent, view, R.layout.activity_profile);
    }
}
