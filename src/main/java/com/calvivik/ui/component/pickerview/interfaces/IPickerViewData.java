/*
 * Wheel items implementing this supply their own label; any other item is shown via
 * String.valueOf.
 */
package com.calvivik.ui.component.pickerview.interfaces;

/**
 * An item a picker wheel shows by the text it returns here instead of its toString().
 */
public interface IPickerViewData {
    String getPickerViewText();
}
