/*
 * Keeps the member-info form in step with MainViewModel. The code field and the send-code text,
 * its enabled state and its click command come from the view model, and the code EditText writes
 * edits back into viewModel.code. Each source has a bit in mDirtyFlags. setViewModel,
 * invalidateAll and changes in observed fields set bits and request a rebind. executeBindings then
 * takes the bits under the lock, re-reads and re-registers only the affected observables, and
 * writes only the affected views. The included red title bar is invalidated, lifecycle-bound and
 * executed together with this binding.
 */
package com.calvivik.tradeunion.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.calvivik.tradeunion.BR;
import com.calvivik.tradeunion.R;

public class LayoutEditGhMemberInfoBindingImpl extends LayoutEditGhMemberInfoBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Sized for all 11 slots; the root (index 0) includes layout_custom_title_bar_red, and its
    // binding is placed in slot 3.
    sIncludes = new ViewDataBinding.IncludedLayouts(11);
    sIncludes.setIncludes(0,
        new String[] {"layout_custom_title_bar_red"},
        new int[] {3},
        new int[] {R.layout.layout_custom_title_bar_red});
    // Slots 4 to 10 are found by id. Slots 1 and 2, the code EditText and the send-code text, are
    // found through their layout tags, which the constructor then clears.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.phone_tv_id, 4);
    sViewsWithIds.put(R.id.idcard_ll_id, 5);
    sViewsWithIds.put(R.id.card_type_tv_id, 6);
    sViewsWithIds.put(R.id.card_num_edt_id, 7);
    sViewsWithIds.put(R.id.idcard_front_img_layout, 8);
    sViewsWithIds.put(R.id.idcard_opposite_img_layout, 9);
    sViewsWithIds.put(R.id.submit_card_view, 10);
  }
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  private long mDirtyFlags = 0xffffffffffffffffL;
  /* flags: 0x1 viewModel.codeText, 0x2 viewModel.code, 0x4 viewModel.isEnabled, 0x8 titleLayoutId,
     0x10 viewModel, 0x20 all */

  // writes the edited text back into viewModel.code
  private androidx.databinding.InverseBindingListener codeEdtIdandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
    @Override
    public void onChange() {
      // Reads the current text and stores it in viewModel.code. The edit is dropped when the view
      // model or its code field is null. Storing it fires slot 1, which sets 0x2 and rebinds;
      // TextViewBindingAdapter.setText then sees unchanged text and leaves the field as it is, so
      // the round trip stops.
      java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(codeEdtId);
      com.calvivik.tradeunion.viewmodel.MainViewModel viewModel = mViewModel;
      if (viewModel != null) {
        androidx.databinding.ObservableField<java.lang.String> viewModelCode = viewModel.getCode();
        if (viewModelCode != null) {
          viewModelCode.set(callbackArg_0);
        }
      }
    }
  };

  public LayoutEditGhMemberInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private LayoutEditGhMemberInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Reserves 4 observable slots, matching the cases 0 to 3 in onFieldChange.
    super(bindingComponent, root, 4
        , (android.widget.EditText) bindings[7]
        , (android.widget.TextView) bindings[6]
        , (android.widget.EditText) bindings[1]
        , (android.widget.FrameLayout) bindings[8]
        , (android.widget.LinearLayout) bindings[5]
        , (android.widget.FrameLayout) bindings[9]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[2]
        , (androidx.cardview.widget.CardView) bindings[10]
        , (com.calvivik.tradeunion.databinding.LayoutCustomTitleBarRedBinding) bindings[3]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.codeEdtId.setTag(null);
    this.sendCodeTv.setTag(null);
    // Ties the title bar binding to this one, so its pending work is run from executeBindings
    // through executeBindingsOn.
    setContainedBinding(this.titleLayoutId);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x20 is a part of every mask used in executeBindings (0x37, 0x30, 0x31, 0x32, 0x34), so
      // one full pass rereads every value and also installs the text watcher.
      mDirtyFlags = 0x20L;
    }
    // The nested title bar is invalidated as well, so it is rebound in the same pass.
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
    // Also reports pending work left in the included title bar, even when this binding's own flags
    // are clear.
    if (titleLayoutId.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only BR.viewModel is accepted; any other id returns false and changes nothing.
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
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Bit 0x10 matches every view-model mask, so the code, code text, enabled state and command
      // are all fetched again from the new object.
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The included title bar gets the same lifecycle owner, so both bindings follow it.
    titleLayoutId.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Maps each registered slot to its dirty bit: 0 is codeText, 1 is code, 2 is isEnabled and 3
    // is the title bar.
    switch (localFieldId) {
      case 0 :
        return onChangeField(fieldId, 0x1L);
      case 1 :
        return onChangeField(fieldId, 0x2L);
      case 2 :
        return onChangeField(fieldId, 0x4L);
      case 3 :
        return onChangeField(fieldId, 0x8L);
    }
    return false;
  }

  private boolean onChangeField(int fieldId, long flag) {
    // Only a whole-object change (BR._all) marks the bit; a specific property id returns false and
    // leaves the flags as they are.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= flag;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Taking the bits and clearing them under the lock means a change that arrives during this
    // pass sets new bits and causes another pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.calvivik.lib.binding.command.BindingCommand viewModelSendCodeOnClickCommand = null;
    java.lang.String viewModelCodeGet = null;
    java.lang.String viewModelCodeTextGet = null;
    androidx.databinding.ObservableField<java.lang.String> viewModelCodeText = null;
    androidx.databinding.ObservableField<java.lang.String> viewModelCode = null;
    androidx.databinding.ObservableBoolean viewModelIsEnabled = null;
    boolean viewModelIsEnabledGet = false;
    com.calvivik.tradeunion.viewmodel.MainViewModel viewModel = mViewModel;
    // 0x37 covers the bits that need values from the view model (0x1, 0x2, 0x4, 0x10 and 0x20); a
    // title bar change alone (0x8) skips all of them.
    if ((dirtyFlags & 0x37L) != 0) {
      // The command depends on nothing but the view model object, so only bits 0x10 and 0x20 fetch
      // it again.
      if ((dirtyFlags & 0x30L) != 0 && viewModel != null) {
        viewModelSendCodeOnClickCommand = viewModel.getSendCodeOnClickCommand();
      }
      if ((dirtyFlags & 0x31L) != 0) {
        if (viewModel != null) {
          viewModelCodeText = viewModel.getCodeText();
        }
        // Called even with null, so the listener on a previous codeText field is removed when the
        // view model or field goes away.
        updateRegistration(0, viewModelCodeText);
        if (viewModelCodeText != null) {
          viewModelCodeTextGet = viewModelCodeText.get();
        }
      }
      if ((dirtyFlags & 0x32L) != 0) {
        if (viewModel != null) {
          viewModelCode = viewModel.getCode();
        }
        updateRegistration(1, viewModelCode);
        if (viewModelCode != null) {
          viewModelCodeGet = viewModelCode.get();
        }
      }
      if ((dirtyFlags & 0x34L) != 0) {
        if (viewModel != null) {
          viewModelIsEnabled = viewModel.isEnabled();
        }
        updateRegistration(2, viewModelIsEnabled);
        if (viewModelIsEnabled != null) {
          viewModelIsEnabledGet = viewModelIsEnabled.get();
        }
        // Negated before use: sendCodeTv is enabled while isEnabled is false. A missing field
        // reads as false, so the text ends up enabled.
        viewModelIsEnabledGet = !viewModelIsEnabledGet;
      }
    }
    // Example: a change to the code alone gives 0x2, and 0x2 & 0x32 is not zero, so only the
    // EditText's text is set here.
    if ((dirtyFlags & 0x32L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.codeEdtId, viewModelCodeGet);
    }
    if ((dirtyFlags & 0x20L) != 0) {
      // Installed only on a full invalidation. The listener reads mViewModel each time it runs, so
      // a new view model needs no new watcher.
      androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.codeEdtId, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, codeEdtIdandroidTextAttrChanged);
    }
    if ((dirtyFlags & 0x31L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sendCodeTv, viewModelCodeTextGet);
    }
    if ((dirtyFlags & 0x34L) != 0) {
      this.sendCodeTv.setEnabled(viewModelIsEnabledGet);
    }
    if ((dirtyFlags & 0x30L) != 0) {
      // Runs again only when the view model object changes, since the command is not observed; a
      // null command is passed on as it is.
      com.calvivik.lib.binding.viewadapter.view.ViewAdapter.onClickCommand(this.sendCodeTv, viewModelSendCodeOnClickCommand, false);
    }
    // The nested title bar is executed after this binding's own views are written.
    executeBindingsOn(titleLayoutId);
  }
}
