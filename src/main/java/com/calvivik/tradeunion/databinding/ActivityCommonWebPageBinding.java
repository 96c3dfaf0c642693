/*
 * Abstract view holder for the activity_common_web_page layout. It keeps final references to the
 * toolbar's back, close and share images, the title and copy-link texts, a BridgeWebView, a
 * progress bar and two frame containers, plus a MainViewModel slot. The static inflate methods
 * build the layout and return the concrete binding, while bind wraps a view that was already
 * inflated from it. The overloads without a component pass DataBindingUtil's default component to
 * the deprecated forms that take one explicitly. The subclass decides what setViewModel does.
 */
package com.calvivik.tradeunion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.calvivik.tradeunion.R;
import com.calvivik.tradeunion.protocol.WebViewProgressBar;
import com.calvivik.tradeunion.viewmodel.MainViewModel;
import com.github.lzyzsd.jsbridge.BridgeWebView;

/**
 * Base binding for activity_common_web_page.
 */
public abstract class ActivityCommonWebPageBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final TextView copyLinkTv;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final FrameLayout flVideo;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final FrameLayout toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final BridgeWebView webViewBridge;

  @NonNull
  public final WebViewProgressBar webviewProgressbar;

  /**
   * Set by the subclass's setViewModel; getViewModel returns it as stored, which is null until it
   * is set.
   */
  @Bindable
  protected MainViewModel mViewModel;

  /**
   * The views arrive already found in the inflated tree and are stored once. Because the fields
   * are final, a binding refers to the same views for its whole life.
   */
  protected ActivityCommonWebPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnBack,
      ImageView closeIv,
      TextView copyLinkTv,
      FrameLayout flContainer,
      FrameLayout flVideo,
      ImageView ivShare,
      FrameLayout toolbar,
      TextView toolbarTitle,
      BridgeWebView webViewBridge,
      WebViewProgressBar webviewProgressbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.closeIv = closeIv;
    this.copyLinkTv = copyLinkTv;
    this.flContainer = flContainer;
    this.flVideo = flVideo;
    this.ivShare = ivShare;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.webViewBridge = webViewBridge;
    this.webviewProgressbar = webviewProgressbar;
  }

  public abstract void setViewModel(@Nullable MainViewModel viewModel);

  @Nullable
  public MainViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityCommonWebPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters, and the caller adds the
    // returned root view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCommonWebPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates by layout id through ViewDataBinding, which yields the concrete binding class
    // registered for that layout.
    return ViewDataBinding.<ActivityCommonWebPageBinding>inflateInternal(inflater, R.layout.activity_common_web_page, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCommonWebPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCommonWebPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root view gets no layout parameters from a container and is not
    // attached anywhere.
    return ViewDataBinding.<ActivityCommonWebPageBinding>inflateInternal(inflater, R.layout.activity_common_web_page, null, false, component);
  }

  @NonNull
  public static ActivityCommonWebPageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCommonWebPageBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from activity_common_web_page.
    return (ActivityCommonWebPageBinding)bind(component, view, R.layout.activity_common_web_page);
  }
}
