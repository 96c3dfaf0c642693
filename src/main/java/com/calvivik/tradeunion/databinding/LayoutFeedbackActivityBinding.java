/*
 * Describes the feedback screen: a content EditText, a submit card and the red title bar included
 * as a nested binding, plus a bindable MainViewModel reference. The concrete subclass finds these
 * views and passes them to the protected constructor. Every inflate and bind overload calls
 * ViewDataBinding with R.layout.layout_feedback_activity, and the overloads without a component
 * use DataBindingUtil.getDefaultComponent().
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

public abstract class LayoutFeedbackActivityBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.EditText feedbackContentEdt;

  @NonNull
  public final androidx.cardview.widget.CardView submitCardView;

  /**
   * A full binding of the included red title bar; its return image and texts are reached through
   * it.
   */
  @NonNull
  public final com.calvivik.tradeunion.databinding.LayoutCustomTitleBarRedBinding titleLayoutId;

  /**
   * Null until setViewModel is called; what setting it does to the views is left to the subclass.
   */
  @Bindable
  protected MainViewModel mViewModel;

  /**
   * Stores the views and the nested binding; _localFieldCount reserves the observable slots the
   * subclass uses.
   */
  protected LayoutFeedbackActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.EditText feedbackContentEdt,
      androidx.cardview.widget.CardView submitCardView,
      com.calvivik.tradeunion.databinding.LayoutCustomTitleBarRedBinding titleLayoutId) {
    super(_bindingComponent, _root, _localFieldCount);
    this.feedbackContentEdt = feedbackContentEdt;
    this.submitCardView = submitCardView;
    this.titleLayoutId = titleLayoutId;
  }

  /**
   * Each subclass chooses whether setting the view model triggers a rebind.
   */
  public abstract void setViewModel(@Nullable MainViewModel viewModel);

  /**
   * Returns null if no view model has been set.
   */
  @Nullable
  public MainViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Default-component inflate; with attachToRoot true the screen is also added to root.
   */
  @NonNull
  public static LayoutFeedbackActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutFeedbackActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutFeedbackActivityBinding>inflateInternal(inflater, R.layout.layout_feedback_activity, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutFeedbackActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutFeedbackActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Gives a detached screen, since root is null and attachToRoot is false.
    return ViewDataBinding.<LayoutFeedbackActivityBinding>inflateInternal(inflater, R.layout.layout_feedback_activity, null, false, component);
  }

  /**
   * Wraps a view inflated from layout_feedback_activity; any other layout fails the cast in the
   * overload below.
   */
  public static LayoutFeedbackActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutFeedbackActivityBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutFeedbackActivityBinding) bind(component, view, R.layout.layout_feedback_activity);
  }
}
