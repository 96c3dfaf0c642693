/*
 * Declares the basic-information section of the worker application form: 25 view references (six
 * EditTexts, eight TextViews, ten LinearLayouts and one ImageView) plus a bindable
 * ApplicationViewModel. A concrete subclass passes every view to the constructor and implements
 * setViewModel. The static inflate and bind methods create or attach an instance for
 * layout_trouble_worker_basic_information.
 */
package com.calvivik.tradeunion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

public abstract class LayoutTroubleWorkerBasicInformationBinding extends ViewDataBinding {
  @NonNull
  public final EditText ageEdtId;

  @NonNull
  public final LinearLayout baseInfoContentLl;

  @NonNull
  public final LinearLayout birthdayLlId;

  @NonNull
  public final TextView birthdayTvId;

  @NonNull
  public final EditText cardNumEdtId;

  @NonNull
  public final LinearLayout cardTypeLlId;

  @NonNull
  public final TextView cardTypeTvId;

  @NonNull
  public final EditText companyEdtId;

  @NonNull
  public final LinearLayout healthStatusLl;

  @NonNull
  public final TextView healthStatusTvId;

  @NonNull
  public final EditText locationEdtId;

  @NonNull
  public final LinearLayout marriageStatusLl;

  @NonNull
  public final TextView marriageStatusTvId;

  /**
   * Declared as EditText, like the other input fields.
   */
  @NonNull
  public final EditText nameTvId;

  @NonNull
  public final LinearLayout nationalityLl;

  @NonNull
  public final TextView nationalityTvId;

  @NonNull
  public final EditText phoneEdtId;

  @NonNull
  public final LinearLayout politicalStatusLl;

  @NonNull
  public final TextView politicalStatusTvId;

  @NonNull
  public final LinearLayout sexLl;

  @NonNull
  public final TextView sexTvId;

  /**
   * Here titleLayout is a plain LinearLayout rather than an included title bar binding, so nothing
   * forwards invalidation or a lifecycle owner to it.
   */
  @NonNull
  public final LinearLayout titleLayout;

  @Bindable
  protected ApplicationViewModel mViewModel;

  @NonNull
  public final ImageView upDownTickIvId;

  @NonNull
  public final LinearLayout workStatusLl;

  @NonNull
  public final TextView workStatusLlTvId;

  /**
   * Parameters follow the field names in alphabetical order rather than screen order. Many share a
   * type, so swapping two EditText or TextView arguments still compiles and silently wires the
   * wrong view.
   */
  protected LayoutTroubleWorkerBasicInformationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText ageEdtId, LinearLayout baseInfoContentLl,
      LinearLayout birthdayLlId, TextView birthdayTvId, EditText cardNumEdtId,
      LinearLayout cardTypeLlId, TextView cardTypeTvId, EditText companyEdtId,
      LinearLayout healthStatusLl, TextView healthStatusTvId, EditText locationEdtId,
      LinearLayout marriageStatusLl, TextView marriageStatusTvId, EditText nameTvId,
      LinearLayout nationalityLl, TextView nationalityTvId, EditText phoneEdtId,
      LinearLayout politicalStatusLl, TextView politicalStatusTvId, LinearLayout sexLl,
      TextView sexTvId, LinearLayout titleLayout, ImageView upDownTickIvId,
      LinearLayout workStatusLl, TextView workStatusLlTvId) {
    // _localFieldCount sizes the base class's table of observed fields; the subclass picks the
    // value.
    super(_bindingComponent, _root, _localFieldCount);
    this.ageEdtId = ageEdtId;
    this.baseInfoContentLl = baseInfoContentLl;
    this.birthdayLlId = birthdayLlId;
    this.birthdayTvId = birthdayTvId;
    this.cardNumEdtId = cardNumEdtId;
    this.cardTypeLlId = cardTypeLlId;
    this.cardTypeTvId = cardTypeTvId;
    this.companyEdtId = companyEdtId;
    this.healthStatusLl = healthStatusLl;
    this.healthStatusTvId = healthStatusTvId;
    this.locationEdtId = locationEdtId;
    this.marriageStatusLl = marriageStatusLl;
    this.marriageStatusTvId = marriageStatusTvId;
    this.nameTvId = nameTvId;
    this.nationalityLl = nationalityLl;
    this.nationalityTvId = nationalityTvId;
    this.phoneEdtId = phoneEdtId;
    this.politicalStatusLl = politicalStatusLl;
    this.politicalStatusTvId = politicalStatusTvId;
    this.sexLl = sexLl;
    this.sexTvId = sexTvId;
    this.titleLayout = titleLayout;
    this.upDownTickIvId = upDownTickIvId;
    this.workStatusLl = workStatusLl;
    this.workStatusLlTvId = workStatusLlTvId;
  }

  /**
   * Only the subclass decides whether a new model marks anything dirty; the getter returns the
   * stored field as is.
   */
  public abstract void setViewModel(@Nullable ApplicationViewModel viewModel);

  @Nullable
  public ApplicationViewModel getViewModel() {
    return mViewModel;
  }

  public static LayoutTroubleWorkerBasicInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent, null unless set through DataBindingUtil, and forwards
    // to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutTroubleWorkerBasicInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the root is returned unattached and the parent only supplies layout
    // parameters.
    return ViewDataBinding.<LayoutTroubleWorkerBasicInformationBinding>inflateInternal(inflater, R.layout.layout_trouble_worker_basic_information, root, attachToRoot, component);
  }

  public static LayoutTroubleWorkerBasicInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutTroubleWorkerBasicInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root is returned detached and the inflater drops its layout_
    // attributes.
    return ViewDataBinding.<LayoutTroubleWorkerBasicInformationBinding>inflateInternal(inflater, R.layout.layout_trouble_worker_basic_information, null, false, component);
  }

  public static LayoutTroubleWorkerBasicInformationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutTroubleWorkerBasicInformationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Attaches to a view already inflated from this layout instead of inflating anew, and casts
    // the result to this type.
    return (LayoutTroubleWorkerBasicInformationBinding)bind(component, view, R.layout.layout_trouble_worker_basic_information);
  }
}
