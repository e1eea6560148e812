/*
 * Binds the home fragment layout and keeps the store-name text in step with the DataHandler's
 * observable store. The id table places the header, list, status view and store container in slots
 * 2 to 5. Slot 1, the store-name text, has no table entry, and mapBindings fills all six slots
 * with slot 0 as the root. setDataHandler marks flag 0x2 and requests a rebind. executeBindings
 * re-registers slot 0 on dataHandler.store, so a later change of that field reaches onFieldChange,
 * and then writes the store's name, or null, into tvStoreName.
 */
package com.qx.qx_android.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.qx.qx_android.R;

/**
 * Binds R.layout.fragment_home.
 */
public class FragmentHomeBindingImpl extends FragmentHomeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 1 is absent from this table; it holds the store-name text that the private
        // constructor reads by position. The numbers here must match the casts there.
        sViewsWithIds.put(R.id.header_view, 2);
        sViewsWithIds.put(R.id.recy, 3);
        sViewsWithIds.put(R.id.status_view, 4);
        sViewsWithIds.put(R.id.ll_store, 5);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentHomeBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: the root, the store name and the four id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private FragmentHomeBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of observable slots, used for dataHandler.store.
        super(bindingComponent, root, 1
            , (com.qx.qx_android.component.header.QXHeadersView) bindings[2]
            , (android.widget.LinearLayout) bindings[5]
            , (android.support.v7.widget.RecyclerView) bindings[3]
            , (com.yanzhenjie.sofia.StatusView) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvStoreName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x7 sets all three bits: store, handler and invalidate.
                mDirtyFlags = 0x7L;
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
        // Id 1 is the DataHandler variable, and any other id is refused with false. A value of
        // another type fails the cast.
        if (1 == variableId) {
            setDataHandler((com.qx.qx_android.ui.fragmens.HomePageFragment.DataHandler) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setDataHandler(@Nullable com.qx.qx_android.ui.fragmens.HomePageFragment.DataHandler DataHandler) {
        this.mDataHandler = DataHandler;
        synchronized(this) {
            // Bit 0x2 records the handler change. notifyPropertyChanged(1) tells listeners on this
            // binding, and requestRebind schedules the pass.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * Only slot 0, the store field, is accepted, and only when fieldId is 0 for a whole-object
     * change. The bit set is 1 << 0 = 0x1.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any change of an observed field (slot localFieldId) marks its flag; the next pass reads it again.
        if (fieldId == 0 && localFieldId >= 0 && localFieldId < 1) {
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
            // Snapshot and clear under the lock; the pass below rewrites the store name whichever
            // bits were set.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The handler is read once into a local, so a concurrent setDataHandler cannot change it
        // mid-pass.
        com.qx.qx_android.ui.fragmens.HomePageFragment.DataHandler dataHandler = mDataHandler;
        android.databinding.ObservableField<com.qx.qx_android.http.bean.Shopkeeper> dataHandlerStore = null;
        if (dataHandler != null) {
            dataHandlerStore = dataHandler.store;
        }
        // Re-registering slot 0 on each pass moves the observer from any old store field to the
        // current one, or drops it when the handler is null.
        updateRegistration(0, dataHandlerStore);
        // The store name is null when the handler, its store field or the held Shopkeeper is null.
        // For example, a store field holding a Shopkeeper whose getName returns X shows X.
        android.databinding.adapters.TextViewBindingAdapter.setText(this.tvStoreName, dataHandlerStore == null || dataHandlerStore.get() == null ? null : dataHandlerStore.get().getName());
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): dataHandler.store
        flag 1 (0x2L): dataHandler
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
