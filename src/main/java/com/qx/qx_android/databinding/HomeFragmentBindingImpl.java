/*
 * Binds the home_fragment layout to a HomeFragment DataHandler and ClickHandler. It shows the
 * store's picture, name and region, drives store visibility from an observable boolean, shows
 * profit and account figures as text, and wires two click targets. The setters and the three
 * observable-field callbacks set bits in mDirtyFlags under the lock and request a rebind.
 * executeBindings takes and clears those bits, reads only the chains whose bits are set,
 * re-registers the observed fields in slots 0 to 2 and writes the affected views. The constructor
 * maps fifteen view slots, clears their tags and calls invalidateAll, so the first pass writes
 * every view.
 */
package com.qx.qx_android.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.qx.qx_android.R;
import com.qx.qx_android.ui.fragmens.HomeFragment;

public class HomeFragmentBindingImpl extends HomeFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views with an id and no bound expression take slots 9 to 14 of the fifteen-slot array, and
     * the constructor reads every slot back by index.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.indicatorLayout, 9);
        sViewsWithIds.put(R.id.iv_blur, 10);
        sViewsWithIds.put(R.id.rl_store, 11);
        sViewsWithIds.put(R.id.d1, 12);
        sViewsWithIds.put(R.id.tv_rest, 13);
        sViewsWithIds.put(R.id.grid, 14);
    }
    // views
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView7;
    /**
     * mboundView1, mboundView7 and mboundView8 are not passed to the base constructor, so they are
     * held here; mboundView1 gets the scan click, and the other two get the profit and account
     * text.
     */
    @NonNull
    private final android.widget.TextView mboundView8;
    // listeners
    private OnClickListenerImpl1 mClickHandlerOnClickCheckProfitAndroidViewViewOnClickListener;
    /**
     * The two listener types are each cached across rebinds and re-pointed at the current click
     * handler; there are two because each forwards to a different ClickHandler method.
     */
    private OnClickListenerImpl mClickHandlerOnClickScanAndroidViewViewOnClickListener;

    /**
     * Builds the fifteen-slot view array from the inflated root.
     */
    public HomeFragmentBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private HomeFragmentBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 reserves observable slots for dataHandler.store (0), showStore (1) and account
        // (2), the same indexes used by onFieldChange and updateRegistration.
        super(bindingComponent, root, 3
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[2]
            , (android.view.View) bindings[12]
            , (android.support.v7.widget.RecyclerView) bindings[14]
            , (com.qx.qx_android.component.indicatorLayout.IndicatorLayout) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the tags that mapBindings used to locate views; the root receives the binding
        // through setRootTag.
        this.cvStoreImage.setTag(null);
        this.llContainer.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.tvMineProfit.setTag(null);
        this.tvMyProfit.setTag(null);
        this.tvStoreAddress.setTag(null);
        this.tvStoreName.setTag(null);
        setRootTag(root);
        // Called last so every field is set before the first pass is scheduled.
        invalidateAll();
    }

    /**
     * Replaces all bits with 0x20 alone; each mask tested in executeBindings (0x28, 0x37, 0x31,
     * 0x32, 0x34, 0x20) includes 0x20, so the next pass recomputes everything.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    /**
     * True until executeBindings has taken the pending bits.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Variable id 2 routes to setClickHandler and id 1 to setDataHandler; other ids return false,
     * and a wrongly typed value fails the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (2 == variableId) {
            setClickHandler((com.qx.qx_android.ui.fragmens.HomeFragment.ClickHandler) variable);
        }
        else if (1 == variableId) {
            setDataHandler((com.qx.qx_android.ui.fragmens.HomeFragment.DataHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x8 appears only in mask 0x28, so a new click handler refreshes just the two click
     * listeners.
     */
    @Override
    public void setClickHandler(@Nullable HomeFragment.ClickHandler ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    /**
     * Bit 0x10 is in all three data masks, so a new handler re-reads store, showStore and account
     * and moves all three registrations to its fields.
     */
    @Override
    public void setDataHandler(@Nullable HomeFragment.DataHandler DataHandler) {
        this.mDataHandler = DataHandler;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot passed to updateRegistration; true makes the base class schedule a
     * rebind, and an unknown slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeDataHandlerStore((android.databinding.ObservableField<com.qx.qx_android.http.bean.Shopkeeper>) object, fieldId);
            case 1 :
                return onChangeDataHandlerShowStore((android.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeDataHandlerAccount((android.databinding.ObservableField<com.qx.qx_android.http.bean.Account>) object, fieldId);
        }
        return false;
    }
    /**
     * Each of the three handlers sets its own bit only for field id 0, the id an observable
     * reports when its value is set; other ids return false.
     */
    private boolean onChangeDataHandlerStore(android.databinding.ObservableField<com.qx.qx_android.http.bean.Shopkeeper> DataHandlerStore, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * For example, showStore.set(true) sets 0x2, which only masks 0x37 and 0x32 contain, so only
     * the showStore read and the visibility writes run.
     */
    private boolean onChangeDataHandlerShowStore(android.databinding.ObservableBoolean DataHandlerShowStore, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * For example, account.set(a) sets 0x4, so only the 0x34 blocks run; the two text views are
     * rewritten and the store views stay as they are.
     */
    private boolean onChangeDataHandlerAccount(android.databinding.ObservableField<com.qx.qx_android.http.bean.Account> DataHandlerAccount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the bits in one locked step lets a change that arrives during this
        // pass set bits for a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataHandlerAccountGetAccountJavaLangString = null;
        java.lang.String dataHandlerStoreGetFacade = null;
        com.qx.qx_android.ui.fragmens.HomeFragment.ClickHandler clickHandler = mClickHandler;
        boolean dataHandlerShowStoreGet = false;
        java.lang.String dataHandlerAccountGetEstimateProfitJavaLangString = null;
        com.qx.qx_android.http.bean.Shopkeeper dataHandlerStoreGet = null;
        com.qx.qx_android.ui.fragmens.HomeFragment.DataHandler dataHandler = mDataHandler;
        java.lang.String dataHandlerStoreGetRegion = null;
        java.lang.String dataHandlerStoreGetName = null;
        android.databinding.ObservableField<com.qx.qx_android.http.bean.Shopkeeper> dataHandlerStore = null;
        com.qx.qx_android.http.bean.Account dataHandlerAccountGet = null;
        // These 0.0 defaults stand when the account chain has a null link, so the text shows "0.0"
        // rather than being cleared.
        double dataHandlerAccountGetEstimateProfit = 0.0;
        com.qx.qx_android.databinding.HomeFragmentBindingImpl.OnClickListenerImpl clickHandlerOnClickScanAndroidViewViewOnClickListener = null;
        android.databinding.ObservableField<com.qx.qx_android.http.bean.Account> dataHandlerAccount = null;
        double dataHandlerAccountGetAccount = 0.0;
        com.qx.qx_android.databinding.HomeFragmentBindingImpl.OnClickListenerImpl1 clickHandlerOnClickCheckProfitAndroidViewViewOnClickListener = null;
        android.databinding.ObservableBoolean dataHandlerShowStore = null;

        // 0x28 is clickHandler (0x8) or invalidateAll (0x20); with a null handler both locals stay
        // null and the views get null listeners.
        if ((dirtyFlags & 0x28L) != 0) {



                if (clickHandler != null) {
                    // read ClickHandler.onClickScan(android.view.View)
                    clickHandlerOnClickScanAndroidViewViewOnClickListener = (((mClickHandlerOnClickScanAndroidViewViewOnClickListener == null) ? (mClickHandlerOnClickScanAndroidViewViewOnClickListener = new com.qx.qx_android.databinding.HomeFragmentBindingImpl.OnClickListenerImpl()) : mClickHandlerOnClickScanAndroidViewViewOnClickListener).setValue(clickHandler));
                    // read ClickHandler.onClickCheckProfit(android.view.View)
                    clickHandlerOnClickCheckProfitAndroidViewViewOnClickListener = (((mClickHandlerOnClickCheckProfitAndroidViewViewOnClickListener == null) ? (mClickHandlerOnClickCheckProfitAndroidViewViewOnClickListener = new com.qx.qx_android.databinding.HomeFragmentBindingImpl.OnClickListenerImpl1()) : mClickHandlerOnClickCheckProfitAndroidViewViewOnClickListener).setValue(clickHandler));
                }
        }
        // 0x37 is any of the three field bits, dataHandler or invalidateAll; the inner masks then
        // choose which of the three chains to read.
        if ((dirtyFlags & 0x37L) != 0) {


            // 0x31 is the store field, dataHandler or invalidateAll; a null handler, field or
            // shopkeeper leaves picture, region and name null.
            if ((dirtyFlags & 0x31L) != 0) {

                        if (dataHandler != null) {
                            // read DataHandler.store
                            dataHandlerStore = dataHandler.store;
                        }
                        // Runs even when the field is null, so after a removed or replaced handler
                        // the old field no longer triggers rebinds.
                        updateRegistration(0, dataHandlerStore);


                        if (dataHandlerStore != null) {
                            // read DataHandler.store.get()
                            dataHandlerStoreGet = dataHandlerStore.get();
                        }


                        if (dataHandlerStoreGet != null) {
                            // read DataHandler.store.get().facade
                            dataHandlerStoreGetFacade = dataHandlerStoreGet.getFacade();
                            // read DataHandler.store.get().region
                            dataHandlerStoreGetRegion = dataHandlerStoreGet.getRegion();
                            // read DataHandler.store.get().name
                            dataHandlerStoreGetName = dataHandlerStoreGet.getName();
                        }
            }
            // 0x32 is showStore, dataHandler or invalidateAll; a null handler or field leaves the
            // flag false for the visibility writes.
            if ((dirtyFlags & 0x32L) != 0) {

                        if (dataHandler != null) {
                            // read DataHandler.showStore
                            dataHandlerShowStore = dataHandler.showStore;
                        }
                        updateRegistration(1, dataHandlerShowStore);


                        if (dataHandlerShowStore != null) {
                            // read DataHandler.showStore.get()
                            dataHandlerShowStoreGet = dataHandlerShowStore.get();
                        }
            }
            // 0x34 is account, dataHandler or invalidateAll; this block re-registers slot 2 and
            // rebuilds both text values.
            if ((dirtyFlags & 0x34L) != 0) {

                        if (dataHandler != null) {
                            // read DataHandler.account
                            dataHandlerAccount = dataHandler.account;
                        }
                        updateRegistration(2, dataHandlerAccount);


                        if (dataHandlerAccount != null) {
                            // read DataHandler.account.get()
                            dataHandlerAccountGet = dataHandlerAccount.get();
                        }


                        // String.valueOf on a double gives, for example, "12.5" for 12.5, and
                        // "1.0E7" once a value reaches ten million.
                        if (dataHandlerAccountGet != null) {
                            // read DataHandler.account.get().estimateProfit
                            dataHandlerAccountGetEstimateProfit = dataHandlerAccountGet.getEstimateProfit();
                            // read DataHandler.account.get().account
                            dataHandlerAccountGetAccount = dataHandlerAccountGet.getAccount();
                        }


                        // read String.valueOf(DataHandler.account.get().estimateProfit)
                        dataHandlerAccountGetEstimateProfitJavaLangString = java.lang.String.valueOf(dataHandlerAccountGetEstimateProfit);
                        // read String.valueOf(DataHandler.account.get().account)
                        dataHandlerAccountGetAccountJavaLangString = java.lang.String.valueOf(dataHandlerAccountGetAccount);
            }
        }
        // Visibility depends only on showStore, while the same three views get their content from
        // the 0x31 block, so each bit updates only its own part.
        if ((dirtyFlags & 0x32L) != 0) {

            conger.com.base.bindingadapter.ViewBindingAdapter.visable(this.cvStoreImage, dataHandlerShowStoreGet);
            conger.com.base.bindingadapter.ViewBindingAdapter.visable(this.tvStoreAddress, dataHandlerShowStoreGet);
            conger.com.base.bindingadapter.ViewBindingAdapter.visable(this.tvStoreName, dataHandlerShowStoreGet);
        }
        // Writes the values read under mask 0x31 in this same pass.
        if ((dirtyFlags & 0x31L) != 0) {

            conger.com.base.bindingadapter.imageview.ViewBindingAdapter.setImageUri(this.cvStoreImage, dataHandlerStoreGetFacade, 0);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvStoreAddress, dataHandlerStoreGetRegion);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvStoreName, dataHandlerStoreGetName);
        }
        // The scan listener goes on mboundView1 and the profit-check listener on tvMyProfit.
        if ((dirtyFlags & 0x28L) != 0) {

            this.mboundView1.setOnClickListener(clickHandlerOnClickScanAndroidViewViewOnClickListener);
            this.tvMyProfit.setOnClickListener(clickHandlerOnClickCheckProfitAndroidViewViewOnClickListener);
        }
        // The estimated profit goes to mboundView7 and the account value to mboundView8.
        if ((dirtyFlags & 0x34L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, dataHandlerAccountGetEstimateProfitJavaLangString);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, dataHandlerAccountGetAccountJavaLangString);
        }
        // The bold style is constant, so it is applied only on a full invalidation.
        if ((dirtyFlags & 0x20L) != 0) {

            conger.com.base.bindingadapter.textview.ViewBindingAdapter.bold(this.tvMineProfit, true);
            conger.com.base.bindingadapter.textview.ViewBindingAdapter.bold(this.tvStoreName, true);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Handler the click is forwarded to; setValue re-points it on each rebind that involves
         * the click handler.
         */
        private HomeFragment.ClickHandler value;
        /**
         * Returns null for a null handler, so the caller installs no listener rather than one that
         * would throw on click.
         */
        public OnClickListenerImpl setValue(HomeFragment.ClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click and the clicked view to onClickScan.
            this.value.onClickScan(arg0); 
        }
    }
    /**
     * Same pattern as OnClickListenerImpl, but it forwards to onClickCheckProfit.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private HomeFragment.ClickHandler value;
        public OnClickListenerImpl1 setValue(HomeFragment.ClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickCheckProfit(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): dataHandler.store
        flag 1 (0x2L): dataHandler.showStore
        flag 2 (0x4L): dataHandler.account
        flag 3 (0x8L): clickHandler
        flag 4 (0x10L): dataHandler
        flag 5 (0x20L): invalidateAll
    flag mapping end*/
}
