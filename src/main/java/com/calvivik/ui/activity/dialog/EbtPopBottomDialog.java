package com.calvivik.ui.activity.dialog;

/**
 * Bottom pop-up dialog of the dialog demo; DialogActivity only declares a field of this type.
 */
public class EbtPopBottomDialog {
}
