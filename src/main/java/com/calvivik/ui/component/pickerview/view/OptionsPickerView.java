/*
 * Builds a titleless dialog in code: a bar with cancel, title and confirm, a divider line, then a
 * row of three NumberPicker wheels. The current positions live in the shared selected array;
 * moving a wheel resets the positions below it and calls refreshWheels, which looks up each lower
 * wheel's list from the positions above. Wheels are first filled in setPicker, so it must run
 * before show.
 */
package com.calvivik.ui.component.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.calvivik.ui.component.pickerview.interfaces.IPickerViewData;
import com.calvivik.ui.component.pickerview.listener.OnDialogDismissListener;
import com.calvivik.ui.component.pickerview.listener.OnOptionsSelectListener;

import java.util.Collections;
import java.util.List;

/**
 * Bottom dialog with up to three linked wheels: the second wheel lists the children of the first
 * wheel's item, the third those of the second. "确定" reports the three positions.
 */
public class OptionsPickerView {

    private final Dialog dialog;
    private final NumberPicker[] wheels = new NumberPicker[3];
    /**
     * The array passed in from the builder, written in place as wheels move; its three entries are
     * what confirm reports.
     */
    private final int[] selected;
    /**
     * Empty until setPicker; the second and third levels stay null when no lists are given, which
     * hides their wheels.
     */
    private List<?> options1Items = Collections.emptyList();
    private List<? extends List<?>> options2Items;
    private List<? extends List<? extends List<?>>> options3Items;

    public OptionsPickerView(Context context, OnOptionsSelectListener selectListener, OnDialogDismissListener dismissListener,
                             String titleText, int dividerColor, int textColorCenter, int contentTextSize, int[] selected) {
        this.selected = selected;
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = barText(context, "取消");
        TextView title = barText(context, titleText);
        TextView submit = barText(context, "确定");
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(submit);
        root.addView(bar);
        View divider = new View(context);
        divider.setBackgroundColor(dividerColor);
        root.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 2));

        LinearLayout wheelRow = new LinearLayout(context);
        for (int i = 0; i < wheels.length; i++) {
            NumberPicker wheel = new NumberPicker(context);
            // Keeps the inner edit field from taking focus, so values cannot be typed and no
            // keyboard opens.
            wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            wheel.setTextColor(textColorCenter);
            // NumberPicker.setTextSize takes pixels, so the sp size is converted first; 18 sp at
            // scaled density 3.0 gives 54 px.
            wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, contentTextSize,
                    context.getResources().getDisplayMetrics()));
            wheels[i] = wheel;
            wheelRow.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        // The lower positions are reset to 0 before refreshing, because the old ones indexed the
        // previous item's children.
        wheels[0].setOnValueChangedListener((picker, oldVal, newVal) -> {
            selected[0] = newVal;
            selected[1] = 0;
            selected[2] = 0;
            refreshWheels();
        });
        wheels[1].setOnValueChangedListener((picker, oldVal, newVal) -> {
            selected[1] = newVal;
            selected[2] = 0;
            refreshWheels();
        });
        // The last wheel has no children, so it only records its value.
        wheels[2].setOnValueChangedListener((picker, oldVal, newVal) -> selected[2] = newVal);
        root.addView(wheelRow);

        cancel.setOnClickListener(v -> dialog.dismiss());
        // Reports whatever selected holds at that moment; a hidden wheel reports its start value
        // until a higher wheel moves, then 0.
        submit.setOnClickListener(v -> {
            if (selectListener != null) {
                selectListener.onOptionsSelect(selected[0], selected[1], selected[2], v);
            }
            dialog.dismiss();
        });
        // Runs on every dismissal: cancel, confirm, or the back key or an outside touch.
        dialog.setOnDismissListener(d -> {
            if (dismissListener != null) {
                dismissListener.callback();
            }
        });
        dialog.setContentView(root);
    }

    private static TextView barText(Context context, String text) {
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        // Padding is in raw pixels, not dp.
        textView.setPadding(30, 24, 30, 24);
        return textView;
    }

    /**
     * Pass null for options2Items or options3Items to hide those wheels; the lists are kept by
     * reference, and the wheels refill at once, so start positions outside the lists become 0.
     */
    public void setPicker(List<?> options1Items, List<? extends List<?>> options2Items,
                          List<? extends List<? extends List<?>>> options3Items) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        this.options3Items = options3Items;
        refreshWheels();
    }

    /**
     * Bottom gravity and full width are applied on every show.
     */
    public void show() {
        dialog.show();
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /** Fills each wheel from the current selection, clamping positions the new lists lack. */
    private void refreshWheels() {
        fill(0, options1Items);
        // Wheel 2 lists the children of wheel 1's item; a missing index gives an empty list, not
        // null, so the wheel stays visible with one blank entry.
        fill(1, options2Items == null ? null : child(options2Items, selected[0]));
        // fill(1) has already clamped selected[1], so the second lookup uses a valid position;
        // that is why the wheels are filled in order.
        fill(2, options3Items == null ? null : child(child(options3Items, selected[0]), selected[1]));
    }

    private static List<?> child(List<?> parent, int position) {
        if (parent == null || position < 0 || position >= parent.size()) {
            return Collections.emptyList();
        }
        // Each element must itself be a List, or this cast throws.
        return (List<?>) parent.get(position);
    }

    private void fill(int level, List<?> items) {
        NumberPicker wheel = wheels[level];
        if (items == null) {
            wheel.setVisibility(View.GONE);
            return;
        }
        // An empty list still gets one blank entry, so the range 0..0 has a label to show.
        String[] texts = new String[Math.max(items.size(), 1)];
        texts[0] = "";
        for (int i = 0; i < items.size(); i++) {
            Object item = items.get(i);
            texts[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        }
        // Clamps a stale position to 0; with an empty list it stays 0 though no real item is
        // there.
        if (selected[level] < 0 || selected[level] >= items.size()) {
            selected[level] = 0;
        }
        // Clearing the displayed values first means the old, possibly shorter array is never
        // paired with the new range while min and max change.
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(texts.length - 1);
        wheel.setDisplayedValues(texts);
        // setValue does not call the change listener, so refilling never cascades into another
        // refresh.
        wheel.setValue(selected[level]);
        wheel.setVisibility(View.VISIBLE);
    }
}
