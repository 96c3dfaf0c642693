/*
 * Concrete binding for the worker application form: a root LinearLayout with an included red title
 * bar, and an inner LinearLayout that includes four information sections, plus the submit card.
 * Construction maps the view tree into eight slots, hands them to the superclass, registers each
 * of the five included bindings as a child and invalidates everything. mDirtyFlags, guarded by
 * this object's lock, holds one bit per child plus a full-invalidation bit. The invalidate,
 * pending, lifecycle and rebind calls all fan out to the five children in the same order: title,
 * basic, house, income, poverty.
 */
package com.calvivik.tradeunion.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calvivik.tradeunion.BR;
import com.calvivik.tradeunion.R;

public class LayoutTroubleWorkerApplyBindingImpl extends LayoutTroubleWorkerApplyBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The root (slot 0) includes the title bar into slot 2. The inner LinearLayout (slot 1)
        // includes the basic, house, income and poverty sections into slots 3 to 6, in that order.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"layout_custom_title_bar_red"},
            new int[] {2},
            new int[] {R.layout.layout_custom_title_bar_red});
        sIncludes.setIncludes(1, 
            new String[] {"layout_trouble_worker_basic_information", "layout_trouble_worker_house_information", "layout_trouble_worker_income_information", "layout_trouble_worker_poor_information"},
            new int[] {3, 4, 5, 6},
            new int[] {R.layout.layout_trouble_worker_basic_information, R.layout.layout_trouble_worker_house_information,
                R.layout.layout_trouble_worker_income_information, R.layout.layout_trouble_worker_poor_information});
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 7 is the only plain view found by id: the submit card.
        sViewsWithIds.put(R.id.submit_card_view, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public LayoutTroubleWorkerApplyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills all eight slots, which the private constructor then casts by position.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private LayoutTroubleWorkerApplyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observed child fields, one per included binding, matching the
        // five cases of onFieldChange.
        super(bindingComponent, root, 5
            , (com.calvivik.tradeunion.databinding.LayoutTroubleWorkerBasicInformationBinding) bindings[3]
            , (com.calvivik.tradeunion.databinding.LayoutTroubleWorkerHouseInformationBinding) bindings[4]
            , (com.calvivik.tradeunion.databinding.LayoutTroubleWorkerIncomeInformationBinding) bindings[5]
            , (com.calvivik.tradeunion.databinding.LayoutTroubleWorkerPoorInformationBinding) bindings[6]
            , (androidx.cardview.widget.CardView) bindings[7]
            , (com.calvivik.tradeunion.databinding.LayoutCustomTitleBarRedBinding) bindings[2]
            );
        // Each child registered here forwards its rebind requests to this binding, so the sections
        // refresh through executeBindings below.
        setContainedBinding(this.basicInformationLayout);
        setContainedBinding(this.houseInformationLayout);
        setContainedBinding(this.incomeInformationLayout);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Both LinearLayouts have their layout tags cleared before setRootTag stores this binding
        // on the root view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setContainedBinding(this.povertyInformationLayout);
        setContainedBinding(this.titleLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is the full-invalidation bit, above the five child bits 0x1 to 0x10; it
                // also replaces the all-ones starting value.
                mDirtyFlags = 0x40L;
        }
        titleLayout.invalidateAll();
        basicInformationLayout.invalidateAll();
        houseInformationLayout.invalidateAll();
        incomeInformationLayout.invalidateAll();
        povertyInformationLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checks the children in a fixed order and stops at the first pending one; any pending
        // child makes the whole form report pending.
        if (titleLayout.hasPendingBindings()) {
            return true;
        }
        if (basicInformationLayout.hasPendingBindings()) {
            return true;
        }
        if (houseInformationLayout.hasPendingBindings()) {
            return true;
        }
        if (incomeInformationLayout.hasPendingBindings()) {
            return true;
        }
        if (povertyInformationLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; other ids return false and leave the stored model
        // unchanged.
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
        // The model is stored without a dirty bit or rebind request, and it is not passed on to
        // the five child bindings.
        this.mViewModel = ViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Every child gets the same owner, so LiveData inside any section follows the same
        // lifecycle as this binding.
        titleLayout.setLifecycleOwner(lifecycleOwner);
        basicInformationLayout.setLifecycleOwner(lifecycleOwner);
        houseInformationLayout.setLifecycleOwner(lifecycleOwner);
        incomeInformationLayout.setLifecycleOwner(lifecycleOwner);
        povertyInformationLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId numbering is 0 title, 1 house, 2 income, 3 poverty, 4 basic, which differs
        // from the order of the setContainedBinding calls. For example, id 4 with BR._all sets bit
        // 0x10. Unknown ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeTitleLayout((com.calvivik.tradeunion.databinding.LayoutCustomTitleBarRedBinding) object, fieldId);
            case 1 :
                return onChangeHouseInformationLayout((com.calvivik.tradeunion.databinding.LayoutTroubleWorkerHouseInformationBinding) object, fieldId);
            case 2 :
                return onChangeIncomeInformationLayout((com.calvivik.tradeunion.databinding.LayoutTroubleWorkerIncomeInformationBinding) object, fieldId);
            case 3 :
                return onChangePovertyInformationLayout((com.calvivik.tradeunion.databinding.LayoutTroubleWorkerPoorInformationBinding) object, fieldId);
            case 4 :
                return onChangeBasicInformationLayout((com.calvivik.tradeunion.databinding.LayoutTroubleWorkerBasicInformationBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleLayout(com.calvivik.tradeunion.databinding.LayoutCustomTitleBarRedBinding TitleLayout, int fieldId) {
        // Only whole-object changes mark a child dirty; single-property changes are ignored and
        // return false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHouseInformationLayout(com.calvivik.tradeunion.databinding.LayoutTroubleWorkerHouseInformationBinding HouseInformationLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncomeInformationLayout(com.calvivik.tradeunion.databinding.LayoutTroubleWorkerIncomeInformationBinding IncomeInformationLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePovertyInformationLayout(com.calvivik.tradeunion.databinding.LayoutTroubleWorkerPoorInformationBinding PovertyInformationLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBasicInformationLayout(com.calvivik.tradeunion.databinding.LayoutTroubleWorkerBasicInformationBinding BasicInformationLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are reset under the lock before any child runs, so a change that lands during
            // the child rebinds sets new bits and is kept for the next pass rather than erased.
            mDirtyFlags = 0;
        }
        // Children rebind in the same order as in invalidateAll; no view of this binding is set
        // directly here.
        executeBindingsOn(titleLayout);
        executeBindingsOn(basicInformationLayout);
        executeBindingsOn(houseInformationLayout);
        executeBindingsOn(incomeInformationLayout);
        executeBindingsOn(povertyInformationLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): titleLayout
        flag 1 (0x2L): houseInformationLayout
        flag 2 (0x4L): incomeInformationLayout
        flag 3 (0x8L): povertyInformationLayout
        flag 4 (0x10L): basicInformationLayout
    flag mapping end*/
}
