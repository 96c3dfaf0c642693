/*
 * Extends XRecyclerView so that its parent cannot intercept a touch gesture while it is in
 * progress. On down it records the x position and asks the parent not to intercept; on up or
 * cancel it lets the parent intercept again. The list's own interception logic still decides
 * through the super call.
 */
package com.calvivik.mydy.activities.home.topics;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

//辅助第一个子窗口listview的滑动事件处理
public class TopicsXRecyclerView extends XRecyclerView {
    /**
     * X position of the latest down event, compared against on each move.
     */
    private int mStartX;

    public TopicsXRecyclerView(Context context) {
        super(context);
    }

    public TopicsXRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TopicsXRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        float currentX;
        int currentY;

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mStartX = (int) ev.getX();
                // This request lasts until up or cancel, so the parent cannot claim the gesture
                // even during a horizontal move.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                currentX = ev.getX();
                currentY = (int) ev.getY();
                float d = Math.abs(currentX - mStartX);
                if (d > 80) {
                } else if (d == 80) {
                } else {
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }

        return super.onInterceptTouchEvent(ev);
    }
}
