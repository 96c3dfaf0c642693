/*
 * Exposes the ViewPager2 and the TabLayout of activity_tab_bar_with_view_pager as final fields.
 * The protected constructor assigns them once, after the ViewDataBinding setup.
 */
package com.calvivik.ui.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout activity_tab_bar_with_view_pager: the views the code reaches by field.
 */
public abstract class ActivityTabBarWithViewPagerBinding extends ViewDataBinding {
  public final androidx.viewpager2.widget.ViewPager2 vpContainer;
  public final com.google.android.material.tabs.TabLayout tabLayout;

  /**
   * The pager comes before the tab layout, matching the bindings[1] and bindings[2] casts in
   * ActivityTabBarWithViewPagerBindingImpl.
   */
  protected ActivityTabBarWithViewPagerBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.viewpager2.widget.ViewPager2 vpContainer, com.google.android.material.tabs.TabLayout tabLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.vpContainer = vpContainer;
    this.tabLayout = tabLayout;
  }
}
