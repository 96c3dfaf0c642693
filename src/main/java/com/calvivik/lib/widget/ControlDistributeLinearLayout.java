/*
 * A LinearLayout whose touch interception is switched by a flag, read from the distribute_event
 * XML attribute or set at runtime; while the flag is true every touch event stops at this layout
 * and its children receive none.
 */
package com.calvivik.lib.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.calvivik.lib.R;

public class ControlDistributeLinearLayout extends LinearLayout {
    // 为 true 时拦截子控件的 touch事件
    private boolean isDistributeEvent = false;

    public ControlDistributeLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.ControlDistributeLinearLayout);
        // Defaults to false when the attribute is absent, so the layout then behaves like a plain
        // LinearLayout.
        isDistributeEvent = ta.getBoolean(R.styleable.ControlDistributeLinearLayout_distribute_event, false);
    }

    public ControlDistributeLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ControlDistributeLinearLayout(Context context) {
        this(context, null);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return isDistributeEvent();
    }


    public boolean isDistributeEvent() {
        return isDistributeEvent;
    }

    /**
     * Takes effect from the next touch event, since onInterceptTouchEvent reads the flag on each
     * call.
     */
    public void setDistributeEvent(boolean distributeEvent) {
        isDistributeEvent = distributeEvent;
    }
}
