package com.calvivik.ui.activity.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.calvivik.ui.utils.KLog;

public class TestViewGroup extends ViewGroup {
    LinearLayout linearLayout;

    public TestViewGroup(Context context) {
        super(context);
    }

    public TestViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TestViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TestViewGroup(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        KLog.e("--------------------onMeasure");
        // The view always takes the full size offered by its parent, whatever the children
        // measure.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
    }


    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        KLog.e("--------------------onLayout");
        // Children are placed left to right and wrap to a new line, like words in a paragraph.
        int childCount = getChildCount();
        int lineWidth = 0;
        int lineHeight = 0;
        int top = 0;
        int left = 0, right = 0, bottom = 0;
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            int width = child.getMeasuredWidth();
            int height = child.getMeasuredHeight();
            // The check adds this child's width to the running width. A child starts a new line
            // when it would pass the view width, unless the line is still empty. With a 300 px
            // view and 200 px children, each child sits on its own line.
            if (lineWidth == 0 || lineWidth + width <= getWidth()) {
                left = lineWidth;
                right = lineWidth + width;
                bottom = top + height;
            } else {
                // wrap to a new line below the tallest child of the previous one
                top += lineHeight;
                left = 0;
                right = left + width;
                bottom = top + height;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth = lineWidth + width;
            // The line height is the tallest child seen so far, so the next line starts below it.
            if (height > lineHeight) {
                lineHeight = height;
            }
            child.layout(left, top, right, bottom);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        KLog.e("-----------------------onDraw!!!");
        // Blue covers the whole background; children are drawn over it afterwards.
        canvas.drawColor(Color.BLUE);

    }

}
