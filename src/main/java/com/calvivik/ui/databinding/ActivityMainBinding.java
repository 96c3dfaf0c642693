/*
 * Holds the seventeen buttons of the activity_main layout as public final fields, so a screen can
 * reach each one directly. A concrete subclass looks the views up and passes them to the protected
 * constructor. That constructor forwards the binding component, root and local field count to
 * ViewDataBinding, then stores each button. The fields are assigned once, during construction, and
 * never change afterwards.
 */
package com.calvivik.ui.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout activity_main: the views the code reaches by field.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
  public final android.widget.Button btAttr;
  public final android.widget.Button btHikvision;
  public final android.widget.Button btCollaspsinglayout;
  public final android.widget.Button btImageSelect;
  public final android.widget.Button btImageListSelect;
  public final android.widget.Button btAddressSelect;
  public final android.widget.Button btSdCard;
  public final android.widget.Button btRecyclerView;
  public final android.widget.Button btUpdateDialog;
  /**
   * Typed as Button like every other field here, whatever its name suggests. The view with id
   * tab_widget must therefore be a Button, or the cast in ActivityMainBindingImpl fails with a
   * ClassCastException.
   */
  public final android.widget.Button tabWidget;
  public final android.widget.Button btChart;
  public final android.widget.Button eventTest;
  public final android.widget.Button btnView;
  public final android.widget.Button btnTestInputKeyboard;
  public final android.widget.Button btnTestDialog;
  public final android.widget.Button btnComponent;
  public final android.widget.Button btnPopWindow;

  /**
   * Arguments arrive in field order. ActivityMainBindingImpl casts bindings[1] through
   * bindings[17] into these slots, so adding or reordering a button means changing both argument
   * lists together.
   */
  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.Button btAttr, android.widget.Button btHikvision, android.widget.Button btCollaspsinglayout, android.widget.Button btImageSelect, android.widget.Button btImageListSelect, android.widget.Button btAddressSelect, android.widget.Button btSdCard, android.widget.Button btRecyclerView, android.widget.Button btUpdateDialog, android.widget.Button tabWidget, android.widget.Button btChart, android.widget.Button eventTest, android.widget.Button btnView, android.widget.Button btnTestInputKeyboard, android.widget.Button btnTestDialog, android.widget.Button btnComponent, android.widget.Button btnPopWindow) {
    // _localFieldCount is the number of observable fields the binding tracks; the only caller
    // shown passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.btAttr = btAttr;
    this.btHikvision = btHikvision;
    this.btCollaspsinglayout = btCollaspsinglayout;
    this.btImageSelect = btImageSelect;
    this.btImageListSelect = btImageListSelect;
    this.btAddressSelect = btAddressSelect;
    this.btSdCard = btSdCard;
    this.btRecyclerView = btRecyclerView;
    this.btUpdateDialog = btUpdateDialog;
    this.tabWidget = tabWidget;
    this.btChart = btChart;
    this.eventTest = eventTest;
    this.btnView = btnView;
    this.btnTestInputKeyboard = btnTestInputKeyboard;
    this.btnTestDialog = btnTestDialog;
    this.btnComponent = btnComponent;
    this.btnPopWindow = btnPopWindow;
  }
}
