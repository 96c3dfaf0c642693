/*
 * Binds the activity_test_view layout with no view fields. The protected constructor only hands
 * the binding component, root and field count to ViewDataBinding.
 */
package com.calvivik.ui.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout activity_test_view: the views the code reaches by field.
 */
public abstract class ActivityTestViewBinding extends ViewDataBinding {

  protected ActivityTestViewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
