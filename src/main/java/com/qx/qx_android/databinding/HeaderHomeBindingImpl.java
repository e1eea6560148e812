/*
 * Binds the home header layout to a HomePageFragment ClickHandler and DataHandler. Setters and
 * changes to dataHandler.store set bits in mDirtyFlags and request a rebind; executeBindings then
 * copies and clears those bits and updates only the views whose mask matches. The store's
 * Shopkeeper supplies the short region and name texts. Whether the short region is empty decides
 * the value passed to visable for rlStore. The ClickHandler supplies the click listener of the
 * slot 5 text view, and three text views get bold on a full invalidation.
 */
package com.qx.qx_android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.qx.qx_android.R;
import com.qx.qx_android.ui.fragmens.HomePageFragment;

public class HeaderHomeBindingImpl extends HeaderHomeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Views found by id go to slots 7 to 14 of the 15-entry bindings array; slots 0 to 6 hold
        // views tagged for binding.
        sViewsWithIds.put(R.id.fl_store, 7);
        sViewsWithIds.put(R.id.iv_blur, 8);
        sViewsWithIds.put(R.id.ll_store_container, 9);
        sViewsWithIds.put(R.id.iv_status_bar_divider, 10);
        sViewsWithIds.put(R.id.iv_fade, 11);
        sViewsWithIds.put(R.id.xbanner, 12);
        sViewsWithIds.put(R.id.grid, 13);
        sViewsWithIds.put(R.id.grid_notice, 14);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    /**
     * Cached listener, created once and then reused by swapping its handler through setValue on
     * each rebind.
     */
    private OnClickListenerImpl mClickHandlerOnClickMoreNoticeAndroidViewViewOnClickListener;

    public HeaderHomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns 15 entries, indexed 0 to 14, which the private constructor casts
        // into typed fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private HeaderHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot is reserved, used for dataHandler.store.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[7]
            , (android.support.v7.widget.RecyclerView) bindings[13]
            , (android.support.v7.widget.RecyclerView) bindings[14]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (com.stx.xhb.xbanner.XBanner) bindings[12]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        // Clearing the tags removes the markers mapBindings used to find these views.
        this.rlStore.setTag(null);
        this.tvNotice.setTag(null);
        this.tvStore.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the first executeBindings fills texts, the listener,
        // visibility and bold.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone reaches every block, since masks 0xa, 0xd and 0x8 each contain it.
                mDirtyFlags = 0x8L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 2 and 1 match those the setters pass to notifyPropertyChanged; any other id returns
        // false.
        if (2 == variableId) {
            setClickHandler((HomePageFragment.ClickHandler) variable);
        }
        else if (1 == variableId) {
            setDataHandler((HomePageFragment.DataHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickHandler(@Nullable HomePageFragment.ClickHandler ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            // 0x2 lies only under mask 0xa, so a new ClickHandler rewires the notice listener
            // without re-reading the store.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setDataHandler(@Nullable HomePageFragment.DataHandler DataHandler) {
        this.mDataHandler = DataHandler;
        synchronized(this) {
            // 0x4 lies under mask 0xd, so a new DataHandler re-reads store, both texts and the
            // rlStore visibility.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // The cast relies on slot 0 holding the ObservableField of Shopkeeper, the only
                // object executeBindings registers there.
                return onChangeDataHandlerStore((android.databinding.ObservableField<com.qx.qx_android.http.bean.Shopkeeper>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDataHandlerStore(android.databinding.ObservableField<com.qx.qx_android.http.bean.Shopkeeper> DataHandlerStore, int fieldId) {
        // fieldId 0 is what ObservableField reports when set stores a different value; flag 0x1
        // falls under mask 0xd, so the texts and visibility are redone.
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
        long dirtyFlags = 0;
        // Copying and clearing under the lock keeps changes that arrive during the update as fresh
        // bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        HomePageFragment.ClickHandler clickHandler = mClickHandler;
        android.view.View.OnClickListener clickHandlerOnClickMoreNoticeAndroidViewViewOnClickListener = null;
        android.databinding.ObservableField<com.qx.qx_android.http.bean.Shopkeeper> dataHandlerStore = null;
        com.qx.qx_android.http.bean.Shopkeeper dataHandlerStoreGet = null;
        java.lang.String dataHandlerStoreShortRegion = null;
        java.lang.String dataHandlerStoreName = null;
        boolean androidTextTextUtilsIsEmptyDataHandlerStoreShortRegion0 = false;
        HomePageFragment.DataHandler dataHandler = mDataHandler;
        boolean androidTextTextUtilsIsEmptyDataHandlerStoreShortRegion = false;

        if ((dirtyFlags & 0xaL) != 0) {



                // A null ClickHandler leaves the listener local null, so the later block removes
                // the click listener.
                if (clickHandler != null) {
                    // read clickHandler::onClickMoreNotice
                    clickHandlerOnClickMoreNoticeAndroidViewViewOnClickListener = (((mClickHandlerOnClickMoreNoticeAndroidViewViewOnClickListener == null) ? (mClickHandlerOnClickMoreNoticeAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mClickHandlerOnClickMoreNoticeAndroidViewViewOnClickListener).setValue(clickHandler));
                }
        }
        if ((dirtyFlags & 0xdL) != 0) {



                if (dataHandler != null) {
                    // read dataHandler.store
                    dataHandlerStore = dataHandler.store;
                }
                // Registering even a null store unhooks the observable of a replaced DataHandler.
                updateRegistration(0, dataHandlerStore);

                if (dataHandlerStore != null) {
                    // read dataHandler.store.get()
                    dataHandlerStoreGet = dataHandlerStore.get();
                }


                // A null dataHandler, store or Shopkeeper leaves both strings null, so both texts
                // are set to null.
                if (dataHandlerStoreGet != null) {
                    // read dataHandler.store.shortRegion
                    dataHandlerStoreShortRegion = dataHandlerStoreGet.getShortRegion();
                    // read dataHandler.store.name
                    dataHandlerStoreName = dataHandlerStoreGet.getName();
                }


                // read android.text.TextUtils.isEmpty(dataHandler.store.shortRegion)
                androidTextTextUtilsIsEmptyDataHandlerStoreShortRegion = android.text.TextUtils.isEmpty(dataHandlerStoreShortRegion);
                // read !android.text.TextUtils.isEmpty(dataHandler.store.shortRegion)
                androidTextTextUtilsIsEmptyDataHandlerStoreShortRegion0 = !androidTextTextUtilsIsEmptyDataHandlerStoreShortRegion;
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // mboundView3 shows the short region and tvStore the name; rlStore receives the
            // negated emptiness flag.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, dataHandlerStoreShortRegion);
            conger.com.base.bindingadapter.ViewBindingAdapter.visable(this.rlStore, androidTextTextUtilsIsEmptyDataHandlerStoreShortRegion0);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvStore, dataHandlerStoreName);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // mboundView5 is the only view here given a click listener; it is null when no
            // ClickHandler is set.
            this.mboundView5.setOnClickListener(clickHandlerOnClickMoreNoticeAndroidViewViewOnClickListener);
        }
        // Flag 3 comes only from invalidateAll, so bold is applied on full invalidation and not on
        // store or handler changes.
        if ((dirtyFlags & 0x8L) != 0) {

            conger.com.base.bindingadapter.textview.ViewBindingAdapter.bold(this.mboundView6, true);
            conger.com.base.bindingadapter.textview.ViewBindingAdapter.bold(this.tvNotice, true);
            conger.com.base.bindingadapter.textview.ViewBindingAdapter.bold(this.tvStore, true);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private HomePageFragment.ClickHandler value;
        public OnClickListenerImpl setValue(HomePageFragment.ClickHandler value) {
            this.value = value;
            // Returns null for a null handler so the view gets no listener rather than one that
            // would dereference null.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Forwards the clicked view to the handler's onClickMoreNotice.
            this.value.onClickMoreNotice(view); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): dataHandler.store
        flag 1 (0x2L): clickHandler
        flag 2 (0x4L): dataHandler
        flag 3 (0x8L): null
    flag mapping end*/
}
