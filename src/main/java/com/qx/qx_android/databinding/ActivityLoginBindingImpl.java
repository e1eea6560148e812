/*
 * Wires the login layout's two TextViews to a LoginActivity.ClickHandler. Setting the handler
 * marks flag 0 and schedules a rebind; executeBindings then clears the flags and gives the first
 * TextView a listener that calls onClickLogin and the second one that calls onClickClose. With a
 * null handler both listeners are removed instead. No observable fields are watched, so only
 * setClickHandler and invalidateAll lead to a pass.
 */
package com.qx.qx_android.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

/**
 * Binds R.layout.activity_login.
 */
public class ActivityLoginBindingImpl extends ActivityLoginBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    // listeners
    private OnClickListenerImplOnClickLogin mClickHandlerOnClickLoginAndroidViewViewOnClickListener;
    private OnClickListenerImplOnClickClose mClickHandlerOnClickCloseAndroidViewViewOnClickListener;

    public ActivityLoginBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root LinearLayout at 0 and the two clickable TextViews at 1 and 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ActivityLoginBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable slots, since this layout watches no observable field.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x3L sets both flags in the mapping, clickHandler and invalidateAll.
                mDirtyFlags = 0x3L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 2 is the clickHandler variable id, the one the setter passes to notifyPropertyChanged;
        // every other id is refused with false.
        if (2 == variableId) {
            setClickHandler((com.qx.qx_android.ui.activities.LoginActivity.ClickHandler) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClickHandler(@Nullable com.qx.qx_android.ui.activities.LoginActivity.ClickHandler ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            // Flag 0 stands for clickHandler; both listeners are rebuilt from it on the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any change of an observed field (slot localFieldId) marks its flag; the next pass reads it again.
        if (fieldId == 0 && localFieldId >= 0 && localFieldId < 0) {
            synchronized(this) {
                mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.qx.qx_android.ui.activities.LoginActivity.ClickHandler clickHandler = mClickHandler;
        OnClickListenerImplOnClickLogin clickHandlerOnClickLoginListener = null;
        if (clickHandler != null) {
            // The listener is created on the first pass that has a handler and reused afterwards,
            // with setValue swapping in the current handler.
            clickHandlerOnClickLoginListener = ((mClickHandlerOnClickLoginAndroidViewViewOnClickListener == null) ? (mClickHandlerOnClickLoginAndroidViewViewOnClickListener = new OnClickListenerImplOnClickLogin()) : mClickHandlerOnClickLoginAndroidViewViewOnClickListener).setValue(clickHandler);
        }
        // Null when there is no handler, which clears a listener set by an earlier pass.
        this.mboundView1.setOnClickListener(clickHandlerOnClickLoginListener);
        OnClickListenerImplOnClickClose clickHandlerOnClickCloseListener = null;
        if (clickHandler != null) {
            clickHandlerOnClickCloseListener = ((mClickHandlerOnClickCloseAndroidViewViewOnClickListener == null) ? (mClickHandlerOnClickCloseAndroidViewViewOnClickListener = new OnClickListenerImplOnClickClose()) : mClickHandlerOnClickCloseAndroidViewViewOnClickListener).setValue(clickHandler);
        }
        // The second TextView is handled the same way, forwarding to onClickClose.
        this.mboundView2.setOnClickListener(clickHandlerOnClickCloseListener);
    }

    // Listener Stub Implementations
    public static class OnClickListenerImplOnClickLogin implements android.view.View.OnClickListener {
        private com.qx.qx_android.ui.activities.LoginActivity.ClickHandler value;

        public OnClickListenerImplOnClickLogin setValue(com.qx.qx_android.ui.activities.LoginActivity.ClickHandler value) {
            this.value = value;
            // Returns null for a null handler so no listener is installed that would call through
            // null.
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Reached only after setValue was given a non-null handler.
            this.value.onClickLogin(arg0);
        }
    }

    // Listener Stub Implementations
    public static class OnClickListenerImplOnClickClose implements android.view.View.OnClickListener {
        private com.qx.qx_android.ui.activities.LoginActivity.ClickHandler value;

        public OnClickListenerImplOnClickClose setValue(com.qx.qx_android.ui.activities.LoginActivity.ClickHandler value) {
            this.value = value;
            // Same null-in, null-out rule as the login listener.
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickClose(arg0);
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickHandler
        flag 1 (0x2L): invalidateAll
    flag mapping end*/
}
