/*
 * Grid layout manager that reports it cannot scroll vertically. Its RecyclerView therefore never
 * scrolls vertically itself, and vertical drags are left to a scrolling parent. The constructor
 * passes its arguments straight to GridLayoutManager.
 */
package com.calvivik.mydy.activities.my.event;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * 网格布局，不自己滚动，放在可滚动页面中时展开全部行
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
