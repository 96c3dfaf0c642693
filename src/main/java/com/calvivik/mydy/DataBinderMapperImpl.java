/*
 * Maps this module's data-binding layout to its generated binding class. A layout resource id is
 * first turned into a small local constant through INTERNAL_LAYOUT_ID_LOOKUP, and the root view's
 * tag must then match the expected layout tag before a binding is built. Tag strings map back to
 * resource ids, and variable ids map back to names, through the two inner lookup tables.
 * collectDependencies supplies the mappers of the other modules so their layouts can be resolved
 * as well.
 */
package com.calvivik.mydy;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calvivik.mydy.databinding.ActivityWebviewWrapperBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ACTIVITYWEBVIEWWRAPPER = 1;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calvivik.mydy.R.layout.activity_webview_wrapper, LAYOUT_ACTIVITYWEBVIEWWRAPPER);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for an unknown key, so any layout not in the table falls
    // through to the null result; local constants therefore start at 1.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYWEBVIEWWRAPPER: {
          // The tag is written into the inflated layout; a matching layout id with any other tag
          // is rejected rather than bound with the wrong class.
          if ("layout/activity_webview_wrapper_0".equals(tag)) {
            return new ActivityWebviewWrapperBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_webview_wrapper is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Example: the tag layout/activity_webview_wrapper_0 yields the resource id of
    // activity_webview_wrapper; any unknown tag yields 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for any id other than 0 or 1.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(9);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.calvivik.dialog.DataBinderMapperImpl());
    result.add(new com.calvivik.dimens.DataBinderMapperImpl());
    result.add(new com.calvivik.lib.DataBinderMapperImpl());
    result.add(new com.calvivik.tradeunion.DataBinderMapperImpl());
    result.add(new com.calvivik.ui.DataBinderMapperImpl());
    result.add(new me.goldze.mvvmhabit.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.recyclerview.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "viewModel");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

    static {
      sKeys.put("layout/activity_webview_wrapper_0", com.calvivik.mydy.R.layout.activity_webview_wrapper);
    }
  }
}
