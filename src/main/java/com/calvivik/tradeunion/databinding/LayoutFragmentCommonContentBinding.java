/*
 * Describes a reusable list content layout that holds a RecyclerView and a SmartRefreshLayout,
 * plus a bindable MainViewModel reference. Callers get an instance by inflating
 * R.layout.layout_fragment_common_content or by binding an existing view from it. Every overload
 * routes through ViewDataBinding, and the default component is used when none is given. A concrete
 * subclass finds both views and stores them through the protected constructor.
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Base binding for layout_fragment_common_content. refreshLayout is the root.
 */
public abstract class LayoutFragmentCommonContentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Null until a subclass's setViewModel stores a value.
   */
  @Bindable
  protected MainViewModel mViewModel;

  /**
   * Only stores the two views found by the subclass; _localFieldCount sets how many observable
   * slots the base class keeps.
   */
  protected LayoutFragmentCommonContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView,
      SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  /**
   * The subclass decides whether a new view model schedules a rebind.
   */
  public abstract void setViewModel(@Nullable MainViewModel viewModel);

  /**
   * May be null before setViewModel has run.
   */
  @Nullable
  public MainViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Default-component inflate; root may be null, and attachToRoot also adds the content to root.
   */
  @NonNull
  public static LayoutFragmentCommonContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutFragmentCommonContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutFragmentCommonContentBinding>inflateInternal(inflater, R.layout.layout_fragment_common_content, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutFragmentCommonContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutFragmentCommonContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns the content detached, since root is null and attachToRoot is false.
    return ViewDataBinding.<LayoutFragmentCommonContentBinding>inflateInternal(inflater, R.layout.layout_fragment_common_content, null, false, component);
  }

  /**
   * Wraps a view inflated from layout_fragment_common_content; any other layout fails the cast in
   * the overload below.
   */
  @NonNull
  public static LayoutFragmentCommonContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutFragmentCommonContentBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutFragmentCommonContentBinding)bind(component, view, R.layout.layout_fragment_common_content);
  }
}
