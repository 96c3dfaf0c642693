/*
 * Implements the law type binding as a container that owns two included layouts and forwards
 * lifecycle, invalidation and execution to them. The bits of mDirtyFlags, guarded by synchronizing
 * on this, track pending work. invalidateAll uses 0x8, and onFieldChange ORs in 0x1 for the
 * refresh include or 0x2 for the title bar. executeBindings clears the mask and then runs both
 * children. The stored view model is not read by any binding step here.
 */
package com.calvivik.tradeunion.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.calvivik.tradeunion.BR;
import com.calvivik.tradeunion.R;

public class LayoutLawTypeActivityBindingImpl extends LayoutLawTypeActivityBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // The size 3 covers the root at index 0, the title bar include at 1 and the refresh include at
    // 2. Both includes are direct children of index 0.
    sIncludes = new ViewDataBinding.IncludedLayouts(3);
    sIncludes.setIncludes(0,
        new String[] {"layout_custom_title_bar_red", "layout_recyclerview_with_refresh"},
        new int[] {1, 2},
        new int[] {R.layout.layout_custom_title_bar_red, R.layout.layout_recyclerview_with_refresh});
    // No additional id-bearing views get fields, so nothing besides the includes and the root is
    // mapped.
    sViewsWithIds = null;
  }
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  /**
   * All bits start set, so a pending rebind is reported from the moment the object exists.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public LayoutLawTypeActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The array returned by mapBindings has length 3, matching the include table above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private LayoutLawTypeActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Two local fields: observer slot 0 watches refreshLayout and slot 1 watches titleLayoutId, in
    // the order onFieldChange expects.
    super(bindingComponent, root, 2
        , (com.calvivik.tradeunion.databinding.LayoutRecyclerviewWithRefreshBinding) bindings[2]
        , (com.calvivik.tradeunion.databinding.LayoutCustomTitleBarRedBinding) bindings[1]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the tag that marked this root for the mapping pass.
    this.mboundView0.setTag(null);
    // Contained bindings are rebound as part of this parent.
    setContainedBinding(this.refreshLayout);
    setContainedBinding(this.titleLayoutId);
    // Links this binding to root so that bind on the same view returns it.
    setRootTag(root);
    // Must follow the field assignments, because invalidateAll calls into both includes.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Overwrites the mask with 0x8 instead of adding to it. Any bits such as 0x1 or 0x3 left by
      // onFieldChange are dropped, and only the non-zero state matters.
      mDirtyFlags = 0x8L;
    }
    // Invalidates each include, then requests one rebind for the whole tree.
    refreshLayout.invalidateAll();
    titleLayoutId.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // A non-zero mask answers at once. Otherwise the includes are checked, refresh list first.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (refreshLayout.hasPendingBindings()) {
      return true;
    }
    if (titleLayoutId.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Ids other than BR.viewModel return false. A value of a different type throws
    // ClassCastException at the cast.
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
    // Only stores the reference; nothing is marked dirty and no rebind is requested.
    this.mViewModel = ViewModel;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    // The owner is pushed to both includes so their LiveData observers follow the same lifecycle.
    super.setLifecycleOwner(lifecycleOwner);
    refreshLayout.setLifecycleOwner(lifecycleOwner);
    titleLayoutId.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot numbers come from the constructor order; any other localFieldId means no change.
    switch (localFieldId) {
      case 0 :
        return onChangeRefreshLayout((com.calvivik.tradeunion.databinding.LayoutRecyclerviewWithRefreshBinding) object, fieldId);
      case 1 :
        return onChangeTitleLayoutId((com.calvivik.tradeunion.databinding.LayoutCustomTitleBarRedBinding) object, fieldId);
    }
    return false;
  }

  private boolean onChangeRefreshLayout(com.calvivik.tradeunion.databinding.LayoutRecyclerviewWithRefreshBinding RefreshLayout, int fieldId) {
    // Only a change of the whole object (BR._all) dirties the refresh list, by setting bit 0x1.
    // Changes to single fields are ignored and return false.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeTitleLayoutId(com.calvivik.tradeunion.databinding.LayoutCustomTitleBarRedBinding TitleLayoutId, int fieldId) {
    // Same rule on bit 0x2. For example, after both includes report BR._all the mask is 0x3.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Zeroed before the children run, so a change raised during their execution sets new bits
      // instead of being wiped.
      mDirtyFlags = 0;
    }
    // Nothing local is bound; execution cascades to each include in turn.
    executeBindingsOn(refreshLayout);
    executeBindingsOn(titleLayoutId);
  }
}
