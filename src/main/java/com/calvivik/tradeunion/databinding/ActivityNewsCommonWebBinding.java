/*
 * Abstract view holder for activity_news_common_web. It covers a back area, title and share image,
 * a NestedScrollView and a WebView, a comment row with an edit box and submit button, two further
 * image views, and two frame containers. It also has a MainViewModel slot that the subclass fills
 * through setViewModel. inflate builds the layout and bind wraps one that is already built; the
 * overloads without a component pass DataBindingUtil's default component to the deprecated forms.
 */
package com.calvivik.tradeunion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.calvivik.tradeunion.R;
import com.calvivik.tradeunion.viewmodel.MainViewModel;

/**
 * Base binding for activity_news_common_web.
 */
public abstract class ActivityNewsCommonWebBinding extends ViewDataBinding {
  /**
   * Typed as a LinearLayout, so btn_back in this layout must be a LinearLayout or the subclass's
   * cast of slot 1 fails.
   */
  @NonNull
  public final LinearLayout btnBack;

  @NonNull
  public final Button commit;

  @NonNull
  public final EditText communicateED;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final FrameLayout flVideo;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final LinearLayout llCommit;

  @NonNull
  public final ImageView newsGood;

  @NonNull
  public final NestedScrollView scroll;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final ImageView tshStoreNews;

  /**
   * A plain android.webkit.WebView, with no JavaScript bridge type.
   */
  @NonNull
  public final WebView webview;

  /**
   * Stored by the subclass and returned as is by getViewModel; null until it is set.
   */
  @Bindable
  protected MainViewModel mViewModel;

  /**
   * Twelve views arrive from the inflated tree in this fixed order and are kept final for the
   * binding's life.
   */
  protected ActivityNewsCommonWebBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout btnBack,
      Button commit,
      EditText communicateED,
      FrameLayout flContainer,
      FrameLayout flVideo,
      ImageView ivShare,
      LinearLayout llCommit,
      ImageView newsGood,
      NestedScrollView scroll,
      TextView toolbarTitle,
      ImageView tshStoreNews,
      WebView webview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.commit = commit;
    this.communicateED = communicateED;
    this.flContainer = flContainer;
    this.flVideo = flVideo;
    this.ivShare = ivShare;
    this.llCommit = llCommit;
    this.newsGood = newsGood;
    this.scroll = scroll;
    this.toolbarTitle = toolbarTitle;
    this.tshStoreNews = tshStoreNews;
    this.webview = webview;
  }

  public abstract void setViewModel(@Nullable MainViewModel viewModel);

  @Nullable
  public MainViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityNewsCommonWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the caller adds the
    // returned view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityNewsCommonWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityNewsCommonWebBinding>inflateInternal(inflater, R.layout.activity_news_common_web, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNewsCommonWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityNewsCommonWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root gets no container layout parameters and is not attached.
    return ViewDataBinding.<ActivityNewsCommonWebBinding>inflateInternal(inflater, R.layout.activity_news_common_web, null, false, component);
  }

  @NonNull
  public static ActivityNewsCommonWebBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityNewsCommonWebBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view that was inflated from activity_news_common_web.
    return (ActivityNewsCommonWebBinding)bind(component, view, R.layout.activity_news_common_web);
  }
}
