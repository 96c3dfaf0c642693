/*
 * Declares the typed handle for the home screen layout. It has one final field per view with an id
 * (banner, marquee, menu pager, list, refresh container, title bar, image, pager, web view), the
 * nested news-nav binding and a bindable MainViewModel slot. The static inflate and bind factories
 * pass the home layout resource to the data binding runtime, which builds the concrete subclass
 * and fills these fields through the protected constructor. Callers either inflate a fresh tree or
 * bind an existing view, and set the model afterwards through the abstract setViewModel.
 */
package com.calvivik.tradeunion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.calvivik.tradeunion.R;
import com.calvivik.tradeunion.viewmodel.MainViewModel;
import com.calvivik.tradeunion.viewpager.WrapContentHeightViewPager;
import com.calvivik.ui.component.customtitle.CustomTitleBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.stx.xmarqueeview.XMarqueeView;
import com.youth.banner.Banner;

public abstract class LayoutHomeFragmentNewBinding extends ViewDataBinding {
  @NonNull
  public final Banner banner;

  @NonNull
  public final XMarqueeView headLineView;

  @NonNull
  public final LinearLayout llMore;

  @NonNull
  public final LinearLayout llMoreActivity;

  @NonNull
  public final WrapContentHeightViewPager menuViewPager;

  /**
   * Written by the subclass's setViewModel; getViewModel returns null until a model has been
   * stored.
   */
  @Bindable
  protected MainViewModel mViewModel;

  /**
   * A binding for the included nav layout, not a view; its own views are reached through its
   * fields.
   */
  @NonNull
  public final LayoutHomeNewsNavBinding navLayoutId;

  @NonNull
  public final RecyclerView recyclerViewId;

  @NonNull
  public final SmartRefreshLayout refreshLayoutId;

  @NonNull
  public final CustomTitleBar titleBar;

  @NonNull
  public final ImageView topBgIvId;

  @NonNull
  public final ViewPager2 viewPager2;

  @NonNull
  public final WebView webView;

  /**
   * Only the subclass calls this, passing views in the order it reads them from its mapped array.
   * _localFieldCount is the number of observed slots the base class tracks for this binding.
   */
  protected LayoutHomeFragmentNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Banner banner, XMarqueeView headLineView, LinearLayout llMore, LinearLayout llMoreActivity,
      WrapContentHeightViewPager menuViewPager, LayoutHomeNewsNavBinding navLayoutId,
      RecyclerView recyclerViewId, SmartRefreshLayout refreshLayoutId, CustomTitleBar titleBar,
      ImageView topBgIvId, ViewPager2 viewPager2, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.headLineView = headLineView;
    this.llMore = llMore;
    this.llMoreActivity = llMoreActivity;
    this.menuViewPager = menuViewPager;
    this.navLayoutId = navLayoutId;
    this.recyclerViewId = recyclerViewId;
    this.refreshLayoutId = refreshLayoutId;
    this.titleBar = titleBar;
    this.topBgIvId = topBgIvId;
    this.viewPager2 = viewPager2;
    this.webView = webView;
  }

  public abstract void setViewModel(@Nullable MainViewModel viewModel);

  @Nullable
  public MainViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Shorthand that supplies the default binding component; with attachToRoot false the tree is
   * only sized against root's layout params, not added to it.
   */
  @NonNull
  public static LayoutHomeFragmentNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutHomeFragmentNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the home layout resource and returns the binding that belongs to
    // its root view.
    return ViewDataBinding.<LayoutHomeFragmentNewBinding>inflateInternal(inflater, R.layout.layout_home_fragment_new, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root tag's layout_ attributes are not resolved against any
   * container.
   */
  @NonNull
  public static LayoutHomeFragmentNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutHomeFragmentNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutHomeFragmentNewBinding>inflateInternal(inflater, R.layout.layout_home_fragment_new, null, false, component);
  }

  /**
   * Wraps a view already inflated from the home layout; the resource id passed down ties the
   * lookup to that layout.
   */
  public static LayoutHomeFragmentNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutHomeFragmentNewBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutHomeFragmentNewBinding)bind(component, view, R.layout.layout_home_fragment_new);
  }
}
