/*
 * Declares the binding type for the adapter_home_menu_bottom_circle layout, exposing its dotViewId
 * view and static factories. The overloads without a component fetch DataBindingUtil's default
 * component and delegate to the deprecated overloads, which call inflateInternal or bind with
 * R.layout.adapter_home_menu_bottom_circle. The concrete subclass passes the looked-up view into
 * the protected constructor.
 */
package com.calvivik.tradeunion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.calvivik.tradeunion.R;

/**
 * Base binding for adapter_home_menu_bottom_circle. One page dot under the app grid.
 */
public abstract class AdapterHomeMenuBottomCircleBinding extends ViewDataBinding {
  @NonNull
  public final View dotViewId;

  /**
   * _localFieldCount is the number of observed fields the subclass tracks; ViewDataBinding sizes
   * its listener storage from it.
   */
  protected AdapterHomeMenuBottomCircleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View dotViewId) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dotViewId = dotViewId;
  }

  @NonNull
  public static AdapterHomeMenuBottomCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AdapterHomeMenuBottomCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated view is added to root; root may be null, in which
    // case attachToRoot has no parent to use.
    return ViewDataBinding.<AdapterHomeMenuBottomCircleBinding>inflateInternal(inflater, R.layout.adapter_home_menu_bottom_circle, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterHomeMenuBottomCircleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AdapterHomeMenuBottomCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller adds the returned root view
    // itself.
    return ViewDataBinding.<AdapterHomeMenuBottomCircleBinding>inflateInternal(inflater, R.layout.adapter_home_menu_bottom_circle, null, false, component);
  }

  @NonNull
  public static AdapterHomeMenuBottomCircleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AdapterHomeMenuBottomCircleBinding bind(@NonNull View view, @Nullable Object component) {
    // The ViewDataBinding returned for this layout id is cast to this type.
    return (AdapterHomeMenuBottomCircleBinding)bind(component, view, R.layout.adapter_home_menu_bottom_circle);
  }
}
