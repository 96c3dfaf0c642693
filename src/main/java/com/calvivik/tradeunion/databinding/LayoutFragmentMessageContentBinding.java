/*
 * Declares the binding for layout_fragment_message_content, with its RecyclerView and
 * SmartRefreshLayout as final fields and an ApplicationViewModel variable that subclasses set. The
 * static inflate and bind methods all end in ViewDataBinding.inflateInternal or bind with this
 * layout's id. The variants without a component argument pass
 * DataBindingUtil.getDefaultComponent().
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
import com.calvivik.tradeunion.viewmodel.ApplicationViewModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Base binding for layout_fragment_message_content. refreshLayout is the root.
 */
public abstract class LayoutFragmentMessageContentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Held here so getViewModel can return it; the subclass's setViewModel writes it, and it may be
   * null.
   */
  @Bindable
  protected ApplicationViewModel mViewModel;

  protected LayoutFragmentMessageContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView,
      SmartRefreshLayout refreshLayout) {
    // The local field count tells the base class how many observable fields it must track; the
    // message content subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  public abstract void setViewModel(@Nullable ApplicationViewModel viewModel);

  @Nullable
  public ApplicationViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static LayoutFragmentMessageContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated tree is added to root; with a null root nothing is
    // attached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutFragmentMessageContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutFragmentMessageContentBinding>inflateInternal(inflater, R.layout.layout_fragment_message_content, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutFragmentMessageContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutFragmentMessageContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the returned tree is detached and its layout
    // params are not resolved against any parent.
    return ViewDataBinding.<LayoutFragmentMessageContentBinding>inflateInternal(inflater, R.layout.layout_fragment_message_content, null, false, component);
  }

  @NonNull
  public static LayoutFragmentMessageContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutFragmentMessageContentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view's tree was inflated from layout_fragment_message_content.
    return (LayoutFragmentMessageContentBinding)bind(component, view, R.layout.layout_fragment_message_content);
  }
}
