/*
 * Holds the views of layout_trouble_help_activity: three RelativeLayout rows, each paired with an
 * ImageView, an included white title bar exposed as a nested binding, and an ApplicationViewModel
 * variable. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.layout_trouble_help_activity, and every bind overload ends in ViewDataBinding.bind with
 * that id. From that id, the library selects the concrete class that fills these fields. The view
 * fields are final after construction, and only the view model reference can be replaced, through
 * setViewModel.
 */
package com.calvivik.tradeunion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calvivik.tradeunion.R;
import com.calvivik.tradeunion.viewmodel.ApplicationViewModel;

/**
 * Description:困难职工帮扶
 */
public abstract class LayoutTroubleHelpActivityBinding extends ViewDataBinding {
  /**
   * The rows and their images come in pairs: policy, publicity and troubleWorker each have an Rl
   * container and an IvId image.
   */
  @NonNull
  public final ImageView policyIvId;
  @NonNull
  public final RelativeLayout policyRl;
  @NonNull
  public final ImageView publicityIvId;
  @NonNull
  public final RelativeLayout publicityRl;
  /**
   * This is the binding of the included white title bar, so its inner views are reached through
   * this object.
   */
  @NonNull
  public final LayoutCustomTitleBarWhiteBinding titleLayout;
  @NonNull
  public final ImageView troubleWorkerIvId;
  @NonNull
  public final RelativeLayout troubleWorkerRl;
  /**
   * This field stays null until setViewModel is called on the concrete binding.
   */
  @Bindable
  protected ApplicationViewModel mViewModel;

  /**
   * Parameters follow the alphabetical order of the fields. A caller must pass the nested title
   * bar binding already created for its include.
   */
  protected LayoutTroubleHelpActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView policyIvId, RelativeLayout policyRl, ImageView publicityIvId,
      RelativeLayout publicityRl, LayoutCustomTitleBarWhiteBinding titleLayout,
      ImageView troubleWorkerIvId, RelativeLayout troubleWorkerRl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.policyIvId = policyIvId;
    this.policyRl = policyRl;
    this.publicityIvId = publicityIvId;
    this.publicityRl = publicityRl;
    this.titleLayout = titleLayout;
    this.troubleWorkerIvId = troubleWorkerIvId;
    this.troubleWorkerRl = troubleWorkerRl;
  }

  public abstract void setViewModel(@Nullable ApplicationViewModel viewModel);

  @Nullable
  public ApplicationViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static LayoutTroubleHelpActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the library's default component, which is null unless
    // DataBindingUtil.setDefaultComponent installed one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static LayoutTroubleHelpActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The root supplies layout params. The inflated view is attached to it only when attachToRoot
    // is true.
    return ViewDataBinding.<LayoutTroubleHelpActivityBinding>inflateInternal(inflater, R.layout.layout_trouble_help_activity, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutTroubleHelpActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static LayoutTroubleHelpActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // This is the four-argument form with a null root and attachToRoot false, so the result has no
    // parent.
    return ViewDataBinding.<LayoutTroubleHelpActivityBinding>inflateInternal(inflater, R.layout.layout_trouble_help_activity, null, false, component);
  }

  public static LayoutTroubleHelpActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static LayoutTroubleHelpActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from layout_trouble_help_activity.
    return (LayoutTroubleHelpActivityBinding)bind(component, view, R.layout.layout_trouble_help_activity);
  }
}
