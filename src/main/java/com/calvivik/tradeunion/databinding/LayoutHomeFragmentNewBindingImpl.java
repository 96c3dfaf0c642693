/*
 * Concrete binding for the home screen layout. A static table maps view ids and the included nav
 * layout to slots in a 14-entry array; the runtime fills that array from the view tree, and the
 * private constructor then casts each slot into the parent's fields. A dirty-flag word, guarded by
 * synchronizing on the instance, drives rebinding. Invalidation, pending checks, the lifecycle
 * owner and the rebind pass are all forwarded to the nested nav binding, so both trees move
 * together.
 */
package com.calvivik.tradeunion.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calvivik.tradeunion.BR;

public class LayoutHomeFragmentNewBindingImpl extends LayoutHomeFragmentNewBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Fourteen slots: 0 is the root, 1 the app bar, 2 the included nav binding, and 3 to 13
        // the id-mapped views below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(14);
        // Declares that the view in slot 1 contains the news nav layout, and that its binding goes
        // into slot 2.
        sIncludes.setIncludes(1, 
            new String[] {"layout_home_news_nav"},
            new int[] {2},
            new int[] {com.calvivik.tradeunion.R.layout.layout_home_news_nav});
        // Each id maps to the array index the private constructor reads, so an index changed here
        // must be matched by the cast there.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.calvivik.tradeunion.R.id.web_view, 3);
        sViewsWithIds.put(com.calvivik.tradeunion.R.id.refresh_layout_id, 4);
        sViewsWithIds.put(com.calvivik.tradeunion.R.id.top_bg_iv_id, 5);
        sViewsWithIds.put(com.calvivik.tradeunion.R.id.title_bar, 6);
        sViewsWithIds.put(com.calvivik.tradeunion.R.id.banner, 7);
        sViewsWithIds.put(com.calvivik.tradeunion.R.id.head_line_view, 8);
        sViewsWithIds.put(com.calvivik.tradeunion.R.id.menu_view_pager, 9);
        sViewsWithIds.put(com.calvivik.tradeunion.R.id.recycler_view_id, 10);
        sViewsWithIds.put(com.calvivik.tradeunion.R.id.ll_more, 11);
        sViewsWithIds.put(com.calvivik.tradeunion.R.id.ll_more_activity, 12);
        sViewsWithIds.put(com.calvivik.tradeunion.R.id.view_pager2, 13);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final com.google.android.material.appbar.AppBarLayout mboundView1;

    public LayoutHomeFragmentNewBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private LayoutHomeFragmentNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 gives one observed slot, index 0, which is used for the nav
        // binding.
        super(bindingComponent, root, 1
            , (com.youth.banner.Banner) bindings[7]
            , (com.stx.xmarqueeview.XMarqueeView) bindings[8]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[12]
            , (com.calvivik.tradeunion.viewpager.WrapContentHeightViewPager) bindings[9]
            , (com.calvivik.tradeunion.databinding.LayoutHomeNewsNavBinding) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[4]
            , (com.calvivik.ui.component.customtitle.CustomTitleBar) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (androidx.viewpager2.widget.ViewPager2) bindings[13]
            , (android.webkit.WebView) bindings[3]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The tags used to locate these containers during mapping are reset to null once the views
        // are held.
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.google.android.material.appbar.AppBarLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Registers the nav binding as a child, so its change reports arrive in onFieldChange as
        // local field 0.
        setContainedBinding(this.navLayoutId);
        // Attaches this binding to the root view through its tag.
        setRootTag(root);
        // Marks the binding dirty, so the first rebind pass runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the bit above the two mapped flags. Any nonzero word makes
                // hasPendingBindings true until executeBindings resets it.
                mDirtyFlags = 0x4L;
        }
        // The child is invalidated too, so executeBindingsOn has pending work to run for it.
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
        // Checked outside the lock; pending work in the nav binding alone also counts as pending
        // here.
        if (navLayoutId.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel id is accepted; any other id leaves the binding unchanged and returns
        // false.
        if (BR.viewModel == variableId) {
            setViewModel((com.calvivik.tradeunion.viewmodel.MainViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.calvivik.tradeunion.viewmodel.MainViewModel ViewModel) {
        // Stores the reference only; the nav binding keeps its own separate model slot.
        this.mViewModel = ViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the nav layout's observed data follows the same lifecycle as this one.
        navLayoutId.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the nav binding registered by setContainedBinding; any other id is not
        // observed and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeNavLayoutId((com.calvivik.tradeunion.databinding.LayoutHomeNewsNavBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeNavLayoutId(LayoutHomeNewsNavBinding NavLayoutId, int fieldId) {
        // Only an all-fields change counts: it sets flag 0x1 and returns true, so the runtime
        // schedules a rebind.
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
            // The word is cleared before the child pass runs, so changes raised during that pass
            // set fresh flags.
            mDirtyFlags = 0;
        }
        executeBindingsOn(navLayoutId);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): navLayoutId
        flag 1 (0x2L): viewModel
        flag mapping end*/
}
