/*
 * Holds typed references to the views of the layout_change_club_activity layout, plus a slot for
 * an ApplicationViewModel, and offers static factories that inflate or bind that layout. The
 * inflate and bind overloads without a component pass DataBindingUtil's default component to the
 * deprecated overloads. Those call ViewDataBinding.inflateInternal or bind with this layout's
 * resource ID. A subclass fills every view field once, through the constructor, and must implement
 * setViewModel. getViewModel only reads the protected field that setViewModel is meant to write.
 */
package com.calvivik.tradeunion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calvivik.tradeunion.R;
import com.calvivik.tradeunion.viewmodel.ApplicationViewModel;

public abstract class LayoutChangeClubActivityBinding extends ViewDataBinding {
  @NonNull
  public final TextView ageTvId;

  @NonNull
  public final TextView cardNumTvId;

  @NonNull
  public final TextView cardTypeTvId;

  @NonNull
  public final LinearLayout idcardLlId;

  @NonNull
  public final TextView nameTvId;

  @NonNull
  public final TextView originalGroupTypeTvId;

  @NonNull
  public final TextView phoneTvId;

  @NonNull
  public final TextView sexTvId;

  @NonNull
  public final CardView submitCardView;

  @NonNull
  public final LinearLayout targetGroupLlId;

  @NonNull
  public final TextView targetGroupTypeTvId;

  /**
   * The title bar is an included layout, so it is held as its own binding object rather than as a
   * plain view.
   */
  @NonNull
  public final LayoutCustomTitleBarRedBinding titleLayoutId;

  @NonNull
  public final TextView workJobTvId;

  @NonNull
  public final TextView workUnitTvId;

  /**
   * Left null until a subclass's setViewModel stores a value; getViewModel returns whatever is
   * here, null included.
   */
  @Bindable
  protected ApplicationViewModel mViewModel;

  /**
   * The view arguments are stored as given, with no null checks; _localFieldCount goes straight to
   * ViewDataBinding, which uses it to size its table of observed fields.
   */
  protected LayoutChangeClubActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView ageTvId, TextView cardNumTvId, TextView cardTypeTvId, LinearLayout idcardLlId,
      TextView nameTvId, TextView originalGroupTypeTvId, TextView phoneTvId, TextView sexTvId,
      CardView submitCardView, LinearLayout targetGroupLlId, TextView targetGroupTypeTvId,
      LayoutCustomTitleBarRedBinding titleLayoutId, TextView workJobTvId, TextView workUnitTvId) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ageTvId = ageTvId;
    this.cardNumTvId = cardNumTvId;
    this.cardTypeTvId = cardTypeTvId;
    this.idcardLlId = idcardLlId;
    this.nameTvId = nameTvId;
    this.originalGroupTypeTvId = originalGroupTypeTvId;
    this.phoneTvId = phoneTvId;
    this.sexTvId = sexTvId;
    this.submitCardView = submitCardView;
    this.targetGroupLlId = targetGroupLlId;
    this.targetGroupTypeTvId = targetGroupTypeTvId;
    this.titleLayoutId = titleLayoutId;
    this.workJobTvId = workJobTvId;
    this.workUnitTvId = workUnitTvId;
  }

  public abstract void setViewModel(@Nullable ApplicationViewModel viewModel);

  @Nullable
  public ApplicationViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static LayoutChangeClubActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component, so callers who never installed one get the same result
    // as passing null to the deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutChangeClubActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutChangeClubActivityBinding>inflateInternal(inflater, R.layout.layout_change_club_activity, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutChangeClubActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutChangeClubActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the root view comes back detached and the
    // caller must add it to a hierarchy.
    return ViewDataBinding.<LayoutChangeClubActivityBinding>inflateInternal(inflater, R.layout.layout_change_club_activity, null, false, component);
  }

  public static LayoutChangeClubActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutChangeClubActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on ViewDataBinding.bind producing the binding registered for this layout
    // resource.
    return (LayoutChangeClubActivityBinding)bind(component, view, R.layout.layout_change_club_activity);
  }
}
