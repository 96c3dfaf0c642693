/*
 * AdapterView that lays every adapter item side by side and scrolls its own content through
 * scrollX, between 0 and mMaxX. A data change sets mDataChanged. The next measure pass rebuilds
 * all children from the adapter without recycling, and layout places them left to right and
 * recomputes mMaxX. Touch input goes through one GestureDetector for drags, flings and taps.
 * Animated moves and flings both run on mScroller, which computeScroll advances frame by frame,
 * and every path clamps to the same range.
 */
package com.calvivik.mydy.uilib.horizontalListview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

/**
 * Horizontal list: the adapter's views in one row, dragged or flung sideways; a tap on a cell
 * goes to the OnItemClickListener. Its height wraps the tallest cell unless set exactly.
 */
public class MKHorListView extends AdapterView<ListAdapter> {
    private ListAdapter mAdapter;
    /**
     * Starts as true so the first measure pass builds the children.
     */
    private boolean mDataChanged = true;
    /**
     * The largest allowed scrollX: total content width minus the view width, or 0 when everything
     * fits.
     */
    private int mMaxX = 0;
    private float mDownX;
    private final int mTouchSlop;
    private final Scroller mScroller;
    private final GestureDetector mGesture;
    /**
     * Registered only on the current adapter; any change or invalidation leads to a full rebuild
     * on the next measure pass.
     */
    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            mDataChanged = true;
            requestLayout();
            invalidate();
        }

        @Override
        public void onInvalidated() {
            onChanged();
        }
    };

    public MKHorListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new Scroller(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mGesture = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // A new touch stops a running fling or animated scroll, so the finger takes over
                // at once.
                mScroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceX is the last x minus the current x, so dragging left gives a positive
                // value and raises scrollX. For example, scrollX 50 and a 20 px drag to the left
                // give 70, clamped to mMaxX.
                MKHorListView.super.scrollTo(clamp(getScrollX() + (int) distanceX), 0);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Velocity is negated because a leftward fling has a negative velocityX but must
                // raise scrollX; the bounds 0 and mMaxX limit the fling.
                mScroller.fling(getScrollX(), 0, (int) -velocityX, 0, 0, mMaxX, 0, 0);
                // Starts the computeScroll loop, which applies each fling step.
                postInvalidateOnAnimation();
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Converts the tap from view coordinates to content coordinates, where the
                // children sit. For example, a tap at 30 with scrollX 200 gives 230, which hits
                // the child spanning 200–300.
                int x = (int) e.getX() + getScrollX();
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    if (x >= child.getLeft() && x < child.getRight()) {
                        // The child index equals the adapter position, because fillChildren adds
                        // one child per item, in order.
                        performItemClick(child, i, mAdapter.getItemId(i));
                        break;
                    }
                }
                return true;
            }
        });
    }

    @Override
    public ListAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mObserver);
        }
        // A new adapter always starts scrolled to the left edge.
        super.scrollTo(0, 0);
        // Triggers the rebuild directly, because registering the observer does not call it.
        mObserver.onChanged();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    /**
     * 滚动到第 position 个格子
     */
    @Override
    public void setSelection(int position) {
        // Only positions that already have a child are honoured, so this does nothing before the
        // first measure pass.
        if (position >= 0 && position < getChildCount()) {
            // Aims at the child's left edge so the cell lines up with the view's left side; near
            // the end the clamp stops it short.
            scrollTo(getChildAt(position).getLeft());
        }
    }

    /**
     * 平滑滚动到横向位置 x（像素），超出范围时停在两端
     */
    public void scrollTo(int x) {
        mScroller.forceFinished(true);
        // startScroll takes a distance, not a target; clamping the target first keeps the
        // animation inside 0 to mMaxX.
        mScroller.startScroll(getScrollX(), 0, clamp(x) - getScrollX(), 0, 300);
        postInvalidateOnAnimation();
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            // Clamped again on every frame in case mMaxX changed after the scroll started.
            super.scrollTo(clamp(mScroller.getCurrX()), 0);
            postInvalidateOnAnimation();
        }
    }

    private int clamp(int x) {
        return Math.max(0, Math.min(x, mMaxX));
    }

    /**
     * One view per adapter item, made again after each data change.
     */
    private void fillChildren() {
        // All views are dropped and made again with no convertView, so the adapter inflates fresh
        // views every time.
        removeAllViewsInLayout();
        for (int i = 0; mAdapter != null && i < mAdapter.getCount(); i++) {
            View child = mAdapter.getView(i, null, this);
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            // Children without params get WRAP_CONTENT, which onMeasure measures with an unbounded
            // width. Passing true skips a layout request per child, since this runs during
            // measure.
            addViewInLayout(child, -1, lp != null ? lp : new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT), true);
        }
        mDataChanged = false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mDataChanged) {
            fillChildren();
        }
        int maxHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            // Fixed widths are exact. WRAP_CONTENT and MATCH_PARENT are both measured unbounded,
            // so children take their natural width and may be wider than the view.
            int childWidthSpec = lp.width >= 0 ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            // Height follows the usual ViewGroup rules, measured against this view's height spec
            // minus the vertical padding.
            child.measure(childWidthSpec, getChildMeasureSpec(heightMeasureSpec, getPaddingTop() + getPaddingBottom(), lp.height));
            maxHeight = Math.max(maxHeight, child.getMeasuredHeight());
        }
        // Width always takes the spec size, so a wrap_content width fills the space available.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Exact heights are used as given. Otherwise the height is the tallest child plus padding,
        // limited by any AT_MOST bound; for example, children of 40 and 56 px with 8 px padding on
        // each side give 72.
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY ? MeasureSpec.getSize(heightMeasureSpec)
                : resolveSize(maxHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int x = getPaddingLeft();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(x, getPaddingTop(), x + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
            x += child.getMeasuredWidth();
        }
        // For example, with left and right padding of 10 and children totalling 900 px, x ends at
        // 910. In a 400 px view this gives 910 + 10 − 400 = 520.
        mMaxX = Math.max(0, x + getPaddingRight() - (right - left));
        // Re-clamps the current offset, for example after items were removed and the content got
        // shorter.
        super.scrollTo(clamp(getScrollX()), 0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // 横向拖动超过 touch slop 时由列表接管（格子里可点击的控件不再收到这次触摸）
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // Remembers where the touch began, for the slop test below.
            mDownX = ev.getX();
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - mDownX) > mTouchSlop) {
            // 拖动从这里开始算
            MotionEvent down = MotionEvent.obtain(ev);
            down.setAction(MotionEvent.ACTION_DOWN);
            mGesture.onTouchEvent(down);
            down.recycle();
            // Returning true takes over the rest of the gesture; later events come to onTouchEvent
            // and the detector.
            return true;
        }
        // Until the slop is passed, children see the touch, so taps on clickable cells reach the
        // cells themselves.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // onDown returns true, so after a down reaches here the view keeps receiving the gesture.
        return mGesture.onTouchEvent(event);
    }
}
