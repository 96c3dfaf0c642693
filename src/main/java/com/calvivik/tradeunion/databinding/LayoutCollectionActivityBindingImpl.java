/*
 * Binds the collection screen, which holds a red title bar include, a refresh-list include, a
 * bottom bar and a TextView. The bottom bar's visibility and the TextView's text come from two
 * ObservableFields on ApplicationViewModel. Setting the view model, or a change reported by either
 * observable or include, ORs a bit into mDirtyFlags. executeBindings then snapshots and clears
 * those flags and reads only the values whose masks are hit. It then moves listeners to the
 * current observables, updates the two views, and runs both child bindings. Invalidation, pending
 * checks and the lifecycle owner are forwarded to both includes.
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

public class LayoutCollectionActivityBindingImpl extends LayoutCollectionActivityBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // There are eight binding slots. The root (slot 0) hosts the title bar at index 4, and the
    // LinearLayout in slot 1 hosts the refresh list at index 5.
    sIncludes = new ViewDataBinding.IncludedLayouts(8);
    sIncludes.setIncludes(0,
        new String[] {"layout_custom_title_bar_red"},
        new int[] {4},
        new int[] {R.layout.layout_custom_title_bar_red});
    sIncludes.setIncludes(1,
        new String[] {"layout_recyclerview_with_refresh"},
        new int[] {5},
        new int[] {R.layout.layout_recyclerview_with_refresh});
    // Only indices 6 and 7 are found by id. Slots 2 and 3 have no id and are reached through their
    // binding tags because they carry expressions.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.select_all_text_tv, 6);
    sViewsWithIds.put(R.id.delete_ll, 7);
  }
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @NonNull
  private final android.widget.LinearLayout mboundView1;
  @NonNull
  private final android.widget.LinearLayout mboundView2;
  @NonNull
  private final android.widget.TextView mboundView3;
  /**
   * All bits start set, so the binding counts as pending before invalidateAll narrows the flags to
   * 0x20.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
  /* flags: 0x1 refreshLayout, 0x2 titleLayout, 0x4 viewModel.bottomBarVisibleObservable,
     0x8 viewModel.selectedCountObservable, 0x10 viewModel, 0x20 all */

  public LayoutCollectionActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private LayoutCollectionActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Four local fields: slot 0 watches the refresh include, slot 1 the title include, and slots 2
    // and 3 the two observables registered in executeBindings.
    super(bindingComponent, root, 4
        , (android.widget.LinearLayout) bindings[7]
        , (com.calvivik.tradeunion.databinding.LayoutRecyclerviewWithRefreshBinding) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (com.calvivik.tradeunion.databinding.LayoutCustomTitleBarRedBinding) bindings[4]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.LinearLayout) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (android.widget.LinearLayout) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (android.widget.TextView) bindings[3];
    this.mboundView3.setTag(null);
    // Links each include to this binding as its container, so the children are part of this
    // binding's lifecycle.
    setContainedBinding(this.refreshLayout);
    setContainedBinding(this.titleLayout);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x20 alone is enough, because both masks in executeBindings contain it and so every view
      // expression runs. The children are invalidated as well so they redraw in the same pass.
      mDirtyFlags = 0x20L;
    }
    refreshLayout.invalidateAll();
    titleLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // The binding is pending if it or either include has unapplied work.
    if (refreshLayout.hasPendingBindings()) {
      return true;
    }
    if (titleLayout.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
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
    this.mViewModel = ViewModel;
    synchronized(this) {
      // 0x10 lies in both masks 0x34 and 0x38. A new view model therefore re-reads both
      // observables and moves the listener registrations to them.
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Forwarded so both includes use the same lifecycle owner as this binding.
    refreshLayout.setLifecycleOwner(lifecycleOwner);
    titleLayout.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeRefreshLayout((com.calvivik.tradeunion.databinding.LayoutRecyclerviewWithRefreshBinding) object, fieldId);
      case 1 :
        return onChangeTitleLayout((com.calvivik.tradeunion.databinding.LayoutCustomTitleBarRedBinding) object, fieldId);
      case 2 :
      case 3 :
        // Only whole-object notifications (BR._all) mark the view dirty. For example, slot 2 sets
        // 0x4; since 0x4 & 0x38 is 0, only the visibility block reruns on the next pass.
        if (fieldId == BR._all) {
          synchronized(this) {
            mDirtyFlags |= localFieldId == 2 ? 0x4L : 0x8L;
          }
          return true;
        }
        return false;
    }
    return false;
  }

  /**
   * A whole-object change of the refresh include sets 0x1. No mask in executeBindings tests 0x1,
   * so only the child rebind follows.
   */
  private boolean onChangeRefreshLayout(com.calvivik.tradeunion.databinding.LayoutRecyclerviewWithRefreshBinding RefreshLayout, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  /**
   * A whole-object change of the title include sets 0x2, which, like 0x1, only leads to the child
   * rebind.
   */
  private boolean onChangeTitleLayout(com.calvivik.tradeunion.databinding.LayoutCustomTitleBarRedBinding TitleLayout, int fieldId) {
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
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and clearing under the lock means a change that arrives during binding sets fresh
      // bits for the next pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.calvivik.tradeunion.viewmodel.ApplicationViewModel viewModel = mViewModel;
    androidx.databinding.ObservableField<java.lang.Integer> viewModelBottomBarVisibleObservable = null;
    androidx.databinding.ObservableField<java.lang.String> viewModelSelectedCountObservable = null;
    int bottomBarVisible = 0;
    java.lang.String selectedCount = null;
    // 0x34 is all (0x20), viewModel (0x10) and the bottom-bar observable (0x4).
    if ((dirtyFlags & 0x34L) != 0) {
      if (viewModel != null) {
        viewModelBottomBarVisibleObservable = viewModel.getBottomBarVisibleObservable();
      }
      // This runs even when the observable is null, so any listener on a previous observable in
      // slot 2 is dropped.
      updateRegistration(2, viewModelBottomBarVisibleObservable);
      if (viewModelBottomBarVisibleObservable != null) {
        // safeUnbox turns a null Integer into 0, which is View.VISIBLE, so an unset value shows
        // the bar.
        bottomBarVisible = androidx.databinding.ViewDataBinding.safeUnbox(viewModelBottomBarVisibleObservable.get());
      }
    }
    // 0x38 is all (0x20), viewModel (0x10) and the selected-count observable (0x8).
    if ((dirtyFlags & 0x38L) != 0) {
      if (viewModel != null) {
        viewModelSelectedCountObservable = viewModel.getSelectedCountObservable();
      }
      // Same rule for slot 3: a null observable removes the old registration.
      updateRegistration(3, viewModelSelectedCountObservable);
      if (viewModelSelectedCountObservable != null) {
        selectedCount = viewModelSelectedCountObservable.get();
      }
    }
    if ((dirtyFlags & 0x34L) != 0) {
      // The integer goes straight to setVisibility, so the observable must hold VISIBLE, INVISIBLE
      // or GONE.
      this.mboundView2.setVisibility(bottomBarVisible);
    }
    if ((dirtyFlags & 0x38L) != 0) {
      // If there is no view model or no observable, selectedCount stays null and that null is
      // passed as the text.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, selectedCount);
    }
    // Child bindings run after this binding's own views, in the same pass.
    executeBindingsOn(titleLayout);
    executeBindingsOn(refreshLayout);
  }
}
