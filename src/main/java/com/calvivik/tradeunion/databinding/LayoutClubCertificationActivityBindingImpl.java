/*
 * Concrete binding that copies views from the inflated layout into the base-class fields and
 * tracks rebinds with a dirty-flag word. mapBindings fills an 8-slot array: slot 0 holds the root
 * LinearLayout, slot 1 the included title bar, and slots 2 to 7 the views listed by ID. Unlike a
 * layout with a separate private root field, this one passes the root straight to the base class
 * as topViewLl. The title include is the only observed field. A binding pass clears the flags and
 * rebinds that include; it writes nothing from the view model to the views.
 */
package com.calvivik.tradeunion.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calvivik.tradeunion.BR;
import com.calvivik.tradeunion.R;

public class LayoutClubCertificationActivityBindingImpl extends LayoutClubCertificationActivityBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eight slots: the root, the included title bar, and six views with IDs.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        // The include sits inside the root at slot 0, and its binding is stored at slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"layout_custom_title_bar_red"},
            new int[] {1},
            new int[] {com.calvivik.tradeunion.R.layout.layout_custom_title_bar_red});
        // For example, logo_iv maps to slot 4, and the constructor casts bindings[4] to ImageView
        // for logoIv.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.scan_iv, 2);
        sViewsWithIds.put(R.id.bg_top_iv, 3);
        sViewsWithIds.put(R.id.logo_iv, 4);
        sViewsWithIds.put(R.id.group_name_tv, 5);
        sViewsWithIds.put(R.id.bg_bottom_iv, 6);
        sViewsWithIds.put(R.id.club_code_iv, 7);
    }


    public LayoutClubCertificationActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private LayoutClubCertificationActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the single observed local field, the title include, handled as case 0 in
        // onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (com.calvivik.tradeunion.databinding.LayoutCustomTitleBarRedBinding) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            );
        // Links the include so its change notifications and rebinds follow this binding.
        setContainedBinding(this.titleLayoutId);
        // Clears the inflation tag on the root, which here is topViewLl.
        this.topViewLl.setTag(null);
        setRootTag(root);
        // Queues the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all earlier bits with 0x4 instead of adding to them.
                mDirtyFlags = 0x4L;
        }
        // The include is invalidated too, so it rebinds in the same pass.
        titleLayoutId.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include counts as pending here, even when this object's own flags
        // are clear.
        if (titleLayoutId.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.calvivik.tradeunion.viewmodel.ApplicationViewModel) variable);
        }
        else {
            // Any variable other than BR.viewModel is rejected with false.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.calvivik.tradeunion.viewmodel.ApplicationViewModel ViewModel) {
        // Stores the view model without marking anything dirty, so no rebind follows.
        this.mViewModel = ViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Keeps the include on the same lifecycle owner as its parent.
        titleLayoutId.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitleLayoutId((com.calvivik.tradeunion.databinding.LayoutCustomTitleBarRedBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleLayoutId(com.calvivik.tradeunion.databinding.LayoutCustomTitleBarRedBinding TitleLayoutId, int fieldId) {
        // Only a BR._all notification from the include sets bit 0x1; any other field ID is ignored
        // and returns false.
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
            // Flags are cleared under the lock, then the include alone is bound.
            mDirtyFlags = 0;
        }
        executeBindingsOn(titleLayoutId);
    }
    /**
     * The all-ones start value is overwritten to 0x4 by the constructor's invalidateAll call.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
