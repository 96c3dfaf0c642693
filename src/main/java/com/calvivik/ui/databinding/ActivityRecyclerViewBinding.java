/*
 * Exposes the refresh container and the list of the activity_recycler_view layout as final fields.
 * The protected constructor sets them once, after passing its first three arguments to
 * ViewDataBinding.
 */
package com.calvivik.ui.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout activity_recycler_view: the views the code reaches by field.
 */
public abstract class ActivityRecyclerViewBinding extends ViewDataBinding {
  public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout;
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  /**
   * The argument order must match the casts of bindings[1] and bindings[2] in
   * ActivityRecyclerViewBindingImpl.
   */
  protected ActivityRecyclerViewBinding(Object _bindingComponent, View _root, int _localFieldCount, com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout, androidx.recyclerview.widget.RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
  }
}
