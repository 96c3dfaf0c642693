/*
 * Drops repeated View clicks: onClick forwards to onMultiClick only when 1000 ms or more have
 * passed since the last forwarded click.
 */
package com.calvivik.ui.listener;

import android.view.View;

/**
 * 防触碰的点击事件listener
 * 用法： @link OnMultiClickListener() implements View.OnClickListener{
 *        onMultiClick(view){
 *                    //执行的逻辑
 *                }
 *            }
 */
public abstract class OnMultiClickListener implements View.OnClickListener {

    // 两次点击按钮之间的点击间隔不能少于1000毫秒1s
    private static final int MIN_CLICK_DELAY_TIME = 1000;
    /**
     * Static and shared by all instances, so an accepted click on any view also blocks the others.
     */
    private static long lastClickTime;

    @Override
    public void onClick(View v) {
        long currentTime = System.currentTimeMillis();
        // Rejected clicks leave lastClickTime unchanged. If a click is accepted at 5000, one at
        // 5600 is dropped and one at 6000 passes, since 6000 - 5000 = 1000.
        if (currentTime - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            onMultiClick(v);
        }
    }

    public abstract void onMultiClick(View v);

}
