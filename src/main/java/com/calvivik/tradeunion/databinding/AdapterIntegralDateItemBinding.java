/*
 * Declares the binding type for adapter_integral_date_item, exposing two LinearLayouts and two
 * TextViews as final fields plus static factories. The overloads without a component pass
 * DataBindingUtil's default component to the deprecated overloads, which inflate or bind against
 * R.layout.adapter_integral_date_item and cast the result to this type. A concrete subclass
 * supplies the views to the protected constructor.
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
 * Has no variables and no bindable view model; callers fill the views directly.
 */
public abstract class AdapterIntegralDateItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout checkMarkLl;

  @NonNull
  public final android.widget.LinearLayout contentLl;

  @NonNull
  public final android.widget.TextView dateTvId;

  @NonNull
  public final android.widget.TextView signStatusTv;

  /**
   * The views arrive in name order (checkMarkLl, contentLl, dateTvId, signStatusTv); the subclass
   * must follow it, since swapping the two LinearLayouts or the two TextViews would still compile.
   */
  protected AdapterIntegralDateItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout checkMarkLl,
      android.widget.LinearLayout contentLl,
      android.widget.TextView dateTvId,
      android.widget.TextView signStatusTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkMarkLl = checkMarkLl;
    this.contentLl = contentLl;
    this.dateTvId = dateTvId;
    this.signStatusTv = signStatusTv;
  }

  @NonNull
  public static AdapterIntegralDateItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // root may be null; the default component is fetched on every call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterIntegralDateItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root.
    return ViewDataBinding.<AdapterIntegralDateItemBinding>inflateInternal(inflater, R.layout.adapter_integral_date_item, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterIntegralDateItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterIntegralDateItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attach, so the caller adds the returned view itself.
    return ViewDataBinding.<AdapterIntegralDateItemBinding>inflateInternal(inflater, R.layout.adapter_integral_date_item, null, false, component);
  }

  /**
   * Uses the default component; the layout id in the other overload decides which binding is
   * created.
   */
  public static AdapterIntegralDateItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterIntegralDateItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The ViewDataBinding returned for this layout id is cast to this type.
    return (AdapterIntegralDateItemBinding) bind(component, view, R.layout.adapter_integral_date_item);
  }
}
