/*
 * Builds the concrete binding for the questionnaire layout. It declares two included layouts and
 * two plain id views, so mapBindings creates the nested bindings and places everything in a 6-slot
 * array. The two nested bindings are the object's only observed fields. Changes to them set dirty
 * bits 0x1 and 0x2 through onFieldChange, and invalidateAll sets bit 0x8 and also invalidates both
 * children. executeBindings clears the flags and runs the children's pending work, and
 * setLifecycleOwner and hasPendingBindings are likewise forwarded to both children.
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

public class LayoutQuestionnaireActivityBindingImpl extends LayoutQuestionnaireActivityBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // The size 6 matches the bindings array. setIncludes(0, ...) says the view in slot 0 contains
    // the layout_custom_title_bar_red include, whose binding goes in slot 2. setIncludes(1, ...)
    // puts the layout_recyclerview_with_refresh binding in slot 3, inside the view in slot 1.
    sIncludes = new ViewDataBinding.IncludedLayouts(6);
    sIncludes.setIncludes(0, 
            new String[] {"layout_custom_title_bar_red"},
            new int[] {2},
            new int[] {R.layout.layout_custom_title_bar_red});
        sIncludes.setIncludes(1, 
            new String[] {"layout_recyclerview_with_refresh"},
            new int[] {3},
            new int[] {R.layout.layout_recyclerview_with_refresh});
    // These two ids fill slots 4 and 5 with the image and the title text.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.image_id, 4);
    sViewsWithIds.put(R.id.title_tv_id, 5);
  }

  // views
  @NonNull
  private final LinearLayout mboundView1;

  public LayoutQuestionnaireActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Slot layout: 0 is topViewLl (the root), 1 is the inner LinearLayout, 2 and 3 are the nested
    // bindings, and 4 and 5 are the id views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private LayoutQuestionnaireActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Two local fields are passed: field 0 is refreshLayout and field 1 is titleLayoutId, matching
    // the cases in onFieldChange.
    super(bindingComponent, root, 2
        , (android.widget.ImageView) bindings[4]
        , (com.calvivik.tradeunion.databinding.LayoutRecyclerviewWithRefreshBinding) bindings[3]
        , (com.calvivik.tradeunion.databinding.LayoutCustomTitleBarRedBinding) bindings[2]
        , (android.widget.TextView) bindings[5]
        , (android.widget.LinearLayout) bindings[0]
        );
    this.mboundView1 = (android.widget.LinearLayout) bindings[1];
    this.mboundView1.setTag(null);
    // Links each nested binding to this one, so a rebind requested by a child is routed through
    // this parent's requestRebind.
    setContainedBinding(this.refreshLayout);
    setContainedBinding(this.titleLayoutId);
    this.topViewLl.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Sets its own bit apart from the child bits 0x1 and 0x2. It then invalidates both nested
      // bindings, so a full refresh reaches them too.
      mDirtyFlags = 0x8L;
    }
    titleLayoutId.invalidateAll();
    refreshLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // The binding is pending if its own flags or either child's pending state say so. Its own
    // flags are checked first, under the lock.
    if (titleLayoutId.hasPendingBindings()) {
      return true;
    }
    if (refreshLayout.hasPendingBindings()) {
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
    // Passes the same owner down, so the included layouts follow the same lifecycle as this
    // screen.
    titleLayoutId.setLifecycleOwner(lifecycleOwner);
    refreshLayout.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The localFieldId selects which nested binding changed: 0 for refreshLayout and 1 for
    // titleLayoutId. Any other id returns false.
    switch (localFieldId) {
      case 0 :
        return onChangeRefreshLayout((com.calvivik.tradeunion.databinding.LayoutRecyclerviewWithRefreshBinding) object, fieldId);
      case 1 :
        return onChangeTitleLayoutId((com.calvivik.tradeunion.databinding.LayoutCustomTitleBarRedBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeRefreshLayout(com.calvivik.tradeunion.databinding.LayoutRecyclerviewWithRefreshBinding RefreshLayout, int fieldId) {
    // Only a whole-object change, BR._all, marks this field dirty. For example, flags of 0x8
    // become 0x9. Returning true makes the base class request a rebind.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeTitleLayoutId(com.calvivik.tradeunion.databinding.LayoutCustomTitleBarRedBinding TitleLayoutId, int fieldId) {
    // The same rule applies with bit 0x2: flags of 0x8 become 0xA.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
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
    // Own flags are cleared first, then the title bar's bindings run before the list's.
    executeBindingsOn(titleLayoutId);
    executeBindingsOn(refreshLayout);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
