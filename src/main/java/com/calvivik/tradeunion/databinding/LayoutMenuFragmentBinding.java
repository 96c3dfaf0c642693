/*
 * Exposes the menu fragment's single RecyclerView, found by id, together with a MainViewModel
 * variable. The static inflate and bind overloads all go to R.layout.layout_menu_fragment through
 * ViewDataBinding.inflateInternal or bind. The protected constructor stores the list view once.
 * setViewModel is left for subclasses such as LayoutMenuFragmentBindingImpl.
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
import androidx.recyclerview.widget.RecyclerView;
import com.calvivik.tradeunion.R;
import com.calvivik.tradeunion.viewmodel.MainViewModel;

/**
 * Base binding for layout_menu_fragment.
 */
public abstract class LayoutMenuFragmentBinding extends ViewDataBinding {
  /**
   * Final and set only in the constructor. The binding never assigns an adapter or layout manager,
   * so callers must.
   */
  @NonNull
  public final RecyclerView recyclerViewId;

  /**
   * Subclasses write this through setViewModel, and getViewModel returns it. It is null until
   * assigned.
   */
  @Bindable
  protected MainViewModel mViewModel;

  protected LayoutMenuFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerViewId) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerViewId = recyclerViewId;
  }

  public abstract void setViewModel(@Nullable MainViewModel viewModel);

  @Nullable
  public MainViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static LayoutMenuFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the DataBindingComponent held by DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutMenuFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters for the inflated root.
    return ViewDataBinding.<LayoutMenuFragmentBinding>inflateInternal(inflater, R.layout.layout_menu_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutMenuFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutMenuFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without any parent, so the caller must attach the result.
    return ViewDataBinding.<LayoutMenuFragmentBinding>inflateInternal(inflater, R.layout.layout_menu_fragment, null, false, component);
  }

  @NonNull
  public static LayoutMenuFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutMenuFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an inflated view tree of this layout instead of creating a new one.
    return (LayoutMenuFragmentBinding)bind(component, view, R.layout.layout_menu_fragment);
  }
}
