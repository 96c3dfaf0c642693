/*
 * Declares the binding for layout_activity_list. It exposes a FrameLayout, a LinearLayout and a
 * nested LayoutCustomTitleBarRedBinding for the included title bar, and it holds a MainViewModel
 * that the subclass stores. The static inflate and bind overloads resolve to
 * ViewDataBinding.inflateInternal or bind with R.layout.layout_activity_list, using
 * DataBindingUtil.getDefaultComponent() when no component is passed.
 */
package com.calvivik.tradeunion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calvivik.tradeunion.R;
import com.calvivik.tradeunion.viewmodel.MainViewModel;

public abstract class LayoutActivityListBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout activityLayout;

  @NonNull
  public final LinearLayout allLl;

  /**
   * A nested binding, not a view; the subclass keeps its lifecycle owner and rebinding in step
   * with this binding.
   */
  @NonNull
  public final LayoutCustomTitleBarRedBinding titleLayout;

  /**
   * Null until setViewModel runs; it is read back through getViewModel.
   */
  @Bindable
  protected MainViewModel mViewModel;

  protected LayoutActivityListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout activityLayout, LinearLayout allLl,
      LayoutCustomTitleBarRedBinding titleLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityLayout = activityLayout;
    this.allLl = allLl;
    this.titleLayout = titleLayout;
  }

  public abstract void setViewModel(@Nullable MainViewModel viewModel);

  @Nullable
  public MainViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static LayoutActivityListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutActivityListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated tree is added to root or whether root only lends
    // layout parameters.
    return ViewDataBinding.<LayoutActivityListBinding>inflateInternal(inflater, R.layout.layout_activity_list, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutActivityListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutActivityListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching the tree anywhere.
    return ViewDataBinding.<LayoutActivityListBinding>inflateInternal(inflater, R.layout.layout_activity_list, null, false, component);
  }

  @NonNull
  public static LayoutActivityListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutActivityListBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from layout_activity_list; the cast is needed because the base
    // bind returns a plain ViewDataBinding.
    return (LayoutActivityListBinding)bind(component, view, R.layout.layout_activity_list);
  }
}
