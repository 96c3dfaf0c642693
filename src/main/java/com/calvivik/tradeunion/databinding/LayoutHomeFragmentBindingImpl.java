/*
 * Maps the inflated home-fragment layout into its typed fields and watches one included binding,
 * the news nav bar, through a bit mask. The constructor runs mapBindings over eleven slots, hands
 * them to the superclass by index, clears the mapping tags and calls invalidateAll. A whole-object
 * change in the nav include sets bit 0x1 through onFieldChange, and executeBindings clears the
 * mask and runs that include's pending bindings. Here slot 1 is an AppBarLayout and the last slot
 * is a ViewPager2. The view model is stored, but no view here reads it.
 */
package com.calvivik.tradeunion.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.calvivik.tradeunion.BR;

public class LayoutHomeFragmentBindingImpl extends LayoutHomeFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 1 is the AppBarLayout that contains the nav include, and the include's binding is
        // placed in slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(1, 
            new String[] {"layout_home_news_nav"},
            new int[] {2},
            new int[] {com.calvivik.tradeunion.R.layout.layout_home_news_nav});
        // Slots 3 to 10 come from view ids and must line up with the casts below. For example,
        // R.id.view_pager2 maps to 10, which becomes the ViewPager2 argument.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.calvivik.tradeunion.R.id.top_bg_iv_id, 3);
        sViewsWithIds.put(com.calvivik.tradeunion.R.id.title_bar, 4);
        sViewsWithIds.put(com.calvivik.tradeunion.R.id.banner, 5);
        sViewsWithIds.put(com.calvivik.tradeunion.R.id.head_line_view, 6);
        sViewsWithIds.put(com.calvivik.tradeunion.R.id.menu_view_pager, 7);
        sViewsWithIds.put(com.calvivik.tradeunion.R.id.recycler_view_id, 8);
        sViewsWithIds.put(com.calvivik.tradeunion.R.id.tv_more, 9);
        sViewsWithIds.put(com.calvivik.tradeunion.R.id.view_pager2, 10);
    }
    // views
    @NonNull
    private final com.google.android.material.appbar.AppBarLayout mboundView1;

    public LayoutHomeFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private LayoutHomeFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root and is cast to SmartRefreshLayout, so the layout's root element must
        // be that view.
        super(bindingComponent, root, 1
            , (com.youth.banner.Banner) bindings[5]
            , (com.stx.xmarqueeview.XMarqueeView) bindings[6]
            , (com.calvivik.tradeunion.viewpager.WrapContentHeightViewPager) bindings[7]
            , (com.calvivik.tradeunion.databinding.LayoutHomeNewsNavBinding) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[0]
            , (com.calvivik.ui.component.customtitle.CustomTitleBar) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (androidx.viewpager2.widget.ViewPager2) bindings[10]
            );
        this.mboundView1 = (com.google.android.material.appbar.AppBarLayout) bindings[1];
        // The AppBarLayout and the root hold tags that mapBindings relied on, and these are
        // cleared after mapping.
        this.mboundView1.setTag(null);
        setContainedBinding(this.navLayoutId);
        this.refreshLayoutId.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is above the nav bit 0x1. A new or invalidated binding therefore reports
                // pending work until executeBindings clears the mask.
                mDirtyFlags = 0x4L;
        }
        navLayoutId.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A dirty nav include alone is enough to make this return true.
        if (navLayoutId.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is handled. Other ids return false and the argument is ignored.
        if (BR.viewModel == variableId) {
            setViewModel((com.calvivik.tradeunion.viewmodel.MainViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.calvivik.tradeunion.viewmodel.MainViewModel ViewModel) {
        // Only the reference is stored; no dirty bit is set and no rebind is requested.
        this.mViewModel = ViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passing the owner on keeps the include's observers on the same lifecycle as this
        // binding.
        navLayoutId.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeNavLayoutId((com.calvivik.tradeunion.databinding.LayoutHomeNewsNavBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeNavLayoutId(LayoutHomeNewsNavBinding NavLayoutId, int fieldId) {
        // Only a whole-object change (BR._all) sets the bit. A change to one property of the
        // include returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The mask is reset before the nested run, so a change reported during that run marks
            // a new bit rather than being erased.
            mDirtyFlags = 0;
        }
        executeBindingsOn(navLayoutId);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
