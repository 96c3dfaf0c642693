/*
 * Concrete binding for layout_message_fragment. A static table maps view ids to slots in a
 * bindings array, the constructor pulls the views out of that array, and a long bit mask records
 * whether a rebind is pending. The included refresh-list binding is the only observed field, so
 * its changes, lifecycle owner, invalidation and rebinding are all forwarded to it. No expression
 * here reads the view model, so executeBindings only clears the mask and rebinds the child.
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

public class LayoutMessageFragmentBindingImpl extends LayoutMessageFragmentBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Sized to match the five binding slots. The include lives inside slot 0 (the root
    // LinearLayout), and its binding lands in slot 1.
    sIncludes = new ViewDataBinding.IncludedLayouts(5);
    sIncludes.setIncludes(0, 
        new String[] {"layout_recyclerview_with_refresh"},
        new int[] {1},
        new int[] {R.layout.layout_recyclerview_with_refresh});
    // Ids get slots 2 to 4 so they follow the root and the include. The constructor's casts of
    // bindings[2] to bindings[4] must match these numbers.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_return, 2);
    sViewsWithIds.put(R.id.message_spinner_tv, 3);
    sViewsWithIds.put(R.id.operation_tv_id, 4);
  }
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  /**
   * All bits are set so the binding counts as pending from the start. The constructor's
   * invalidateAll then narrows this to 0x4.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public LayoutMessageFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the tree under root once and fills a five-entry array. The private
    // constructor then casts each slot.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private LayoutMessageFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (com.calvivik.tradeunion.databinding.LayoutRecyclerviewWithRefreshBinding) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.Spinner) bindings[3]
        , (android.widget.TextView) bindings[4]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the layout tag used while mapping. setRootTag below then ties this binding to root.
    this.mboundView0.setTag(null);
    // Registers the included binding as local field 0, so its changes reach onFieldChange.
    setContainedBinding(this.contentLayout);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Plain assignment, not OR, so earlier bits are replaced. Any nonzero mask is enough for
      // hasPendingBindings to return true.
      mDirtyFlags = 0x4L;
    }
    // The child is invalidated too, since executeBindings rebinds it.
    contentLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the included layout counts as pending here, even when this mask is zero.
    if (contentLayout.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only BR.viewModel is accepted. Any other id returns false, telling the caller the variable
    // does not belong to this layout.
    if (BR.viewModel == variableId) {
      setViewModel((com.calvivik.tradeunion.viewmodel.ApplicationViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable com.calvivik.tradeunion.viewmodel.ApplicationViewModel ViewModel) {
    // Only stores the reference; no dirty bit is set and no rebind is requested.
    this.mViewModel = ViewModel;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Forwarded so the included layout observes with the same lifecycle owner.
    this.contentLayout.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Slot 0 is the contentLayout registered in the constructor.
        return onChangeContentLayout((com.calvivik.tradeunion.databinding.LayoutRecyclerviewWithRefreshBinding) object, fieldId);
    }
    return false;
  }

  private boolean onChangeContentLayout(com.calvivik.tradeunion.databinding.LayoutRecyclerviewWithRefreshBinding ContentLayout, int fieldId) {
    // Only a whole-binding change (BR._all) sets bit 0x1. Returning true asks the library to
    // schedule a rebind; other field ids are ignored.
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
      // The mask is cleared under the lock before work starts. A change arriving during the rebind
      // therefore sets fresh bits instead of being lost.
      mDirtyFlags = 0;
    }
    // Runs the child's pending bindings now instead of leaving them for a later pass.
    executeBindingsOn(contentLayout);
  }
}
