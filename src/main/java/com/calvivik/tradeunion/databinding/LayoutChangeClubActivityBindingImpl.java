/*
 * Concrete binding that spreads the inflated view tree into the base-class fields and tracks
 * pending rebinds with a dirty-flag word. The static tables tell mapBindings where each view lands
 * in a 15-slot array: slot 0 for the root, slot 1 for the included title bar, and slots 2 to 14
 * for views found by ID. The private constructor then casts those slots into the base constructor
 * in that constructor's parameter order. The included title binding is the only thing watched for
 * changes. executeBindings clears the flags and rebinds that include; it writes nothing from the
 * view model to the views.
 */
package com.calvivik.tradeunion.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calvivik.tradeunion.BR;
import com.calvivik.tradeunion.R;

public class LayoutChangeClubActivityBindingImpl extends LayoutChangeClubActivityBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Fifteen slots: the root, the included title bar, and thirteen views with IDs.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(15);
        // Declares one include inside the view at slot 0 (the root), whose binding is stored at
        // slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"layout_custom_title_bar_red"},
            new int[] {1},
            new int[] {com.calvivik.tradeunion.R.layout.layout_custom_title_bar_red});
        // Each entry maps a view resource ID to its slot; for example, age_tv_id goes to slot 4,
        // and the constructor hands bindings[4] to ageTvId.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.name_tv_id, 2);
        sViewsWithIds.put(R.id.sex_tv_id, 3);
        sViewsWithIds.put(R.id.age_tv_id, 4);
        sViewsWithIds.put(R.id.idcard_ll_id, 5);
        sViewsWithIds.put(R.id.card_type_tv_id, 6);
        sViewsWithIds.put(R.id.card_num_tv_id, 7);
        sViewsWithIds.put(R.id.phone_tv_id, 8);
        sViewsWithIds.put(R.id.work_unit_tv_id, 9);
        sViewsWithIds.put(R.id.work_job_tv_id, 10);
        sViewsWithIds.put(R.id.original_group_type_tv_id, 11);
        sViewsWithIds.put(R.id.target_group_ll_id, 12);
        sViewsWithIds.put(R.id.target_group_type_tv_id, 13);
        sViewsWithIds.put(R.id.submit_card_view, 14);
    }
    @NonNull
    private final android.widget.LinearLayout rootLinearLayout;


    public LayoutChangeClubActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's tree once and returns the filled array that the private
        // constructor consumes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private LayoutChangeClubActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 is the included title binding, observed as local field 0 and
        // matched in onFieldChange's case 0.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (androidx.cardview.widget.CardView) bindings[14]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (com.calvivik.tradeunion.databinding.LayoutCustomTitleBarRedBinding) bindings[1]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            );
        this.rootLinearLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that data binding places on the root during inflation.
        this.rootLinearLayout.setTag(null);
        // Registers the include as a child binding, so its changes reach onFieldChange and its
        // rebinds run with this one.
        setContainedBinding(this.titleLayoutId);
        setRootTag(root);
        // Schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any earlier bits are replaced by this single bit.
                mDirtyFlags = 0x4L;
        }
        // Also invalidates the include, so both rebind on the next pass.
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
        // Bindings still count as pending while the include has work queued, even if this object's
        // flags are zero.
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
            // Any ID other than BR.viewModel is ignored, and false tells the caller the variable
            // does not belong to this layout.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.calvivik.tradeunion.viewmodel.ApplicationViewModel ViewModel) {
        // Only stores the reference; it sets no dirty bit and requests no rebind.
        this.mViewModel = ViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner down so the include observes the same lifecycle.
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
        // Only a whole-object change (BR._all) marks the include dirty with bit 0x1; any other
        // field ID returns false, and no rebind is triggered.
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
            // Flags are cleared under the lock before the include is bound.
            mDirtyFlags = 0;
        }
        executeBindingsOn(titleLayoutId);
    }
    /**
     * Starts with all bits set, but the constructor's invalidateAll call overwrites the value with
     * 0x4 before any binding runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
