/*
 * Holds the concrete binding for the house-information form: mapBindings fills a 9-slot array,
 * with the root in slot 0 and eight widgets in slots 1 to 8. The private constructor casts the
 * slots into the superclass fields and then invalidates everything. Its one variable, viewModel,
 * is stored without triggering work, and executeBindings only resets the dirty flags, so the
 * widgets are never written by this class.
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

public class LayoutTroubleWorkerHouseInformationBindingImpl extends LayoutTroubleWorkerHouseInformationBinding {

  /**
   * Null because this layout includes no other layouts.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Id-to-slot table. For example, R.id.house_area_ll maps to 7, so bindings[7] becomes
    // houseAreaLl in the constructor below.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.title_layout, 1);
    sViewsWithIds.put(R.id.up_down_tick_iv_id, 2);
    sViewsWithIds.put(R.id.house_content_ll, 3);
    sViewsWithIds.put(R.id.house_type_ll_id, 4);
    sViewsWithIds.put(R.id.house_type_tv_id, 5);
    sViewsWithIds.put(R.id.house_num_edt_id, 6);
    sViewsWithIds.put(R.id.house_area_ll, 7);
    sViewsWithIds.put(R.id.house_area_tv_id, 8);
  }
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  /**
   * All bits set until the constructor's invalidateAll narrows it to 0x2.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public LayoutTroubleWorkerHouseInformationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 9 equals the root slot plus the eight ids in the table. The two must change together.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private LayoutTroubleWorkerHouseInformationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the superclass's alphabetical parameters, not slot order: bindings[7] comes
    // first as houseAreaLl, and bindings[1] comes seventh as titleLayout.
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (android.widget.LinearLayout) bindings[3]
        , (android.widget.EditText) bindings[6]
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.ImageView) bindings[2]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the root's own tag before setRootTag records this binding on the root view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Runs only after mboundView0 and every superclass field are set, because it requests a
    // rebind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Nonzero, so hasPendingBindings stays true until executeBindings runs.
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
    // Returns false for any id other than BR.viewModel. The cast throws if the object is not an
    // ApplicationViewModel.
    if (BR.viewModel == variableId) {
      setViewModel((com.calvivik.tradeunion.viewmodel.ApplicationViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.calvivik.tradeunion.viewmodel.ApplicationViewModel ViewModel) {
    // Sets no dirty flag and requests no rebind, so the view is not refreshed by this call.
    this.mViewModel = ViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clearing the flags completes the rebind, because nothing in the layout reads the view
      // model.
      mDirtyFlags = 0;
    }
  }
}
