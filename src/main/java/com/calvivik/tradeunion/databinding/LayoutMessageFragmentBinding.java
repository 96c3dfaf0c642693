/*
 * Typed handle for the layout_message_fragment view tree. It holds final references to the
 * included refresh-list binding, a return ImageView, a Spinner and a TextView, along with the
 * bound ApplicationViewModel. Callers get an instance only through the static inflate or bind
 * overloads. These pass layout_message_fragment to the data binding library, which returns the
 * generated implementation. The shorter overloads only add the default DataBindingComponent.
 */
package com.calvivik.tradeunion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.calvivik.tradeunion.R;
import com.calvivik.tradeunion.viewmodel.ApplicationViewModel;

/**
 * Base binding for layout_message_fragment.
 */
public abstract class LayoutMessageFragmentBinding extends ViewDataBinding {
  /**
   * Held as the binding of the included layout_recyclerview_with_refresh rather than as a plain
   * view. Its own views are reached through it, and the implementation rebinds it along with this
   * one.
   */
  @NonNull
  public final LayoutRecyclerviewWithRefreshBinding contentLayout;

  @NonNull
  public final ImageView ivReturn;

  @NonNull
  public final Spinner messageSpinnerTv;

  @NonNull
  public final TextView operationTvId;

  /**
   * Written only by the subclass's setViewModel, so getViewModel returns null before that call.
   */
  @Bindable
  protected ApplicationViewModel mViewModel;

  /**
   * The subclass passes in views it has already located. _localFieldCount sizes the library's
   * table of observed fields; the implementation passes 1, for the included binding.
   */
  protected LayoutMessageFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutRecyclerviewWithRefreshBinding contentLayout,
      ImageView ivReturn,
      Spinner messageSpinnerTv,
      TextView operationTvId) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.ivReturn = ivReturn;
    this.messageSpinnerTv = messageSpinnerTv;
    this.operationTvId = operationTvId;
  }

  public abstract void setViewModel(@Nullable ApplicationViewModel viewModel);

  @Nullable
  public ApplicationViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static LayoutMessageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root. With false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutMessageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutMessageFragmentBinding>inflateInternal(inflater, R.layout.layout_message_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutMessageFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root view gets no container layout parameters until the
    // caller adds it somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutMessageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutMessageFragmentBinding>inflateInternal(inflater, R.layout.layout_message_fragment, null, false, component);
  }

  @NonNull
  public static LayoutMessageFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutMessageFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from layout_message_fragment.
    return (LayoutMessageFragmentBinding)bind(component, view, R.layout.layout_message_fragment);
  }
}
