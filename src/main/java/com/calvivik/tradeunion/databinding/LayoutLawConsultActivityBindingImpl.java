/*
 * Implements the law-consultation binding with no expression-bound values. The constructor maps
 * seven slots of the root, hands the views to the parent and registers the included title bar as a
 * child binding. Dirty bits track only the title bar (0x1) and a full invalidation (0x4).
 * executeBindings clears them and rebinds the title bar, and the view model is stored but never
 * read here.
 */
package com.calvivik.tradeunion.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calvivik.tradeunion.BR;

public class LayoutLawConsultActivityBindingImpl extends LayoutLawConsultActivityBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seven slots: 0 is the root, 1 is the included title bar under the root, and 2 to 6 are
        // the views with ids listed below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"layout_custom_title_bar_red"},
            new int[] {1},
            new int[] {com.calvivik.tradeunion.R.layout.layout_custom_title_bar_red});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.calvivik.tradeunion.R.id.recycler_view_id, 2);
        sViewsWithIds.put(com.calvivik.tradeunion.R.id.message_edt_id, 3);
        sViewsWithIds.put(com.calvivik.tradeunion.R.id.length_tv, 4);
        sViewsWithIds.put(com.calvivik.tradeunion.R.id.submit_tv_id, 5);
        sViewsWithIds.put(com.calvivik.tradeunion.R.id.telephone_tv_id, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LayoutLawConsultActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private LayoutLawConsultActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1: only the title bar binding is observed, as local id 0.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[4]
            , (android.widget.EditText) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (com.calvivik.tradeunion.databinding.LayoutCustomTitleBarRedBinding) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's binding tag once it is mapped.
        this.mboundView0.setTag(null);
        setContainedBinding(this.titleLayoutId);
        setRootTag(root);
        // Sets flag 0x4 and requests the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings report work until executeBindings
                // clears it.
                mDirtyFlags = 0x4L;
        }
        // The included title bar is invalidated along with this binding.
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
        // With no own bits set, pending work can still come from the included title bar.
        if (titleLayoutId.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns true only for BR.viewModel; other ids are reported as false.
        if (BR.viewModel == variableId) {
            setViewModel((com.calvivik.tradeunion.viewmodel.ApplicationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.calvivik.tradeunion.viewmodel.ApplicationViewModel ViewModel) {
        // Only stores the reference: no dirty bit is set, no rebind is requested and no property
        // change is notified.
        this.mViewModel = ViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner to the included title bar.
        titleLayoutId.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the contained title bar; other ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeTitleLayoutId((com.calvivik.tradeunion.databinding.LayoutCustomTitleBarRedBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleLayoutId(com.calvivik.tradeunion.databinding.LayoutCustomTitleBarRedBinding TitleLayoutId, int fieldId) {
        // Only a whole-object change sets bit 0x1; a specific property id returns false.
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
            // Flags are cleared without being read, since every pass does the same single step of
            // rebinding the included title bar.
            mDirtyFlags = 0;
        }
        executeBindingsOn(titleLayoutId);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): titleLayoutId
        flag 2 (0x4L): null
    flag mapping end*/
}
