/*
 * Declares the binding type for adapter_home_menu_item, exposing its image, root LinearLayout and
 * title text view as final fields plus static factories. Calls without a component pick up
 * DataBindingUtil's default and forward to the deprecated overloads, which inflate or bind against
 * R.layout.adapter_home_menu_item and cast the result to this type. The subclass supplies the
 * views to the protected constructor in parameter order.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.calvivik.tradeunion.R;

/**
 * Base binding for adapter_home_menu_item. One application of the home grid.
 */
public abstract class AdapterHomeMenuItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView contentImgId;

  @NonNull
  public final LinearLayout contentLl;

  @NonNull
  public final TextView contentTitleTvId;

  /**
   * Parameters are in name order, not layout order; the subclass must pass each view in the
   * matching position, because a swap between two views of the same type would still compile.
   */
  protected AdapterHomeMenuItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView contentImgId,
      LinearLayout contentLl,
      TextView contentTitleTvId) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentImgId = contentImgId;
    this.contentLl = contentLl;
    this.contentTitleTvId = contentTitleTvId;
  }

  @NonNull
  public static AdapterHomeMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A null root is allowed; the default component is fetched on every call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AdapterHomeMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the item is added to root and root's layout params apply.
    return ViewDataBinding.<AdapterHomeMenuItemBinding>inflateInternal(inflater, R.layout.adapter_home_menu_item, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterHomeMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AdapterHomeMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the caller attaches the returned view itself, as an adapter cell
    // would.
    return ViewDataBinding.<AdapterHomeMenuItemBinding>inflateInternal(inflater, R.layout.adapter_home_menu_item, null, false, component);
  }

  @NonNull
  public static AdapterHomeMenuItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AdapterHomeMenuItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The ViewDataBinding returned for this layout id is cast to this type.
    return (AdapterHomeMenuItemBinding)bind(component, view, R.layout.adapter_home_menu_item);
  }
}
