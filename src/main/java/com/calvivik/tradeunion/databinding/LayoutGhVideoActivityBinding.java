/*
 * Declares the binding for layout_gh_video_activity: a banner ImageView, two included layouts and
 * a MainViewModel variable. The included red title bar and RecyclerView-with-refresh layout are
 * each exposed as their own nested binding. The static inflate and bind overloads all reach
 * ViewDataBinding with this layout's id. They use DataBindingUtil.getDefaultComponent() when no
 * component is passed.
 */
package com.calvivik.tradeunion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.calvivik.tradeunion.R;
import com.calvivik.tradeunion.viewmodel.MainViewModel;

/**
 * Base binding for layout_gh_video_activity.
 */
public abstract class LayoutGhVideoActivityBinding extends ViewDataBinding {
  @NonNull
  public final ImageView bannerIv;

  /**
   * Despite the name, this is the nested binding of the included refresh layout, not a
   * SmartRefreshLayout view.
   */
  @NonNull
  public final LayoutRecyclerviewWithRefreshBinding refreshLayout;

  @NonNull
  public final LayoutCustomTitleBarRedBinding titleLayout;

  @Bindable
  protected MainViewModel mViewModel;

  protected LayoutGhVideoActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView bannerIv,
      LayoutRecyclerviewWithRefreshBinding refreshLayout,
      LayoutCustomTitleBarRedBinding titleLayout) {
    // The subclass passes 2 as _localFieldCount, one for each included binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerIv = bannerIv;
    this.refreshLayout = refreshLayout;
    this.titleLayout = titleLayout;
  }

  public abstract void setViewModel(@Nullable MainViewModel viewModel);

  @Nullable
  public MainViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static LayoutGhVideoActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutGhVideoActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated tree is added to root; the binding is returned either
    // way.
    return ViewDataBinding.<LayoutGhVideoActivityBinding>inflateInternal(inflater, R.layout.layout_gh_video_activity, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutGhVideoActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutGhVideoActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned root is detached.
    return ViewDataBinding.<LayoutGhVideoActivityBinding>inflateInternal(inflater, R.layout.layout_gh_video_activity, null, false, component);
  }

  @NonNull
  public static LayoutGhVideoActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutGhVideoActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from layout_gh_video_activity; the result is cast to this type.
    return (LayoutGhVideoActivityBinding)bind(component, view, R.layout.layout_gh_video_activity);
  }
}
