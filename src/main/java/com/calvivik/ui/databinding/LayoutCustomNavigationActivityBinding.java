/*
 * Exposes the ViewPager2 and the NavigationView of layout_custom_navigation_activity as final
 * fields. The protected constructor sets both once, after the ViewDataBinding setup.
 */
package com.calvivik.ui.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout layout_custom_navigation_activity: the views the code reaches by field.
 */
public abstract class LayoutCustomNavigationActivityBinding extends ViewDataBinding {
  public final androidx.viewpager2.widget.ViewPager2 viewPager;
  public final com.calvivik.ui.component.navigationview.NavigationView navigationView;

  /**
   * The pager must come first to line up with the bindings[1] cast, and the navigation view with
   * bindings[2].
   */
  protected LayoutCustomNavigationActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.viewpager2.widget.ViewPager2 viewPager, com.calvivik.ui.component.navigationview.NavigationView navigationView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewPager = viewPager;
    this.navigationView = navigationView;
  }
}
