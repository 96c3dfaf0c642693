/*
 * Gives the same fixed answers to the shared data-binding lookups: no layout resolves and BR ids
 * resolve through a two-entry table.
 */
package com.calvivik.lib;

import android.util.SparseArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Mapper of the com.calvivik.lib module, which has no data-binding layouts: it binds nothing and
 * only answers the BR names every module shares.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Only ids 0 (_all) and 1 (viewModel) are known; convertBrIdToString gives null for any other
   * id, since SparseArray.get returns null when absent.
   */
  private static final SparseArray<String> BR_KEYS = new SparseArray<String>(2);

  static {
    BR_KEYS.put(0, "_all");
    BR_KEYS.put(1, "viewModel");
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return BR_KEYS.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // An empty list means there are no further mappers to merge.
    return new ArrayList<DataBinderMapper>();
  }
}
