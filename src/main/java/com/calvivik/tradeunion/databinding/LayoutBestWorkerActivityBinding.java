/*
 * Declares the binding for layout_best_worker_activity. It exposes two FrameLayouts, a
 * MyVideoView, an ImageView, a TextView, a LinearLayout and a nested
 * LayoutCustomTitleBarRedBinding for the included title bar, and it holds a MainViewModel that the
 * subclass stores. The static inflate and bind overloads all go to ViewDataBinding.inflateInternal
 * or bind with R.layout.layout_best_worker_activity. They pass
 * DataBindingUtil.getDefaultComponent() when no component is given.
 */
package com.calvivik.tradeunion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calvivik.tradeunion.R;
import com.calvivik.tradeunion.video.MyVideoView;
import com.calvivik.tradeunion.viewmodel.MainViewModel;

public abstract class LayoutBestWorkerActivityBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flContainerId;

  @NonNull
  public final FrameLayout flShareId;

  @NonNull
  public final MyVideoView fullVideoId;

  @NonNull
  public final ImageView imageId;

  /**
   * Nested binding of the included title bar; its views are reached through it rather than through
   * this class.
   */
  @NonNull
  public final LayoutCustomTitleBarRedBinding titleLayoutId;

  @NonNull
  public final TextView titleTvId;

  @NonNull
  public final LinearLayout topViewLl;

  /**
   * Null until setViewModel is called; getViewModel returns the last value stored.
   */
  @Bindable
  protected MainViewModel mViewModel;

  protected LayoutBestWorkerActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout flContainerId, FrameLayout flShareId,
      MyVideoView fullVideoId, ImageView imageId, LayoutCustomTitleBarRedBinding titleLayoutId,
      TextView titleTvId, LinearLayout topViewLl) {
    // _localFieldCount is the number of observable slots the base class reserves; the subclass
    // passes 1 for titleLayoutId.
    super(_bindingComponent, _root, _localFieldCount);
    this.flContainerId = flContainerId;
    this.flShareId = flShareId;
    this.fullVideoId = fullVideoId;
    this.imageId = imageId;
    this.titleLayoutId = titleLayoutId;
    this.titleTvId = titleTvId;
    this.topViewLl = topViewLl;
  }

  public abstract void setViewModel(@Nullable MainViewModel viewModel);

  @Nullable
  public MainViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static LayoutBestWorkerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutBestWorkerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated tree is added to root or whether root only lends
    // layout parameters.
    return ViewDataBinding.<LayoutBestWorkerActivityBinding>inflateInternal(inflater, R.layout.layout_best_worker_activity, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutBestWorkerActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutBestWorkerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching the tree anywhere.
    return ViewDataBinding.<LayoutBestWorkerActivityBinding>inflateInternal(inflater, R.layout.layout_best_worker_activity, null, false, component);
  }

  @NonNull
  public static LayoutBestWorkerActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutBestWorkerActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from layout_best_worker_activity; the cast is needed because
    // the base bind returns a plain ViewDataBinding.
    return (LayoutBestWorkerActivityBinding)bind(component, view, R.layout.layout_best_worker_activity);
  }
}
