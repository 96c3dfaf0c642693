/*
 * Binds the join-club screen's views to an ApplicationViewModel. The root's views are mapped into
 * an 18-slot array. The verification-code edit text shows viewModel.code and writes edits back to
 * it. The send-code text view takes its text, enabled state and click command from the view model.
 * Observable changes and setViewModel set bits in mDirtyFlags and request a rebind;
 * executeBindings later takes and clears those bits, updates only the views whose bits are set,
 * and then rebinds the included red title bar. Every read and write of the flags happens inside
 * synchronized(this).
 */
package com.calvivik.tradeunion.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calvivik.tradeunion.BR;

public class LayoutJoinClubActivityBindingImpl extends LayoutJoinClubActivityBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 3 of the 18-slot bindings array receives the included title bar, which sits under
        // the root view at slot 0.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(18);
        sIncludes.setIncludes(0, 
            new String[] {"layout_custom_title_bar_red"},
            new int[] {3},
            new int[] {com.calvivik.tradeunion.R.layout.layout_custom_title_bar_red});
        // Maps each id-only view to its slot, 4 to 17; slots 1 and 2, the code edit text and the
        // send-code view, are not in this table.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.calvivik.tradeunion.R.id.name_edt_id, 4);
        sViewsWithIds.put(com.calvivik.tradeunion.R.id.recycler_view_id, 5);
        sViewsWithIds.put(com.calvivik.tradeunion.R.id.age_edt_id, 6);
        sViewsWithIds.put(com.calvivik.tradeunion.R.id.group_ll_id, 7);
        sViewsWithIds.put(com.calvivik.tradeunion.R.id.group_type_tv_id, 8);
        sViewsWithIds.put(com.calvivik.tradeunion.R.id.work_unit_edt_id, 9);
        sViewsWithIds.put(com.calvivik.tradeunion.R.id.work_job_edt_id, 10);
        sViewsWithIds.put(com.calvivik.tradeunion.R.id.phone_tv_id, 11);
        sViewsWithIds.put(com.calvivik.tradeunion.R.id.idcard_ll_id, 12);
        sViewsWithIds.put(com.calvivik.tradeunion.R.id.card_type_tv_id, 13);
        sViewsWithIds.put(com.calvivik.tradeunion.R.id.card_num_edt_id, 14);
        sViewsWithIds.put(com.calvivik.tradeunion.R.id.idcard_front_img_layout, 15);
        sViewsWithIds.put(com.calvivik.tradeunion.R.id.idcard_opposite_img_layout, 16);
        sViewsWithIds.put(com.calvivik.tradeunion.R.id.submit_card_view, 17);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // Inverse Binding Event Handlers
    // writes the edited text back into viewModel.code
    private androidx.databinding.InverseBindingListener codeEdtIdandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the current text; if the view model or its code field is null the edit is
            // dropped. Setting code fires its observer, which sets flag 0x2 and leads back into
            // setText on this same view, where TextViewBindingAdapter leaves the view alone when
            // the text is already equal.
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(codeEdtId);
            com.calvivik.tradeunion.viewmodel.ApplicationViewModel viewModel = mViewModel;
            if (viewModel != null) {
                androidx.databinding.ObservableField<java.lang.String> viewModelCode = viewModel.getCode();
                if (viewModelCode != null) {
                    viewModelCode.set(callbackArg_0);
                }
            }
        }
    };

    /**
     * mapBindings walks root and fills the 18 slots using sIncludes and sViewsWithIds before the
     * private constructor casts them.
     */
    public LayoutJoinClubActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private LayoutJoinClubActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observed local fields (codeText, code, isEnabled and the title bar
        // binding), matching ids 0 to 3 in onFieldChange; the casts must follow the parent
        // constructor's parameter order, each picking one slot of the bindings array.
        super(bindingComponent, root, 4
            , (android.widget.EditText) bindings[6]
            , (android.widget.EditText) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.EditText) bindings[1]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.FrameLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.FrameLayout) bindings[16]
            , (android.widget.EditText) bindings[4]
            , (android.widget.TextView) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (androidx.cardview.widget.CardView) bindings[17]
            , (com.calvivik.tradeunion.databinding.LayoutCustomTitleBarRedBinding) bindings[3]
            , (android.widget.EditText) bindings[10]
            , (android.widget.EditText) bindings[9]
            );
        // Clears the tags on the views that carry expressions (code edit text, root, send-code
        // view) once they are mapped.
        this.codeEdtId.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.sendCodeTv.setTag(null);
        // Registers the title bar as a child binding so its changes reach this binding.
        setContainedBinding(this.titleLayoutId);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings fills all views and installs the
        // text watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs: every mask tested in executeBindings contains 0x20, so this
        // single bit makes all values be reread.
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        // The included title bar is invalidated along with this binding.
        titleLayoutId.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending if any own bit is set, otherwise the answer comes from the included title bar.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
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
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.calvivik.tradeunion.viewmodel.ApplicationViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 is in the 0x30, 0x31, 0x32 and 0x34 masks, so a new view model makes
            // executeBindings reread its command, codeText, code and isEnabled and re-register
            // observers on them.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner to the included title bar as well.
        titleLayoutId.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index given to updateRegistration in executeBindings (0 codeText, 1
        // code, 2 isEnabled) or 3 for the contained title bar; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCodeText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelCode((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelIsEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeTitleLayoutId((com.calvivik.tradeunion.databinding.LayoutCustomTitleBarRedBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCodeText(androidx.databinding.ObservableField<java.lang.String> ViewModelCodeText, int fieldId) {
        // Only a whole-object change (BR._all) sets bit 0x1; a change reported with a specific
        // property id returns false and marks nothing. The next three handlers follow the same
        // rule with bits 0x2, 0x4 and 0x8.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCode(androidx.databinding.ObservableField<java.lang.String> ViewModelCode, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsEnabled(androidx.databinding.ObservableBoolean ViewModelIsEnabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitleLayoutId(com.calvivik.tradeunion.databinding.LayoutCustomTitleBarRedBinding TitleLayoutId, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x8 is in none of the masks in executeBindings, so a title bar change
                    // only leads to executeBindingsOn(titleLayoutId) at its end.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so changes that arrive while views are being
        // updated set fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.calvivik.lib.binding.command.BindingCommand viewModelSendCodeOnClickCommand = null;
        java.lang.String viewModelCodeGet = null;
        java.lang.String viewModelCodeTextGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelCodeText = null;
        androidx.databinding.ObservableBoolean viewModelIsEnabled = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelCode = null;
        com.calvivik.tradeunion.viewmodel.ApplicationViewModel viewModel = mViewModel;
        boolean viewModelIsEnabledGet = false;

        // 0x37 combines every bit that needs a view model read, so bit 0x8 alone skips this block.
        // Example: only codeText changed gives 0x1, so the command (0x30), code (0x32) and
        // isEnabled (0x34) are not reread, and below only sendCodeTv's text is set.
        if ((dirtyFlags & 0x37L) != 0) {


            if ((dirtyFlags & 0x30L) != 0) {

                if (viewModel != null) {
                    // read viewModel.sendCodeOnClickCommand
                    viewModelSendCodeOnClickCommand = viewModel.getSendCodeOnClickCommand();
                }
            }
            if ((dirtyFlags & 0x31L) != 0) {

                if (viewModel != null) {
                    // read viewModel.codeText
                    viewModelCodeText = viewModel.getCodeText();
                }
                // Registers this binding as an observer of codeText under local id 0, so its later
                // changes come back through onFieldChange case 0.
                updateRegistration(0, viewModelCodeText);


                if (viewModelCodeText != null) {
                    // read ViewModel.codeText.get()
                    viewModelCodeTextGet = viewModelCodeText.get();
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                if (viewModel != null) {
                    // read viewModel.code
                    viewModelCode = viewModel.getCode();
                }
                // Observes code under local id 1, which maps to bit 0x2.
                updateRegistration(1, viewModelCode);


                if (viewModelCode != null) {
                    // read ViewModel.code.get()
                    viewModelCodeGet = viewModelCode.get();
                }
            }


                if ((dirtyFlags & 0x34L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.isEnabled()
                            viewModelIsEnabled = viewModel.isEnabled();
                        }
                        updateRegistration(2, viewModelIsEnabled);


                        // If the view model or isEnabled is null the value stays false and the
                        // negation below enables the send-code view; otherwise a true isEnabled()
                        // disables it.
                        if (viewModelIsEnabled != null) {
                            // read viewModel.isEnabled().get()
                            viewModelIsEnabledGet = viewModelIsEnabled.get();
                        }


                        // read !ViewModel.isEnabled().get()
                        viewModelIsEnabledGet = !viewModelIsEnabledGet;
                }
        }
        if ((dirtyFlags & 0x32L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.codeEdtId, viewModelCodeGet);
        }
        if ((dirtyFlags & 0x20L) != 0) {

            // Installed only on the 0x20 pass, that is, on construction or invalidateAll; only the
            // after-change inverse listener is attached, and the three text callbacks are null.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.codeEdtId, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, codeEdtIdandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sendCodeTv, viewModelCodeTextGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            this.sendCodeTv.setEnabled(viewModelIsEnabledGet);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            // Runs when the view model is replaced or everything is invalidated, attaching the
            // view model's send-code command to clicks on the text view.
            com.calvivik.lib.binding.viewadapter.view.ViewAdapter.onClickCommand(this.sendCodeTv, viewModelSendCodeOnClickCommand, false);
        }
        // Rebinds the included title bar in the same pass, whatever bits were set here.
        executeBindingsOn(titleLayoutId);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.codeText
        flag 1 (0x2L): viewModel.code
        flag 2 (0x4L): viewModel.isEnabled()
        flag 3 (0x8L): titleLayoutId
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
