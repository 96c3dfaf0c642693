/*
 * Concrete binding for the member info layout. The constructor asks mapBindings for 13 slots: slot
 * 0 is the root LinearLayout, slot 1 the included title bar binding, and slots 2 to 12 the views
 * listed by id. It then hands them to the base class in that class's parameter order. The title
 * bar binding is registered as a contained binding, so invalidation, pending checks, the lifecycle
 * owner and executeBindings are each forwarded to it after this binding's own dirty bits are
 * handled.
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

public class LayoutGhMemberInfoActivityBindingImpl extends LayoutGhMemberInfoActivityBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(13);
    // The include sits under slot 0, the root. Its binding goes into slot 1 and is inflated from
    // layout_custom_title_bar_red.
    sIncludes.setIncludes(0,
        new String[] {"layout_custom_title_bar_red"},
        new int[] {1},
        new int[] {R.layout.layout_custom_title_bar_red});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.name_edt_id, 2);
    sViewsWithIds.put(R.id.recycler_view_id, 3);
    sViewsWithIds.put(R.id.age_edt_id, 4);
    sViewsWithIds.put(R.id.group_type_tv_id, 5);
    sViewsWithIds.put(R.id.phone_tv_id, 6);
    sViewsWithIds.put(R.id.id_type_ll_id, 7);
    sViewsWithIds.put(R.id.card_type_tv_id, 8);
    sViewsWithIds.put(R.id.card_num_edt_id, 9);
    sViewsWithIds.put(R.id.work_unit_edt_id, 10);
    sViewsWithIds.put(R.id.work_job_edt_id, 11);
    sViewsWithIds.put(R.id.submit_card_view, 12);
  }
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  /**
   * Bit 0x1 marks a whole-object change reported by the title bar binding, and 0x4 is what
   * invalidateAll sets. Until the constructor runs invalidateAll, every bit is set.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public LayoutGhMemberInfoActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }

  private LayoutGhMemberInfoActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One local field, the title bar binding, handled as localFieldId 0 in onFieldChange.
    // Arguments follow the base constructor's order, not slot order; for example ageEdtId comes
    // first, from slot 4.
    super(bindingComponent, root, 1
        , (android.widget.EditText) bindings[4]
        , (android.widget.EditText) bindings[9]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[5]
        , (android.widget.LinearLayout) bindings[7]
        , (android.widget.EditText) bindings[2]
        , (android.widget.TextView) bindings[6]
        , (androidx.recyclerview.widget.RecyclerView) bindings[3]
        , (androidx.cardview.widget.CardView) bindings[12]
        , (com.calvivik.tradeunion.databinding.LayoutCustomTitleBarRedBinding) bindings[1]
        , (android.widget.EditText) bindings[11]
        , (android.widget.EditText) bindings[10]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Makes this binding the container of the title bar binding, so a rebind the title bar
    // requests is run through this binding.
    setContainedBinding(this.titleLayoutId);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x4L;
    }
    // Invalidating the child as well makes the title bar's views rebind on the next pass, not just
    // this layout.
    titleLayoutId.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the title bar counts as pending here, because this binding's executeBindings
    // is what runs it.
    if (titleLayoutId.hasPendingBindings()) {
      return true;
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

  @Override
  public void setViewModel(@Nullable com.calvivik.tradeunion.viewmodel.MainViewModel ViewModel) {
    this.mViewModel = ViewModel;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    titleLayoutId.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Local field 0 is the title bar binding; any other id reports no change.
        return onChangeTitleLayoutId((com.calvivik.tradeunion.databinding.LayoutCustomTitleBarRedBinding) object, fieldId);
    }
    return false;
  }

  private boolean onChangeTitleLayoutId(com.calvivik.tradeunion.databinding.LayoutCustomTitleBarRedBinding TitleLayoutId, int fieldId) {
    // Only a whole-object change (BR._all) sets bit 0x1 and returns true, which requests a rebind.
    // A single-property id returns false and is ignored.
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
      mDirtyFlags = 0;
    }
    // Flags are cleared before the child executes, so a change arriving during the child's pass
    // sets bits again for the next pass.
    executeBindingsOn(titleLayoutId);
  }
}
