/*
 * Declares the views of the worker application form: four included information sections, a red
 * title bar and a submit card, plus a bindable ApplicationViewModel. The static inflate and bind
 * methods create or attach an instance for layout_trouble_worker_apply. The concrete subclass
 * supplies the view references through the constructor and implements setViewModel.
 */
package com.calvivik.tradeunion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calvivik.tradeunion.R;
import com.calvivik.tradeunion.viewmodel.ApplicationViewModel;

public abstract class LayoutTroubleWorkerApplyBinding extends ViewDataBinding {
  @NonNull
  public final LayoutTroubleWorkerBasicInformationBinding basicInformationLayout;

  @NonNull
  public final LayoutTroubleWorkerHouseInformationBinding houseInformationLayout;

  @NonNull
  public final LayoutTroubleWorkerIncomeInformationBinding incomeInformationLayout;

  @NonNull
  public final LayoutTroubleWorkerPoorInformationBinding povertyInformationLayout;

  @NonNull
  public final CardView submitCardView;

  @Bindable
  protected ApplicationViewModel mViewModel;

  @NonNull
  public final LayoutCustomTitleBarRedBinding titleLayout;

  /**
   * Views arrive by position, and the six parameters all differ in type, so a swapped argument
   * fails to compile. _localFieldCount sets how many child fields the base class can observe.
   */
  protected LayoutTroubleWorkerApplyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutTroubleWorkerBasicInformationBinding basicInformationLayout,
      LayoutTroubleWorkerHouseInformationBinding houseInformationLayout,
      LayoutTroubleWorkerIncomeInformationBinding incomeInformationLayout,
      LayoutTroubleWorkerPoorInformationBinding povertyInformationLayout, CardView submitCardView,
      LayoutCustomTitleBarRedBinding titleLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.basicInformationLayout = basicInformationLayout;
    this.houseInformationLayout = houseInformationLayout;
    this.incomeInformationLayout = incomeInformationLayout;
    this.povertyInformationLayout = povertyInformationLayout;
    this.submitCardView = submitCardView;
    this.titleLayout = titleLayout;
  }

  /**
   * Implementations decide whether setting the model marks anything dirty; getViewModel just
   * returns the stored field.
   */
  public abstract void setViewModel(@Nullable ApplicationViewModel viewModel);

  @Nullable
  public ApplicationViewModel getViewModel() {
    return mViewModel;
  }

  public static LayoutTroubleWorkerApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent, which is null unless one was set through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutTroubleWorkerApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the returned root is not added to the given parent, which then only
    // supplies layout parameters.
    return ViewDataBinding.<LayoutTroubleWorkerApplyBinding>inflateInternal(inflater, R.layout.layout_trouble_worker_apply, root, attachToRoot, component);
  }

  public static LayoutTroubleWorkerApplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutTroubleWorkerApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflater drops the root's layout_ attributes and returns the root
    // detached.
    return ViewDataBinding.<LayoutTroubleWorkerApplyBinding>inflateInternal(inflater, R.layout.layout_trouble_worker_apply, null, false, component);
  }

  public static LayoutTroubleWorkerApplyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutTroubleWorkerApplyBinding bind(@NonNull View view, @Nullable Object component) {
    // Attaches to an already inflated view of this layout instead of inflating a new one.
    return (LayoutTroubleWorkerApplyBinding)bind(component, view, R.layout.layout_trouble_worker_apply);
  }
}
