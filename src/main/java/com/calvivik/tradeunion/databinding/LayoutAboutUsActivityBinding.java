/*
 * Declares the binding for layout_about_us_activity. It exposes the layout's text view, its four
 * image views, the QR-code LinearLayout and a nested LayoutCustomTitleBarRedBinding for the
 * included title bar, and it holds an ApplicationViewModel that the subclass stores through
 * setViewModel. The static inflate and bind overloads all resolve to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.layout_about_us_activity.
 * When no component is given they substitute DataBindingUtil.getDefaultComponent().
 */
package com.calvivik.tradeunion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calvivik.tradeunion.R;
import com.calvivik.tradeunion.viewmodel.ApplicationViewModel;

public abstract class LayoutAboutUsActivityBinding extends ViewDataBinding {
  @NonNull
  public final TextView appNameTvId;

  @NonNull
  public final ImageView appQrCodeIv;

  @NonNull
  public final ImageView bgIv;

  @NonNull
  public final ImageView logoIv;

  @NonNull
  public final ImageView publicQrCodeIv;

  @NonNull
  public final LinearLayout qrCodeLl;

  /**
   * This is the binding of the included title bar, not a view; its own views are reached through
   * it, and the subclass keeps its lifecycle owner and rebinding in step with this binding.
   */
  @NonNull
  public final LayoutCustomTitleBarRedBinding titleLayout;

  /**
   * Null until setViewModel is called; getViewModel returns the last value stored.
   */
  @Bindable
  protected ApplicationViewModel mViewModel;

  protected LayoutAboutUsActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView appNameTvId, ImageView appQrCodeIv, ImageView bgIv,
      ImageView logoIv, ImageView publicQrCodeIv, LinearLayout qrCodeLl,
      LayoutCustomTitleBarRedBinding titleLayout) {
    // _localFieldCount tells the base class how many observable slots to reserve; the subclass
    // passes 1 so it can watch titleLayout.
    super(_bindingComponent, _root, _localFieldCount);
    this.appNameTvId = appNameTvId;
    this.appQrCodeIv = appQrCodeIv;
    this.bgIv = bgIv;
    this.logoIv = logoIv;
    this.publicQrCodeIv = publicQrCodeIv;
    this.qrCodeLl = qrCodeLl;
    this.titleLayout = titleLayout;
  }

  public abstract void setViewModel(@Nullable ApplicationViewModel viewModel);

  @Nullable
  public ApplicationViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static LayoutAboutUsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutAboutUsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated tree is added to root or whether root only lends
    // layout parameters.
    return ViewDataBinding.<LayoutAboutUsActivityBinding>inflateInternal(inflater, R.layout.layout_about_us_activity, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutAboutUsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutAboutUsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutAboutUsActivityBinding>inflateInternal(inflater, R.layout.layout_about_us_activity, null, false, component);
  }

  @NonNull
  public static LayoutAboutUsActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutAboutUsActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from layout_about_us_activity; the cast is needed because the
    // base bind returns a plain ViewDataBinding.
    return (LayoutAboutUsActivityBinding)bind(component, view, R.layout.layout_about_us_activity);
  }
}
