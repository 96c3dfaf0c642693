/*
 * Concrete binding for fragment_select_pic that finds its views once and tracks pending work in a
 * dirty-flag word. mapBindings walks the inflated tree into a two-slot array: slot 0 is the root
 * LinearLayout and slot 1 the view with id pic_recycler, which is handed to the superclass as the
 * RecyclerView. The view model is stored but no view reads it, so executeBindings only clears the
 * flags.
 */
package com.calvivik.tradeunion.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calvivik.tradeunion.BR;
import com.calvivik.tradeunion.R;

public class FragmentSelectPicBindingImpl extends FragmentSelectPicBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Maps R.id.pic_recycler to slot 1 of the array that mapBindings fills, which the constructor
    // then casts to RecyclerView.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.pic_recycler, 1);
  }
  // views
  @NonNull
  private final LinearLayout mboundView0;
  /**
   * Starts with every bit set, so the binding counts as pending even before invalidateAll runs in
   * the constructor.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public FragmentSelectPicBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private FragmentSelectPicBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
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
    if (BR.viewModel == variableId) {
      setViewModel((com.calvivik.tradeunion.viewmodel.MainViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Stores the model without setting a dirty bit or calling requestRebind, so changing it triggers
   * no rebinding.
   */
  public void setViewModel(@Nullable com.calvivik.tradeunion.viewmodel.MainViewModel ViewModel) {
    this.mViewModel = ViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The local field count is 0, so nothing is observed and this binding never reports a change.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
