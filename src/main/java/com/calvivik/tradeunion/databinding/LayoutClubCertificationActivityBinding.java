/*
 * Holds typed references to the views of the layout_club_certification_activity layout, plus a
 * slot for an ApplicationViewModel, and supplies static factories for that layout. The overloads
 * without a component forward DataBindingUtil's default component to the deprecated overloads.
 * Those either inflate the layout through ViewDataBinding.inflateInternal or attach to an existing
 * view through ViewDataBinding.bind. A subclass assigns the fields once, in the constructor, and
 * implements setViewModel. getViewModel reads back the field that setViewModel writes.
 */
package com.calvivik.tradeunion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calvivik.tradeunion.R;
import com.calvivik.tradeunion.viewmodel.ApplicationViewModel;

public abstract class LayoutClubCertificationActivityBinding extends ViewDataBinding {
  @NonNull
  public final ImageView bgBottomIv;

  @NonNull
  public final ImageView bgTopIv;

  @NonNull
  public final ImageView clubCodeIv;

  @NonNull
  public final TextView groupNameTv;

  @NonNull
  public final ImageView logoIv;

  @NonNull
  public final ImageView scanIv;

  /**
   * The included title bar is exposed as its own binding object, not as a view.
   */
  @NonNull
  public final LayoutCustomTitleBarRedBinding titleLayoutId;

  @NonNull
  public final LinearLayout topViewLl;

  /**
   * Stays null until a subclass's setViewModel assigns it.
   */
  @Bindable
  protected ApplicationViewModel mViewModel;

  /**
   * topViewLl is passed in like the other views; in the concrete subclass it is the layout's root.
   */
  protected LayoutClubCertificationActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView bgBottomIv, ImageView bgTopIv, ImageView clubCodeIv,
      TextView groupNameTv, ImageView logoIv, ImageView scanIv,
      LayoutCustomTitleBarRedBinding titleLayoutId, LinearLayout topViewLl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgBottomIv = bgBottomIv;
    this.bgTopIv = bgTopIv;
    this.clubCodeIv = clubCodeIv;
    this.groupNameTv = groupNameTv;
    this.logoIv = logoIv;
    this.scanIv = scanIv;
    this.titleLayoutId = titleLayoutId;
    this.topViewLl = topViewLl;
  }

  public abstract void setViewModel(@Nullable ApplicationViewModel viewModel);

  @Nullable
  public ApplicationViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static LayoutClubCertificationActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutClubCertificationActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes this layout's resource ID, so the returned binding always belongs to
    // layout_club_certification_activity.
    return ViewDataBinding.<LayoutClubCertificationActivityBinding>inflateInternal(inflater, R.layout.layout_club_certification_activity, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutClubCertificationActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutClubCertificationActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and nothing is attached, so the caller must place the returned root view.
    return ViewDataBinding.<LayoutClubCertificationActivityBinding>inflateInternal(inflater, R.layout.layout_club_certification_activity, null, false, component);
  }

  public static LayoutClubCertificationActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutClubCertificationActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on ViewDataBinding.bind returning the binding type registered for this
    // layout ID.
    return (LayoutClubCertificationActivityBinding)bind(component, view, R.layout.layout_club_certification_activity);
  }
}
