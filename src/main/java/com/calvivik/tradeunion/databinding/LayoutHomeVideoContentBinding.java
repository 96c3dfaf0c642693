/*
 * Typed handle for the home video content layout. It exposes a ListView, a placeholder View and
 * the SmartRefreshLayout, plus a bindable MainViewModel slot. Callers get it through the static
 * inflate or bind factories, which hand the video content layout resource to the data binding
 * runtime. The concrete subclass then passes the located views into the protected constructor.
 */
package com.calvivik.tradeunion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calvivik.tradeunion.R;
import com.calvivik.tradeunion.viewmodel.MainViewModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class LayoutHomeVideoContentBinding extends ViewDataBinding {
  @NonNull
  public final ListView listView;

  /**
   * Typed as a plain View, so only View methods such as setVisibility can be used without a cast.
   */
  @NonNull
  public final View noContentLl;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Filled by the subclass's setViewModel; getViewModel returns null until then.
   */
  @Bindable
  protected MainViewModel mViewModel;

  protected LayoutHomeVideoContentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ListView listView, View noContentLl, SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listView = listView;
    this.noContentLl = noContentLl;
    this.refreshLayout = refreshLayout;
  }

  public abstract void setViewModel(@Nullable MainViewModel viewModel);

  @Nullable
  public MainViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Supplies the default component. When root is null, attachToRoot has no effect and nothing is
   * attached.
   */
  @NonNull
  public static LayoutHomeVideoContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutHomeVideoContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutHomeVideoContentBinding>inflateInternal(inflater, R.layout.layout_home_video_content, root, attachToRoot, component);
  }

  /**
   * Parentless inflation: the caller must add the returned root to a container itself.
   */
  @NonNull
  public static LayoutHomeVideoContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutHomeVideoContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutHomeVideoContentBinding>inflateInternal(inflater, R.layout.layout_home_video_content, null, false, component);
  }

  /**
   * The view passed in must be the root of a video content layout.
   */
  public static LayoutHomeVideoContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutHomeVideoContentBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutHomeVideoContentBinding)bind(component, view, R.layout.layout_home_video_content);
  }
}
