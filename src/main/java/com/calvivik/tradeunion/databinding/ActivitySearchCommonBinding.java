/*
 * Abstract view holder for activity_search_common: an alert text, a filter edit box, a list view,
 * a SideBarView and the included red title bar, which is kept as its own nested binding. The
 * subclass implements setViewModel for an ApplicationViewModel. inflate builds the layout and bind
 * wraps one that is already built, and the overloads without a component pass DataBindingUtil's
 * default component to the deprecated forms.
 */
package com.calvivik.tradeunion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.calvivik.tradeunion.R;
import com.calvivik.tradeunion.select.view.SideBarView;
import com.calvivik.tradeunion.viewmodel.ApplicationViewModel;

/**
 * Base binding for activity_search_common.
 */
public abstract class ActivitySearchCommonBinding extends ViewDataBinding {
  @NonNull
  public final TextView alertTvId;

  @NonNull
  public final EditText filterEditId;

  @NonNull
  public final ListView listViewId;

  @NonNull
  public final SideBarView sideBarViewId;

  /**
   * Included layout held as a child binding, so its views are reached through this object rather
   * than directly.
   */
  @NonNull
  public final LayoutCustomTitleBarRedBinding titleLayout;

  /**
   * Stored by the subclass's setViewModel and returned unchanged; null until it is set.
   */
  @Bindable
  protected ApplicationViewModel mViewModel;

  /**
   * The five references are fixed here in this parameter order and stay final for the binding's
   * life.
   */
  protected ActivitySearchCommonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView alertTvId,
      EditText filterEditId,
      ListView listViewId,
      SideBarView sideBarViewId,
      LayoutCustomTitleBarRedBinding titleLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.alertTvId = alertTvId;
    this.filterEditId = filterEditId;
    this.listViewId = listViewId;
    this.sideBarViewId = sideBarViewId;
    this.titleLayout = titleLayout;
  }

  public abstract void setViewModel(@Nullable ApplicationViewModel viewModel);

  @Nullable
  public ApplicationViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivitySearchCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters; the caller attaches the
    // returned view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySearchCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySearchCommonBinding>inflateInternal(inflater, R.layout.activity_search_common, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySearchCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySearchCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root gets no container layout parameters and is not attached.
    return ViewDataBinding.<ActivitySearchCommonBinding>inflateInternal(inflater, R.layout.activity_search_common, null, false, component);
  }

  @NonNull
  public static ActivitySearchCommonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySearchCommonBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view that was inflated from activity_search_common.
    return (ActivitySearchCommonBinding)bind(component, view, R.layout.activity_search_common);
  }
}
