/*
 * Abstract binding for the web-view wrapper layout that exposes its two views with ids as final
 * fields. inflate and bind both go through ViewDataBinding with the default binding component and
 * return this type.
 */
package com.calvivik.mydy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calvivik.mydy.R;

/**
 * Binding of activity_webview_wrapper, a layout with no variables: the return image and the
 * container of the web-view fragment.
 */
public abstract class ActivityWebviewWrapperBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout fragmentContainer;
  @NonNull
  public final ImageView returnImg;

  protected ActivityWebviewWrapperBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout fragmentContainer, ImageView returnImg) {
    // _localFieldCount is the number of observable fields the subclass tracks; the subclass passes
    // 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentContainer = fragmentContainer;
    this.returnImg = returnImg;
  }

  @NonNull
  public static ActivityWebviewWrapperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ActivityWebviewWrapperBinding>inflateInternal(inflater, R.layout.activity_webview_wrapper, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityWebviewWrapperBinding bind(@NonNull View view) {
    // The cast depends on the view having been inflated from activity_webview_wrapper, the layout
    // id passed to bind.
    return (ActivityWebviewWrapperBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_webview_wrapper);
  }
}
