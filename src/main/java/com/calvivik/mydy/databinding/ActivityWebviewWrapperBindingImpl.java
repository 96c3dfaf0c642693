/*
 * Concrete binding for the wrapper layout, which has no variables and no expressions. The
 * constructor maps the view tree into three slots and hands slots 2 and 1 to the parent's fields.
 * It then schedules one rebind, and since there is nothing to bind, executeBindings only clears
 * the dirty flag.
 */
package com.calvivik.mydy.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calvivik.mydy.R;

public class ActivityWebviewWrapperBindingImpl extends ActivityWebviewWrapperBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slot 0 is the root and the two ids map to slots 1 and 2, which is why mapBindings is asked
    // for 3 slots.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.return_img, 1);
    sViewsWithIds.put(R.id.fragment_container, 2);
  }

  public ActivityWebviewWrapperBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ActivityWebviewWrapperBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[2]
        , (android.widget.ImageView) bindings[1]
        );
    ((android.widget.LinearLayout) bindings[0]).setTag(null);
    // The root's tag is cleared first, and then this binding is recorded on the root view.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // One bit is enough because there are no separate variables to track.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
      // Reports any id as accepted without storing anything, since the layout declares no
      // variables.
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
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
