/*
 * Typed handle for the news nav layout. It exposes the title row and the nav list, plus a bindable
 * MainViewModel slot. The home screen binding holds one of these for its included nav section. It
 * can also be inflated or bound on its own through the static factories, which pass the nav layout
 * resource to the data binding runtime to build the concrete subclass.
 */
package com.calvivik.tradeunion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.calvivik.tradeunion.R;
import com.calvivik.tradeunion.viewmodel.MainViewModel;

public abstract class LayoutHomeNewsNavBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView navRecyclerViewId;

  @NonNull
  public final RelativeLayout titleRl;

  /**
   * Set by the subclass's setViewModel and read by getViewModel; it is null until a model is
   * assigned.
   */
  @Bindable
  protected MainViewModel mViewModel;

  /**
   * Receives views from the subclass in the order its mapped array yields them: the list first,
   * then the title row.
   */
  protected LayoutHomeNewsNavBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView navRecyclerViewId, RelativeLayout titleRl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.navRecyclerViewId = navRecyclerViewId;
    this.titleRl = titleRl;
  }

  public abstract void setViewModel(@Nullable MainViewModel viewModel);

  @Nullable
  public MainViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Supplies the default component; attachToRoot decides whether the inflated tree is added to
   * root or only sized against it.
   */
  @NonNull
  public static LayoutHomeNewsNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutHomeNewsNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutHomeNewsNavBinding>inflateInternal(inflater, R.layout.layout_home_news_nav, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutHomeNewsNavBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutHomeNewsNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutHomeNewsNavBinding>inflateInternal(inflater, R.layout.layout_home_news_nav, null, false, component);
  }

  /**
   * Expects a view inflated from the nav layout, because the lookup is made against that resource
   * id.
   */
  public static LayoutHomeNewsNavBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutHomeNewsNavBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutHomeNewsNavBinding)bind(component, view, R.layout.layout_home_news_nav);
  }
}
