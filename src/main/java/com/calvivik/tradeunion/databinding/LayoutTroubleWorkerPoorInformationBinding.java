/*
 * Declares the typed binding for the poverty-information layout. It exposes the main and second
 * reason rows with their text views, a comment EditText, the content container, and the title row
 * with its arrow image as public final fields. It also holds a bindable ApplicationViewModel set
 * through the abstract setViewModel. The static inflate and bind overloads resolve a binding
 * component, falling back to DataBindingUtil's default. They then pass
 * R.layout.layout_trouble_worker_poor_information to ViewDataBinding, which returns the concrete
 * subclass.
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

public abstract class LayoutTroubleWorkerPoorInformationBinding extends ViewDataBinding {
  /**
   * Each widget field is assigned once in the constructor and never reassigned.
   */
  @NonNull
  public final android.widget.LinearLayout mainPoorReasonLl;

  @NonNull
  public final android.widget.TextView mainPoorReasonTvId;

  @NonNull
  public final android.widget.EditText povertyCommentEdtId;

  @NonNull
  public final android.widget.LinearLayout povertyContentLl;

  @NonNull
  public final android.widget.LinearLayout secondPoorReasonLl;

  @NonNull
  public final android.widget.TextView secondPoorReasonTvId;

  @NonNull
  public final android.widget.LinearLayout titleLayout;

  @NonNull
  public final android.widget.ImageView upDownTickIvId;

  /**
   * Stored here and written by the subclass's setViewModel. getViewModel returns it as is.
   */
  @Bindable
  protected ApplicationViewModel mViewModel;

  /**
   * Widgets are taken in alphabetical order of field name, from mainPoorReasonLl to
   * upDownTickIvId. An implementing subclass must pass its resolved views in the same sequence.
   */
  protected LayoutTroubleWorkerPoorInformationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout mainPoorReasonLl,
      android.widget.TextView mainPoorReasonTvId,
      android.widget.EditText povertyCommentEdtId,
      android.widget.LinearLayout povertyContentLl,
      android.widget.LinearLayout secondPoorReasonLl,
      android.widget.TextView secondPoorReasonTvId,
      android.widget.LinearLayout titleLayout,
      android.widget.ImageView upDownTickIvId) {
    // The base class receives the count of observable fields before any widget field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.mainPoorReasonLl = mainPoorReasonLl;
    this.mainPoorReasonTvId = mainPoorReasonTvId;
    this.povertyCommentEdtId = povertyCommentEdtId;
    this.povertyContentLl = povertyContentLl;
    this.secondPoorReasonLl = secondPoorReasonLl;
    this.secondPoorReasonTvId = secondPoorReasonTvId;
    this.titleLayout = titleLayout;
    this.upDownTickIvId = upDownTickIvId;
  }

  public abstract void setViewModel(@Nullable ApplicationViewModel viewModel);

  @Nullable
  public ApplicationViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static LayoutTroubleWorkerPoorInformationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Default-component shortcut. attachToRoot decides whether the inflated view is added to root
    // or only sized by it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutTroubleWorkerPoorInformationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Every parent-aware inflate of the poor-information layout ends in this call.
    return ViewDataBinding.<LayoutTroubleWorkerPoorInformationBinding>inflateInternal(inflater, R.layout.layout_trouble_worker_poor_information, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutTroubleWorkerPoorInformationBinding inflate(@NonNull LayoutInflater inflater) {
    // Leads to 654, which inflates with a null parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutTroubleWorkerPoorInformationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutTroubleWorkerPoorInformationBinding>inflateInternal(inflater, R.layout.layout_trouble_worker_poor_information, null, false, component);
  }

  public static LayoutTroubleWorkerPoorInformationBinding bind(@NonNull View view) {
    // Binds a view that was already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutTroubleWorkerPoorInformationBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from the poor-information layout.
    return (LayoutTroubleWorkerPoorInformationBinding) bind(component, view, R.layout.layout_trouble_worker_poor_information);
  }
}
