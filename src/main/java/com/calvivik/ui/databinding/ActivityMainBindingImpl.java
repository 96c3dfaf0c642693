/*
 * Builds an ActivityMainBinding from an inflated root view. sViewsWithIds maps each button's
 * resource id to an array index, and mapBindings walks the view tree to fill an 18-slot array. The
 * private constructor then casts slots 1 to 17 into the parent's fields, and slot 0 is never read
 * here. No variables are stored and no fields are observed, so mDirtyFlags only records whether a
 * rebind is pending until executeBindings clears it.
 */
package com.calvivik.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.calvivik.ui.R;

public class ActivityMainBindingImpl extends ActivityMainBinding {

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Each index must agree with a cast position in the private constructor. For example, bt_chart
    // at 11 lands in bindings[11], which is the eleventh Button argument and becomes btChart.
    sViewsWithIds.put(R.id.bt_attr, 1);
    sViewsWithIds.put(R.id.bt_hikvision, 2);
    sViewsWithIds.put(R.id.bt_collaspsinglayout, 3);
    sViewsWithIds.put(R.id.bt_image_select, 4);
    sViewsWithIds.put(R.id.bt_image_list_select, 5);
    sViewsWithIds.put(R.id.bt_address_select, 6);
    sViewsWithIds.put(R.id.bt_sd_card, 7);
    sViewsWithIds.put(R.id.bt_recycler_view, 8);
    sViewsWithIds.put(R.id.bt_update_dialog, 9);
    sViewsWithIds.put(R.id.tab_widget, 10);
    sViewsWithIds.put(R.id.bt_chart, 11);
    sViewsWithIds.put(R.id.event_test, 12);
    sViewsWithIds.put(R.id.btn_view, 13);
    sViewsWithIds.put(R.id.btn_test_input_keyboard, 14);
    sViewsWithIds.put(R.id.btn_test_dialog, 15);
    sViewsWithIds.put(R.id.btn_component, 16);
    sViewsWithIds.put(R.id.btn_pop_window, 17);
  }

  public ActivityMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 18 is the array size: the largest index in sViewsWithIds (17) plus one.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 18, null, sViewsWithIds));
  }

  private ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[1]
        , (android.widget.Button) bindings[2]
        , (android.widget.Button) bindings[3]
        , (android.widget.Button) bindings[4]
        , (android.widget.Button) bindings[5]
        , (android.widget.Button) bindings[6]
        , (android.widget.Button) bindings[7]
        , (android.widget.Button) bindings[8]
        , (android.widget.Button) bindings[9]
        , (android.widget.Button) bindings[10]
        , (android.widget.Button) bindings[11]
        , (android.widget.Button) bindings[12]
        , (android.widget.Button) bindings[13]
        , (android.widget.Button) bindings[14]
        , (android.widget.Button) bindings[15]
        , (android.widget.Button) bindings[16]
        , (android.widget.Button) bindings[17]);
    // The root's tag is cleared first, then setRootTag attaches this binding to the root view.
    root.setTag(null);
    setRootTag(root);
    // Marks the binding dirty and schedules the first bind pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x1 is the only flag used. Any nonzero value keeps hasPendingBindings true until
      // executeBindings resets it to 0.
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
    // Reports every variable id as handled but stores nothing.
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
   * Starts with every bit set, so a pending bind shows before the constructor's invalidateAll
   * narrows the value to 0x1.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
}
