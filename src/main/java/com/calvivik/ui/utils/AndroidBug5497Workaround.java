/*
 * Keeps an activity's content view sized to the visible window area, shrinking it while the
 * keyboard covers part of the screen. assistActivity builds an instance that attaches a global
 * layout listener to the first child of android.R.id.content. On each layout pass the listener
 * compares the visible frame height with the previous one and, if it changed, sets the child's
 * height and requests layout. The content view must already be set, or getChildAt(0) yields no
 * child to work on.
 */
package com.calvivik.ui.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class AndroidBug5497Workaround {

    // To use this class, simply invoke assistActivity() on an Activity that already has its content view set.
    private View mChildOfContent;
    /**
     * Starts at 0, so the first layout pass always runs the resize.
     */
    private int usableHeightPrevious;
    private FrameLayout.LayoutParams frameLayoutParams;

    public static void assistActivity(Activity activity) {
        // The instance is reachable through the listener it registers, so nothing needs to be
        // returned or stored.
        new AndroidBug5497Workaround(activity);
    }

    private AndroidBug5497Workaround(Activity activity) {
        FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
        mChildOfContent = content.getChildAt(0);
        //给想要一直显示不被键盘遮挡的View添加监听事件，获取布局可显示的高度
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //于每次视图树进行全局布局的变动的时候执行
                possiblyResizeChildOfContent();
            }
        });
        frameLayoutParams = (FrameLayout.LayoutParams) mChildOfContent.getLayoutParams();
    }

    private void possiblyResizeChildOfContent() {
        // 计算出可见窗口可显示内容的高度
        int usableHeightNow = computeUsableHeight();
        if (usableHeightNow != usableHeightPrevious) {
            //获取当前mChildOfContent根视图可视部分的高度
            int usableHeightSansKeyboard = mChildOfContent.getRootView().getHeight();
            //用根视图高度的减去此时显示出来的高度
            int heightDifference = usableHeightSansKeyboard - usableHeightNow;
            // A drop of more than a quarter of the root height counts as a keyboard. With root
            // 1920 and visible 1000, the difference is 920 > 480, so the height becomes 1000. With
            // visible 1800, 120 <= 480, so the height goes back to 1920.
            if (heightDifference > (usableHeightSansKeyboard / 4)) {
                // keyboard probably just became visible
                //被大于软键盘高度的差值所遮挡
                frameLayoutParams.height = usableHeightSansKeyboard - heightDifference;
            } else {
                // keyboard probably just became hidden
                frameLayoutParams.height = usableHeightSansKeyboard;
            }
            mChildOfContent.requestLayout();
            usableHeightPrevious = usableHeightNow;
        }
    }

    private int computeUsableHeight() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        return (r.bottom - r.top);
    }
}
