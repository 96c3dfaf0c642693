/*
 * Declares the law-help screen's binding over layout_law_help_activity. Final fields hold its
 * image, four RelativeLayouts, four numbered TextViews and a title TextView, plus two included
 * bindings: the refresh list layout and the red title bar. mViewModel holds the bound
 * ApplicationViewModel for the subclass to use. The inflate and bind factories create or attach a
 * binding for this one layout id, and the overloads without a component pass DataBindingUtil's
 * default component.
 */
package com.calvivik.tradeunion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calvivik.tradeunion.R;
import com.calvivik.tradeunion.viewmodel.ApplicationViewModel;

public abstract class LayoutLawHelpActivityBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imageId;
    @NonNull
    public final RelativeLayout lawGswqRl;
    @NonNull
    public final RelativeLayout lawGzwqRl;
    @NonNull
    public final RelativeLayout lawHelpRl;
    @NonNull
    public final RelativeLayout lawServiceRl;
    @NonNull
    public final TextView lawTv1;
    @NonNull
    public final TextView lawTv2;
    @NonNull
    public final TextView lawTv3;
    @NonNull
    public final TextView lawTv4;
    /**
     * Binding of an included layout, so the views inside it are reached through this object rather
     * than as direct fields here.
     */
    @NonNull
    public final LayoutRecyclerviewWithRefreshBinding refreshLayout;
    @NonNull
    public final LayoutCustomTitleBarRedBinding titleLayoutId;
    @NonNull
    public final TextView titleTvId;
    @Bindable
    protected ApplicationViewModel mViewModel;

    /**
     * Stores every argument as given; the included bindings arrive already built, in the order
     * listed.
     */
    protected LayoutLawHelpActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView imageId
        , RelativeLayout lawGswqRl
        , RelativeLayout lawGzwqRl
        , RelativeLayout lawHelpRl
        , RelativeLayout lawServiceRl
        , TextView lawTv1
        , TextView lawTv2
        , TextView lawTv3
        , TextView lawTv4
        , LayoutRecyclerviewWithRefreshBinding refreshLayout
        , LayoutCustomTitleBarRedBinding titleLayoutId
        , TextView titleTvId
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageId = imageId;
        this.lawGswqRl = lawGswqRl;
        this.lawGzwqRl = lawGzwqRl;
        this.lawHelpRl = lawHelpRl;
        this.lawServiceRl = lawServiceRl;
        this.lawTv1 = lawTv1;
        this.lawTv2 = lawTv2;
        this.lawTv3 = lawTv3;
        this.lawTv4 = lawTv4;
        this.refreshLayout = refreshLayout;
        this.titleLayoutId = titleLayoutId;
        this.titleTvId = titleTvId;
    }
    /**
     * Implemented by the subclass, which decides how a new model leads to a rebind.
     */
    public abstract void setViewModel(@Nullable ApplicationViewModel viewModel);
    @Nullable
    public ApplicationViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static LayoutLawHelpActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutLawHelpActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates into root and attaches only if attachToRoot is true; the returned binding's
        // views are the fields above.
        return ViewDataBinding.<LayoutLawHelpActivityBinding>inflateInternal(inflater, R.layout.layout_law_help_activity, root, attachToRoot, component);
    }
    @NonNull
    public static LayoutLawHelpActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutLawHelpActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and no attach; the caller adds the root view itself.
        return ViewDataBinding.<LayoutLawHelpActivityBinding>inflateInternal(inflater, R.layout.layout_law_help_activity, null, false, component);
    }
    public static LayoutLawHelpActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LayoutLawHelpActivityBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of layout_law_help_activity for the cast to hold.
        return (LayoutLawHelpActivityBinding)bind(component, view, R.layout.layout_law_help_activity);
    }
}
