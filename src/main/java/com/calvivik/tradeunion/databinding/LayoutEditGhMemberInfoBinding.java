/*
 * Describes the screen for editing member info: a card type, a card number and code inputs, two
 * frames for the front and back card images, a phone text, a send-code text, a submit card, and
 * the red title bar included as a nested binding. It also holds a bindable MainViewModel that the
 * concrete subclass reads when it rebinds. Every inflate and bind overload funnels into
 * ViewDataBinding with R.layout.layout_edit_gh_member_info, and the overloads without a component
 * use the default one.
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

public abstract class LayoutEditGhMemberInfoBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.EditText cardNumEdtId;

  @NonNull
  public final android.widget.TextView cardTypeTvId;

  @NonNull
  public final android.widget.EditText codeEdtId;

  @NonNull
  public final android.widget.FrameLayout idcardFrontImgLayout;

  @NonNull
  public final android.widget.LinearLayout idcardLlId;

  @NonNull
  public final android.widget.FrameLayout idcardOppositeImgLayout;

  @NonNull
  public final android.widget.TextView phoneTvId;

  @NonNull
  public final android.widget.TextView sendCodeTv;

  @NonNull
  public final androidx.cardview.widget.CardView submitCardView;

  /**
   * A full binding of the included red title bar rather than a plain view, so its own views are
   * reached through it.
   */
  @NonNull
  public final com.calvivik.tradeunion.databinding.LayoutCustomTitleBarRedBinding titleLayoutId;

  /**
   * Null until setViewModel is called; the subclass reads it on each rebind and in its text
   * listener.
   */
  @Bindable
  protected MainViewModel mViewModel;

  /**
   * Stores the views and the nested title binding found by the subclass; _localFieldCount reserves
   * the observable slots the subclass registers.
   */
  protected LayoutEditGhMemberInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.EditText cardNumEdtId,
      android.widget.TextView cardTypeTvId,
      android.widget.EditText codeEdtId,
      android.widget.FrameLayout idcardFrontImgLayout,
      android.widget.LinearLayout idcardLlId,
      android.widget.FrameLayout idcardOppositeImgLayout,
      android.widget.TextView phoneTvId,
      android.widget.TextView sendCodeTv,
      androidx.cardview.widget.CardView submitCardView,
      com.calvivik.tradeunion.databinding.LayoutCustomTitleBarRedBinding titleLayoutId) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardNumEdtId = cardNumEdtId;
    this.cardTypeTvId = cardTypeTvId;
    this.codeEdtId = codeEdtId;
    this.idcardFrontImgLayout = idcardFrontImgLayout;
    this.idcardLlId = idcardLlId;
    this.idcardOppositeImgLayout = idcardOppositeImgLayout;
    this.phoneTvId = phoneTvId;
    this.sendCodeTv = sendCodeTv;
    this.submitCardView = submitCardView;
    this.titleLayoutId = titleLayoutId;
  }

  /**
   * The subclass decides how a new view model schedules a rebind.
   */
  public abstract void setViewModel(@Nullable MainViewModel viewModel);

  /**
   * May return null before any view model has been set.
   */
  @Nullable
  public MainViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Default-component inflate; root may be null, and attachToRoot also adds the screen to root.
   */
  @NonNull
  public static LayoutEditGhMemberInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutEditGhMemberInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutEditGhMemberInfoBinding>inflateInternal(inflater, R.layout.layout_edit_gh_member_info, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutEditGhMemberInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutEditGhMemberInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Returns the layout detached from any parent, since root is null and attachToRoot is false.
    return ViewDataBinding.<LayoutEditGhMemberInfoBinding>inflateInternal(inflater, R.layout.layout_edit_gh_member_info, null, false, component);
  }

  /**
   * Wraps a view already inflated from layout_edit_gh_member_info; another layout would fail the
   * cast below.
   */
  public static LayoutEditGhMemberInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutEditGhMemberInfoBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutEditGhMemberInfoBinding) bind(component, view, R.layout.layout_edit_gh_member_info);
  }
}
