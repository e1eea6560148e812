/*
 * Keeps the invitation-code screen in step with a DataHandler and a ClickHandler. Setting either
 * handler, or a change in one of the five observable fields the DataHandler exposes, sets a bit in
 * mDirtyFlags and schedules a rebind. executeBindings then takes and clears the flags under the
 * lock, re-registers the current observables in slots 0 to 4, and writes their values and the
 * click listeners into the views. Text typed into the EditText flows the other way, through a
 * TextWatcher into dataHandler.invitationCode. The setters, onFieldChange and invalidateAll all
 * use the flag mapping at the end.
 */
package com.qx.qx_android.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

/**
 * Binds R.layout.activity_invitation_code.
 */
public class ActivityInvitationCodeBindingImpl extends ActivityInvitationCodeBinding {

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
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    // listeners
    private OnClickListenerImplOnClickSelectArea mClickHandlerOnClickSelectAreaAndroidViewViewOnClickListener;
    /**
     * Listener objects are created on first need and kept here; later passes reuse them and only
     * swap the ClickHandler they forward to.
     */
    private OnClickListenerImplOnClickToUpgradeVip mClickHandlerOnClickToUpgradeVipAndroidViewViewOnClickListener;

    public ActivityInvitationCodeBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six view slots: 0 is the root RelativeLayout, 1 tvSelectArea, 2 etInvitationCode, and 3
        // to 5 three more TextViews, matching the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ActivityInvitationCodeBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 observable slots, one for each DataHandler field registered in executeBindings; it is
        // also the upper bound onFieldChange accepts for localFieldId.
        super(bindingComponent, root, 5
            , (android.widget.EditText) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvSelectArea.setTag(null);
        this.etInvitationCode.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        // The typed text goes back into DataHandler.invitationCode.
        this.etInvitationCode.addTextChangedListener(new android.text.TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(android.text.Editable s) {
                com.qx.qx_android.ui.activities.InvitationCodeActivity.DataHandler dataHandler = mDataHandler;
                // Both checks are needed: with no handler set, or its invitationCode null, typed
                // text is dropped. When the next pass writes the same text back,
                // TextViewBindingAdapter.setText skips unchanged text, so the round trip does not
                // loop.
                if (dataHandler != null && dataHandler.invitationCode != null) {
                    dataHandler.invitationCode.set(s.toString());
                }
            }
        });
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0xffL sets flags 0 to 7, all eight in the mapping, so the next pass treats every
                // field and both handlers as changed.
                mDirtyFlags = 0xffL;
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
        // Id 1 is the dataHandler variable and 2 the clickHandler, the same ids the setters pass
        // to notifyPropertyChanged; any other id returns false. A value of the wrong type fails
        // the cast with a ClassCastException.
        if (1 == variableId) {
            setDataHandler((com.qx.qx_android.ui.activities.InvitationCodeActivity.DataHandler) variable);
        }
        else if (2 == variableId) {
            setClickHandler((com.qx.qx_android.ui.activities.InvitationCodeActivity.ClickHandler) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setDataHandler(@Nullable com.qx.qx_android.ui.activities.InvitationCodeActivity.DataHandler DataHandler) {
        this.mDataHandler = DataHandler;
        synchronized(this) {
            // Flag 5 marks the handler itself as replaced; its observable fields are registered
            // afresh in the next pass.
            mDirtyFlags |= 0x20L;
        }
        // Tells property listeners on this binding that variable 1 changed, before the rebind is
        // scheduled.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setClickHandler(@Nullable com.qx.qx_android.ui.activities.InvitationCodeActivity.ClickHandler ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            // Flag 6 stands for clickHandler; both listeners are rebuilt from it on the next pass.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any change of an observed field (slot localFieldId) marks its flag; the next pass reads it again.
        if (fieldId == 0 && localFieldId >= 0 && localFieldId < 5) {
            synchronized(this) {
                // Example: setting dataHandler.tip arrives as localFieldId 2 with fieldId 0, and
                // sets 1L << 2 = 0x4, flag 2 in the mapping.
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
            // Reading and zeroing the flags in one locked step means a change arriving during the
            // pass sets fresh bits for a later pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Handlers are read once into locals so the whole pass works from one consistent pair even
        // if a setter runs meanwhile.
        com.qx.qx_android.ui.activities.InvitationCodeActivity.DataHandler dataHandler = mDataHandler;
        com.qx.qx_android.ui.activities.InvitationCodeActivity.ClickHandler clickHandler = mClickHandler;
        android.databinding.ObservableField<java.lang.String> dataHandlerSelectedArea = null;
        android.databinding.ObservableField<java.lang.String> dataHandlerInvitationCode = null;
        android.databinding.ObservableField<java.lang.String> dataHandlerTip = null;
        android.databinding.ObservableField<java.lang.String> dataHandlerLoadingText = null;
        android.databinding.ObservableBoolean dataHandlerLoading = null;
        // With no DataHandler all five observables stay null, so the registrations below release
        // their slots, the texts become null and the loading flag counts as false.
        if (dataHandler != null) {
            dataHandlerSelectedArea = dataHandler.selectedArea;
            dataHandlerInvitationCode = dataHandler.invitationCode;
            dataHandlerTip = dataHandler.tip;
            dataHandlerLoadingText = dataHandler.loadingText;
            dataHandlerLoading = dataHandler.loading;
        }
        // The slot number given here is the localFieldId onFieldChange later receives; passing
        // null or a different object drops what the slot watched before. Slots 0 to 4 match flags
        // 0 to 4.
        updateRegistration(0, dataHandlerSelectedArea);
        updateRegistration(1, dataHandlerInvitationCode);
        updateRegistration(2, dataHandlerTip);
        updateRegistration(3, dataHandlerLoadingText);
        updateRegistration(4, dataHandlerLoading);
        android.databinding.adapters.TextViewBindingAdapter.setText(this.tvSelectArea, dataHandlerSelectedArea == null ? null : dataHandlerSelectedArea.get());
        OnClickListenerImplOnClickSelectArea clickHandlerOnClickSelectAreaListener = null;
        if (clickHandler != null) {
            // setValue returns the listener itself for a non-null handler; the lazily created
            // object is stored in the field and reused on later passes.
            clickHandlerOnClickSelectAreaListener = ((mClickHandlerOnClickSelectAreaAndroidViewViewOnClickListener == null) ? (mClickHandlerOnClickSelectAreaAndroidViewViewOnClickListener = new OnClickListenerImplOnClickSelectArea()) : mClickHandlerOnClickSelectAreaAndroidViewViewOnClickListener).setValue(clickHandler);
        }
        // Null when there is no ClickHandler, which removes any listener set by an earlier pass.
        this.tvSelectArea.setOnClickListener(clickHandlerOnClickSelectAreaListener);
        android.databinding.adapters.TextViewBindingAdapter.setText(this.etInvitationCode, dataHandlerInvitationCode == null ? null : dataHandlerInvitationCode.get());
        android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, dataHandlerTip == null ? null : dataHandlerTip.get());
        OnClickListenerImplOnClickToUpgradeVip clickHandlerOnClickToUpgradeVipListener = null;
        if (clickHandler != null) {
            clickHandlerOnClickToUpgradeVipListener = ((mClickHandlerOnClickToUpgradeVipAndroidViewViewOnClickListener == null) ? (mClickHandlerOnClickToUpgradeVipAndroidViewViewOnClickListener = new OnClickListenerImplOnClickToUpgradeVip()) : mClickHandlerOnClickToUpgradeVipAndroidViewViewOnClickListener).setValue(clickHandler);
        }
        // The TextView in slot 4 forwards its clicks to onClickToUpgradeVip, or has its listener
        // removed when no handler is set.
        this.mboundView4.setOnClickListener(clickHandlerOnClickToUpgradeVipListener);
        android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, dataHandlerLoadingText == null ? null : dataHandlerLoadingText.get());
        // Visibility follows loading, with a null observable treated as false.
        conger.com.base.bindingadapter.ViewBindingAdapter.visable(this.mboundView5, dataHandlerLoading != null && dataHandlerLoading.get());
    }

    // Listener Stub Implementations
    public static class OnClickListenerImplOnClickSelectArea implements android.view.View.OnClickListener {
        private com.qx.qx_android.ui.activities.InvitationCodeActivity.ClickHandler value;

        /**
         * Stores the handler and returns this only when it is non-null, so with no handler the
         * caller gets null and installs no listener.
         */
        public OnClickListenerImplOnClickSelectArea setValue(com.qx.qx_android.ui.activities.InvitationCodeActivity.ClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // value is non-null whenever this listener was installed by executeBindings, since
            // setValue returned null otherwise.
            this.value.onClickSelectArea(arg0);
        }
    }

    // Listener Stub Implementations
    public static class OnClickListenerImplOnClickToUpgradeVip implements android.view.View.OnClickListener {
        private com.qx.qx_android.ui.activities.InvitationCodeActivity.ClickHandler value;

        /**
         * Same rule as the area listener: null in, null out.
         */
        public OnClickListenerImplOnClickToUpgradeVip setValue(com.qx.qx_android.ui.activities.InvitationCodeActivity.ClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Reached only after setValue was given a non-null handler.
            this.value.onClickToUpgradeVip(arg0);
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): dataHandler.selectedArea
        flag 1 (0x2L): dataHandler.invitationCode
        flag 2 (0x4L): dataHandler.tip
        flag 3 (0x8L): dataHandler.loadingText
        flag 4 (0x10L): dataHandler.loading
        flag 5 (0x20L): dataHandler
        flag 6 (0x40L): clickHandler
        flag 7 (0x80L): invalidateAll
    flag mapping end*/
}
