/*
 * Concrete binding for activity_gh_group_search that also manages the included title bar binding.
 * sIncludes places the layout_custom_title_bar_red include at slot 1 under the root, and the id
 * table places the other five views at slots 2 to 6, so mapBindings fills 7 slots. The title bar
 * is registered as local field 0: a whole-binding change on it sets dirty bit 0x1, and
 * executeBindings runs its bindings after clearing this binding's own flags. invalidateAll,
 * hasPendingBindings and setLifecycleOwner are all passed on to the title bar so the two stay in
 * step.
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

public class ActivityGhGroupSearchBindingImpl extends ActivityGhGroupSearchBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // 7 is the total slot count. setIncludes(0, ...) declares that the include sits inside the
    // view in slot 0 and that its binding goes to slot 1.
    sIncludes = new ViewDataBinding.IncludedLayouts(7);
    sIncludes.setIncludes(0,
        new String[] {"layout_custom_title_bar_red"},
        new int[] {1},
        new int[] {R.layout.layout_custom_title_bar_red});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.filter_edit_id, 2);
    sViewsWithIds.put(R.id.select_group_name_tv, 3);
    sViewsWithIds.put(R.id.sure_tv, 4);
    sViewsWithIds.put(R.id.tree_list_view_id, 5);
    sViewsWithIds.put(R.id.common_list_view_id, 6);
  }
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ActivityGhGroupSearchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private ActivityGhGroupSearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 1 reserves id 0 for the title bar, which matches case 0 in
    // onFieldChange.
    super(bindingComponent, root, 1
        , (android.widget.ListView) bindings[6]
        , (android.widget.EditText) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (com.calvivik.tradeunion.databinding.LayoutCustomTitleBarRedBinding) bindings[1]
        , (android.widget.ListView) bindings[5]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Registers this binding as the title bar's container, so rebind requests from the title bar
    // are handled through this binding.
    setContainedBinding(this.titleLayout);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x4 is the view-model bit here, above the 0x1 bit used for the title bar. The title bar is
      // invalidated as well so that both rebind together.
      mDirtyFlags = 0x4L;
    }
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
    // Pending work in the nested binding counts as pending here too, so a caller waiting for
    // bindings to settle also waits for the title bar.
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
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Passed down so the included layout observes the same lifecycle as this one.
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
    // Only a whole-binding change (BR._all) sets the dirty bit and returns true; any other field
    // id is ignored and returns false.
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
    // The flags are cleared first and then the title bar's own bindings run; this layout has no
    // expression of its own to evaluate.
    executeBindingsOn(titleLayout);
  }
}
