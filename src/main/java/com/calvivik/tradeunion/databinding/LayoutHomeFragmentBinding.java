/*
 * Declares the typed handle for the home-fragment layout. It exposes each bound view and the
 * included news nav binding as a public final field, along with a MainViewModel variable. A
 * generated subclass fills the fields once, through the constructor, from views mapped out of the
 * inflated tree. The inflate and bind factories all resolve through ViewDataBinding using the
 * layout_home_fragment resource. Here the pager field is a ViewPager2 rather than the older
 * ViewPager.
 */
package com.calvivik.tradeunion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.calvivik.tradeunion.viewmodel.MainViewModel;
import com.calvivik.tradeunion.viewpager.WrapContentHeightViewPager;
import com.calvivik.ui.component.customtitle.CustomTitleBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.stx.xmarqueeview.XMarqueeView;
import com.youth.banner.Banner;

public abstract class LayoutHomeFragmentBinding extends ViewDataBinding {

    /**
     * This field is written only by the subclass's setViewModel and returned as is by
     * getViewModel, so it may be null.
     */
    @Bindable
    protected MainViewModel mViewModel;
    @NonNull
    public final Banner banner;
    @NonNull
    public final XMarqueeView headLineView;
    @NonNull
    public final WrapContentHeightViewPager menuViewPager;
    /**
     * This is the included nav layout's own binding, not a plain view, so it has its own pending
     * work and lifecycle owner.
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
    public final TextView tvMore;
    @NonNull
    public final ViewPager2 viewPager2;

    /**
     * The subclass passes 1 as _localFieldCount. Slot 0 is the nav include that its onFieldChange
     * handles.
     */
    protected LayoutHomeFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Banner banner, XMarqueeView headLineView, WrapContentHeightViewPager menuViewPager
        , LayoutHomeNewsNavBinding navLayoutId, RecyclerView recyclerViewId
        , SmartRefreshLayout refreshLayoutId, CustomTitleBar titleBar, ImageView topBgIvId
        , TextView tvMore, ViewPager2 viewPager2
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.banner = banner;
        this.headLineView = headLineView;
        this.menuViewPager = menuViewPager;
        this.navLayoutId = navLayoutId;
        this.recyclerViewId = recyclerViewId;
        this.refreshLayoutId = refreshLayoutId;
        this.titleBar = titleBar;
        this.topBgIvId = topBgIvId;
        this.tvMore = tvMore;
        this.viewPager2 = viewPager2;
    }

    /**
     * The subclass supplies this. setVariable with BR.viewModel also ends up here.
     */
    public abstract void setViewModel(@Nullable MainViewModel ViewModel);

    @Nullable
    public MainViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static LayoutHomeFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // This overload fills in DataBindingUtil's default component, which stays null unless the
        // app set one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutHomeFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // When attachToRoot is true, the inflated tree is added to root at once, as LayoutInflater
        // does.
        return (LayoutHomeFragmentBinding)ViewDataBinding.inflateInternal(inflater, com.calvivik.tradeunion.R.layout.layout_home_fragment, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LayoutHomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutHomeFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // The tree is built with no parent and not attached, so the caller adds the returned root
        // to a container.
        return (LayoutHomeFragmentBinding)ViewDataBinding.inflateInternal(inflater, com.calvivik.tradeunion.R.layout.layout_home_fragment, null, false, bindingComponent);
    }
    @NonNull
    public static LayoutHomeFragmentBinding bind(@NonNull View view) {
        // This overload wraps a view that is already inflated, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutHomeFragmentBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view should come from layout_home_fragment, because that layout id selects the class
        // used to map it.
        return (LayoutHomeFragmentBinding)bind(bindingComponent, view, com.calvivik.tradeunion.R.layout.layout_home_fragment);
    }
}
