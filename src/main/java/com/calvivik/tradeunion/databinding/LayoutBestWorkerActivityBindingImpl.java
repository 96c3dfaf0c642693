/*
 * Concrete binding for layout_best_worker_activity that maps eight slots and keeps the included
 * title bar's binding in step with its own. Slot 0 holds the root RelativeLayout, slot 1 the
 * LinearLayout topViewLl, slot 2 the title-bar binding, and slots 3 to 7 the views listed in
 * sViewsWithIds. The title bar is observed as local field 0 and shares this binding's
 * invalidation, pending state, lifecycle owner and execution. The MainViewModel is stored but
 * bound to no view.
 */
package com.calvivik.tradeunion.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.calvivik.tradeunion.BR;
import com.calvivik.tradeunion.R;

public class LayoutBestWorkerActivityBindingImpl extends LayoutBestWorkerActivityBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(8);
    // The include is nested in slot 1, the topViewLl LinearLayout, rather than in the root, and
    // its binding goes to slot 2.
    sIncludes.setIncludes(1, 
        new String[] {"layout_custom_title_bar_red"},
        new int[] {2},
        new int[] {com.calvivik.tradeunion.R.layout.layout_custom_title_bar_red});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.image_id, 3);
    sViewsWithIds.put(R.id.title_tv_id, 4);
    sViewsWithIds.put(R.id.fl_container_id, 5);
    // For example, R.id.full_video_id maps to slot 6, which the constructor casts to MyVideoView
    // for fullVideoId.
    sViewsWithIds.put(R.id.full_video_id, 6);
    sViewsWithIds.put(R.id.fl_share_id, 7);
  }
  // views
  @NonNull
  private final RelativeLayout mboundView0;
  private long mDirtyFlags = 0xffffffffffffffffL;

  public LayoutBestWorkerActivityBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private LayoutBestWorkerActivityBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 1
        , (android.widget.FrameLayout) bindings[5]
        , (android.widget.FrameLayout) bindings[7]
        , (com.calvivik.tradeunion.video.MyVideoView) bindings[6]
        , (android.widget.ImageView) bindings[3]
        , (com.calvivik.tradeunion.databinding.LayoutCustomTitleBarRedBinding) bindings[2]
        , (android.widget.TextView) bindings[4]
        , (android.widget.LinearLayout) bindings[1]
        );
    this.mboundView0 = (RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    setContainedBinding(this.titleLayoutId);
    // topViewLl has no entry in sViewsWithIds, yet it is still mapped to slot 1, and its tag is
    // cleared here just like the root's.
    this.topViewLl.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Any nonzero value marks work as pending, and requestRebind then schedules
        // executeBindings.
        mDirtyFlags = 0x4L;
    }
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
    // Pending work in the title bar makes this binding pending as well.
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

  public void setViewModel(@Nullable com.calvivik.tradeunion.viewmodel.MainViewModel ViewModel) {
    this.mViewModel = ViewModel;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Forwards the owner so that the included title bar sees the same lifecycle.
    this.titleLayoutId.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeTitleLayoutId((com.calvivik.tradeunion.databinding.LayoutCustomTitleBarRedBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeTitleLayoutId(com.calvivik.tradeunion.databinding.LayoutCustomTitleBarRedBinding TitleLayoutId, int fieldId) {
    // Only BR._all sets bit 0x1 and asks for a rebind by returning true; any other field id is
    // ignored.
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
    executeBindingsOn(titleLayoutId);
  }
}
