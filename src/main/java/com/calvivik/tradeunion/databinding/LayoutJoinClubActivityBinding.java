/*
 * Typed handle for the join-club form layout. It exposes six EditTexts, four TextViews, two
 * LinearLayouts, two FrameLayouts, a CardView, a RecyclerView and the nested red title bar
 * binding, plus a bindable ApplicationViewModel slot. The static inflate and bind factories hand
 * the join-club layout resource to the data binding runtime. The runtime builds the concrete
 * subclass, which passes every located view into the protected constructor in a fixed parameter
 * order. The model is set afterwards through the abstract setViewModel.
 */
package com.calvivik.tradeunion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.calvivik.tradeunion.R;
import com.calvivik.tradeunion.viewmodel.ApplicationViewModel;

public abstract class LayoutJoinClubActivityBinding extends ViewDataBinding {
  @NonNull
  public final EditText ageEdtId;

  @NonNull
  public final EditText cardNumEdtId;

  @NonNull
  public final TextView cardTypeTvId;

  @NonNull
  public final EditText codeEdtId;

  @NonNull
  public final LinearLayout groupLlId;

  @NonNull
  public final TextView groupTypeTvId;

  @NonNull
  public final FrameLayout idcardFrontImgLayout;

  @NonNull
  public final LinearLayout idcardLlId;

  @NonNull
  public final FrameLayout idcardOppositeImgLayout;

  @NonNull
  public final EditText nameEdtId;

  @NonNull
  public final TextView phoneTvId;

  @NonNull
  public final RecyclerView recyclerViewId;

  @NonNull
  public final TextView sendCodeTv;

  @NonNull
  public final CardView submitCardView;

  /**
   * A nested binding for the red title bar layout, not a view; its views are reached through its
   * own fields.
   */
  @NonNull
  public final LayoutCustomTitleBarRedBinding titleLayoutId;

  @NonNull
  public final EditText workJobEdtId;

  @NonNull
  public final EditText workUnitEdtId;

  /**
   * Holds an ApplicationViewModel rather than the MainViewModel used by the home bindings. It
   * stays null until the subclass's setViewModel stores one.
   */
  @Bindable
  protected ApplicationViewModel mViewModel;

  /**
   * Seventeen view arguments follow the local field count. The subclass must pass them in exactly
   * this order, because several share a type and a swapped pair would still compile.
   */
  protected LayoutJoinClubActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText ageEdtId, EditText cardNumEdtId, TextView cardTypeTvId,
      EditText codeEdtId, LinearLayout groupLlId, TextView groupTypeTvId,
      FrameLayout idcardFrontImgLayout, LinearLayout idcardLlId,
      FrameLayout idcardOppositeImgLayout, EditText nameEdtId, TextView phoneTvId,
      RecyclerView recyclerViewId, TextView sendCodeTv, CardView submitCardView,
      LayoutCustomTitleBarRedBinding titleLayoutId, EditText workJobEdtId, EditText workUnitEdtId) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ageEdtId = ageEdtId;
    this.cardNumEdtId = cardNumEdtId;
    this.cardTypeTvId = cardTypeTvId;
    this.codeEdtId = codeEdtId;
    this.groupLlId = groupLlId;
    this.groupTypeTvId = groupTypeTvId;
    this.idcardFrontImgLayout = idcardFrontImgLayout;
    this.idcardLlId = idcardLlId;
    this.idcardOppositeImgLayout = idcardOppositeImgLayout;
    this.nameEdtId = nameEdtId;
    this.phoneTvId = phoneTvId;
    this.recyclerViewId = recyclerViewId;
    this.sendCodeTv = sendCodeTv;
    this.submitCardView = submitCardView;
    this.titleLayoutId = titleLayoutId;
    this.workJobEdtId = workJobEdtId;
    this.workUnitEdtId = workUnitEdtId;
  }

  /**
   * Implemented by the subclass; this base class keeps only the field and its getter.
   */
  public abstract void setViewModel(@Nullable ApplicationViewModel viewModel);

  @Nullable
  public ApplicationViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Shorthand with the default component; with attachToRoot true, the inflated tree is added to
   * root during inflation.
   */
  @NonNull
  public static LayoutJoinClubActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutJoinClubActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutJoinClubActivityBinding>inflateInternal(inflater, R.layout.layout_join_club_activity, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so layout_ attributes on the root tag are not resolved against any
   * container.
   */
  @NonNull
  public static LayoutJoinClubActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component-taking overloads are marked deprecated; the plain ones forward to them with the
   * default component.
   */
  @NonNull
  @Deprecated
  public static LayoutJoinClubActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutJoinClubActivityBinding>inflateInternal(inflater, R.layout.layout_join_club_activity, null, false, component);
  }

  /**
   * Wraps a view already inflated from the join-club layout; the resource id passed down ties the
   * lookup to that layout.
   */
  public static LayoutJoinClubActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutJoinClubActivityBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutJoinClubActivityBinding)bind(component, view, R.layout.layout_join_club_activity);
  }
}
