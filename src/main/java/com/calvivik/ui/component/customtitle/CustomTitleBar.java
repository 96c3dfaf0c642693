/*
 * Builds the bar entirely in code as a vertically centred horizontal row: a square return icon on
 * the left, then a title that takes all remaining width.
 */
package com.calvivik.ui.component.customtitle;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvivik.ui.R;

/**
 * Title bar with a return button (id iv_return) and a title; one listener receives the clicks
 * of both, so callers tell them apart by the clicked view's id.
 */
public class CustomTitleBar extends LinearLayout {

    private final ImageView ivReturn;
    private final TextView titleTv;

    public CustomTitleBar(Context context) {
        this(context, null);
    }

    public CustomTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // 44 dp converted to pixels for the screen density, e.g. 132 px at density 3.0; it sets
        // both sides of the icon and the height of the title.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 44, getResources().getDisplayMetrics());
        ivReturn = new ImageView(context);
        ivReturn.setId(R.id.iv_return);
        ivReturn.setImageResource(R.mipmap.ui_title_return);
        ivReturn.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        addView(ivReturn, new LayoutParams(size, size));
        titleTv = new TextView(context);
        titleTv.setId(R.id.title_tv_id);
        titleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleTv.setGravity(Gravity.CENTER);
        // Width 0 with weight 1 makes the title fill whatever the icon leaves, so its centred text
        // sits in that remainder, not the whole bar.
        addView(titleTv, new LayoutParams(0, size, 1f));
    }

    /**
     * Replaces any listener set earlier on either child; both receive the same instance.
     */
    public void setTitleClickListener(View.OnClickListener listener) {
        ivReturn.setOnClickListener(listener);
        titleTv.setOnClickListener(listener);
    }
}
