/*
 * A RecyclerView whose height can be capped from XML. The attribute constructors read the cap into
 * maxHeight, and whenever the cap is positive, onMeasure replaces the parent's height spec with
 * AT_MOST that cap.
 */
package com.calvivik.mydy.uilib;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.calvivik.mydy.R;

/**
 * 自定义Rv，允许RecyclerView设置一个允许的最大值
 */
public class MaxRecyclerView extends RecyclerView {
    private int maxHeight;

    /**
     * No attributes are read here, so maxHeight stays 0 and nothing is capped.
     */
    public MaxRecyclerView(Context context) {
        super(context);

    }

    public MaxRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public MaxRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, @Nullable AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MaxRecyclerView);
        maxHeight = ta.getDimensionPixelOffset(0, maxHeight);
        ta.recycle();
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // This discards the parent's own height mode: with a cap of 300 px, an EXACTLY 500 px spec
        // still measures at most 300 px.
        if (maxHeight > 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
