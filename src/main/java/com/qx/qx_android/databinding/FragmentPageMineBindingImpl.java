/*
 * Binds the mine page layout, driving eleven views from a DataHandler's three observable fields
 * and a ClickHandler. mapBindings fills thirteen slots: the root, eleven content views by
 * position, and the list in slot 12 through the id table. Each setter ORs in its own flag and
 * requests a rebind. executeBindings re-registers observers on the current user, invitation-code
 * and account fields (slots 0 to 2), writes the avatar, name, role, invitation, estimate and
 * balance, sets the invitation row's visibility, and attaches click listeners that forward to the
 * ClickHandler. Listener objects are made once per kind and reused on later passes.
 */
package com.qx.qx_android.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.qx.qx_android.R;

/**
 * Binds R.layout.fragment_page_mine.
 */
public class FragmentPageMineBindingImpl extends FragmentPageMineBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 12 is the list. Slots 1 to 11 are the content views, read by position, and have no
        // id entry.
        sViewsWithIds.put(R.id.recy, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Receives the user's avatar URL and R.mipmap.qx_logo through setImageUri; clicking it calls
     * onClickToProfile.
     */
    @NonNull
    private final de.hdodenhof.circleimageview.CircleImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    /**
     * Row whose visibility follows isShowInviationCode.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    /**
     * Clicking this text calls onClickCopy.
     */
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.ImageView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final android.widget.TextView mboundView11;
    // listeners
    private OnClickListenerImplOnClickToProfile mClickHandlerOnClickToProfileAndroidViewViewOnClickListener;
    /**
     * Listener instances, one per click method, are created on first need in executeBindings and
     * then reused. setValue swaps the handler they forward to.
     */
    private OnClickListenerImplOnClickCopy mClickHandlerOnClickCopyAndroidViewViewOnClickListener;
    private OnClickListenerImplOnClickSetting mClickHandlerOnClickSettingAndroidViewViewOnClickListener;
    private OnClickListenerImplOnClickTakeMoney mClickHandlerOnClickTakeMoneyAndroidViewViewOnClickListener;
    private OnClickListenerImplOnClickCheckX5Core mClickHandlerOnClickCheckX5CoreAndroidViewViewOnClickListener;

    public FragmentPageMineBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots: the root at 0, content views 1 to 11, and the list at 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private FragmentPageMineBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 observable slots: the user, the invitation-code flag and the account.
        super(bindingComponent, root, 3
            , (android.support.v7.widget.RecyclerView) bindings[12]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (de.hdodenhof.circleimageview.CircleImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.ImageView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        setRootTag(root);
        // Marks all six flags so the first pass binds everything, including the bold style that
        // only the invalidate bit triggers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x3f is bits 0 through 5. Bit 0x20 is set only here, and it is what lets the
                // bold setting run.
                mDirtyFlags = 0x3fL;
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
        // Id 1 is the DataHandler and id 2 the ClickHandler; other ids return false. A value of
        // the wrong type fails the cast.
        if (1 == variableId) {
            setDataHandler((com.qx.qx_android.ui.fragmens.MinePageFragment.DataHandler) variable);
        }
        else if (2 == variableId) {
            setClickHandler((com.qx.qx_android.ui.fragmens.MinePageFragment.ClickHandler) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setDataHandler(@Nullable com.qx.qx_android.ui.fragmens.MinePageFragment.DataHandler DataHandler) {
        this.mDataHandler = DataHandler;
        synchronized(this) {
            // 0x8 is the DataHandler's bit. notifyPropertyChanged(1) reports the change, and
            // requestRebind schedules the pass.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setClickHandler(@Nullable com.qx.qx_android.ui.fragmens.MinePageFragment.ClickHandler ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            // 0x10 is the ClickHandler's bit, with property id 2.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * Accepts slots 0 to 2, the three DataHandler fields, when fieldId is 0. For example, a change
     * in slot 2 (account) sets 1 << 2 = 0x4.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any change of an observed field (slot localFieldId) marks its flag; the next pass reads it again.
        if (fieldId == 0 && localFieldId >= 0 && localFieldId < 3) {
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
            // Snapshot and clear under the lock. Only the 0x20 bit is tested below; every other
            // binding is rewritten on each pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both handlers are read once, so the whole pass uses one consistent pair.
        com.qx.qx_android.ui.fragmens.MinePageFragment.DataHandler dataHandler = mDataHandler;
        com.qx.qx_android.ui.fragmens.MinePageFragment.ClickHandler clickHandler = mClickHandler;
        android.databinding.ObservableField<com.qx.qx_android.http.bean.User> dataHandlerUser = null;
        android.databinding.ObservableField<java.lang.Boolean> dataHandlerIsShowInviationCode = null;
        android.databinding.ObservableField<com.qx.qx_android.http.bean.Account> dataHandlerAccount = null;
        if (dataHandler != null) {
            dataHandlerUser = dataHandler.user;
            dataHandlerIsShowInviationCode = dataHandler.isShowInviationCode;
            dataHandlerAccount = dataHandler.account;
        }
        // Each registration moves its slot's observer to the current handler's field, or clears it
        // when the handler is null. The slot numbers match the flag bits 0x1, 0x2 and 0x4.
        updateRegistration(0, dataHandlerUser);
        updateRegistration(1, dataHandlerIsShowInviationCode);
        updateRegistration(2, dataHandlerAccount);
        // A null handler, field or User passes null as the URL; the qx_logo resource id is passed
        // on every pass.
        conger.com.base.bindingadapter.imageview.ViewBindingAdapter.setImageUri(this.mboundView1, dataHandlerUser == null || dataHandlerUser.get() == null ? null : dataHandlerUser.get().getAvatarUrl(), com.qx.qx_android.R.mipmap.qx_logo);
        OnClickListenerImplOnClickToProfile clickHandlerOnClickToProfileListener = null;
        if (clickHandler != null) {
            // The listener is created on first use and reused after that. When clickHandler is
            // null the local stays null, and the view's click listener is cleared.
            clickHandlerOnClickToProfileListener = ((mClickHandlerOnClickToProfileAndroidViewViewOnClickListener == null) ? (mClickHandlerOnClickToProfileAndroidViewViewOnClickListener = new OnClickListenerImplOnClickToProfile()) : mClickHandlerOnClickToProfileAndroidViewViewOnClickListener).setValue(clickHandler);
        }
        this.mboundView1.setOnClickListener(clickHandlerOnClickToProfileListener);
        android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, dataHandlerUser == null || dataHandlerUser.get() == null ? null : dataHandlerUser.get().getName());
        // Bold is applied only when the invalidate bit 0x20 is set, that is on the first pass or
        // after invalidateAll, not on handler or field changes.
        if ((dirtyFlags & 0x20L) != 0) {
            conger.com.base.bindingadapter.textview.ViewBindingAdapter.bold(this.mboundView2, true);
        }
        android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, dataHandlerUser == null || dataHandlerUser.get() == null ? null : dataHandlerUser.get().getRoleName());
        // Visible only when the field holds Boolean.TRUE; a null handler, a null field or a null
        // value all count as false.
        conger.com.base.bindingadapter.ViewBindingAdapter.visable(this.mboundView4, java.lang.Boolean.TRUE.equals(dataHandlerIsShowInviationCode == null ? null : dataHandlerIsShowInviationCode.get()));
        // Puts a fixed label before the invitation code. For example, code ABC gives the label
        // followed by ABC, and a missing user gives null.
        android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, dataHandlerUser == null || dataHandlerUser.get() == null ? null : "邀请码：" + dataHandlerUser.get().getInvitation());
        OnClickListenerImplOnClickCopy clickHandlerOnClickCopyListener = null;
        if (clickHandler != null) {
            clickHandlerOnClickCopyListener = ((mClickHandlerOnClickCopyAndroidViewViewOnClickListener == null) ? (mClickHandlerOnClickCopyAndroidViewViewOnClickListener = new OnClickListenerImplOnClickCopy()) : mClickHandlerOnClickCopyAndroidViewViewOnClickListener).setValue(clickHandler);
        }
        // Forwards clicks to onClickCopy.
        this.mboundView6.setOnClickListener(clickHandlerOnClickCopyListener);
        OnClickListenerImplOnClickSetting clickHandlerOnClickSettingListener = null;
        if (clickHandler != null) {
            clickHandlerOnClickSettingListener = ((mClickHandlerOnClickSettingAndroidViewViewOnClickListener == null) ? (mClickHandlerOnClickSettingAndroidViewViewOnClickListener = new OnClickListenerImplOnClickSetting()) : mClickHandlerOnClickSettingAndroidViewViewOnClickListener).setValue(clickHandler);
        }
        // Forwards clicks to onClickSetting.
        this.mboundView7.setOnClickListener(clickHandlerOnClickSettingListener);
        // The label and the estimated profit are joined by string concatenation. The result is
        // null when the handler, the field or the Account is null.
        android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, dataHandlerAccount == null || dataHandlerAccount.get() == null ? null : "预估收益 " + dataHandlerAccount.get().getEstimateProfit());
        // Same pattern for the balance, using getAccount.
        android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, dataHandlerAccount == null || dataHandlerAccount.get() == null ? null : "余额 " + dataHandlerAccount.get().getAccount());
        OnClickListenerImplOnClickTakeMoney clickHandlerOnClickTakeMoneyListener = null;
        if (clickHandler != null) {
            clickHandlerOnClickTakeMoneyListener = ((mClickHandlerOnClickTakeMoneyAndroidViewViewOnClickListener == null) ? (mClickHandlerOnClickTakeMoneyAndroidViewViewOnClickListener = new OnClickListenerImplOnClickTakeMoney()) : mClickHandlerOnClickTakeMoneyAndroidViewViewOnClickListener).setValue(clickHandler);
        }
        // Forwards clicks to onClickTakeMoney.
        this.mboundView10.setOnClickListener(clickHandlerOnClickTakeMoneyListener);
        OnClickListenerImplOnClickCheckX5Core clickHandlerOnClickCheckX5CoreListener = null;
        if (clickHandler != null) {
            clickHandlerOnClickCheckX5CoreListener = ((mClickHandlerOnClickCheckX5CoreAndroidViewViewOnClickListener == null) ? (mClickHandlerOnClickCheckX5CoreAndroidViewViewOnClickListener = new OnClickListenerImplOnClickCheckX5Core()) : mClickHandlerOnClickCheckX5CoreAndroidViewViewOnClickListener).setValue(clickHandler);
        }
        // Forwards clicks to onClickCheckX5Core.
        this.mboundView11.setOnClickListener(clickHandlerOnClickCheckX5CoreListener);
    }

    // Listener Stub Implementations
    public static class OnClickListenerImplOnClickToProfile implements android.view.View.OnClickListener {
        /**
         * The handler that clicks forward to; setValue replaces it on each pass.
         */
        private com.qx.qx_android.ui.fragmens.MinePageFragment.ClickHandler value;

        /**
         * Returns this for a non-null handler and null otherwise, so the result can go straight to
         * setOnClickListener.
         */
        public OnClickListenerImplOnClickToProfile setValue(com.qx.qx_android.ui.fragmens.MinePageFragment.ClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Relies on setValue having stored a handler; this binding attaches the listener only
            // when clickHandler is non-null.
            this.value.onClickToProfile(arg0);
        }
    }

    // Listener Stub Implementations
    public static class OnClickListenerImplOnClickCopy implements android.view.View.OnClickListener {
        private com.qx.qx_android.ui.fragmens.MinePageFragment.ClickHandler value;

        public OnClickListenerImplOnClickCopy setValue(com.qx.qx_android.ui.fragmens.MinePageFragment.ClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Same forwarding as the profile listener, to onClickCopy.
            this.value.onClickCopy(arg0);
        }
    }

    // Listener Stub Implementations
    public static class OnClickListenerImplOnClickSetting implements android.view.View.OnClickListener {
        private com.qx.qx_android.ui.fragmens.MinePageFragment.ClickHandler value;

        public OnClickListenerImplOnClickSetting setValue(com.qx.qx_android.ui.fragmens.MinePageFragment.ClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Forwards to onClickSetting on the stored handler.
            this.value.onClickSetting(arg0);
        }
    }

    // Listener Stub Implementations
    public static class OnClickListenerImplOnClickTakeMoney implements android.view.View.OnClickListener {
        private com.qx.qx_android.ui.fragmens.MinePageFragment.ClickHandler value;

        public OnClickListenerImplOnClickTakeMoney setValue(com.qx.qx_android.ui.fragmens.MinePageFragment.ClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Forwards to onClickTakeMoney on the stored handler.
            this.value.onClickTakeMoney(arg0);
        }
    }

    // Listener Stub Implementations
    public static class OnClickListenerImplOnClickCheckX5Core implements android.view.View.OnClickListener {
        private com.qx.qx_android.ui.fragmens.MinePageFragment.ClickHandler value;

        public OnClickListenerImplOnClickCheckX5Core setValue(com.qx.qx_android.ui.fragmens.MinePageFragment.ClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Forwards to onClickCheckX5Core on the stored handler.
            this.value.onClickCheckX5Core(arg0);
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): dataHandler.user
        flag 1 (0x2L): dataHandler.isShowInviationCode
        flag 2 (0x4L): dataHandler.account
        flag 3 (0x8L): dataHandler
        flag 4 (0x10L): clickHandler
        flag 5 (0x20L): invalidateAll
    flag mapping end*/
}
