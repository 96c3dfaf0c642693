/*
 * Declares the typed binding for the income-information layout: seven form widgets plus a title
 * row and its arrow image, all exposed as public final fields. It also holds a bindable
 * ApplicationViewModel. Callers obtain an instance through the static factories. Each one resolves
 * a binding component, using DataBindingUtil's default when none is given. It then asks
 * ViewDataBinding to inflate or bind R.layout.layout_trouble_worker_income_information. The
 * concrete subclass hands over the resolved widgets through the protected constructor and
 * implements setViewModel.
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

public abstract class LayoutTroubleWorkerIncomeInformationBinding extends ViewDataBinding {
  /**
   * Fields are final and set once in the constructor, so they always refer to the same widget
   * instances for the life of the binding.
   */
  @NonNull
  public final android.widget.EditText familyPersonEdtId;

  @NonNull
  public final android.widget.LinearLayout incomeContentLl;

  @NonNull
  public final android.widget.EditText monthAverageIncomeEdtId;

  @NonNull
  public final android.widget.EditText monthIncomeEdtId;

  @NonNull
  public final android.widget.EditText otherIncomeEdtId;

  @NonNull
  public final android.widget.LinearLayout titleLayout;

  @NonNull
  public final android.widget.ImageView upDownTickIvId;

  @NonNull
  public final android.widget.EditText yearIncomeEdtId;

  @NonNull
  public final android.widget.EditText yearOutcomeEdtId;

  @Bindable
  protected ApplicationViewModel mViewModel;

  /**
   * Parameters are in alphabetical order of field name. A subclass passes its slot casts in this
   * order, so adding a widget shifts every later argument.
   */
  protected LayoutTroubleWorkerIncomeInformationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.EditText familyPersonEdtId,
      android.widget.LinearLayout incomeContentLl,
      android.widget.EditText monthAverageIncomeEdtId,
      android.widget.EditText monthIncomeEdtId,
      android.widget.EditText otherIncomeEdtId,
      android.widget.LinearLayout titleLayout,
      android.widget.ImageView upDownTickIvId,
      android.widget.EditText yearIncomeEdtId,
      android.widget.EditText yearOutcomeEdtId) {
    // Passes the observable-field count straight to the base class, which sizes its field tracking
    // from it.
    super(_bindingComponent, _root, _localFieldCount);
    this.familyPersonEdtId = familyPersonEdtId;
    this.incomeContentLl = incomeContentLl;
    this.monthAverageIncomeEdtId = monthAverageIncomeEdtId;
    this.monthIncomeEdtId = monthIncomeEdtId;
    this.otherIncomeEdtId = otherIncomeEdtId;
    this.titleLayout = titleLayout;
    this.upDownTickIvId = upDownTickIvId;
    this.yearIncomeEdtId = yearIncomeEdtId;
    this.yearOutcomeEdtId = yearOutcomeEdtId;
  }

  public abstract void setViewModel(@Nullable ApplicationViewModel viewModel);

  @Nullable
  public ApplicationViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static LayoutTroubleWorkerIncomeInformationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component and lets the four-argument overload pick parent and attachment.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutTroubleWorkerIncomeInformationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // All parent-aware inflation of the income layout ends here.
    return ViewDataBinding.<LayoutTroubleWorkerIncomeInformationBinding>inflateInternal(inflater, R.layout.layout_trouble_worker_income_information, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutTroubleWorkerIncomeInformationBinding inflate(@NonNull LayoutInflater inflater) {
    // For callers with no parent view: 444 inflates with a null root and does not attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutTroubleWorkerIncomeInformationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutTroubleWorkerIncomeInformationBinding>inflateInternal(inflater, R.layout.layout_trouble_worker_income_information, null, false, component);
  }

  public static LayoutTroubleWorkerIncomeInformationBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout, with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutTroubleWorkerIncomeInformationBinding bind(@NonNull View view, @Nullable Object component) {
    // Casting the result assumes the view came from the income layout. A view from another layout
    // does not give this type.
    return (LayoutTroubleWorkerIncomeInformationBinding) bind(component, view, R.layout.layout_trouble_worker_income_information);
  }
}
