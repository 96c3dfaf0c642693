/*
 * Concrete binding for layout_activity_list. mapBindings fills three slots: the root LinearLayout
 * goes in slot 0 and is used directly as allLl, so no separate root field is kept; the included
 * title bar's binding goes in slot 1, and the activity_layout FrameLayout in slot 2. The title-bar
 * binding is watched as local field 0 and receives this binding's invalidation, lifecycle owner
 * and execution, while the MainViewModel is stored but bound to nothing.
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

public class LayoutActivityListBindingImpl extends LayoutActivityListBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // The 3 matches the slot count given to mapBindings, and the include found inside slot 0 is
    // placed in slot 1.
    sIncludes = new ViewDataBinding.IncludedLayouts(3);
    sIncludes.setIncludes(0, 
        new String[] {"layout_custom_title_bar_red"},
        new int[] {1},
        new int[] {com.calvivik.tradeunion.R.layout.layout_custom_title_bar_red});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.activity_layout, 2);
  }
  private long mDirtyFlags = 0xffffffffffffffffL;

  public LayoutActivityListBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private LayoutActivityListBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 1
        , (android.widget.FrameLayout) bindings[2]
        , (android.widget.LinearLayout) bindings[0]
        , (com.calvivik.tradeunion.databinding.LayoutCustomTitleBarRedBinding) bindings[1]
        );
    // allLl is the root view here, so its tag is cleared in place of a separate mboundView0.
    this.allLl.setTag(null);
    setContainedBinding(this.titleLayout);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Any nonzero value marks the binding as pending, and requestRebind then schedules
        // executeBindings.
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
    // Pending work in the title bar makes this binding pending as well.
    if (titleLayout.hasPendingBindings()) {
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

  public void setViewModel(@Nullable com.calvivik.tradeunion.viewmodel.MainViewModel ViewModel) {
    this.mViewModel = ViewModel;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    this.titleLayout.setLifecycleOwner(lifecycleOwner);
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
    // Only BR._all sets bit 0x1 and asks for a rebind by returning true.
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
    // Runs the title bar's pending bindings after this binding's own flags are cleared.
    executeBindingsOn(titleLayout);
  }
}
