/*
 * Concrete binding for layout_about_us_activity that maps eight view slots and chains its work to
 * the included title-bar binding. mapBindings puts the root LinearLayout in slot 0, the title
 * bar's binding in slot 1 and the views listed in sViewsWithIds in slots 2 to 7, and the
 * constructor casts each slot to the matching superclass field. Invalidation, pending checks, the
 * lifecycle owner and binding execution are all forwarded to titleLayout, while the
 * ApplicationViewModel is stored but bound to no view.
 */
package com.calvivik.tradeunion.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.calvivik.tradeunion.BR;
import com.calvivik.tradeunion.R;

public class LayoutAboutUsActivityBindingImpl extends LayoutAboutUsActivityBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // The 8 matches the slot count passed to mapBindings; setIncludes records that the include
    // found inside slot 0 goes to slot 1 and inflates layout_custom_title_bar_red.
    sIncludes = new ViewDataBinding.IncludedLayouts(8);
    sIncludes.setIncludes(0, 
        new String[] {"layout_custom_title_bar_red"},
        new int[] {1},
        new int[] {com.calvivik.tradeunion.R.layout.layout_custom_title_bar_red});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.bg_iv, 2);
    sViewsWithIds.put(R.id.logo_iv, 3);
    // For example, R.id.app_name_tv_id lands in slot 4, which the constructor passes on as
    // appNameTvId.
    sViewsWithIds.put(R.id.app_name_tv_id, 4);
    sViewsWithIds.put(R.id.qr_code_ll, 5);
    sViewsWithIds.put(R.id.app_qr_code_iv, 6);
    sViewsWithIds.put(R.id.public_qr_code_iv, 7);
  }
  // views
  @NonNull
  private final LinearLayout mboundView0;
  /**
   * Every bit is set until the constructor's invalidateAll replaces the value with 0x4, so the
   * binding reads as pending from the start.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public LayoutAboutUsActivityBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private LayoutAboutUsActivityBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 1
        , (android.widget.TextView) bindings[4]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.LinearLayout) bindings[5]
        , (com.calvivik.tradeunion.databinding.LayoutCustomTitleBarRedBinding) bindings[1]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Registers titleLayout as a child binding so that its rebinding runs together with this one.
    setContainedBinding(this.titleLayout);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x4L;
    }
    // Invalidates the included binding too, so a full refresh also redraws the title bar.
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
    // Pending work in the title bar counts as pending here, even when this binding's own flags are
    // zero.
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

  public void setViewModel(@Nullable com.calvivik.tradeunion.viewmodel.ApplicationViewModel ViewModel) {
    this.mViewModel = ViewModel;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Forwards the owner so that the included title bar sees the same lifecycle.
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
    // Only a change of all the child's properties (BR._all) sets bit 0x1 and returns true; any
    // other field id is ignored.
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
    // The flags are cleared first under the lock, and then the title bar's pending bindings are
    // run.
    executeBindingsOn(titleLayout);
  }
}
