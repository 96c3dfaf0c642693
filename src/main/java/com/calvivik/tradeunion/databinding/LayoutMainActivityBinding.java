/*
 * Holds direct references to the main screen's views, all found by id, together with a
 * MainViewModel variable. There are no included layouts, so the subclass only maps views and keeps
 * a dirty mask. All static inflate and bind overloads route to R.layout.layout_main_activity
 * through ViewDataBinding.inflateInternal or bind. Each view field is final and set once by the
 * protected constructor, so code holding an instance can use them without further lookup.
 */
package com.calvivik.tradeunion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.calvivik.tradeunion.R;
import com.calvivik.tradeunion.video.MyVideoView;
import com.calvivik.tradeunion.viewmodel.MainViewModel;

/**
 * Base binding for layout_main_activity. The module shell: content, bottom tabs (home, map, message, my) with the unread badge, the full-screen player and the share panel.
 */
public abstract class LayoutMainActivityBinding extends ViewDataBinding {
  /**
   * Container views; the binding only exposes them, and whatever fills them is decided elsewhere.
   */
  @NonNull
  public final FrameLayout flContentId;

  @NonNull
  public final FrameLayout flShareId;

  /**
   * Player view of type MyVideoView. The binding never calls into it; it only keeps the reference.
   */
  @NonNull
  public final MyVideoView fullVideoId;

  /**
   * The four tab labels are separate TextView fields. Any selection state among them is handled
   * outside the binding.
   */
  @NonNull
  public final TextView tabHomeTv;

  @NonNull
  public final TextView tabMapTv;

  @NonNull
  public final TextView tabMessageTv;

  @NonNull
  public final TextView tabMyTv;

  /**
   * Badge label; the binding never sets its text, so callers must update it directly.
   */
  @NonNull
  public final TextView unreadCountTv;

  /**
   * Holds the MainViewModel for subclasses; it is null until setViewModel assigns it.
   */
  @Bindable
  protected MainViewModel mViewModel;

  protected LayoutMainActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flContentId,
      FrameLayout flShareId,
      MyVideoView fullVideoId,
      TextView tabHomeTv,
      TextView tabMapTv,
      TextView tabMessageTv,
      TextView tabMyTv,
      TextView unreadCountTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flContentId = flContentId;
    this.flShareId = flShareId;
    this.fullVideoId = fullVideoId;
    this.tabHomeTv = tabHomeTv;
    this.tabMapTv = tabMapTv;
    this.tabMessageTv = tabMessageTv;
    this.tabMyTv = tabMyTv;
    this.unreadCountTv = unreadCountTv;
  }

  public abstract void setViewModel(@Nullable MainViewModel viewModel);

  @Nullable
  public MainViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static LayoutMainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the DataBindingComponent registered with DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutMainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is false, root only provides layout parameters and the tree stays detached.
    return ViewDataBinding.<LayoutMainActivityBinding>inflateInternal(inflater, R.layout.layout_main_activity, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutMainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutMainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent layout parameters.
    return ViewDataBinding.<LayoutMainActivityBinding>inflateInternal(inflater, R.layout.layout_main_activity, null, false, component);
  }

  @NonNull
  public static LayoutMainActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutMainActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds views that are already inflated. Unlike the other overloads, the result is cast from
    // the base binding type to this class.
    return (LayoutMainActivityBinding)bind(component, view, R.layout.layout_main_activity);
  }
}
