/*
 * Holds direct references to the views of the layout_my_score layout: a title bar, a points image
 * and text, a rule row, a time label, a detail row and a list inside a refresh container. It also
 * holds a MainViewModel variable and provides static ways to create or attach the binding. Every
 * inflate overload ends in ViewDataBinding.inflateInternal with R.layout.layout_my_score, and
 * every bind overload ends in ViewDataBinding.bind with the same id. The data binding library then
 * uses that id to pick the concrete class that fills the fields. The view fields are final, so
 * only the view model reference can change after construction.
 */
package com.calvivik.tradeunion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.calvivik.tradeunion.R;
import com.calvivik.tradeunion.viewmodel.MainViewModel;
import com.calvivik.ui.component.customtitle.CustomTitleBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Description: 查看我的积分
 */
public abstract class LayoutMyScoreBinding extends ViewDataBinding {
  /**
   * All view fields are set once by the constructor, from views already located in the inflated
   * hierarchy.
   */
  @NonNull
  public final CustomTitleBar bar;
  @NonNull
  public final LinearLayout detailLl;
  @NonNull
  public final ImageView pointImg;
  @NonNull
  public final LinearLayout pointRuleLl;
  @NonNull
  public final TextView pointTv;
  @NonNull
  public final RecyclerView recyclerView;
  @NonNull
  public final SmartRefreshLayout refreshLayout;
  @NonNull
  public final RelativeLayout titleRl;
  @NonNull
  public final TextView tv;
  @NonNull
  public final TextView tvTime;
  /**
   * This field is written only through the subclass's setViewModel, so getViewModel returns null
   * until a model has been set.
   */
  @Bindable
  protected MainViewModel mViewModel;

  /**
   * The _localFieldCount argument tells the base class how many observable objects it must track.
   * The view arguments follow the alphabetical order of the fields, not their order in the layout.
   */
  protected LayoutMyScoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomTitleBar bar, LinearLayout detailLl, ImageView pointImg, LinearLayout pointRuleLl,
      TextView pointTv, RecyclerView recyclerView, SmartRefreshLayout refreshLayout,
      RelativeLayout titleRl, TextView tv, TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bar = bar;
    this.detailLl = detailLl;
    this.pointImg = pointImg;
    this.pointRuleLl = pointRuleLl;
    this.pointTv = pointTv;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.titleRl = titleRl;
    this.tv = tv;
    this.tvTime = tvTime;
  }

  public abstract void setViewModel(@Nullable MainViewModel viewModel);

  @Nullable
  public MainViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static LayoutMyScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the library's default component, which stays null unless the app installs one through
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static LayoutMyScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The root is used for layout params. The inflated view is added to root only when
    // attachToRoot is true.
    return ViewDataBinding.<LayoutMyScoreBinding>inflateInternal(inflater, R.layout.layout_my_score, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutMyScoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static LayoutMyScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // This is the same as the four-argument form with a null root and attachToRoot false, so the
    // returned root view has no parent.
    return ViewDataBinding.<LayoutMyScoreBinding>inflateInternal(inflater, R.layout.layout_my_score, null, false, component);
  }

  public static LayoutMyScoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static LayoutMyScoreBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from layout_my_score.
    return (LayoutMyScoreBinding)bind(component, view, R.layout.layout_my_score);
  }
}
