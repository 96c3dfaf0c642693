/*
 * Binds one row of adapter_integral_date_item: mapBindings fills a five-slot array, the root
 * LinearLayout in slot 0 and four id'd views in slots 1 to 4, and the private constructor reorders
 * them into the base class's name-ordered parameters. With no variables and no observed fields,
 * the dirty flag only marks whether the initial pass has run.
 */
package com.calvivik.tradeunion.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calvivik.tradeunion.BR;
import com.calvivik.tradeunion.R;

public class AdapterIntegralDateItemBindingImpl extends AdapterIntegralDateItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // No included layouts.
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot numbers follow layout order: content_ll 1, date_tv_id 2, sign_status_tv 3,
    // check_mark_ll 4.
    sViewsWithIds.put(R.id.content_ll, 1);
    sViewsWithIds.put(R.id.date_tv_id, 2);
    sViewsWithIds.put(R.id.sign_status_tv, 3);
    sViewsWithIds.put(R.id.check_mark_ll, 4);
  }
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  /**
   * All bits set until invalidateAll narrows them to 0x1.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public AdapterIntegralDateItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private AdapterIntegralDateItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Name order differs from slot order; for example checkMarkLl comes first in the parameters
    // but reads slot 4, and contentLl reads slot 1.
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the root's tag after mapping so that setRootTag can store this binding.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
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
    // The first value is overwritten at once, so every id returns false.
    boolean variableSet = true;
    variableSet = false;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observed fields, so any change notice is ignored.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Nothing is written to views; clearing the flag is the whole pass.
      mDirtyFlags = 0;
    }
  }
}
