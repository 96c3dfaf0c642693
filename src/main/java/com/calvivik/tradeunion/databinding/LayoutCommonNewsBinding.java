/*
 * Declares the public surface of the news layout. The content container, share container,
 * full-screen MyVideoView and title bar include are final fields that the subclass constructor
 * fills. mViewModel is the @Bindable MainViewModel the subclass stores. Every static inflate and
 * bind overload funnels into ViewDataBinding with R.layout.layout_common_news. The overloads
 * without a component argument pass DataBindingUtil's default component.
 */
package com.calvivik.tradeunion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.calvivik.tradeunion.R;
import com.calvivik.tradeunion.video.MyVideoView;
import com.calvivik.tradeunion.viewmodel.MainViewModel;

/**
 * Base binding for layout_common_news.
 */
public abstract class LayoutCommonNewsBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flContainerId;

  @NonNull
  public final FrameLayout flShareId;

  @NonNull
  public final MyVideoView fullVideoId;

  @NonNull
  public final LayoutCustomTitleBarRedBinding titleLayout;

  /**
   * Written by the subclass's setViewModel; stays null until a view model is set.
   */
  @Bindable
  protected MainViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observed slots to reserve; the Impl passes 1,
   * for the title include.
   */
  protected LayoutCommonNewsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flContainerId,
      FrameLayout flShareId,
      MyVideoView fullVideoId,
      LayoutCustomTitleBarRedBinding titleLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flContainerId = flContainerId;
    this.flShareId = flShareId;
    this.fullVideoId = fullVideoId;
    this.titleLayout = titleLayout;
  }

  public abstract void setViewModel(@Nullable MainViewModel viewModel);

  @Nullable
  public MainViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static LayoutCommonNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new view is added to root; with false, root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutCommonNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutCommonNewsBinding>inflateInternal(inflater, R.layout.layout_common_news, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutCommonNewsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so the view is neither attached nor given
    // parent layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutCommonNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false means the returned root has no parent and no parent-derived layout
    // parameters.
    return ViewDataBinding.<LayoutCommonNewsBinding>inflateInternal(inflater, R.layout.layout_common_news, null, false, component);
  }

  @NonNull
  public static LayoutCommonNewsBinding bind(@NonNull View view) {
    // Wraps a view that was already inflated from this layout, rather than inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutCommonNewsBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base class which binding class to build for the view.
    return (LayoutCommonNewsBinding)bind(component, view, R.layout.layout_common_news);
  }
}
