/*
 * Gives typed access to the law type screen: an included refresh list, an included red title bar
 * and an ApplicationViewModel variable. All factory overloads resolve to
 * R.layout.layout_law_type_activity through ViewDataBinding.inflateInternal or bind. Subclasses
 * such as LayoutLawTypeActivityBindingImpl supply setViewModel and the rebind logic. The protected
 * constructor only stores the two child bindings it is handed.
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
import com.calvivik.tradeunion.viewmodel.ApplicationViewModel;

public abstract class LayoutLawTypeActivityBinding extends ViewDataBinding {
  /**
   * Child binding for the included refresh list. It is assigned once in the constructor and never
   * replaced.
   */
  @NonNull
  public final com.calvivik.tradeunion.databinding.LayoutRecyclerviewWithRefreshBinding refreshLayout;

  @NonNull
  public final com.calvivik.tradeunion.databinding.LayoutCustomTitleBarRedBinding titleLayoutId;

  /**
   * Written only by subclasses via setViewModel. It stays null until assigned, and getViewModel
   * returns it as is.
   */
  @Bindable
  protected ApplicationViewModel mViewModel;

  protected LayoutLawTypeActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.calvivik.tradeunion.databinding.LayoutRecyclerviewWithRefreshBinding refreshLayout,
      com.calvivik.tradeunion.databinding.LayoutCustomTitleBarRedBinding titleLayoutId) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshLayout = refreshLayout;
    this.titleLayoutId = titleLayoutId;
  }

  public abstract void setViewModel(@Nullable ApplicationViewModel viewModel);

  @Nullable
  public ApplicationViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static LayoutLawTypeActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default DataBindingComponent from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutLawTypeActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // A true attachToRoot adds the new tree to root. With false, root only provides layout
    // parameters for the inflated root.
    return ViewDataBinding.<LayoutLawTypeActivityBinding>inflateInternal(inflater, R.layout.layout_law_type_activity, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutLawTypeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutLawTypeActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so the caller must attach the returned root itself.
    return ViewDataBinding.<LayoutLawTypeActivityBinding>inflateInternal(inflater, R.layout.layout_law_type_activity, null, false, component);
  }

  public static LayoutLawTypeActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutLawTypeActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // Reuses a view tree of this layout that is already inflated; no new views are created.
    return (LayoutLawTypeActivityBinding) bind(component, view, R.layout.layout_law_type_activity);
  }
}
