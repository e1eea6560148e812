/*
 * Binds the store fragment layout to a StorePageFragment ClickHandler and DataHandler. Setters and
 * changes to the observable set bits in mDirtyFlags and request a rebind. executeBindings later
 * copies and clears those bits and runs only the update blocks whose mask matches. The
 * DataHandler's isSettleIn ObservableBoolean drives the visable calls for headerView, recy and the
 * slot 1 RelativeLayout. The ClickHandler supplies the listeners for tvInvitation and tvSettleIn,
 * and seven text views get bold on a full invalidation. The constructor ends with invalidateAll,
 * so the first executeBindings applies every block.
 */
package com.qx.qx_android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.qx.qx_android.R;
import com.qx.qx_android.ui.fragmens.StorePageFragment;

public class FragmentStoreBindingImpl extends FragmentStoreBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views that have an id but no binding expression are found by id and stored at slots 13
        // to 15 of the 16-entry bindings array; the other slots come from views tagged for
        // binding.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_status_bar, 13);
        sViewsWithIds.put(R.id.iv_profit1, 14);
        sViewsWithIds.put(R.id.iv_profit2, 15);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.RelativeLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;
    /**
     * Cached listener, created on first use and then reused on each rebind by swapping its handler
     * through setValue.
     */
    private OnClickListenerImpl mClickHandlerOnClickInvitateStoreAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mClickHandlerOnClickSettleInAndroidViewViewOnClickListener;

    public FragmentStoreBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns a 16-entry array, indexed 0 to 15,
        // which the private constructor casts into the typed view fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentStoreBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable local field; slot 0 is used for dataHandler.isSettleIn by
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 1
            , (com.qx.qx_android.component.header.QXHeadersView) bindings[11]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.LinearLayout) bindings[13]
            , (android.support.v7.widget.RecyclerView) bindings[12]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            );
        // Clearing each tag removes the marker mapBindings used to locate the view, so the view
        // keeps no binding tag afterwards.
        this.headerView.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.recy.setTag(null);
        this.tvInvitation.setTag(null);
        this.tvProfit.setTag(null);
        this.tvProfit2.setTag(null);
        this.tvSettleIn.setTag(null);
        // Links this binding to root so DataBindingUtil can look the binding up from the view
        // later.
        setRootTag(root);
        // Marks the binding dirty so the first executeBindings applies all blocks.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only flag 3 is set, yet every block in executeBindings runs, because each mask
                // there contains 0x8: 0x8 & 0xa and 0x8 & 0xd both give 0x8.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings still has work; the read takes the same lock that
            // guards every write of the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 2 and 1 match the ids the setters pass to notifyPropertyChanged; any other id
        // returns false, telling the caller this layout has no such variable.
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

    @Override
    public void setClickHandler(@Nullable StorePageFragment.ClickHandler ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            // Flag 0x2 falls only under mask 0xa, so a new ClickHandler rewires the two listeners
            // but does not touch visibility or bold.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setDataHandler(@Nullable StorePageFragment.DataHandler DataHandler) {
        this.mDataHandler = DataHandler;
        synchronized(this) {
            // Flag 0x4 falls only under mask 0xd, so a new DataHandler re-reads isSettleIn and
            // redoes the visable calls, leaving listeners and bold alone.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the isSettleIn observable registered in executeBindings; any other id
        // returns false and causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeDataHandlerIsSettleIn((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDataHandlerIsSettleIn(android.databinding.ObservableBoolean DataHandlerIsSettleIn, int fieldId) {
        // ObservableBoolean reports a value change with fieldId 0; setting flag 0x1 and returning
        // true makes the base class request a rebind, which then runs the mask 0xd blocks.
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
        // Flags are copied and cleared under the lock, so a change that arrives while views are
        // updated sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.qx.qx_android.ui.fragmens.StorePageFragment.ClickHandler clickHandler = mClickHandler;
        android.view.View.OnClickListener clickHandlerOnClickInvitateStoreAndroidViewViewOnClickListener = null;
        android.databinding.ObservableBoolean dataHandlerIsSettleIn = null;
        boolean dataHandlerIsSettleInGet = false;
        boolean dataHandlerIsSettleInGetNot = false;
        com.qx.qx_android.ui.fragmens.StorePageFragment.DataHandler dataHandler = mDataHandler;
        android.view.View.OnClickListener clickHandlerOnClickSettleInAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0xaL) != 0) {



                // With a null ClickHandler both listener locals stay null, so the later block
                // clears the listeners on tvInvitation and tvSettleIn.
                if (clickHandler != null) {
                    // read clickHandler::onClickInvitateStore
                    clickHandlerOnClickInvitateStoreAndroidViewViewOnClickListener = (((mClickHandlerOnClickInvitateStoreAndroidViewViewOnClickListener == null) ? (mClickHandlerOnClickInvitateStoreAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mClickHandlerOnClickInvitateStoreAndroidViewViewOnClickListener).setValue(clickHandler));
                    // read clickHandler::onClickSettleIn
                    clickHandlerOnClickSettleInAndroidViewViewOnClickListener = (((mClickHandlerOnClickSettleInAndroidViewViewOnClickListener == null) ? (mClickHandlerOnClickSettleInAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mClickHandlerOnClickSettleInAndroidViewViewOnClickListener).setValue(clickHandler));
                }
        }
        if ((dirtyFlags & 0xdL) != 0) {


                if (dataHandler != null) {
                    // read dataHandler.isSettleIn
                    dataHandlerIsSettleIn = dataHandler.isSettleIn;
                }
                // Registers the current isSettleIn in slot 0 even when it is null, so a replaced
                // DataHandler stops feeding changes from its old observable.
                updateRegistration(0, dataHandlerIsSettleIn);

                // If dataHandler or isSettleIn is null the value stays false, so headerView and
                // recy get false and the slot 1 layout gets true.
                if (dataHandlerIsSettleIn != null) {
                    // read dataHandler.isSettleIn.get()
                    dataHandlerIsSettleInGet = dataHandlerIsSettleIn.get();
                }


                // read !dataHandler.isSettleIn.get()
                dataHandlerIsSettleInGetNot = !dataHandlerIsSettleInGet;
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // headerView and recy receive isSettleIn and mboundView1 receives its negation, so
            // exactly one side is passed true.
            conger.com.base.bindingadapter.ViewBindingAdapter.visable(this.headerView, dataHandlerIsSettleInGet);
            conger.com.base.bindingadapter.ViewBindingAdapter.visable(this.mboundView1, dataHandlerIsSettleInGetNot);
            conger.com.base.bindingadapter.ViewBindingAdapter.visable(this.recy, dataHandlerIsSettleInGet);
        }
        // Flag 3 is set only by invalidateAll, so bold is applied on the first bind and after
        // later invalidateAll calls, not on handler or observable changes.
        if ((dirtyFlags & 0x8L) != 0) {

            conger.com.base.bindingadapter.textview.ViewBindingAdapter.bold(this.mboundView10, true);
            conger.com.base.bindingadapter.textview.ViewBindingAdapter.bold(this.mboundView4, true);
            conger.com.base.bindingadapter.textview.ViewBindingAdapter.bold(this.mboundView6, true);
            conger.com.base.bindingadapter.textview.ViewBindingAdapter.bold(this.mboundView8, true);
            conger.com.base.bindingadapter.textview.ViewBindingAdapter.bold(this.mboundView9, true);
            conger.com.base.bindingadapter.textview.ViewBindingAdapter.bold(this.tvProfit, true);
            conger.com.base.bindingadapter.textview.ViewBindingAdapter.bold(this.tvProfit2, true);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // Runs for a new ClickHandler or a full invalidation; the listeners passed may be
            // null.
            this.tvInvitation.setOnClickListener(clickHandlerOnClickInvitateStoreAndroidViewViewOnClickListener);
            this.tvSettleIn.setOnClickListener(clickHandlerOnClickSettleInAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Handler that onClick forwards to; setValue replaces it on each rebind.
         */
        private StorePageFragment.ClickHandler value;
        public OnClickListenerImpl setValue(StorePageFragment.ClickHandler value) {
            this.value = value;
            // Returning null for a null handler lets the caller attach no listener rather than one
            // whose onClick would dereference null.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onClickInvitateStore(view); 
        }
    }
    /**
     * Same as OnClickListenerImpl but forwards to onClickSettleIn, so the two views can share one
     * ClickHandler with different targets.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private StorePageFragment.ClickHandler value;
        public OnClickListenerImpl1 setValue(StorePageFragment.ClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onClickSettleIn(view); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): dataHandler.isSettleIn
        flag 1 (0x2L): clickHandler
        flag 2 (0x4L): dataHandler
        flag 3 (0x8L): null
    flag mapping end*/
}
