/*
 * Declares the law-consultation screen's binding. Final fields hold the views found in
 * layout_law_consult_activity plus the included red title bar's binding, and mViewModel holds the
 * bound ApplicationViewModel. The static inflate and bind methods create or attach a binding for
 * that layout. The overloads without a component use DataBindingUtil's default component and
 * delegate to the deprecated component overloads, which pass the layout id to the base class.
 */
package com.calvivik.tradeunion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calvivik.tradeunion.R;
import com.calvivik.tradeunion.viewmodel.ApplicationViewModel;

public abstract class LayoutLawConsultActivityBinding extends ViewDataBinding {
    @NonNull
    public final TextView lengthTv;
    @NonNull
    public final EditText messageEdtId;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerViewId;
    @NonNull
    public final TextView submitTvId;
    @NonNull
    public final TextView telephoneTvId;
    @NonNull
    public final LayoutCustomTitleBarRedBinding titleLayoutId;
    @Bindable
    protected ApplicationViewModel mViewModel;

    /**
     * _localFieldCount is the number of observed fields the subclass tracks; the views are stored
     * exactly as passed, so a subclass must supply them in this order.
     */
    protected LayoutLawConsultActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView lengthTv
        , EditText messageEdtId
        , androidx.recyclerview.widget.RecyclerView recyclerViewId
        , TextView submitTvId
        , TextView telephoneTvId
        , LayoutCustomTitleBarRedBinding titleLayoutId
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.lengthTv = lengthTv;
        this.messageEdtId = messageEdtId;
        this.recyclerViewId = recyclerViewId;
        this.submitTvId = submitTvId;
        this.telephoneTvId = telephoneTvId;
        this.titleLayoutId = titleLayoutId;
    }
    /**
     * The subclass decides whether setting the model also marks bindings dirty or requests a
     * rebind.
     */
    public abstract void setViewModel(@Nullable ApplicationViewModel viewModel);
    @Nullable
    public ApplicationViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static LayoutLawConsultActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutLawConsultActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.layout_law_consult_activity into root, attaching it only when
        // attachToRoot is true.
        return ViewDataBinding.<LayoutLawConsultActivityBinding>inflateInternal(inflater, R.layout.layout_law_consult_activity, root, attachToRoot, component);
    }
    @NonNull
    public static LayoutLawConsultActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutLawConsultActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attach, so the caller places the returned root view.
        return ViewDataBinding.<LayoutLawConsultActivityBinding>inflateInternal(inflater, R.layout.layout_law_consult_activity, null, false, component);
    }
    public static LayoutLawConsultActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LayoutLawConsultActivityBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an already inflated view; the cast holds only if the view comes from
        // layout_law_consult_activity.
        return (LayoutLawConsultActivityBinding)bind(component, view, R.layout.layout_law_consult_activity);
    }
}
