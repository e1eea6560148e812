/*
 * Binds a store header layout to a StorePageFragment click handler and data handler. It shows the
 * shopkeeper's picture, name, region and business, and wires a click on one image to the handler.
 * The setters and the observable-field callback only set bits in mDirtyFlags under the object lock
 * and request a rebind. executeBindings later takes those bits, recomputes just the values whose
 * bits are set and writes them to the views. The constructor maps twelve view slots, clears their
 * tags and calls invalidateAll, so the first pass writes every view, and a change to the store
 * field reaches the views only because executeBindings registers that field in observable slot 0.
 */
package com.qx.qx_android.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.qx.qx_android.R;

public class HeaderStoreBindingImpl extends HeaderStoreBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that carry an id but no bound expression get fixed slots 8 to 11; mapBindings fills
     * those slots of the array and the private constructor reads them back by the same indexes.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.status_view, 8);
        sViewsWithIds.put(R.id.rl_store_info, 9);
        sViewsWithIds.put(R.id.iv_medal, 10);
        sViewsWithIds.put(R.id.recy, 11);
    }
    // views
    @NonNull
    private final android.widget.ImageView mboundView6;
    /**
     * mboundView6 and mboundView7 are not passed to the base constructor, so they are held here;
     * mboundView6 takes the member-profit click listener and mboundView7 only gets bold text.
     */
    @NonNull
    private final android.widget.TextView mboundView7;
    // listeners
    private OnClickListenerImpl mClickHandlerOnClickToMemberProfitAndroidViewViewOnClickListener;

    /**
     * Builds the twelve-slot view array from the inflated root, then hands it to the private
     * constructor.
     */
    public HeaderStoreBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private HeaderStoreBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable registration slot, used for dataHandler.store; each cast
        // assumes the layout puts that view type at the slot index shown, otherwise a
        // ClassCastException is thrown here.
        super(bindingComponent, root, 1
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            , (android.widget.ImageView) bindings[10]
            , (android.support.v7.widget.RecyclerView) bindings[11]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[9]
            , (com.yanzhenjie.sofia.StatusView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the tags that mapBindings used to find the views; the root instead receives the
        // binding through setRootTag.
        this.cvStorePic.setTag(null);
        this.mboundView6 = (android.widget.ImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.rlStoreContainer.setTag(null);
        this.tvProfitTitle.setTag(null);
        this.tvStoreAddress.setTag(null);
        this.tvStoreName.setTag(null);
        this.tvStoreType.setTag(null);
        setRootTag(root);
        // Called last so every field is assigned before the first pass is scheduled.
        invalidateAll();
    }

    /**
     * Replaces all bits with 0x8 alone; every mask tested in executeBindings (0xa, 0xd, 0x8)
     * contains 0x8, so the next pass recomputes and writes every view.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit is still waiting for executeBindings to take it.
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
     * Variable id 2 goes to setClickHandler and id 1 to setDataHandler; any other id returns
     * false, and a value of the wrong type fails the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (2 == variableId) {
            setClickHandler((com.qx.qx_android.ui.fragmens.StorePageFragment.ClickHandler) variable);
        }
        else if (1 == variableId) {
            setDataHandler((com.qx.qx_android.ui.fragmens.StorePageFragment.DataHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x2 under the lock before notifying, so the scheduled pass sees the new handler;
     * for this bit only the listener on mboundView6 is refreshed.
     */
    @Override
    public void setClickHandler(@Nullable com.qx.qx_android.ui.fragmens.StorePageFragment.ClickHandler ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    /**
     * Bit 0x4 makes the pass re-read the whole store chain from the new handler, which also moves
     * the slot 0 registration to the new handler's store field.
     */
    @Override
    public void setDataHandler(@Nullable com.qx.qx_android.ui.fragmens.StorePageFragment.DataHandler DataHandler) {
        this.mDataHandler = DataHandler;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * Local field 0 is the store field registered in executeBindings; returning true makes the
     * base class schedule a rebind, while false leaves the views as they are.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeDataHandlerStore((android.databinding.ObservableField<com.qx.qx_android.http.bean.Shopkeeper>) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0, the id an ObservableField reports when its value is set, sets bit 0x1;
     * other ids return false.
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

    @Override
    protected void executeBindings() {
        // Taking and zeroing the bits in one locked step means a change that arrives during this
        // pass sets fresh bits and gets its own later pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataHandlerStoreShopkeeperName = null;
        boolean dataHandlerShowStoreType = false;
        com.qx.qx_android.ui.fragmens.StorePageFragment.ClickHandler clickHandler = mClickHandler;
        java.lang.String dataHandlerStoreShopkeeperBusiness = null;
        java.lang.String dataHandlerStoreShopkeeperFacade = null;
        com.qx.qx_android.ui.fragmens.StorePageFragment.DataHandler dataHandler = mDataHandler;
        android.databinding.ObservableField<com.qx.qx_android.http.bean.Shopkeeper> dataHandlerStore = null;
        java.lang.String dataHandlerStoreShopkeeperShortRegion = null;
        com.qx.qx_android.databinding.HeaderStoreBindingImpl.OnClickListenerImpl clickHandlerOnClickToMemberProfitAndroidViewViewOnClickListener = null;
        com.qx.qx_android.http.bean.Shopkeeper dataHandlerStoreShopkeeper = null;

        // 0xa is clickHandler (0x2) or invalidateAll (0x8). One listener object is created lazily
        // and re-pointed at the current handler; with a null handler the local stays null and
        // mboundView6 gets a null listener.
        if ((dirtyFlags & 0xaL) != 0) {



                if (clickHandler != null) {
                    // read ClickHandler.onClickToMemberProfit(android.view.View)
                    clickHandlerOnClickToMemberProfitAndroidViewViewOnClickListener = (((mClickHandlerOnClickToMemberProfitAndroidViewViewOnClickListener == null) ? (mClickHandlerOnClickToMemberProfitAndroidViewViewOnClickListener = new com.qx.qx_android.databinding.HeaderStoreBindingImpl.OnClickListenerImpl()) : mClickHandlerOnClickToMemberProfitAndroidViewViewOnClickListener).setValue(clickHandler));
                }
        }
        // 0xd covers the store field (0x1), dataHandler (0x4) and invalidateAll (0x8); a null
        // handler, field or shopkeeper leaves all four strings null, and the writes below pass
        // them on as null.
        if ((dirtyFlags & 0xdL) != 0) {



                if (dataHandler != null) {
                    // read DataHandler.store
                    dataHandlerStore = dataHandler.store;
                }
                // Runs even when dataHandlerStore is null, so after a replaced or removed handler
                // the old field's later changes no longer trigger rebinds here.
                updateRegistration(0, dataHandlerStore);


                if (dataHandlerStore != null) {
                    // read DataHandler.store.get()
                    dataHandlerStoreShopkeeper = dataHandlerStore.get();
                }


                if (dataHandlerStoreShopkeeper != null) {
                    // read DataHandler.store.get().name
                    dataHandlerStoreShopkeeperName = dataHandlerStoreShopkeeper.getName();
                    // read DataHandler.store.get().business
                    dataHandlerStoreShopkeeperBusiness = dataHandlerStoreShopkeeper.getBusiness();
                    // read DataHandler.store.get().facade
                    dataHandlerStoreShopkeeperFacade = dataHandlerStoreShopkeeper.getFacade();
                    // read DataHandler.store.get().shortRegion
                    dataHandlerStoreShopkeeperShortRegion = dataHandlerStoreShopkeeper.getShortRegion();
                }


                // read !TextUtils.isEmpty(DataHandler.store.get().business)
                dataHandlerShowStoreType = !android.text.TextUtils.isEmpty(dataHandlerStoreShopkeeperBusiness);
        }
        // Uses the same mask as the read block, so these writes use values computed in this pass.
        if ((dirtyFlags & 0xdL) != 0) {

            conger.com.base.bindingadapter.imageview.ViewBindingAdapter.setImageUri(this.cvStorePic, dataHandlerStoreShopkeeperFacade, 0);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvStoreAddress, dataHandlerStoreShopkeeperShortRegion);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvStoreName, dataHandlerStoreShopkeeperName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvStoreType, dataHandlerStoreShopkeeperBusiness);
            conger.com.base.bindingadapter.ViewBindingAdapter.visable(this.tvStoreType, dataHandlerShowStoreType);
        }
        // The listener is null when the click handler is null, which replaces any previous
        // listener with none.
        if ((dirtyFlags & 0xaL) != 0) {

            this.mboundView6.setOnClickListener(clickHandlerOnClickToMemberProfitAndroidViewViewOnClickListener);
        }
        // The bold style is constant, so it is applied only on a full invalidation rather than on
        // every data change.
        if ((dirtyFlags & 0x8L) != 0) {

            conger.com.base.bindingadapter.textview.ViewBindingAdapter.bold(this.mboundView7, true);
            conger.com.base.bindingadapter.textview.ViewBindingAdapter.bold(this.tvProfitTitle, true);
            conger.com.base.bindingadapter.textview.ViewBindingAdapter.bold(this.tvStoreName, true);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Handler the click is forwarded to; setValue re-points it on each rebind that involves
         * the click handler.
         */
        private com.qx.qx_android.ui.fragmens.StorePageFragment.ClickHandler value;
        /**
         * Returns null for a null handler, so the caller installs no listener rather than one that
         * would throw on click.
         */
        public OnClickListenerImpl setValue(com.qx.qx_android.ui.fragmens.StorePageFragment.ClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click and the clicked view to onClickToMemberProfit.
            this.value.onClickToMemberProfit(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): dataHandler.store
        flag 1 (0x2L): clickHandler
        flag 2 (0x4L): dataHandler
        flag 3 (0x8L): invalidateAll
    flag mapping end*/
}
