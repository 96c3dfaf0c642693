/*
 * Declares the binding type for adapter_message_title_cell, exposing the titleTvId text view and
 * static factories. The overloads without a component use DataBindingUtil's default component and
 * delegate to the deprecated overloads, which call inflateInternal or bind with
 * R.layout.adapter_message_title_cell and cast the result to this type.
 */
package com.calvivik.tradeunion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.calvivik.tradeunion.R;

/**
 * Base binding for adapter_message_title_cell. A message type title; nothing inflates it yet.
 */
public abstract class AdapterMessageTitleCellBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleTvId;

  /**
   * _localFieldCount is handed to ViewDataBinding, which sizes its listener storage from it.
   */
  protected AdapterMessageTitleCellBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleTvId) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleTvId = titleTvId;
  }

  @NonNull
  public static AdapterMessageTitleCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null; the default component is fetched on every call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AdapterMessageTitleCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root.
    return ViewDataBinding.<AdapterMessageTitleCellBinding>inflateInternal(inflater, R.layout.adapter_message_title_cell, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterMessageTitleCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AdapterMessageTitleCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the caller adds the returned view itself.
    return ViewDataBinding.<AdapterMessageTitleCellBinding>inflateInternal(inflater, R.layout.adapter_message_title_cell, null, false, component);
  }

  @NonNull
  public static AdapterMessageTitleCellBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AdapterMessageTitleCellBinding bind(@NonNull View view, @Nullable Object component) {
    // The ViewDataBinding returned for this layout id is cast to this type.
    return (AdapterMessageTitleCellBinding)bind(component, view, R.layout.adapter_message_title_cell);
  }
}
