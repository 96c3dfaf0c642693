/*
 * Empty PopupWindow subclass with only the implicit no-argument constructor and no added behavior.
 */
package com.calvivik.ui.component.popwindow;

import android.widget.PopupWindow;

public class TemplatePopWindow extends PopupWindow {
}
