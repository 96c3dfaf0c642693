/*
 * Declares the binding type for fragment_map_layout: it exposes the WebView, holds a MainViewModel
 * that subclasses set through setViewModel, and offers static factories. The overloads without a
 * component forward DataBindingUtil's default component to the deprecated overloads, which inflate
 * or bind against R.layout.fragment_map_layout and cast the result to this type.
 */
package com.calvivik.tradeunion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.calvivik.tradeunion.R;
import com.calvivik.tradeunion.viewmodel.MainViewModel;

/**
 * Base binding for fragment_map_layout. The map page (CommonApi.MAP_URL); no class inflates it yet.
 */
public abstract class FragmentMapLayoutBinding extends ViewDataBinding {
  @NonNull
  public final WebView webView;

  @Bindable
  protected MainViewModel mViewModel;

  protected FragmentMapLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.webView = webView;
  }

  /**
   * Implemented by the subclass, which also answers setVariable with BR.viewModel.
   */
  public abstract void setViewModel(@Nullable MainViewModel viewModel);

  @Nullable
  public MainViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentMapLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null; the default component is fetched on every call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMapLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root.
    return ViewDataBinding.<FragmentMapLayoutBinding>inflateInternal(inflater, R.layout.fragment_map_layout, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMapLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMapLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the caller adds the returned view itself.
    return ViewDataBinding.<FragmentMapLayoutBinding>inflateInternal(inflater, R.layout.fragment_map_layout, null, false, component);
  }

  @NonNull
  public static FragmentMapLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMapLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The ViewDataBinding returned for this layout id is cast to this type.
    return (FragmentMapLayoutBinding)bind(component, view, R.layout.fragment_map_layout);
  }
}
