/*
 * Filters item clicks on an AdapterView, passing one to onItemMultiClick only when at least 1000
 * ms have passed since the last accepted click.
 */
package com.calvivik.ui.listener;

import android.view.View;
import android.widget.AdapterView;

/**
 * 防触碰的点击事件listener
 */
public abstract class AdapterViewOnMultiClickListener implements AdapterView.OnItemClickListener {
    // 两次点击按钮之间的点击间隔不能少于1000毫秒1s
    private static final int MIN_CLICK_DELAY_TIME = 1000;
    /**
     * Static, so every instance shares it. An accepted item click on any list blocks all of them
     * for a second, and since it starts at 0 the first click always passes.
     */
    private static long lastClickTime;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            onItemMultiClick(parent, view, position, id);
        }
    }

    public abstract void onItemMultiClick(AdapterView<?> parent, View view, int position, long id);

}
