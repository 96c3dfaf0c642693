// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), written from the app's calls.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Hosts one content view. Pulling down while the content is at its top calls the refresh
 * listener; pushing up while it is at its end calls the load-more listener. The header (or
 * footer) made by the default creators shows until finishRefresh (finishLoadMore).
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private static DefaultRefreshHeaderCreator sHeaderCreator;
    private static DefaultRefreshFooterCreator sFooterCreator;

    private View mHeader;
    private View mFooter;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mEnableLoadMore = true;
    private boolean mEnableAutoLoadMore = true;
    private boolean mRefreshing;
    private boolean mLoading;
    private float mDownY;
    private boolean mDownAtTop;
    private boolean mDownAtEnd;
    private final float mPullDistance;
    private final float mTouchSlop;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPullDistance = 60 * context.getResources().getDisplayMetrics().density;
        mTouchSlop = android.view.ViewConfiguration.get(context).getScaledTouchSlop();
        if (sHeaderCreator != null) {
            mHeader = addEdge(sHeaderCreator.createRefreshHeader(context, this));
        }
        if (sFooterCreator != null) {
            mFooter = addEdge(sFooterCreator.createRefreshFooter(context, this));
        }
    }

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        sHeaderCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator creator) {
        sFooterCreator = creator;
    }

    private View addEdge(Object edge) {
        if (!(edge instanceof View)) {
            return null;
        }
        View view = (View) edge;
        view.setVisibility(GONE);
        addView(view);
        return view;
    }

    /** The first child that is neither the header nor the footer. */
    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mHeader && child != mFooter) {
                return child;
            }
        }
        return null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        View content = content();
        if (content != null) {
            measureChild(content, widthMeasureSpec, heightMeasureSpec);
            if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.EXACTLY) {
                width = Math.max(width, content.getMeasuredWidth());
            }
            if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
                height = Math.max(height, content.getMeasuredHeight());
            }
        }
        int edgeWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int edgeHeight = MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST);
        for (View edge : new View[]{mHeader, mFooter}) {
            if (edge != null && edge.getVisibility() != GONE) {
                edge.measure(edgeWidth, edgeHeight);
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        int shift = 0;
        if (mHeader != null && mHeader.getVisibility() != GONE) {
            mHeader.layout(0, 0, width, mHeader.getMeasuredHeight());
            shift = mHeader.getMeasuredHeight();
        }
        if (mFooter != null && mFooter.getVisibility() != GONE) {
            mFooter.layout(0, height - mFooter.getMeasuredHeight(), width, height);
            shift -= mFooter.getMeasuredHeight();
        }
        View content = content();
        if (content != null) {
            content.layout(0, shift, content.getMeasuredWidth(), shift + content.getMeasuredHeight());
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        View content = content();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDownAtTop = content == null || !content.canScrollVertically(-1);
                mDownAtEnd = content == null || !content.canScrollVertically(1);
                break;
            case MotionEvent.ACTION_UP:
                float dy = ev.getY() - mDownY;
                boolean atTop = content == null || !content.canScrollVertically(-1);
                boolean atEnd = content == null || !content.canScrollVertically(1);
                // With auto load-more on, a push up past the touch slop while at the end is enough
                // here, while the real SmartRefreshLayout starts loading by itself once the
                // content scrolls to its end, with no push.
                float loadDistance = mEnableAutoLoadMore ? mTouchSlop : mPullDistance;
                // A refresh starts only when the finger lifts, after more than 60 dp of pull that
                // began and ended at the top. The content never moves with the finger, while the
                // real layout drags the content and header as the user pulls.
                if (dy > mPullDistance && mDownAtTop && atTop) {
                    startRefresh();
                } else if (-dy > loadDistance && mDownAtEnd && atEnd) {
                    startLoadMore();
                }
                break;
            default:
                break;
        }
        super.dispatchTouchEvent(ev);
        return true;
    }

    private void startRefresh() {
        if (mRefreshing || mLoading || mRefreshListener == null) {
            return;
        }
        mRefreshing = true;
        show(mHeader, true);
        mRefreshListener.onRefresh(this);
    }

    private void startLoadMore() {
        if (mRefreshing || mLoading || !mEnableLoadMore || mLoadMoreListener == null) {
            return;
        }
        mLoading = true;
        show(mFooter, true);
        mLoadMoreListener.onLoadMore(this);
    }

    private void show(View edge, boolean visible) {
        if (edge != null) {
            edge.setVisibility(visible ? VISIBLE : GONE);
        }
        requestLayout();
    }

    @Override
    public RefreshLayout finishRefresh() {
        // The header hides at once here, while the real layout animates it back after the refresh
        // is finished.
        mRefreshing = false;
        show(mHeader, false);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        // The footer hides at once here, while the real layout animates it back when loading is
        // finished.
        mLoading = false;
        show(mFooter, false);
        return this;
    }

    @Override
    public RefreshLayout setEnableAutoLoadMore(boolean enabled) {
        mEnableAutoLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        mRefreshListener = listener;
        mLoadMoreListener = listener;
        return this;
    }

    /** First colour: header/footer background; second: their text. */
    @Override
    public RefreshLayout setPrimaryColorsId(int... colorIds) {
        post(() -> {
            for (View edge : new View[]{mHeader, mFooter}) {
                if (edge == null) {
                    continue;
                }
                if (colorIds.length > 0) {
                    edge.setBackgroundColor(ContextCompat.getColor(getContext(), colorIds[0]));
                }
                if (colorIds.length > 1 && edge instanceof android.widget.TextView) {
                    ((android.widget.TextView) edge).setTextColor(ContextCompat.getColor(getContext(), colorIds[1]));
                }
            }
        });
        return this;
    }
}
