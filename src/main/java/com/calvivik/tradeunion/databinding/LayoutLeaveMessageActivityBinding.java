/*
 * Gives typed access to the leave-message screen: an editable text field, a selectable area with
 * an image preview and a text label, a card used for submission, and an included red title bar,
 * plus an ApplicationViewModel variable. The static inflate and bind overloads all use
 * R.layout.layout_leave_message_activity. setViewModel is abstract and implemented by
 * LayoutLeaveMessageActivityBindingImpl. The fields are plain view references, filled once by the
 * protected constructor from an array that a subclass maps.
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

public abstract class LayoutLeaveMessageActivityBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView addTvId;

  /**
   * The editable text field; this binding never reads or writes its text.
   */
  @NonNull
  public final android.widget.EditText contentEdtId;

  @NonNull
  public final android.widget.RelativeLayout selectImageRl;

  /**
   * The preview image inside selectImageRl; the binding only holds the reference.
   */
  @NonNull
  public final android.widget.ImageView selectedImgIvId;

  @NonNull
  public final androidx.cardview.widget.CardView submitCardView;

  /**
   * The only child binding here; the other fields are plain views.
   */
  @NonNull
  public final com.calvivik.tradeunion.databinding.LayoutCustomTitleBarRedBinding titleLayout;

  /**
   * Holds the view model for subclasses. It stays null until setViewModel assigns it.
   */
  @Bindable
  protected ApplicationViewModel mViewModel;

  protected LayoutLeaveMessageActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView addTvId,
      android.widget.EditText contentEdtId,
      android.widget.RelativeLayout selectImageRl,
      android.widget.ImageView selectedImgIvId,
      androidx.cardview.widget.CardView submitCardView,
      com.calvivik.tradeunion.databinding.LayoutCustomTitleBarRedBinding titleLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addTvId = addTvId;
    this.contentEdtId = contentEdtId;
    this.selectImageRl = selectImageRl;
    this.selectedImgIvId = selectedImgIvId;
    this.submitCardView = submitCardView;
    this.titleLayout = titleLayout;
  }

  public abstract void setViewModel(@Nullable ApplicationViewModel viewModel);

  @Nullable
  public ApplicationViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static LayoutLeaveMessageActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default DataBindingComponent held by DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutLeaveMessageActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only lends layout parameters, and the caller attaches the
    // result later.
    return ViewDataBinding.<LayoutLeaveMessageActivityBinding>inflateInternal(inflater, R.layout.layout_leave_message_activity, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutLeaveMessageActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutLeaveMessageActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the root carries no parent layout parameters.
    return ViewDataBinding.<LayoutLeaveMessageActivityBinding>inflateInternal(inflater, R.layout.layout_leave_message_activity, null, false, component);
  }

  public static LayoutLeaveMessageActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutLeaveMessageActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view tree of this layout that is already inflated instead of inflating again.
    return (LayoutLeaveMessageActivityBinding) bind(component, view, R.layout.layout_leave_message_activity);
  }
}
