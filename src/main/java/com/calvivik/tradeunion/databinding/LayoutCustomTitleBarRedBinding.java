/*
 * Gives typed access to the red title bar's three views (a return image, a title text and an
 * operation text) and provides the static ways to get one, either by inflating
 * layout_custom_title_bar_red or by attaching to a view already inflated from it. Every inflate
 * and bind overload ends in ViewDataBinding with that layout id. The overloads without a component
 * pass DataBindingUtil.getDefaultComponent(). A concrete subclass locates the views and passes
 * them to the protected constructor, so the fields are assigned once and never change.
 */
package com.calvivik.tradeunion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.calvivik.tradeunion.R;

/**
 * Base binding for layout_custom_title_bar_red. The red title bar: return button, title and an optional operation on the right.
 */
public abstract class LayoutCustomTitleBarRedBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivReturn;

  @NonNull
  public final TextView operationTvId;

  @NonNull
  public final TextView titleTvId;

  /**
   * Only stores views that the subclass has already found; _localFieldCount tells the base class
   * how many observable slots to reserve.
   */
  protected LayoutCustomTitleBarRedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivReturn,
      TextView operationTvId,
      TextView titleTvId) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivReturn = ivReturn;
    this.operationTvId = operationTvId;
    this.titleTvId = titleTvId;
  }

  /**
   * Uses the default component; with attachToRoot true the inflated bar is added to root as well
   * as returned.
   */
  @NonNull
  public static LayoutCustomTitleBarRedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutCustomTitleBarRedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and builds the binding through the library in one call, so the fields
    // are filled before this returns.
    return ViewDataBinding.<LayoutCustomTitleBarRedBinding>inflateInternal(inflater, R.layout.layout_custom_title_bar_red, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutCustomTitleBarRedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutCustomTitleBarRedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the bar is returned detached, and any layout params
    // it would take from a parent are not applied.
    return ViewDataBinding.<LayoutCustomTitleBarRedBinding>inflateInternal(inflater, R.layout.layout_custom_title_bar_red, null, false, component);
  }

  /**
   * For a view that already exists; the view must come from layout_custom_title_bar_red for the
   * cast in the overload below to hold.
   */
  @NonNull
  public static LayoutCustomTitleBarRedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutCustomTitleBarRedBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutCustomTitleBarRedBinding)bind(component, view, R.layout.layout_custom_title_bar_red);
  }
}
