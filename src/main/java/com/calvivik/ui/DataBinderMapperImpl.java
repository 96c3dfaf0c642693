/*
 * Resolves data-binding classes for the app's layouts. A layout resource ID is first mapped to a
 * local constant from 1 to 9, and getDataBinder then checks the root view's tag against the
 * expected layout tag before constructing the matching binding. getLayoutId turns a tag string
 * into a layout resource ID, and convertBrIdToString turns a binding variable ID into its name.
 * Layouts not listed here give null or 0, and collectDependencies supplies the other mappers the
 * data-binding library can consult for them. Both string lookup tables live in nested static
 * classes, which are initialized on first use.
 */
package com.calvivik.ui;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calvivik.ui.databinding.ActivityComponentsBindingImpl;
import com.calvivik.ui.databinding.ActivityContextBindingImpl;
import com.calvivik.ui.databinding.ActivityMainBindingImpl;
import com.calvivik.ui.databinding.ActivityRecyclerViewBindingImpl;
import com.calvivik.ui.databinding.ActivityTabBarWithViewPagerBindingImpl;
import com.calvivik.ui.databinding.ActivityTestBindingImpl;
import com.calvivik.ui.databinding.ActivityTestViewBindingImpl;
import com.calvivik.ui.databinding.AdapterTitleCellBindingImpl;
import com.calvivik.ui.databinding.LayoutCustomNavigationActivityBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ACTIVITYCOMPONENTS = 1;

  private static final int LAYOUT_ACTIVITYCONTEXT = 2;

  private static final int LAYOUT_ACTIVITYMAIN = 3;

  private static final int LAYOUT_ACTIVITYRECYCLERVIEW = 4;

  private static final int LAYOUT_ACTIVITYTABBARWITHVIEWPAGER = 5;

  private static final int LAYOUT_ACTIVITYTEST = 6;

  private static final int LAYOUT_ACTIVITYTESTVIEW = 7;

  private static final int LAYOUT_ADAPTERTITLECELL = 8;

  private static final int LAYOUT_LAYOUTCUSTOMNAVIGATIONACTIVITY = 9;

  /**
   * Keys are layout resource IDs and values are the local constants; SparseIntArray.get yields 0
   * for an unknown key, so starting the constants at 1 keeps 0 free to mean not listed.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(9);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_components, LAYOUT_ACTIVITYCOMPONENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_context, LAYOUT_ACTIVITYCONTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_recycler_view, LAYOUT_ACTIVITYRECYCLERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_tab_bar_with_view_pager, LAYOUT_ACTIVITYTABBARWITHVIEWPAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_test, LAYOUT_ACTIVITYTEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_test_view, LAYOUT_ACTIVITYTESTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_title_cell, LAYOUT_ADAPTERTITLECELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_custom_navigation_activity, LAYOUT_LAYOUTCUSTOMNAVIGATIONACTIVITY);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Unlisted layouts map to 0, fail the check below and return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A listed layout's root view must carry its tag; without one the call throws instead of
      // returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the tag layout/<layout name>_0, e.g. activity_main expects
      // layout/activity_main_0. A different tag for a listed layout throws
      // IllegalArgumentException rather than returning null.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCOMPONENTS: {
          if ("layout/activity_components_0".equals(tag)) {
            return new ActivityComponentsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_components is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONTEXT: {
          if ("layout/activity_context_0".equals(tag)) {
            return new ActivityContextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_context is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRECYCLERVIEW: {
          if ("layout/activity_recycler_view_0".equals(tag)) {
            return new ActivityRecyclerViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_recycler_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTABBARWITHVIEWPAGER: {
          if ("layout/activity_tab_bar_with_view_pager_0".equals(tag)) {
            return new ActivityTabBarWithViewPagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_tab_bar_with_view_pager is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTEST: {
          if ("layout/activity_test_0".equals(tag)) {
            return new ActivityTestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_test is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTESTVIEW: {
          if ("layout/activity_test_view_0".equals(tag)) {
            return new ActivityTestViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_test_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERTITLECELL: {
          if ("layout/adapter_title_cell_0".equals(tag)) {
            return new AdapterTitleCellBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_title_cell is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCUSTOMNAVIGATIONACTIVITY: {
          if ("layout/layout_custom_navigation_activity_0".equals(tag)) {
            return new LayoutCustomNavigationActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_custom_navigation_activity is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so a listed layout with a tagged first view still falls through
      // to null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Null tags and tags missing from the table both give 0.
    if (tag == null) {
      return 0;
    }
    // For example, layout/activity_main_0 gives R.layout.activity_main; the null check guards the
    // unboxing to int.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only ID 0 is in the table, so 0 returns _all and every other ID, including viewModel's 1,
    // returns null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 4 matches the four mappers added; a new list and new mapper instances are created
    // on each call.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.calvivik.lib.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.recyclerview.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class, so the table is filled when convertBrIdToString first touches it.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * Maps each tag string to its layout resource ID, taken from the tradeunion package's R class;
   * it is filled when getLayoutId first touches it.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(9);

    static {
      sKeys.put("layout/activity_components_0", com.calvivik.tradeunion.R.layout.activity_components);
      sKeys.put("layout/activity_context_0", com.calvivik.tradeunion.R.layout.activity_context);
      sKeys.put("layout/activity_main_0", com.calvivik.tradeunion.R.layout.activity_main);
      sKeys.put("layout/activity_recycler_view_0", com.calvivik.tradeunion.R.layout.activity_recycler_view);
      sKeys.put("layout/activity_tab_bar_with_view_pager_0", com.calvivik.tradeunion.R.layout.activity_tab_bar_with_view_pager);
      sKeys.put("layout/activity_test_0", com.calvivik.tradeunion.R.layout.activity_test);
      sKeys.put("layout/activity_test_view_0", com.calvivik.tradeunion.R.layout.activity_test_view);
      sKeys.put("layout/adapter_title_cell_0", com.calvivik.tradeunion.R.layout.adapter_title_cell);
      sKeys.put("layout/layout_custom_navigation_activity_0", com.calvivik.tradeunion.R.layout.layout_custom_navigation_activity);
    }
  }
}
