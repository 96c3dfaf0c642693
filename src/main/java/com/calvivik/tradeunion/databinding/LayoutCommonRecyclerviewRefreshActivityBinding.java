/*
 * Declares the shared shape of the recyclerview-refresh screen: a refresh-list include, a red
 * title bar include and a @Bindable MainViewModel. The subclass passes both include bindings into
 * the constructor and implements setViewModel. Every inflate and bind entry point targets
 * R.layout.layout_common_recyclerview_refresh_activity. The overloads without a component argument
 * fall back to DataBindingUtil's default component.
 */
package com.calvivik.tradeunion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calvivik.tradeunion.R;
import com.calvivik.tradeunion.viewmodel.MainViewModel;

public abstract class LayoutCommonRecyclerviewRefreshActivityBinding extends ViewDataBinding {
  @NonNull
  public final com.calvivik.tradeunion.databinding.LayoutRecyclerviewWithRefreshBinding refreshLayoutId;

  @NonNull
  public final com.calvivik.tradeunion.databinding.LayoutCustomTitleBarRedBinding titleLayoutId;

  /**
   * Set through the subclass's setViewModel; getViewModel returns null until then.
   */
  @Bindable
  protected MainViewModel mViewModel;

  /**
   * _localFieldCount reserves one observed slot per tracked object; the Impl passes 2, for the two
   * includes.
   */
  protected LayoutCommonRecyclerviewRefreshActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.calvivik.tradeunion.databinding.LayoutRecyclerviewWithRefreshBinding refreshLayoutId,
      com.calvivik.tradeunion.databinding.LayoutCustomTitleBarRedBinding titleLayoutId) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshLayoutId = refreshLayoutId;
    this.titleLayoutId = titleLayoutId;
  }

  public abstract void setViewModel(@Nullable MainViewModel viewModel);

  @Nullable
  public MainViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static LayoutCommonRecyclerviewRefreshActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default component. If attachToRoot is true, the inflated view is added to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutCommonRecyclerviewRefreshActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutCommonRecyclerviewRefreshActivityBinding>inflateInternal(inflater, R.layout.layout_common_recyclerview_refresh_activity, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutCommonRecyclerviewRefreshActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root view is returned unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutCommonRecyclerviewRefreshActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false give a detached view with no parent-derived layout parameters.
    return ViewDataBinding.<LayoutCommonRecyclerviewRefreshActivityBinding>inflateInternal(inflater, R.layout.layout_common_recyclerview_refresh_activity, null, false, component);
  }

  public static LayoutCommonRecyclerviewRefreshActivityBinding bind(@NonNull View view) {
    // Wraps an existing view inflated from this layout, rather than inflating again.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutCommonRecyclerviewRefreshActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id chooses which binding class the base builds for the view; the result is cast
    // to this type.
    return (LayoutCommonRecyclerviewRefreshActivityBinding) bind(component, view, R.layout.layout_common_recyclerview_refresh_activity);
  }
}
