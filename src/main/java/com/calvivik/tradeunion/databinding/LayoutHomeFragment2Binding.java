/*
 * Declares the typed handle for the second home-fragment layout. It has one public final field per
 * bound view or included binding, plus a MainViewModel variable. A generated subclass calls the
 * constructor with views it has mapped from the inflated tree, and the fields never change
 * afterwards. Every static inflate and bind factory goes through ViewDataBinding with the
 * layout_home_fragment2 resource, and the result is cast to this type.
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
import androidx.viewpager.widget.ViewPager;

import com.calvivik.tradeunion.viewmodel.MainViewModel;
import com.calvivik.tradeunion.viewpager.WrapContentHeightViewPager;
import com.calvivik.ui.component.customtitle.CustomTitleBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.stx.xmarqueeview.XMarqueeView;
import com.youth.banner.Banner;

public abstract class LayoutHomeFragment2Binding extends ViewDataBinding {

    /**
     * This field is written by the subclass's setViewModel and returned by getViewModel; it may be
     * null.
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
     * The menu pager is a custom pager subtype, while viewPager2 below is a plain androidx
     * ViewPager.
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
    public final ViewPager viewPager2;

    /**
     * _localFieldCount tells the base class how many observable slots to keep. The subclass passes
     * 1, for the included nav binding.
     */
    protected LayoutHomeFragment2Binding(Object _bindingComponent, View _root, int _localFieldCount
        , Banner banner, XMarqueeView headLineView, WrapContentHeightViewPager menuViewPager
        , LayoutHomeNewsNavBinding navLayoutId, RecyclerView recyclerViewId
        , SmartRefreshLayout refreshLayoutId, CustomTitleBar titleBar, ImageView topBgIvId
        , TextView tvMore, ViewPager viewPager2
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
     * The subclass implements this. It is also reached through setVariable with the BR.viewModel
     * id.
     */
    public abstract void setViewModel(@Nullable MainViewModel ViewModel);

    @Nullable
    public MainViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static LayoutHomeFragment2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // This overload uses the default component from DataBindingUtil, which is null unless one
        // was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutHomeFragment2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // attachToRoot behaves as in LayoutInflater: when true, the new tree is added to root
        // straight away.
        return (LayoutHomeFragment2Binding)ViewDataBinding.inflateInternal(inflater, com.calvivik.tradeunion.R.layout.layout_home_fragment2, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LayoutHomeFragment2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutHomeFragment2Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view to a container itself.
        return (LayoutHomeFragment2Binding)ViewDataBinding.inflateInternal(inflater, com.calvivik.tradeunion.R.layout.layout_home_fragment2, null, false, bindingComponent);
    }
    @NonNull
    public static LayoutHomeFragment2Binding bind(@NonNull View view) {
        // This overload is for a view that is already inflated, with the default component filled
        // in.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutHomeFragment2Binding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The layout id given here decides which binding class maps the view, so the view should
        // come from layout_home_fragment2.
        return (LayoutHomeFragment2Binding)bind(bindingComponent, view, com.calvivik.tradeunion.R.layout.layout_home_fragment2);
    }
}
