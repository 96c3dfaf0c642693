/*
 * Typed handle for the layout_mutual_assis_protection_apply form. It holds final references to its
 * TextViews, the FrameLayout slots, one EditText, one Button and the included red title bar
 * binding, plus the bound ApplicationViewModel. Instances come only from the static inflate or
 * bind overloads, which pass this layout id to the data binding library and return the generated
 * implementation. The constructor just stores views the implementation has already located, so all
 * lookup order lives there.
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

public abstract class LayoutMutualAssisProtectionApplyBinding extends ViewDataBinding {
  /**
   * The FrameLayout fields here and below are bare containers: this binding places nothing inside
   * them.
   */
  @NonNull
  public final android.widget.FrameLayout admissionRecordImgLayout;

  /**
   * None of the TextView fields has a binding expression. Their text is set by whoever holds this
   * binding, not by the view model.
   */
  @NonNull
  public final android.widget.TextView ageTv;

  @NonNull
  public final android.widget.TextView alertTv;

  @NonNull
  public final android.widget.FrameLayout applicationImgLayout;

  @NonNull
  public final android.widget.FrameLayout bankCardImgLayout;

  @NonNull
  public final android.widget.FrameLayout dischargeSummaryImgLayout;

  @NonNull
  public final android.widget.TextView ghGroupNameTv;

  @NonNull
  public final android.widget.TextView ghWorkJobTv;

  @NonNull
  public final android.widget.TextView ghWorkUnitTv;

  @NonNull
  public final android.widget.FrameLayout idCardImgLayout;

  @NonNull
  public final android.widget.TextView idCardNumTv;

  @NonNull
  public final android.widget.TextView idCardTypeTv;

  @NonNull
  public final android.widget.FrameLayout invoiceImgLayout;

  @NonNull
  public final android.widget.TextView lengthTv;

  @NonNull
  public final android.widget.TextView memberNameTv;

  @NonNull
  public final android.widget.FrameLayout pathologyReportImgLayout;

  @NonNull
  public final android.widget.TextView phoneTv;

  @NonNull
  public final android.widget.FrameLayout prospectusImgLayout;

  /**
   * The only editable field. No two-way binding is set up, so its contents must be read straight
   * from the view.
   */
  @NonNull
  public final android.widget.EditText remarkEdt;

  /**
   * No click handler is attached by this binding.
   */
  @NonNull
  public final android.widget.Button saveBtn;

  @NonNull
  public final android.widget.TextView sexTv;

  /**
   * Included title bar, held as a binding so the implementation can forward lifecycle owner,
   * invalidation and rebinding to it.
   */
  @NonNull
  public final com.calvivik.tradeunion.databinding.LayoutCustomTitleBarRedBinding titleLayout;

  /**
   * Written by the subclass's setViewModel; null until then.
   */
  @Bindable
  protected ApplicationViewModel mViewModel;

  /**
   * Arguments arrive in alphabetical field order, not binding-slot order. The implementation maps
   * each slot to the right parameter.
   */
  protected LayoutMutualAssisProtectionApplyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.FrameLayout admissionRecordImgLayout,
      android.widget.TextView ageTv,
      android.widget.TextView alertTv,
      android.widget.FrameLayout applicationImgLayout,
      android.widget.FrameLayout bankCardImgLayout,
      android.widget.FrameLayout dischargeSummaryImgLayout,
      android.widget.TextView ghGroupNameTv,
      android.widget.TextView ghWorkJobTv,
      android.widget.TextView ghWorkUnitTv,
      android.widget.FrameLayout idCardImgLayout,
      android.widget.TextView idCardNumTv,
      android.widget.TextView idCardTypeTv,
      android.widget.FrameLayout invoiceImgLayout,
      android.widget.TextView lengthTv,
      android.widget.TextView memberNameTv,
      android.widget.FrameLayout pathologyReportImgLayout,
      android.widget.TextView phoneTv,
      android.widget.FrameLayout prospectusImgLayout,
      android.widget.EditText remarkEdt,
      android.widget.Button saveBtn,
      android.widget.TextView sexTv,
      com.calvivik.tradeunion.databinding.LayoutCustomTitleBarRedBinding titleLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.admissionRecordImgLayout = admissionRecordImgLayout;
    this.ageTv = ageTv;
    this.alertTv = alertTv;
    this.applicationImgLayout = applicationImgLayout;
    this.bankCardImgLayout = bankCardImgLayout;
    this.dischargeSummaryImgLayout = dischargeSummaryImgLayout;
    this.ghGroupNameTv = ghGroupNameTv;
    this.ghWorkJobTv = ghWorkJobTv;
    this.ghWorkUnitTv = ghWorkUnitTv;
    this.idCardImgLayout = idCardImgLayout;
    this.idCardNumTv = idCardNumTv;
    this.idCardTypeTv = idCardTypeTv;
    this.invoiceImgLayout = invoiceImgLayout;
    this.lengthTv = lengthTv;
    this.memberNameTv = memberNameTv;
    this.pathologyReportImgLayout = pathologyReportImgLayout;
    this.phoneTv = phoneTv;
    this.prospectusImgLayout = prospectusImgLayout;
    this.remarkEdt = remarkEdt;
    this.saveBtn = saveBtn;
    this.sexTv = sexTv;
    this.titleLayout = titleLayout;
  }

  public abstract void setViewModel(@Nullable ApplicationViewModel viewModel);

  @Nullable
  public ApplicationViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static LayoutMutualAssisProtectionApplyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the caller adds the
    // returned root view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutMutualAssisProtectionApplyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutMutualAssisProtectionApplyBinding>inflateInternal(inflater, R.layout.layout_mutual_assis_protection_apply, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutMutualAssisProtectionApplyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without any parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutMutualAssisProtectionApplyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutMutualAssisProtectionApplyBinding>inflateInternal(inflater, R.layout.layout_mutual_assis_protection_apply, null, false, component);
  }

  /**
   * For a view tree that was inflated from this layout earlier.
   */
  public static LayoutMutualAssisProtectionApplyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutMutualAssisProtectionApplyBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view's layout being layout_mutual_assis_protection_apply.
    return (LayoutMutualAssisProtectionApplyBinding) bind(component, view, R.layout.layout_mutual_assis_protection_apply);
  }
}
