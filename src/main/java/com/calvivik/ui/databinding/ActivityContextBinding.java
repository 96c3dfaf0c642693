/*
 * Abstract base for the generated Impl; it declares no view fields and passes binding component,
 * root and field count to ViewDataBinding.
 */
package com.calvivik.ui.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout activity_context: the views the code reaches by field.
 */
public abstract class ActivityContextBinding extends ViewDataBinding {

  protected ActivityContextBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
