/*
 * Abstract base the generated Impl extends; it declares no view fields and only forwards the
 * binding component, root and field count to ViewDataBinding.
 */
package com.calvivik.ui.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout activity_components: the views the code reaches by field.
 */
public abstract class ActivityComponentsBinding extends ViewDataBinding {

  protected ActivityComponentsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
