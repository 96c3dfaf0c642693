/*
 * Concrete binding for activity_common_web_page. The constructor walks the inflated tree once with
 * mapBindings, filling an eleven-slot array from the id-to-index table, and hands those slots to
 * the parent as typed views. No layout expression reads the view model, so executeBindings only
 * clears the dirty flags and setViewModel only stores the reference. invalidateAll and
 * hasPendingBindings track a single dirty bit for the rebind cycle.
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

public class ActivityCommonWebPageBindingImpl extends ActivityCommonWebPageBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Each id maps to its slot in the bindings array. Slot 0 is the root, so the ten ids take
    // slots 1 to 10 and mapBindings is asked for 11.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.btn_back, 2);
    sViewsWithIds.put(R.id.close_iv, 3);
    sViewsWithIds.put(R.id.toolbar_title, 4);
    sViewsWithIds.put(R.id.copy_link_tv, 5);
    sViewsWithIds.put(R.id.iv_share, 6);
    sViewsWithIds.put(R.id.webview_progressbar, 7);
    sViewsWithIds.put(R.id.web_view_bridge, 8);
    sViewsWithIds.put(R.id.fl_video, 9);
    sViewsWithIds.put(R.id.fl_container, 10);
  }
  @NonNull
  private final android.widget.FrameLayout mboundView0;
  /**
   * Starts with all bits set; the invalidateAll call in the constructor narrows it to the one bit
   * this binding uses.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ActivityCommonWebPageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private ActivityCommonWebPageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 0 means no observable fields are watched, which is why onFieldChange
    // always returns false.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.TextView) bindings[5]
        , (android.widget.FrameLayout) bindings[10]
        , (android.widget.FrameLayout) bindings[9]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.FrameLayout) bindings[1]
        , (android.widget.TextView) bindings[4]
        , (com.github.lzyzsd.jsbridge.BridgeWebView) bindings[8]
        , (com.calvivik.tradeunion.protocol.WebViewProgressBar) bindings[7]
        );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    // Clears the layout tag on the root, then setRootTag marks the root with this binding so it
    // can be found from the view later.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x2 is the view-model bit. Any nonzero value makes hasPendingBindings true until
      // executeBindings resets the flags to 0.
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
    // Only BR.viewModel is accepted. Any other id returns false, telling the caller that the
    // variable does not belong to this layout.
    if (BR.viewModel == variableId) {
      setViewModel((com.calvivik.tradeunion.viewmodel.MainViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable com.calvivik.tradeunion.viewmodel.MainViewModel ViewModel) {
    // Only stores the reference; it neither marks dirty nor requests a rebind, because nothing in
    // executeBindings reads it.
    this.mViewModel = ViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
