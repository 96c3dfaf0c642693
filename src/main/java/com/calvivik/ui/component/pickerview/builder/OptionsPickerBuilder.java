/*
 * Keeps the picker's settings in package fields with defaults; every setter returns the builder
 * for chaining, and build passes all of them, with the three start positions packed into one
 * array, to the OptionsPickerView constructor.
 */
package com.calvivik.ui.component.pickerview.builder;

import android.content.Context;

import com.calvivik.ui.component.pickerview.listener.OnDialogDismissListener;
import com.calvivik.ui.component.pickerview.listener.OnOptionsSelectListener;
import com.calvivik.ui.component.pickerview.view.OptionsPickerView;

/**
 * Collects the settings of a linked options picker (up to three levels) and builds it.
 */
public class OptionsPickerBuilder {

    final Context context;
    final OnOptionsSelectListener selectListener;
    final OnDialogDismissListener dismissListener;
    String titleText = "";
    /**
     * ARGB colours: opaque light grey for the line under the title bar, and near-black for the
     * wheel text.
     */
    int dividerColor = 0xFFDDDDDD;
    int textColorCenter = 0xFF2A2A2A;
    int contentTextSize = 18;
    /**
     * Start positions default to 0, the first item of each wheel.
     */
    int option1, option2, option3;

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener selectListener, OnDialogDismissListener dismissListener) {
        this.context = context;
        this.selectListener = selectListener;
        this.dismissListener = dismissListener;
    }

    public OptionsPickerBuilder setTitleText(String titleText) {
        this.titleText = titleText;
        return this;
    }

    public OptionsPickerBuilder setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
        return this;
    }

    public OptionsPickerBuilder setTextColorCenter(int textColorCenter) {
        this.textColorCenter = textColorCenter;
        return this;
    }

    /** Text size of the wheel items, in sp. */
    public OptionsPickerBuilder setContentTextSize(int contentTextSize) {
        this.contentTextSize = contentTextSize;
        return this;
    }

    /** Positions selected when the picker opens; out-of-range values fall back to 0. */
    public OptionsPickerBuilder setSelectOptions(int option1, int option2, int option3) {
        this.option1 = option1;
        this.option2 = option2;
        this.option3 = option3;
        return this;
    }

    /**
     * Each call makes a new dialog; the int array built here becomes that view's live selection,
     * so the builder's own fields stay unchanged after build.
     */
    public OptionsPickerView build() {
        return new OptionsPickerView(context, selectListener, dismissListener, titleText, dividerColor,
                textColorCenter, contentTextSize, new int[]{option1, option2, option3});
    }
}
