/*
 * Binds the adapter_title_cell layout with no view fields. The protected constructor only passes
 * the binding component, root and field count on to ViewDataBinding.
 */
package com.calvivik.ui.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout adapter_title_cell: the views the code reaches by field.
 */
public abstract class AdapterTitleCellBinding extends ViewDataBinding {

  protected AdapterTitleCellBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
