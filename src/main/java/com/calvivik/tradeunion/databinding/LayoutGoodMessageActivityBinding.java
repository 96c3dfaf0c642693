/*
 * Declares the binding for layout_good_message_activity. It exposes two included layouts as nested
 * bindings, a red title bar and a RecyclerView-with-refresh layout, plus a top LinearLayout and an
 * ApplicationViewModel variable. A subclass maps the inflated views and passes them to the
 * constructor. The static inflate and bind overloads reach ViewDataBinding with this layout's id
 * and fall back to DataBindingUtil.getDefaultComponent().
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

public abstract class LayoutGoodMessageActivityBinding extends ViewDataBinding {
  /**
   * A nested binding, not a view; the refresh layout's own views are reached through it.
   */
  @NonNull
  public final com.calvivik.tradeunion.databinding.LayoutRecyclerviewWithRefreshBinding refreshLayout;

  @NonNull
  public final com.calvivik.tradeunion.databinding.LayoutCustomTitleBarRedBinding titleLayout;

  @NonNull
  public final android.widget.LinearLayout topViewLl;

  @Bindable
  protected ApplicationViewModel mViewModel;

  protected LayoutGoodMessageActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.calvivik.tradeunion.databinding.LayoutRecyclerviewWithRefreshBinding refreshLayout,
      com.calvivik.tradeunion.databinding.LayoutCustomTitleBarRedBinding titleLayout,
      android.widget.LinearLayout topViewLl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshLayout = refreshLayout;
    this.titleLayout = titleLayout;
    this.topViewLl = topViewLl;
  }

  public abstract void setViewModel(@Nullable ApplicationViewModel viewModel);

  @Nullable
  public ApplicationViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static LayoutGoodMessageActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutGoodMessageActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false and a non-null root, root only supplies layout parameters for the
    // inflated tree.
    return ViewDataBinding.<LayoutGoodMessageActivityBinding>inflateInternal(inflater, R.layout.layout_good_message_activity, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutGoodMessageActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutGoodMessageActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Parent is null and attachToRoot is false, so the caller attaches the returned root itself.
    return ViewDataBinding.<LayoutGoodMessageActivityBinding>inflateInternal(inflater, R.layout.layout_good_message_activity, null, false, component);
  }

  public static LayoutGoodMessageActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutGoodMessageActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view whose tree is layout_good_message_activity; the result is cast to this type.
    return (LayoutGoodMessageActivityBinding) bind(component, view, R.layout.layout_good_message_activity);
  }
}
