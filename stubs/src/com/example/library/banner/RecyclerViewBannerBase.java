// Stand-in for the RecyclerView banner library (com.example.library.banner), written from the app's calls.
package com.example.library.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A banner over a RecyclerView that snaps to one page at a time. Subclasses supply the layout
 * manager (called from the constructor, so it must not rely on the subclass's own fields) and
 * the adapter that shows the image URLs and reports taps; with auto play on, the banner moves
 * to the next page every 4 seconds.
 */
public abstract class RecyclerViewBannerBase<L extends RecyclerView.LayoutManager, A extends RecyclerView.Adapter>
        extends FrameLayout {
    public interface OnBannerItemClickListener {
        void onItemClick(int position);
    }

    private static final int AUTO_PLAY_MS = 4000;
    protected final RecyclerView mRecyclerView;
    protected final L mLayoutManager;
    protected A adapter;
    protected List<String> mData = new ArrayList<>();
    protected int currentIndex;
    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private boolean autoPlaying = true;
    private final Runnable nextPage = new Runnable() {
        @Override
        public void run() {
            if (mData.size() > 1) {
                currentIndex = (currentIndex + 1) % mData.size();
                mRecyclerView.smoothScrollToPosition(currentIndex);
                postDelayed(this, AUTO_PLAY_MS);
            }
        }
    };

    public RecyclerViewBannerBase(Context context) {
        this(context, null);
    }

    public RecyclerViewBannerBase(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerViewBannerBase(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mRecyclerView = new RecyclerView(context);
        mLayoutManager = getLayoutManager(context, RecyclerView.HORIZONTAL);
        mRecyclerView.setLayoutManager(mLayoutManager);
        snapHelper.attachToRecyclerView(mRecyclerView);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                View snapped = snapHelper.findSnapView(mLayoutManager);
                if (newState == RecyclerView.SCROLL_STATE_IDLE && snapped != null) {
                    currentIndex = Math.max(0, recyclerView.getChildAdapterPosition(snapped));
                }
            }
        });
        addView(mRecyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    protected abstract L getLayoutManager(Context context, int orientation);

    protected abstract A getAdapter(Context context, List<String> list, OnBannerItemClickListener listener);

    public void initBannerImageView(List<String> list, OnBannerItemClickListener listener) {
        mData = list == null ? new ArrayList<>() : list;
        currentIndex = 0;
        adapter = getAdapter(getContext(), mData, listener);
        mRecyclerView.setAdapter(adapter);
        setAutoPlaying(autoPlaying);
    }

    public void setAutoPlaying(boolean playing) {
        autoPlaying = playing;
        removeCallbacks(nextPage);
        if (playing && mData.size() > 1) {
            postDelayed(nextPage, AUTO_PLAY_MS);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        setAutoPlaying(autoPlaying);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(nextPage);
        super.onDetachedFromWindow();
    }
}
