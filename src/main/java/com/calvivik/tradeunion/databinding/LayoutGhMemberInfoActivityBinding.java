/*
 * Declares the binding for layout_gh_member_info_activity: several EditTexts and TextViews, a
 * LinearLayout, a RecyclerView, a CardView and an included red title bar, plus a MainViewModel
 * variable. Each view is a public final field, filled once by the constructor from the subclass's
 * mapped array. The static inflate and bind methods route to ViewDataBinding with this layout's id
 * and cast the result to this type. They use DataBindingUtil.getDefaultComponent() when no
 * component is given.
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
import com.calvivik.tradeunion.viewmodel.MainViewModel;

public abstract class LayoutGhMemberInfoActivityBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.EditText ageEdtId;

  @NonNull
  public final android.widget.EditText cardNumEdtId;

  @NonNull
  public final android.widget.TextView cardTypeTvId;

  @NonNull
  public final android.widget.TextView groupTypeTvId;

  @NonNull
  public final android.widget.LinearLayout idTypeLlId;

  @NonNull
  public final android.widget.EditText nameEdtId;

  @NonNull
  public final android.widget.TextView phoneTvId;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerViewId;

  @NonNull
  public final androidx.cardview.widget.CardView submitCardView;

  /**
   * Not a View: this is the nested binding of the included title bar layout, and the title bar's
   * own views are reached through it.
   */
  @NonNull
  public final com.calvivik.tradeunion.databinding.LayoutCustomTitleBarRedBinding titleLayoutId;

  @NonNull
  public final android.widget.EditText workJobEdtId;

  @NonNull
  public final android.widget.EditText workUnitEdtId;

  @Bindable
  protected MainViewModel mViewModel;

  protected LayoutGhMemberInfoActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.EditText ageEdtId,
      android.widget.EditText cardNumEdtId,
      android.widget.TextView cardTypeTvId,
      android.widget.TextView groupTypeTvId,
      android.widget.LinearLayout idTypeLlId,
      android.widget.EditText nameEdtId,
      android.widget.TextView phoneTvId,
      androidx.recyclerview.widget.RecyclerView recyclerViewId,
      androidx.cardview.widget.CardView submitCardView,
      com.calvivik.tradeunion.databinding.LayoutCustomTitleBarRedBinding titleLayoutId,
      android.widget.EditText workJobEdtId,
      android.widget.EditText workUnitEdtId) {
    // _localFieldCount is the number of observed fields; the subclass passes 1, for the included
    // title bar binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.ageEdtId = ageEdtId;
    this.cardNumEdtId = cardNumEdtId;
    this.cardTypeTvId = cardTypeTvId;
    this.groupTypeTvId = groupTypeTvId;
    this.idTypeLlId = idTypeLlId;
    this.nameEdtId = nameEdtId;
    this.phoneTvId = phoneTvId;
    this.recyclerViewId = recyclerViewId;
    this.submitCardView = submitCardView;
    this.titleLayoutId = titleLayoutId;
    this.workJobEdtId = workJobEdtId;
    this.workUnitEdtId = workUnitEdtId;
  }

  public abstract void setViewModel(@Nullable MainViewModel viewModel);

  @Nullable
  public MainViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static LayoutGhMemberInfoActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component; root may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutGhMemberInfoActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutGhMemberInfoActivityBinding>inflateInternal(inflater, R.layout.layout_gh_member_info_activity, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutGhMemberInfoActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutGhMemberInfoActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must attach the returned root
    // itself.
    return ViewDataBinding.<LayoutGhMemberInfoActivityBinding>inflateInternal(inflater, R.layout.layout_gh_member_info_activity, null, false, component);
  }

  /**
   * Binds an already inflated view, which is expected to come from layout_gh_member_info_activity.
   */
  public static LayoutGhMemberInfoActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutGhMemberInfoActivityBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutGhMemberInfoActivityBinding) bind(component, view, R.layout.layout_gh_member_info_activity);
  }
}
