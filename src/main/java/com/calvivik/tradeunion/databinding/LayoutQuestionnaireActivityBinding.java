/*
 * Holds the views of layout_questionnaire_activity together with an ApplicationViewModel variable.
 * The screen's top LinearLayout contains an image and a title text. The title bar and the
 * refreshable list come from included layouts, so they are exposed as nested binding objects
 * rather than plain views. The static inflate and bind overloads all resolve through
 * R.layout.layout_questionnaire_activity, which lets the library choose the concrete subclass. The
 * view and nested-binding fields are final; only the view model reference changes, through
 * setViewModel.
 */
package com.calvivik.tradeunion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

/**
 * Description:问卷
 */
public abstract class LayoutQuestionnaireActivityBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageId;
  /**
   * This field is the binding of an included layout. Its own recyclerViewId and refreshLayoutId
   * fields reach the list and refresh views inside it.
   */
  @NonNull
  public final LayoutRecyclerviewWithRefreshBinding refreshLayout;
  /**
   * This is the included red title bar's binding, so its inner views are reached through this
   * object.
   */
  @NonNull
  public final LayoutCustomTitleBarRedBinding titleLayoutId;
  @NonNull
  public final TextView titleTvId;
  @NonNull
  public final LinearLayout topViewLl;
  /**
   * This field is null until setViewModel is called on the concrete binding.
   */
  @Bindable
  protected ApplicationViewModel mViewModel;

  /**
   * Nested bindings arrive already built for their included layouts. Together with the plain
   * views, they are stored once in these fields.
   */
  protected LayoutQuestionnaireActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageId, LayoutRecyclerviewWithRefreshBinding refreshLayout,
      LayoutCustomTitleBarRedBinding titleLayoutId, TextView titleTvId, LinearLayout topViewLl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageId = imageId;
    this.refreshLayout = refreshLayout;
    this.titleLayoutId = titleLayoutId;
    this.titleTvId = titleTvId;
    this.topViewLl = topViewLl;
  }

  public abstract void setViewModel(@Nullable ApplicationViewModel viewModel);

  @Nullable
  public ApplicationViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static LayoutQuestionnaireActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the library's default component, which is null unless one was installed through
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static LayoutQuestionnaireActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The root supplies layout params. The new view joins the root only when attachToRoot is true.
    return ViewDataBinding.<LayoutQuestionnaireActivityBinding>inflateInternal(inflater, R.layout.layout_questionnaire_activity, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutQuestionnaireActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static LayoutQuestionnaireActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the returned view has no parent.
    return ViewDataBinding.<LayoutQuestionnaireActivityBinding>inflateInternal(inflater, R.layout.layout_questionnaire_activity, null, false, component);
  }

  public static LayoutQuestionnaireActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static LayoutQuestionnaireActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view that was inflated from layout_questionnaire_activity.
    return (LayoutQuestionnaireActivityBinding)bind(component, view, R.layout.layout_questionnaire_activity);
  }
}
