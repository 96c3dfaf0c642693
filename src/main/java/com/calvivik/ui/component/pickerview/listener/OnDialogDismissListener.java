/*
 * Parameterless callback contract: one no-argument method with no return value.
 */
package com.calvivik.ui.component.pickerview.listener;

/**
  * desrc: 一些定制需求得监听回调
  */
public interface OnDialogDismissListener {
    void callback();
}
