/*
 * Abstract view holder for activity_gh_group_search. It holds a filter edit box, two list views, a
 * selected-group label, a confirm text and the included red title bar, which is kept as its own
 * nested binding rather than as a view. The subclass supplies setViewModel for an
 * ApplicationViewModel. inflate builds the layout and bind wraps an existing one; the overloads
 * without a component pass DataBindingUtil's default component on.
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

import com.calvivik.tradeunion.R;
import com.calvivik.tradeunion.viewmodel.ApplicationViewModel;

public abstract class ActivityGhGroupSearchBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ListView commonListViewId;

  @NonNull
  public final android.widget.EditText filterEditId;

  @NonNull
  public final android.widget.TextView selectGroupNameTv;

  @NonNull
  public final android.widget.TextView sureTv;

  /**
   * Because this is an included layout, the field is a child binding and its views are reached
   * through it. The subclass forwards invalidation, pending checks and the lifecycle owner to it.
   */
  @NonNull
  public final com.calvivik.tradeunion.databinding.LayoutCustomTitleBarRedBinding titleLayout;

  @NonNull
  public final android.widget.ListView treeListViewId;

  /**
   * Stored by the subclass's setViewModel and returned as is by getViewModel; null until it is
   * set.
   */
  @Bindable
  protected ApplicationViewModel mViewModel;

  /**
   * The parameter order must match the order in which the subclass passes its casts. All six
   * fields are final afterwards.
   */
  protected ActivityGhGroupSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ListView commonListViewId,
      android.widget.EditText filterEditId,
      android.widget.TextView selectGroupNameTv,
      android.widget.TextView sureTv,
      com.calvivik.tradeunion.databinding.LayoutCustomTitleBarRedBinding titleLayout,
      android.widget.ListView treeListViewId) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commonListViewId = commonListViewId;
    this.filterEditId = filterEditId;
    this.selectGroupNameTv = selectGroupNameTv;
    this.sureTv = sureTv;
    this.titleLayout = titleLayout;
    this.treeListViewId = treeListViewId;
  }

  public abstract void setViewModel(@Nullable ApplicationViewModel viewModel);

  @Nullable
  public ApplicationViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityGhGroupSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the caller attaches the
    // returned view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGhGroupSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityGhGroupSearchBinding>inflateInternal(inflater, R.layout.activity_gh_group_search, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGhGroupSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGhGroupSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the root view gets no container layout parameters.
    return ViewDataBinding.<ActivityGhGroupSearchBinding>inflateInternal(inflater, R.layout.activity_gh_group_search, null, false, component);
  }

  public static ActivityGhGroupSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGhGroupSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view that was inflated from activity_gh_group_search.
    return (ActivityGhGroupSearchBinding) bind(component, view, R.layout.activity_gh_group_search);
  }
}
