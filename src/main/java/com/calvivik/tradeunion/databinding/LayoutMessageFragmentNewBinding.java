/*
 * Typed handle for layout_message_fragment_new. Its only named view is the FrameLayout
 * flContainerId, and it also holds the bound ApplicationViewModel. Every static inflate and bind
 * overload resolves through the data binding library with layout_message_fragment_new. The shorter
 * overloads only supply the default DataBindingComponent, and the generated implementation fills
 * flContainerId from its bindings array.
 */
package com.calvivik.tradeunion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.calvivik.tradeunion.R;
import com.calvivik.tradeunion.viewmodel.ApplicationViewModel;

/**
 * Base binding for layout_message_fragment_new. A host for a MessageContentFragment; no class inflates it yet.
 */
public abstract class LayoutMessageFragmentNewBinding extends ViewDataBinding {
  /**
   * Nothing in this binding adds children to this container, so any content must be placed through
   * this reference.
   */
  @NonNull
  public final FrameLayout flContainerId;

  /**
   * Written by the subclass's setViewModel; stays null until that call.
   */
  @Bindable
  protected ApplicationViewModel mViewModel;

  /**
   * The implementation passes 0 for _localFieldCount, because no included binding is observed.
   */
  protected LayoutMessageFragmentNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flContainerId) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flContainerId = flContainerId;
  }

  public abstract void setViewModel(@Nullable ApplicationViewModel viewModel);

  @Nullable
  public ApplicationViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static LayoutMessageFragmentNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, the tree is left detached and root is used only for layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutMessageFragmentNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutMessageFragmentNewBinding>inflateInternal(inflater, R.layout.layout_message_fragment_new, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutMessageFragmentNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent at all.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutMessageFragmentNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutMessageFragmentNewBinding>inflateInternal(inflater, R.layout.layout_message_fragment_new, null, false, component);
  }

  @NonNull
  public static LayoutMessageFragmentNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutMessageFragmentNewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from layout_message_fragment_new.
    return (LayoutMessageFragmentNewBinding)bind(component, view, R.layout.layout_message_fragment_new);
  }
}
