/*
 * Concrete binding for layout_mutual_assis_protection_apply. A static include table and id table
 * give each view a slot in a 23-entry bindings array: slot 0 is the root LinearLayout, slot 1 the
 * included title bar, and slots 2 to 22 the views with ids. The constructor casts those slots into
 * the base class's fields and registers the title bar as its only observed field. The dirty mask
 * plus the title bar's own state decide whether a rebind is pending, and executeBindings only
 * clears the mask and rebinds the title bar.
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

public class LayoutMutualAssisProtectionApplyBindingImpl extends LayoutMutualAssisProtectionApplyBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // 23 equals the slot count passed to mapBindings. The include sits inside slot 0 and fills
    // slot 1.
    sIncludes = new ViewDataBinding.IncludedLayouts(23);
    sIncludes.setIncludes(0,
        new String[] {"layout_custom_title_bar_red"},
        new int[] {1},
        new int[] {R.layout.layout_custom_title_bar_red});
    // Slots 2 to 22 are consecutive. Adding an id needs a new slot and a larger count, both here
    // and in mapBindings.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.member_name_tv, 2);
    sViewsWithIds.put(R.id.sex_tv, 3);
    sViewsWithIds.put(R.id.age_tv, 4);
    sViewsWithIds.put(R.id.id_card_type_tv, 5);
    sViewsWithIds.put(R.id.id_card_num_tv, 6);
    sViewsWithIds.put(R.id.phone_tv, 7);
    sViewsWithIds.put(R.id.gh_group_name_tv, 8);
    sViewsWithIds.put(R.id.gh_work_unit_tv, 9);
    sViewsWithIds.put(R.id.gh_work_job_tv, 10);
    sViewsWithIds.put(R.id.prospectus_img_layout, 11);
    sViewsWithIds.put(R.id.id_card_img_layout, 12);
    sViewsWithIds.put(R.id.admission_record_img_layout, 13);
    sViewsWithIds.put(R.id.discharge_summary_img_layout, 14);
    sViewsWithIds.put(R.id.pathology_report_img_layout, 15);
    sViewsWithIds.put(R.id.invoice_img_layout, 16);
    sViewsWithIds.put(R.id.bank_card_img_layout, 17);
    sViewsWithIds.put(R.id.application_img_layout, 18);
    sViewsWithIds.put(R.id.alert_tv, 19);
    sViewsWithIds.put(R.id.remark_edt, 20);
    sViewsWithIds.put(R.id.length_tv, 21);
    sViewsWithIds.put(R.id.save_btn, 22);
  }
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  /**
   * All ones at first so the binding is pending. The constructor's invalidateAll then sets it to
   * 0x4.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public LayoutMutualAssisProtectionApplyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // One walk of the tree from root fills all 23 slots before the private constructor runs.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
  }

  private LayoutMutualAssisProtectionApplyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 is the local field count, covering only titleLayout. The casts follow the base
    // constructor's parameter order, so slot numbers jump around: bindings[13] is
    // admissionRecordImgLayout and bindings[4] is ageTv, matching the id table.
    super(bindingComponent, root, 1
        , (android.widget.FrameLayout) bindings[13]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[19]
        , (android.widget.FrameLayout) bindings[18]
        , (android.widget.FrameLayout) bindings[17]
        , (android.widget.FrameLayout) bindings[14]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[9]
        , (android.widget.FrameLayout) bindings[12]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[5]
        , (android.widget.FrameLayout) bindings[16]
        , (android.widget.TextView) bindings[21]
        , (android.widget.TextView) bindings[2]
        , (android.widget.FrameLayout) bindings[15]
        , (android.widget.TextView) bindings[7]
        , (android.widget.FrameLayout) bindings[11]
        , (android.widget.EditText) bindings[20]
        , (android.widget.Button) bindings[22]
        , (android.widget.TextView) bindings[3]
        , (com.calvivik.tradeunion.databinding.LayoutCustomTitleBarRedBinding) bindings[1]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Makes titleLayout local field 0, the case handled in onFieldChange.
    setContainedBinding(this.titleLayout);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assignment replaces any earlier bits, and any nonzero value keeps hasPendingBindings true.
      mDirtyFlags = 0x4L;
    }
    // The title bar is invalidated along with the parent, because executeBindings rebinds it.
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
    // A pending title bar makes the parent pending even when the mask is zero.
    if (titleLayout.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Any other variable id returns false, so callers setting variables generically can tell this
    // layout lacks it.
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
    // Only stores the reference; the mask and rebind state are left untouched.
    this.mViewModel = ViewModel;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Passed on so the title bar observes with the same lifecycle owner.
    titleLayout.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeTitleLayout((com.calvivik.tradeunion.databinding.LayoutCustomTitleBarRedBinding) object, fieldId);
    }
    return false;
  }

  private boolean onChangeTitleLayout(com.calvivik.tradeunion.databinding.LayoutCustomTitleBarRedBinding TitleLayout, int fieldId) {
    // Only BR._all sets bit 0x1 and returns true, which asks for a rebind. Other field ids return
    // false.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Cleared before the child is rebound, so a change made during the rebind sets new bits.
      mDirtyFlags = 0;
    }
    // Runs the title bar's pending bindings in the same pass.
    executeBindingsOn(titleLayout);
  }
}
