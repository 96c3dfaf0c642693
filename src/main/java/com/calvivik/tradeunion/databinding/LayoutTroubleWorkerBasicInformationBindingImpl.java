/*
 * Holds the concrete view binding for a worker's basic-information form of 25 widgets, with no
 * expressions to evaluate. The public constructor has mapBindings walk the inflated tree into a
 * 26-slot array. Slot 0 is the root, and slots 1 to 25 come from the id table. The private
 * constructor casts each slot and passes it to the superclass, then schedules a first rebind. The
 * view model is only stored, and executeBindings only clears the dirty flags, so a rebind never
 * changes a widget.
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

public class LayoutTroubleWorkerBasicInformationBindingImpl extends LayoutTroubleWorkerBasicInformationBinding {

  /**
   * Null because the layout includes no other layouts, so mapBindings has no nested bindings to
   * create.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Maps each view id to its slot in the bindings array, and slot 0 is kept for the root. For
    // example, R.id.title_layout maps to 1, so bindings[1] becomes the title LinearLayout. A
    // widget whose id is missing here is left null in the array and fails the cast or the
    // superclass's field.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.title_layout, 1);
    sViewsWithIds.put(R.id.up_down_tick_iv_id, 2);
    sViewsWithIds.put(R.id.base_info_content_ll, 3);
    sViewsWithIds.put(R.id.name_tv_id, 4);
    sViewsWithIds.put(R.id.card_type_ll_id, 5);
    sViewsWithIds.put(R.id.card_type_tv_id, 6);
    sViewsWithIds.put(R.id.card_num_edt_id, 7);
    sViewsWithIds.put(R.id.sex_ll, 8);
    sViewsWithIds.put(R.id.sex_tv_id, 9);
    sViewsWithIds.put(R.id.birthday_ll_id, 10);
    sViewsWithIds.put(R.id.birthday_tv_id, 11);
    sViewsWithIds.put(R.id.age_edt_id, 12);
    sViewsWithIds.put(R.id.nationality_ll, 13);
    sViewsWithIds.put(R.id.nationality_tv_id, 14);
    sViewsWithIds.put(R.id.political_status_ll, 15);
    sViewsWithIds.put(R.id.political_status_tv_id, 16);
    sViewsWithIds.put(R.id.health_status_ll, 17);
    sViewsWithIds.put(R.id.health_status_tv_id, 18);
    sViewsWithIds.put(R.id.work_status_ll, 19);
    sViewsWithIds.put(R.id.work_status_ll_tv_id, 20);
    sViewsWithIds.put(R.id.company_edt_id, 21);
    sViewsWithIds.put(R.id.marriage_status_ll, 22);
    sViewsWithIds.put(R.id.marriage_status_tv_id, 23);
    sViewsWithIds.put(R.id.location_edt_id, 24);
    sViewsWithIds.put(R.id.phone_edt_id, 25);
  }
  /**
   * Root LinearLayout taken from slot 0. It is kept separately because the superclass has no field
   * for it.
   */
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  /**
   * Starts with every bit set, and the constructor's invalidateAll lowers it straight away to 0x2.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public LayoutTroubleWorkerBasicInformationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 26 is the root slot plus the 25 ids in sViewsWithIds. It must grow with the table, or a
    // higher slot number falls outside the array.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
  }

  private LayoutTroubleWorkerBasicInformationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local fields, because no observable value is watched, which matches onFieldChange
    // always returning false. Arguments follow the superclass constructor's parameter order, not
    // the slot numbers: the first is bindings[12], the age EditText.
    super(bindingComponent, root, 0
        , (android.widget.EditText) bindings[12]
        , (android.widget.LinearLayout) bindings[3]
        , (android.widget.LinearLayout) bindings[10]
        , (android.widget.TextView) bindings[11]
        , (android.widget.EditText) bindings[7]
        , (android.widget.LinearLayout) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.EditText) bindings[21]
        , (android.widget.LinearLayout) bindings[17]
        , (android.widget.TextView) bindings[18]
        , (android.widget.EditText) bindings[24]
        , (android.widget.LinearLayout) bindings[22]
        , (android.widget.TextView) bindings[23]
        , (android.widget.EditText) bindings[4]
        , (android.widget.LinearLayout) bindings[13]
        , (android.widget.TextView) bindings[14]
        , (android.widget.EditText) bindings[25]
        , (android.widget.LinearLayout) bindings[15]
        , (android.widget.TextView) bindings[16]
        , (android.widget.LinearLayout) bindings[8]
        , (android.widget.TextView) bindings[9]
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.LinearLayout) bindings[19]
        , (android.widget.TextView) bindings[20]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the root's own tag, and setRootTag then records this binding on the root view as
    // ViewDataBinding does.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Comes last, after every field is assigned, because it requests a rebind that may read them.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Any nonzero value makes hasPendingBindings report true until executeBindings resets it.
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
    // Only the viewModel variable is accepted. Any other id returns false so the caller knows the
    // layout does not declare it. An object of the wrong type fails the cast with
    // ClassCastException.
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
    // Only stores the reference: no dirty flag is set and no rebind is requested.
    this.mViewModel = ViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clearing the flags is the whole rebind, because no widget depends on the view model.
      mDirtyFlags = 0;
    }
  }
}
