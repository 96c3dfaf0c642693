/*
 * Declares the typed binding for the house-information layout: public final widget fields, a
 * bindable view-model slot, and static factories. The inflate overloads without a component fetch
 * DataBindingUtil's default component and delegate to the deprecated overloads. Those pass the
 * layout id to ViewDataBinding.inflateInternal. bind does the same for a view that is already
 * inflated. A subclass supplies the widgets through the protected constructor and must implement
 * setViewModel.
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

public abstract class LayoutTroubleWorkerHouseInformationBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout houseAreaLl;

  @NonNull
  public final android.widget.TextView houseAreaTvId;

  @NonNull
  public final android.widget.LinearLayout houseContentLl;

  @NonNull
  public final android.widget.EditText houseNumEdtId;

  @NonNull
  public final android.widget.LinearLayout houseTypeLlId;

  @NonNull
  public final android.widget.TextView houseTypeTvId;

  @NonNull
  public final android.widget.LinearLayout titleLayout;

  @NonNull
  public final android.widget.ImageView upDownTickIvId;

  /**
   * Protected so the implementing subclass's setViewModel can write it, and getViewModel reads it
   * back.
   */
  @Bindable
  protected ApplicationViewModel mViewModel;

  /**
   * Widgets arrive already resolved and cast, in the alphabetical order of the fields. A subclass
   * must pass its bindings-array slots in exactly this order.
   */
  protected LayoutTroubleWorkerHouseInformationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout houseAreaLl,
      android.widget.TextView houseAreaTvId,
      android.widget.LinearLayout houseContentLl,
      android.widget.EditText houseNumEdtId,
      android.widget.LinearLayout houseTypeLlId,
      android.widget.TextView houseTypeTvId,
      android.widget.LinearLayout titleLayout,
      android.widget.ImageView upDownTickIvId) {
    // _localFieldCount tells the base class how many observable fields this binding may track.
    super(_bindingComponent, _root, _localFieldCount);
    this.houseAreaLl = houseAreaLl;
    this.houseAreaTvId = houseAreaTvId;
    this.houseContentLl = houseContentLl;
    this.houseNumEdtId = houseNumEdtId;
    this.houseTypeLlId = houseTypeLlId;
    this.houseTypeTvId = houseTypeTvId;
    this.titleLayout = titleLayout;
    this.upDownTickIvId = upDownTickIvId;
  }

  public abstract void setViewModel(@Nullable ApplicationViewModel viewModel);

  @Nullable
  public ApplicationViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static LayoutTroubleWorkerHouseInformationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the inflated layout is added to root. With false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutTroubleWorkerHouseInformationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Deprecated overload that takes an explicit binding component. The other inflate overloads
    // end here with the house layout id.
    return ViewDataBinding.<LayoutTroubleWorkerHouseInformationBinding>inflateInternal(inflater, R.layout.layout_trouble_worker_house_information, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutTroubleWorkerHouseInformationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, which 231 passes on as a null root and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutTroubleWorkerHouseInformationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutTroubleWorkerHouseInformationBinding>inflateInternal(inflater, R.layout.layout_trouble_worker_house_information, null, false, component);
  }

  public static LayoutTroubleWorkerHouseInformationBinding bind(@NonNull View view) {
    // Binds a view that is already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutTroubleWorkerHouseInformationBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view was inflated from layout_trouble_worker_house_information.
    return (LayoutTroubleWorkerHouseInformationBinding) bind(component, view, R.layout.layout_trouble_worker_house_information);
  }
}
