/*
 * Implements the main screen binding by mapping eight id-bearing views into the superclass fields
 * and keeping a single dirty mask. There are no includes and no observed fields, so onFieldChange
 * always reports no change. executeBindings only clears the mask, and the view model is stored but
 * never read. The public constructor does the view mapping, and the private one distributes the
 * results.
 */
package com.calvivik.tradeunion.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calvivik.tradeunion.BR;
import com.calvivik.tradeunion.R;

public class LayoutMainActivityBindingImpl extends LayoutMainActivityBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // No included layouts, so only the id table drives mapping.
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots 1 to 8 go to ids; slot 0 is the root. Slot numbers do not follow constructor argument
    // order: for example, tab_map_tv takes slot 8 yet is passed as the fifth view, tabMapTv.
    sViewsWithIds.put(R.id.fl_content_id, 1);
    sViewsWithIds.put(R.id.tab_home_tv, 2);
    sViewsWithIds.put(R.id.tab_message_tv, 3);
    sViewsWithIds.put(R.id.unread_count_tv, 4);
    sViewsWithIds.put(R.id.tab_my_tv, 5);
    sViewsWithIds.put(R.id.full_video_id, 6);
    sViewsWithIds.put(R.id.fl_share_id, 7);
    sViewsWithIds.put(R.id.tab_map_tv, 8);
  }
  @NonNull
  private final android.widget.FrameLayout mboundView0;
  /**
   * Every bit starts set, so hasPendingBindings is true from construction onward until
   * executeBindings runs.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public LayoutMainActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The array has nine slots: the root plus the eight ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private LayoutMainActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local fields, because nothing in this layout is observed.
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[1]
        , (android.widget.FrameLayout) bindings[7]
        , (com.calvivik.tradeunion.video.MyVideoView) bindings[6]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[4]
        );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    // Drops the tag the mapping pass read on the root.
    this.mboundView0.setTag(null);
    // Records this binding on root so a later bind on the same view returns it.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x2 is the only bit ever set after construction; any non-zero value means a rebind is
      // pending.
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
    // Only BR.viewModel is accepted; other ids return false, and a non-MainViewModel value throws
    // at the cast.
    if (BR.viewModel == variableId) {
      setViewModel((com.calvivik.tradeunion.viewmodel.MainViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable com.calvivik.tradeunion.viewmodel.MainViewModel ViewModel) {
    // Stores the reference without setting a flag or requesting a rebind.
    this.mViewModel = ViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No local fields exist, so no change ever triggers a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Resetting the mask is the whole bind pass, since no view receives a bound value.
      mDirtyFlags = 0;
    }
  }
}
