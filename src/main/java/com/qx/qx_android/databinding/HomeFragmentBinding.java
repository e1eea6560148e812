/*
 * Declares the binding type for the home_fragment layout, with twelve views exposed as final
 * fields plus a DataHandler and a ClickHandler variable whose setters subclasses implement. The
 * static inflate and bind methods go through DataBindingUtil, which builds the concrete binding
 * for R.layout.home_fragment, and cast the result to this type. Both handler getters return null
 * until their setters are first called.
 */
package com.qx.qx_android.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.qx.qx_android.R;

public abstract class HomeFragmentBinding extends ViewDataBinding {
    /**
     * Each view field is assigned once in the constructor, from the slot array the subclass builds
     * by mapping the layout.
     */
    @NonNull
    public final de.hdodenhof.circleimageview.CircleImageView cvStoreImage;
    @NonNull
    public final android.view.View d1;
    @NonNull
    public final android.support.v7.widget.RecyclerView grid;
    @NonNull
    public final com.qx.qx_android.component.indicatorLayout.IndicatorLayout indicatorLayout;
    @NonNull
    public final android.widget.ImageView ivBlur;
    @NonNull
    public final android.widget.LinearLayout llContainer;
    @NonNull
    public final android.widget.RelativeLayout rlStore;
    @NonNull
    public final android.widget.TextView tvMineProfit;
    @NonNull
    public final android.widget.TextView tvMyProfit;
    @NonNull
    public final android.widget.TextView tvRest;
    @NonNull
    public final android.widget.TextView tvStoreAddress;
    @NonNull
    public final android.widget.TextView tvStoreName;
  /**
   * Protected so the subclass's binding pass can read it directly; the getter returns whatever was
   * last stored.
   */
  @Bindable
  protected com.qx.qx_android.ui.fragmens.HomeFragment.DataHandler mDataHandler;
  @Bindable
  protected com.qx.qx_android.ui.fragmens.HomeFragment.ClickHandler mClickHandler;

  /**
   * localFieldCount sizes the observable registration table in ViewDataBinding; the home
   * implementation passes 3 for its three observed fields.
   */
  protected HomeFragmentBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root, int localFieldCount
      , de.hdodenhof.circleimageview.CircleImageView cvStoreImage
      , android.view.View d1
      , android.support.v7.widget.RecyclerView grid
      , com.qx.qx_android.component.indicatorLayout.IndicatorLayout indicatorLayout
      , android.widget.ImageView ivBlur
      , android.widget.LinearLayout llContainer
      , android.widget.RelativeLayout rlStore
      , android.widget.TextView tvMineProfit
      , android.widget.TextView tvMyProfit
      , android.widget.TextView tvRest
      , android.widget.TextView tvStoreAddress
      , android.widget.TextView tvStoreName
  ) {
    super(bindingComponent, root, localFieldCount);
    this.cvStoreImage = cvStoreImage;
    this.d1 = d1;
    this.grid = grid;
    this.indicatorLayout = indicatorLayout;
    this.ivBlur = ivBlur;
    this.llContainer = llContainer;
    this.rlStore = rlStore;
    this.tvMineProfit = tvMineProfit;
    this.tvMyProfit = tvMyProfit;
    this.tvRest = tvRest;
    this.tvStoreAddress = tvStoreAddress;
    this.tvStoreName = tvStoreName;
  }
  /**
   * The implementation stores the handler, marks its dirty bit and schedules a rebind, so the
   * views pick up the change on the next pass.
   */
  public abstract void setDataHandler(@Nullable com.qx.qx_android.ui.fragmens.HomeFragment.DataHandler dataHandler);
  @Nullable
  public com.qx.qx_android.ui.fragmens.HomeFragment.DataHandler getDataHandler() {
    return mDataHandler;
  }
  public abstract void setClickHandler(@Nullable com.qx.qx_android.ui.fragmens.HomeFragment.ClickHandler clickHandler);
  @Nullable
  public com.qx.qx_android.ui.fragmens.HomeFragment.ClickHandler getClickHandler() {
    return mClickHandler;
  }

  /**
   * Uses the default DataBindingComponent and delegates to the four-argument overload.
   */
  @NonNull
  public static HomeFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static HomeFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    // The cast holds because DataBindingUtil returns the binding built for R.layout.home_fragment;
    // attachToRoot decides whether the inflated view is added to root.
    return (HomeFragmentBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.home_fragment, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static HomeFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater) {
    return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static HomeFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // itself.
    return (HomeFragmentBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.home_fragment, null, false, bindingComponent);
  }
  /**
   * For a view tree already inflated from home_fragment; uses the default component.
   */
  public static HomeFragmentBinding bind(@NonNull android.view.View view) {
    return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  public static HomeFragmentBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    // Binds the existing view tree with the given component and casts the result to this type.
    return (HomeFragmentBinding)bind(bindingComponent, view, R.layout.home_fragment);
  }
}
