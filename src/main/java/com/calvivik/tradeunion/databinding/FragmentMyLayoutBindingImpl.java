/*
 * Connects the inflated "my" fragment layout to its binding fields. The static id table gives each
 * of 21 views a slot in the array that mapBindings fills, and the constructor passes each slot,
 * cast to its widget type, to the parent constructor. Slot 0 is the root refresh layout. No
 * expression reads the view model, so executeBindings only clears the dirty flags.
 */
package com.calvivik.tradeunion.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calvivik.tradeunion.BR;
import com.calvivik.tradeunion.R;

public class FragmentMyLayoutBindingImpl extends FragmentMyLayoutBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // This layout has no include tags, so there is no include table.
    sIncludes = null;
    // Each id maps to its index in the bindings array. Ids take indices 1 to 21 and the root takes
    // 0, which is why 22 is passed to mapBindings below.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.name_tv_id, 1);
    sViewsWithIds.put(R.id.approve_status, 2);
    sViewsWithIds.put(R.id.club_card_iv_id, 3);
    sViewsWithIds.put(R.id.club_card_logo_iv, 4);
    sViewsWithIds.put(R.id.electric_card_tv, 5);
    sViewsWithIds.put(R.id.club_certificated_status_iv, 6);
    sViewsWithIds.put(R.id.qr_code_iv, 7);
    sViewsWithIds.put(R.id.want_to_join_club_iv, 8);
    sViewsWithIds.put(R.id.score_ll, 9);
    sViewsWithIds.put(R.id.integral_ll, 10);
    sViewsWithIds.put(R.id.integral_num_tv, 11);
    sViewsWithIds.put(R.id.sign_card_view, 12);
    sViewsWithIds.put(R.id.sign_status_tv, 13);
    sViewsWithIds.put(R.id.recycler_view, 14);
    sViewsWithIds.put(R.id.info_ll_id, 15);
    sViewsWithIds.put(R.id.change_group_ll, 16);
    sViewsWithIds.put(R.id.my_collection_ll, 17);
    sViewsWithIds.put(R.id.leave_message_ll, 18);
    sViewsWithIds.put(R.id.feedback_ll, 19);
    sViewsWithIds.put(R.id.common_question_ll, 20);
    sViewsWithIds.put(R.id.about_us_ll, 21);
  }
  /**
   * Every bit is set so hasPendingBindings reports true from construction until the first
   * executeBindings runs.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public FragmentMyLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
  }

  private FragmentMyLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local fields means no observable is ever registered. Each cast must match the widget
    // type in the layout, or construction throws ClassCastException.
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[21]
        , (android.widget.TextView) bindings[2]
        , (android.widget.LinearLayout) bindings[16]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.LinearLayout) bindings[20]
        , (android.widget.TextView) bindings[5]
        , (android.widget.LinearLayout) bindings[19]
        , (android.widget.LinearLayout) bindings[15]
        , (android.widget.LinearLayout) bindings[10]
        , (android.widget.TextView) bindings[11]
        , (android.widget.LinearLayout) bindings[18]
        , (android.widget.LinearLayout) bindings[17]
        , (android.widget.TextView) bindings[1]
        , (android.widget.ImageView) bindings[7]
        , (androidx.recyclerview.widget.RecyclerView) bindings[14]
        , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[0]
        , (android.widget.LinearLayout) bindings[9]
        , (androidx.cardview.widget.CardView) bindings[12]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[8]
        );
    // The root is located through its binding tag; clearing the tag afterwards frees it for other
    // uses.
    this.refreshLayoutId.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x2 is the only flag this binding ever sets; any nonzero value counts as pending.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Any other id returns false, telling the caller this layout has no such variable.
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
    // The reference is only stored, with no dirty bit and no rebind, because no bound view depends
    // on it.
    this.mViewModel = ViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Resetting the flags is the whole pass, because there are no view expressions to evaluate.
      mDirtyFlags = 0;
    }
  }
}
