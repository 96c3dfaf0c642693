/*
 * Declares the binding for the fragment_select_pic layout. It exposes the layout's RecyclerView as
 * a final field and holds a MainViewModel variable that a subclass stores through setViewModel.
 * Every static inflate and bind overload ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.fragment_select_pic. The overloads that take no component
 * pass DataBindingUtil.getDefaultComponent().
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
import androidx.recyclerview.widget.RecyclerView;

import com.calvivik.tradeunion.R;
import com.calvivik.tradeunion.viewmodel.MainViewModel;

public abstract class FragmentSelectPicBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView picRecycler;

  /**
   * Null until setViewModel is called; getViewModel returns whatever was stored last, including
   * null.
   */
  @Bindable
  protected MainViewModel mViewModel;

  protected FragmentSelectPicBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView picRecycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.picRecycler = picRecycler;
  }

  public abstract void setViewModel(@Nullable MainViewModel viewModel);

  @Nullable
  public MainViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentSelectPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSelectPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated tree is added to root; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.<FragmentSelectPicBinding>inflateInternal(inflater, R.layout.fragment_select_pic, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSelectPicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSelectPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the tree is left detached and gets no parent layout parameters.
    return ViewDataBinding.<FragmentSelectPicBinding>inflateInternal(inflater, R.layout.fragment_select_pic, null, false, component);
  }

  @NonNull
  public static FragmentSelectPicBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSelectPicBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from fragment_select_pic; the cast is needed because the base
    // bind returns a plain ViewDataBinding.
    return (FragmentSelectPicBinding)bind(component, view, R.layout.fragment_select_pic);
  }
}
