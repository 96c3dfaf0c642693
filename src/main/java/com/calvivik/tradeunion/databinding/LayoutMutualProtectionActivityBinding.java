/*
 * Typed handle for layout_mutual_protection_activity. It holds three RelativeLayout rows, each
 * paired with an ImageView, and the included red title bar binding, along with the bound
 * ApplicationViewModel. The static inflate and bind overloads send this layout id to the data
 * binding library and return its generated implementation. The shorter forms only add the default
 * DataBindingComponent.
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

import com.calvivik.tradeunion.R;
import com.calvivik.tradeunion.viewmodel.ApplicationViewModel;

public abstract class LayoutMutualProtectionActivityBinding extends ViewDataBinding {
  /**
   * The ImageView and RelativeLayout fields come in pairs with matching names, and the
   * implementation fills each from its own slot. This binding sets no image or listener on any of
   * them.
   */
  @NonNull
  public final android.widget.ImageView applicationIv;

  @NonNull
  public final android.widget.RelativeLayout applicationRl;

  @NonNull
  public final android.widget.ImageView caseAnalysisIv;

  @NonNull
  public final android.widget.RelativeLayout caseAnalysisRl;

  @NonNull
  public final android.widget.ImageView insuranceIntroductionIv;

  @NonNull
  public final android.widget.RelativeLayout insuranceIntroductionRl;

  /**
   * Held as a binding so the parent can forward lifecycle owner, invalidation and rebinding to the
   * included layout.
   */
  @NonNull
  public final com.calvivik.tradeunion.databinding.LayoutCustomTitleBarRedBinding titleLayout;

  /**
   * Written by the subclass's setViewModel; null before that.
   */
  @Bindable
  protected ApplicationViewModel mViewModel;

  /**
   * Parameters are in alphabetical field order, and the implementation maps binding slots onto
   * them.
   */
  protected LayoutMutualProtectionActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView applicationIv,
      android.widget.RelativeLayout applicationRl,
      android.widget.ImageView caseAnalysisIv,
      android.widget.RelativeLayout caseAnalysisRl,
      android.widget.ImageView insuranceIntroductionIv,
      android.widget.RelativeLayout insuranceIntroductionRl,
      com.calvivik.tradeunion.databinding.LayoutCustomTitleBarRedBinding titleLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.applicationIv = applicationIv;
    this.applicationRl = applicationRl;
    this.caseAnalysisIv = caseAnalysisIv;
    this.caseAnalysisRl = caseAnalysisRl;
    this.insuranceIntroductionIv = insuranceIntroductionIv;
    this.insuranceIntroductionRl = insuranceIntroductionRl;
    this.titleLayout = titleLayout;
  }

  public abstract void setViewModel(@Nullable ApplicationViewModel viewModel);

  @Nullable
  public ApplicationViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static LayoutMutualProtectionActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root only provides layout parameters and the caller must add the
    // returned root view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutMutualProtectionActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutMutualProtectionActivityBinding>inflateInternal(inflater, R.layout.layout_mutual_protection_activity, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutMutualProtectionActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root view gets no container layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutMutualProtectionActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutMutualProtectionActivityBinding>inflateInternal(inflater, R.layout.layout_mutual_protection_activity, null, false, component);
  }

  /**
   * For a view tree already inflated from this layout.
   */
  public static LayoutMutualProtectionActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutMutualProtectionActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view coming from layout_mutual_protection_activity.
    return (LayoutMutualProtectionActivityBinding) bind(component, view, R.layout.layout_mutual_protection_activity);
  }
}
