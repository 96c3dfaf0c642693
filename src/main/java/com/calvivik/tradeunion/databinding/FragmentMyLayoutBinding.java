/*
 * Declares the binding type for fragment_my_layout, a screen holding a profile area, club card
 * images, sign and integral views, a list inside a refresh layout, and a row of menu
 * LinearLayouts. A concrete subclass looks the views up and hands all twenty-two to the protected
 * constructor, which stores them as final fields; the MainViewModel is set through the abstract
 * setViewModel and read back with getViewModel. The static overloads without a component pass
 * DataBindingUtil's default component on to the deprecated overloads, which inflate or bind
 * against R.layout.fragment_my_layout and cast the result to this type.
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
import com.calvivik.tradeunion.viewmodel.MainViewModel;

/**
 * Callers reach each view by field name instead of looking it up by id.
 */
public abstract class FragmentMyLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout aboutUsLl;

  @NonNull
  public final android.widget.TextView approveStatus;

  @NonNull
  public final android.widget.LinearLayout changeGroupLl;

  @NonNull
  public final android.widget.ImageView clubCardIvId;

  @NonNull
  public final android.widget.ImageView clubCardLogoIv;

  @NonNull
  public final android.widget.ImageView clubCertificatedStatusIv;

  @NonNull
  public final android.widget.LinearLayout commonQuestionLl;

  @NonNull
  public final android.widget.TextView electricCardTv;

  @NonNull
  public final android.widget.LinearLayout feedbackLl;

  @NonNull
  public final android.widget.LinearLayout infoLlId;

  @NonNull
  public final android.widget.LinearLayout integralLl;

  @NonNull
  public final android.widget.TextView integralNumTv;

  @NonNull
  public final android.widget.LinearLayout leaveMessageLl;

  @NonNull
  public final android.widget.LinearLayout myCollectionLl;

  @NonNull
  public final android.widget.TextView nameTvId;

  @NonNull
  public final android.widget.ImageView qrCodeIv;

  /**
   * The list lives inside refreshLayoutId; its adapter and layout manager are set by callers, not
   * here.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  /**
   * SmartRefreshLayout comes from the com.scwang refresh library; listeners for its pull actions
   * are attached by callers.
   */
  @NonNull
  public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayoutId;

  @NonNull
  public final android.widget.LinearLayout scoreLl;

  @NonNull
  public final androidx.cardview.widget.CardView signCardView;

  @NonNull
  public final android.widget.TextView signStatusTv;

  /**
   * Declared as a TextView, so it takes text and click handlers, not an image.
   */
  @NonNull
  public final android.widget.TextView wantToJoinClubIv;

  @Bindable
  protected MainViewModel mViewModel;

  /**
   * The twenty-two views are in name order, not layout order. The subclass must pass each in the
   * matching position: many share a type, for example nine LinearLayouts and six TextViews, so
   * swapping two of them would compile and silently point a field at the wrong view.
   */
  protected FragmentMyLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout aboutUsLl,
      android.widget.TextView approveStatus,
      android.widget.LinearLayout changeGroupLl,
      android.widget.ImageView clubCardIvId,
      android.widget.ImageView clubCardLogoIv,
      android.widget.ImageView clubCertificatedStatusIv,
      android.widget.LinearLayout commonQuestionLl,
      android.widget.TextView electricCardTv,
      android.widget.LinearLayout feedbackLl,
      android.widget.LinearLayout infoLlId,
      android.widget.LinearLayout integralLl,
      android.widget.TextView integralNumTv,
      android.widget.LinearLayout leaveMessageLl,
      android.widget.LinearLayout myCollectionLl,
      android.widget.TextView nameTvId,
      android.widget.ImageView qrCodeIv,
      androidx.recyclerview.widget.RecyclerView recyclerView,
      com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayoutId,
      android.widget.LinearLayout scoreLl,
      androidx.cardview.widget.CardView signCardView,
      android.widget.TextView signStatusTv,
      android.widget.TextView wantToJoinClubIv) {
    // The base class is set up first, and only then are the view fields assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.aboutUsLl = aboutUsLl;
    this.approveStatus = approveStatus;
    this.changeGroupLl = changeGroupLl;
    this.clubCardIvId = clubCardIvId;
    this.clubCardLogoIv = clubCardLogoIv;
    this.clubCertificatedStatusIv = clubCertificatedStatusIv;
    this.commonQuestionLl = commonQuestionLl;
    this.electricCardTv = electricCardTv;
    this.feedbackLl = feedbackLl;
    this.infoLlId = infoLlId;
    this.integralLl = integralLl;
    this.integralNumTv = integralNumTv;
    this.leaveMessageLl = leaveMessageLl;
    this.myCollectionLl = myCollectionLl;
    this.nameTvId = nameTvId;
    this.qrCodeIv = qrCodeIv;
    this.recyclerView = recyclerView;
    this.refreshLayoutId = refreshLayoutId;
    this.scoreLl = scoreLl;
    this.signCardView = signCardView;
    this.signStatusTv = signStatusTv;
    this.wantToJoinClubIv = wantToJoinClubIv;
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
  public static FragmentMyLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // root may be null; the default component is fetched on every call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root and root's layout params apply.
    return ViewDataBinding.<FragmentMyLayoutBinding>inflateInternal(inflater, R.layout.fragment_my_layout, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attach, so the fragment adds or returns the root view itself.
    return ViewDataBinding.<FragmentMyLayoutBinding>inflateInternal(inflater, R.layout.fragment_my_layout, null, false, component);
  }

  /**
   * Uses the default component on a view that was already inflated from this layout.
   */
  public static FragmentMyLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMyLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The ViewDataBinding returned for this layout id is cast to this type.
    return (FragmentMyLayoutBinding) bind(component, view, R.layout.fragment_my_layout);
  }
}
