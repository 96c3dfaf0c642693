/*
 * Holds typed references to the views of the layout_collection_activity layout, plus a slot for an
 * ApplicationViewModel, and provides factories to inflate or bind it. Two of its fields are
 * bindings of included layouts rather than views: one for a refreshable list and one for the title
 * bar. The overloads without a component pass DataBindingUtil's default component to the
 * deprecated overloads. Those call ViewDataBinding.inflateInternal or bind with this layout's
 * resource ID. A subclass fills the fields once, in the constructor, and implements setViewModel.
 */
package com.calvivik.tradeunion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calvivik.tradeunion.R;
import com.calvivik.tradeunion.viewmodel.ApplicationViewModel;

public abstract class LayoutCollectionActivityBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout deleteLl;

  /**
   * Binding of the included list-with-refresh layout; its inner views are reached through this
   * object.
   */
  @NonNull
  public final LayoutRecyclerviewWithRefreshBinding refreshLayout;

  @NonNull
  public final TextView selectAllTextTv;

  /**
   * Binding of the included title bar layout.
   */
  @NonNull
  public final LayoutCustomTitleBarRedBinding titleLayout;

  /**
   * Null until a subclass's setViewModel stores a value; getViewModel returns it unchanged.
   */
  @Bindable
  protected ApplicationViewModel mViewModel;

  /**
   * Arguments are stored exactly as given; _localFieldCount goes straight to ViewDataBinding.
   */
  protected LayoutCollectionActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout deleteLl,
      LayoutRecyclerviewWithRefreshBinding refreshLayout, TextView selectAllTextTv,
      LayoutCustomTitleBarRedBinding titleLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deleteLl = deleteLl;
    this.refreshLayout = refreshLayout;
    this.selectAllTextTv = selectAllTextTv;
    this.titleLayout = titleLayout;
  }

  public abstract void setViewModel(@Nullable ApplicationViewModel viewModel);

  @Nullable
  public ApplicationViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static LayoutCollectionActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutCollectionActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflation goes through ViewDataBinding.inflateInternal with this layout's resource ID and
    // the caller's choice of parent and attachment.
    return ViewDataBinding.<LayoutCollectionActivityBinding>inflateInternal(inflater, R.layout.layout_collection_activity, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutCollectionActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutCollectionActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and no attachment, so the returned root view is detached.
    return ViewDataBinding.<LayoutCollectionActivityBinding>inflateInternal(inflater, R.layout.layout_collection_activity, null, false, component);
  }

  public static LayoutCollectionActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutCollectionActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on ViewDataBinding.bind producing the binding type registered for this
    // layout ID.
    return (LayoutCollectionActivityBinding)bind(component, view, R.layout.layout_collection_activity);
  }
}
