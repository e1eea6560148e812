/*
 * Binds the phone and code EditTexts both ways, and the error TextView one way, to the
 * DataHandler's observable fields. Text typed into an EditText goes through its watcher into the
 * field. A field change reaches onFieldChange through the slot registered in executeBindings, sets
 * a dirty bit and schedules a pass that writes all three texts again. Setting either handler
 * variable flags a bit, notifies its property id and requests that pass too.
 */
package com.qx.qx_android.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.qx.qx_android.R;

/**
 * Binds R.layout.activity_bind_phone.
 */
public class ActivityBindPhoneBindingImpl extends ActivityBindPhoneBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with no binding expression are found by id instead of by tag; the numbers are
        // their slots in the bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_get_code, 4);
        sViewsWithIds.put(R.id.tv_bind_phone, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.EditText mboundView1;
    @NonNull
    private final android.widget.EditText mboundView2;

    public ActivityBindPhoneBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are six slots: 0 is the root, 1 and 2 are the EditTexts, 3 is the error tip, and 4
        // and 5 are the id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ActivityBindPhoneBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are three observed-field slots, 0 phone, 1 code and 2 tip, matching the
        // updateRegistration calls.
        super(bindingComponent, root, 3
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (com.qx.qx_android.component.countdown.CountDownTextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.EditText) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.EditText) bindings[2];
        this.mboundView2.setTag(null);
        // Slots 4 and 5 came through sViewsWithIds and get no setTag(null).
        this.tvErrorTip.setTag(null);
        // The typed text goes back into DataHandler.phone.
        this.mboundView1.addTextChangedListener(new android.text.TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(android.text.Editable s) {
                com.qx.qx_android.ui.activities.BindPhoneActivity.DataHandler dataHandler = mDataHandler;
                // With no handler yet, or a null phone field, the typed text is not stored. A
                // later pass fills the view from the field instead.
                if (dataHandler != null && dataHandler.phone != null) {
                    dataHandler.phone.set(s.toString());
                }
            }
        });
        // The typed text goes back into DataHandler.code.
        this.mboundView2.addTextChangedListener(new android.text.TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(android.text.Editable s) {
                com.qx.qx_android.ui.activities.BindPhoneActivity.DataHandler dataHandler = mDataHandler;
                if (dataHandler != null && dataHandler.code != null) {
                    // Setting the field fires onFieldChange for slot 1, so a pass follows, and
                    // that pass writes back the same text.
                    dataHandler.code.set(s.toString());
                }
            }
        });
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x3f sets all six flags, bits 0 to 5, from the mapping below.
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
        // Ids 1 and 2 match the ids the two setters give to notifyPropertyChanged; any other id
        // returns false.
        if (1 == variableId) {
            setDataHandler((com.qx.qx_android.ui.activities.BindPhoneActivity.DataHandler) variable);
        }
        else if (2 == variableId) {
            setClickHandler((com.qx.qx_android.ui.activities.BindPhoneActivity.ClickHandler) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setDataHandler(@Nullable com.qx.qx_android.ui.activities.BindPhoneActivity.DataHandler DataHandler) {
        this.mDataHandler = DataHandler;
        synchronized(this) {
            // Sets flag 3. executeBindings then reads the new handler's fields and moves the three
            // registrations to them.
            mDirtyFlags |= 0x8L;
        }
        // Tells listeners of this binding that property 1 changed.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setClickHandler(@Nullable com.qx.qx_android.ui.activities.BindPhoneActivity.ClickHandler ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any change of an observed field (slot localFieldId) marks its flag; the next pass reads it again.
        if (fieldId == 0 && localFieldId >= 0 && localFieldId < 3) {
            synchronized(this) {
                // For example, a tip change arrives as slot 2 and sets 0x4. fieldId 0 is the id an
                // ObservableField reports from set.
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
            // The flags are taken and cleared under the lock, so a change that arrives mid-pass
            // sets a fresh bit and brings another pass. The taken bits are not consulted: each
            // pass sets all three texts.
            mDirtyFlags = 0;
        }
        com.qx.qx_android.ui.activities.BindPhoneActivity.DataHandler dataHandler = mDataHandler;
        com.qx.qx_android.ui.activities.BindPhoneActivity.ClickHandler clickHandler = mClickHandler;
        android.databinding.ObservableField<java.lang.String> dataHandlerPhone = null;
        android.databinding.ObservableField<java.lang.String> dataHandlerCode = null;
        android.databinding.ObservableField<java.lang.String> dataHandlerTip = null;
        if (dataHandler != null) {
            dataHandlerPhone = dataHandler.phone;
            dataHandlerCode = dataHandler.code;
            dataHandlerTip = dataHandler.tip;
        }
        // Moves the slot listeners to the current fields. A null field clears its slot, so an old
        // handler's fields stop triggering passes.
        updateRegistration(0, dataHandlerPhone);
        updateRegistration(1, dataHandlerCode);
        updateRegistration(2, dataHandlerTip);
        // TextViewBindingAdapter leaves the view alone when the text already matches, which ends
        // the round trip from watcher to field to view after one step.
        android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, dataHandlerPhone == null ? null : dataHandlerPhone.get());
        android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, dataHandlerCode == null ? null : dataHandlerCode.get());
        android.databinding.adapters.TextViewBindingAdapter.setText(this.tvErrorTip, dataHandlerTip == null ? null : dataHandlerTip.get());
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): dataHandler.phone
        flag 1 (0x2L): dataHandler.code
        flag 2 (0x4L): dataHandler.tip
        flag 3 (0x8L): dataHandler
        flag 4 (0x10L): clickHandler
        flag 5 (0x20L): invalidateAll
    flag mapping end*/
}
