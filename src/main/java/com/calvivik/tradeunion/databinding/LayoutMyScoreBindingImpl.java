/*
 * Builds the concrete binding for layout_my_score. A static table maps ten view ids to slots 1 to
 * 10, and mapBindings fills an 11-slot array with the root in slot 0 and those views in their
 * slots. The private constructor then hands the slots to the parent's final fields. No view reads
 * a bound value, so executeBindings only clears the dirty flags, and the view model is merely
 * stored.
 */
package com.calvivik.tradeunion.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calvivik.tradeunion.BR;
import com.calvivik.tradeunion.R;

public class LayoutMyScoreBindingImpl extends LayoutMyScoreBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Each slot number is an index into the bindings array. For example, R.id.bar maps to 2, so
    // bindings[2] is cast to CustomTitleBar and becomes the bar field. Each slot must stay below
    // the array size passed to mapBindings.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.title_rl, 1);
    sViewsWithIds.put(R.id.bar, 2);
    sViewsWithIds.put(R.id.point_img, 3);
    sViewsWithIds.put(R.id.tv, 4);
    sViewsWithIds.put(R.id.point_tv, 5);
    sViewsWithIds.put(R.id.point_rule_ll, 6);
    sViewsWithIds.put(R.id.tv_time, 7);
    sViewsWithIds.put(R.id.detail_ll, 8);
    sViewsWithIds.put(R.id.refreshLayout, 9);
    sViewsWithIds.put(R.id.recycler_view, 10);
  }

  // views
  @NonNull
  private final RelativeLayout mboundView0;

  public LayoutMyScoreBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The array size is 11: the root in slot 0 plus the ten id slots.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private LayoutMyScoreBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A count of zero local fields means nothing observable is registered, which is why
    // onFieldChange returns false.
    super(bindingComponent, root, 0
        , (com.calvivik.ui.component.customtitle.CustomTitleBar) bindings[2]
        , (android.widget.LinearLayout) bindings[8]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.LinearLayout) bindings[6]
        , (android.widget.TextView) bindings[5]
        , (androidx.recyclerview.widget.RecyclerView) bindings[10]
        , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[9]
        , (android.widget.RelativeLayout) bindings[1]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[7]
        );
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    // Clears the marker tag that mapBindings used to find the root view. setRootTag then records
    // this binding on the root.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Starts with a pending state and schedules a first pass, so hasPendingBindings is true until
    // executeBindings runs.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Any nonzero value counts as pending, so one bit is enough here.
      mDirtyFlags = 0x2L;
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
    // Only stores the reference. No dirty bit is set and no rebind is requested, because
    // executeBindings reads nothing from the model.
    this.mViewModel = ViewModel;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clearing the flags is the whole pass, since there are no expressions to apply.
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
