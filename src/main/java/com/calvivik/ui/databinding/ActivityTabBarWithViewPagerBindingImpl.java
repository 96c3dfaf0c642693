/*
 * Completes ActivityTabBarWithViewPagerBinding. mapBindings fills a three-slot array using
 * sViewsWithIds, vp_container at 1 and tab_layout at 2, and the private constructor hands both
 * views to the parent. After construction the binding is tagged on the root and marked dirty.
 * executeBindings then only clears the flag, because nothing is bound.
 */
package com.calvivik.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.calvivik.ui.R;

public class ActivityTabBarWithViewPagerBindingImpl extends ActivityTabBarWithViewPagerBinding {

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // If these indices are swapped, each cast receives the wrong view type and construction throws
    // a ClassCastException.
    sViewsWithIds.put(R.id.vp_container, 1);
    sViewsWithIds.put(R.id.tab_layout, 2);
  }

  public ActivityTabBarWithViewPagerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 3 is the highest index used (2) plus one.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private ActivityTabBarWithViewPagerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.viewpager2.widget.ViewPager2) bindings[1]
        , (com.google.android.material.tabs.TabLayout) bindings[2]);
    root.setTag(null);
    setRootTag(root);
    // Schedules the first, empty bind pass.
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
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return true;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * The all-ones start is replaced by 0x1 during construction and by 0 after each executeBindings.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
}
