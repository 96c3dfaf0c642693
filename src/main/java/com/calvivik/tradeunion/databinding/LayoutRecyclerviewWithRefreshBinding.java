/*
 * Holds the two views of layout_recyclerview_with_refresh, which is a RecyclerView inside a
 * SmartRefreshLayout. The layout declares no variables, so the binding only exposes views. It can
 * be used directly or as the nested binding created for an include, as the questionnaire binding
 * does. The static inflate and bind overloads all resolve through
 * R.layout.layout_recyclerview_with_refresh, so the library picks the concrete class from that id.
 */
package com.calvivik.tradeunion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.calvivik.tradeunion.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class LayoutRecyclerviewWithRefreshBinding extends ViewDataBinding {
  /**
   * This is the list inside the refresh container, found through its view id.
   */
  @NonNull
  public final RecyclerView recyclerViewId;
  /**
   * The refresh container is the layout's root view, so it is the same object as getRoot().
   */
  @NonNull
  public final SmartRefreshLayout refreshLayoutId;

  /**
   * Both views come from the hierarchy the concrete subclass has already mapped.
   */
  protected LayoutRecyclerviewWithRefreshBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerViewId, SmartRefreshLayout refreshLayoutId) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerViewId = recyclerViewId;
    this.refreshLayoutId = refreshLayoutId;
  }

  @NonNull
  public static LayoutRecyclerviewWithRefreshBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the library's default component, which is null unless
    // DataBindingUtil.setDefaultComponent has been called.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static LayoutRecyclerviewWithRefreshBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The new view is added to root only when attachToRoot is true; otherwise root only supplies
    // layout params.
    return ViewDataBinding.<LayoutRecyclerviewWithRefreshBinding>inflateInternal(inflater, R.layout.layout_recyclerview_with_refresh, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutRecyclerviewWithRefreshBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static LayoutRecyclerviewWithRefreshBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false leaves the returned view without a parent.
    return ViewDataBinding.<LayoutRecyclerviewWithRefreshBinding>inflateInternal(inflater, R.layout.layout_recyclerview_with_refresh, null, false, component);
  }

  public static LayoutRecyclerviewWithRefreshBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static LayoutRecyclerviewWithRefreshBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view came from this layout.
    return (LayoutRecyclerviewWithRefreshBinding)bind(component, view, R.layout.layout_recyclerview_with_refresh);
  }
}
