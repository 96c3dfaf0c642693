/*
 * Gives typed access to the white title bar's return image and title text, and provides the static
 * ways to get one by inflating layout_custom_title_bar_white or by attaching to an existing view
 * from it. All inflate and bind overloads call into ViewDataBinding with that layout id, and the
 * ones without a component use DataBindingUtil.getDefaultComponent(). The subclass finds the two
 * views and hands them to the protected constructor, which stores them in final fields.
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
 * Base binding for layout_custom_title_bar_white. The white title bar: return button and title.
 */
public abstract class LayoutCustomTitleBarWhiteBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivReturn;

  @NonNull
  public final TextView title;

  /**
   * Only stores the views passed in; _localFieldCount sets how many observable slots the base
   * class keeps.
   */
  protected LayoutCustomTitleBarWhiteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivReturn,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivReturn = ivReturn;
    this.title = title;
  }

  /**
   * Default-component path; root may be null, and attachToRoot decides whether the bar is also
   * added to root.
   */
  @NonNull
  public static LayoutCustomTitleBarWhiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutCustomTitleBarWhiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflation and binding creation happen together, so both view fields are set before the
    // result is returned.
    return ViewDataBinding.<LayoutCustomTitleBarWhiteBinding>inflateInternal(inflater, R.layout.layout_custom_title_bar_white, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutCustomTitleBarWhiteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutCustomTitleBarWhiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns the bar detached from any parent, since root is null and attachToRoot is false.
    return ViewDataBinding.<LayoutCustomTitleBarWhiteBinding>inflateInternal(inflater, R.layout.layout_custom_title_bar_white, null, false, component);
  }

  /**
   * Wraps an existing view; it must have been inflated from layout_custom_title_bar_white for the
   * cast below to succeed.
   */
  @NonNull
  public static LayoutCustomTitleBarWhiteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutCustomTitleBarWhiteBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutCustomTitleBarWhiteBinding)bind(component, view, R.layout.layout_custom_title_bar_white);
  }
}
