/*
 * Connects an inflated good-message activity layout to two included sub-bindings, a red title bar
 * and a refreshable list, and tracks pending work in a bit mask. The constructor maps the view
 * tree into an index array, hands the entries to the superclass and then calls invalidateAll. A
 * whole-object change in either include sets a bit through onFieldChange. executeBindings clears
 * the mask and runs the pending work of both includes. The view model is stored, but no view here
 * reads it.
 */
package com.calvivik.tradeunion.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.calvivik.tradeunion.BR;

public class LayoutGoodMessageActivityBindingImpl extends LayoutGoodMessageActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The size 4 matches the count given to mapBindings. Slot 0 is the root LinearLayout and
        // slot 1 the inner LinearLayout. The title bar include lands in slot 2 and the list
        // include in slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"layout_custom_title_bar_red"},
            new int[] {2},
            new int[] {com.calvivik.tradeunion.R.layout.layout_custom_title_bar_red});
        sIncludes.setIncludes(1, 
            new String[] {"layout_recyclerview_with_refresh"},
            new int[] {3},
            new int[] {com.calvivik.tradeunion.R.layout.layout_recyclerview_with_refresh});
        // No view is looked up by id alone, so every slot comes from tags and includes.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public LayoutGoodMessageActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayoutGoodMessageActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of local field slots. onFieldChange sends slot 0 to the list include
        // and slot 1 to the title include, so a new observed field needs a larger count.
        super(bindingComponent, root, 2
            , (com.calvivik.tradeunion.databinding.LayoutRecyclerviewWithRefreshBinding) bindings[3]
            , (com.calvivik.tradeunion.databinding.LayoutCustomTitleBarRedBinding) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            );
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        // The inner and root layouts carry the tags that mapBindings used to find them, and these
        // are cleared once the views are mapped.
        this.mboundView1.setTag(null);
        setContainedBinding(this.refreshLayout);
        setContainedBinding(this.titleLayout);
        this.topViewLl.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 sits above the field bits 0x1 and 0x2. A new or invalidated binding
                // therefore reports pending work until executeBindings resets the mask.
                mDirtyFlags = 0x8L;
        }
        titleLayout.invalidateAll();
        refreshLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either include also counts, so this returns true when only a child is
        // dirty.
        if (titleLayout.hasPendingBindings()) {
            return true;
        }
        if (refreshLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted. Any other id returns false and the value is dropped.
        if (BR.viewModel == variableId) {
            setViewModel((com.calvivik.tradeunion.viewmodel.ApplicationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.calvivik.tradeunion.viewmodel.ApplicationViewModel ViewModel) {
        // Only the field changes here; no bit is set and no rebind is requested.
        this.mViewModel = ViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titleLayout.setLifecycleOwner(lifecycleOwner);
        refreshLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeRefreshLayout((com.calvivik.tradeunion.databinding.LayoutRecyclerviewWithRefreshBinding) object, fieldId);
            case 1 :
                return onChangeTitleLayout((com.calvivik.tradeunion.databinding.LayoutCustomTitleBarRedBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRefreshLayout(LayoutRecyclerviewWithRefreshBinding RefreshLayout, int fieldId) {
        // Only a whole-object change (BR._all) marks this binding dirty. A single-property change
        // returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitleLayout(LayoutCustomTitleBarRedBinding TitleLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The mask is cleared before the includes run, so a change reported during that run
            // sets a fresh bit and is not wiped.
            mDirtyFlags = 0;
        }
        executeBindingsOn(titleLayout);
        executeBindingsOn(refreshLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
