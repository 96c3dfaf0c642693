/*
 * Shows a list of strings one at a time, sliding each new one in from the bottom while the old one
 * leaves at the top every two seconds, and reports which item was tapped. The constructor reads
 * style attributes into fields that the view factory uses when it builds the switcher's TextViews.
 * setData replaces the list, shows item 0 and starts the loop. The runnable, startFlipping and
 * stopFlipping share index and isFlipping through a Handler, and the attach and detach hooks pause
 * and resume that loop.
 */
package com.calvivik.ui.component.textswitcher;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.calvivik.ui.R;
import com.calvivik.ui.listener.OnMultiClickListener;

import java.util.ArrayList;
import java.util.List;

public class NewTextSwitcher extends TextSwitcher {

    private Context mContext;
    /**
     * Raw ellipsize attribute; the default 0 means makeView applies no ellipsis.
     */
    private int position;//1从左 2中间 3从右 4滚动
    private int textSize;//字体大小
    private int textColor;//字体颜色
    private boolean isBold;//是否加粗
    private boolean isSingle;//是否单行显示
    /**
     * Between runs this stays in 0 to size-1 and names the item on screen, which is what a click
     * reports.
     */
    private int index = 0;//TextSwitch 当前展示的位置
    private TextUtils.TruncateAt truncateAt;//由position 得到省略的位置
    private ItemClickCallback itemClickCallback;
    private Handler handler = new Handler();
    private boolean isFlipping = false;
    private List<String> contentList = new ArrayList<>();
    /**
     * Each run shows the next item and re-posts itself through startFlipping, forming a loop that
     * ends when isFlipping is cleared; detaching from the window pauses it and attaching resumes it.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (!isFlipping)
                return;
            // Example with three items: from 0, runs give index 1 and 2, then 3, which shows item
            // 3 % 3 = 0 and is reset to 0 below, so index again names the shown item.
            index++;
            //切换文案
            setText(contentList.get(index % contentList.size()));  //到达文案尾部,重新循环
            if (index == contentList.size())
                index = 0;
            // Re-posting here chains the next switch two seconds later for as long as isFlipping
            // stays true.
            startFlipping();
        }
    };

    public NewTextSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.TextSwitcher);
        //ellipsize 1 2 3 4 代表：从左 中间 从右 滚动
        position = array.getInt(R.styleable.TextSwitcher_ellipsize, 0);
        // The fallback 14 is in pixels, not sp, because makeView applies textSize with
        // COMPLEX_UNIT_PX.
        textSize = array.getDimensionPixelSize(R.styleable.TextSwitcher_textSize, 14);
        textColor = array.getColor(R.styleable.TextSwitcher_textColor, Color.BLACK);
        isBold = array.getBoolean(R.styleable.TextSwitcher_bold, false);
        isSingle = array.getBoolean(R.styleable.TextSwitcher_singleLine, false);
        // This must run before setTextSwitcher, because setFactory builds the TextViews at once;
        // changing these fields later leaves existing views unchanged.
        setEllipsize();
        array.recycle();
        setTextSwitcher();
    }

    /**
     * 保证设置文字后有省略号
     */
    public void setEllipsize() {
        switch (position) {
            case 1:
                truncateAt = TextUtils.TruncateAt.START;
                break;
            case 2:
                truncateAt = TextUtils.TruncateAt.MIDDLE;
                break;
            case 3:
                truncateAt = TextUtils.TruncateAt.END;
                break;
            case 4:
                truncateAt = TextUtils.TruncateAt.MARQUEE;
                break;
        }
    }

    /**
     * 设置动画
     */
    private void setTextSwitcher() {
        setInAnimation(AnimationUtils.loadAnimation(mContext, R.anim.slide_in_bottom));
        setOutAnimation(AnimationUtils.loadAnimation(mContext, R.anim.slide_out_top));
        setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                // ViewSwitcher calls this for each child it keeps, so every child gets the same
                // styling and switching never changes the look.
                TextView mTextView = new TextView(mContext);
                mTextView.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, textSize);
                mTextView.setTextColor(textColor);
                if (position > 0)
                    mTextView.setEllipsize(truncateAt);
                if (isSingle)
                    mTextView.setSingleLine();
                if (isBold)
                    mTextView.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                params.gravity = Gravity.CENTER;
                mTextView.setLayoutParams(params);
                return mTextView;
            }
        });
    }

    public void startFlipping() {
        // Zero or one item never flips; removing any pending run first keeps a repeated call from
        // queuing a second run.
        if (contentList.size() > 1) {
            handler.removeCallbacks(runnable);
            isFlipping = true;
            handler.postDelayed(runnable, 2000);
        }
    }

    public void stopFlipping() {
        if (contentList.size() > 1) {
            isFlipping = false;
            handler.removeCallbacks(runnable);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes only a loop that was running; onDetachedFromWindow drops the queued run but
        // leaves isFlipping set for this.
        if (isFlipping)
            startFlipping();
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(runnable);
        super.onDetachedFromWindow();
    }

    public interface ItemClickCallback{
        void callback(int position);
    }
    /**
     * An empty list keeps the text already shown, and clicks then do nothing. The click listener
     * is replaced on each call and passes the current index to the new callback.
     */
    public void setData(List<String> data,ItemClickCallback itemClickCallback){
        this.itemClickCallback = itemClickCallback;
        stopFlipping();
        contentList.clear();
        contentList.addAll(data);
        if(contentList.size()==1) {
            setText(contentList.get(0));
            index = 0;
        }
        if(contentList.size()>1) {
            setText(contentList.get(0));
            index = 0;
            startFlipping();
        }
        setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                if(contentList.size()>0){
                    itemClickCallback.callback(index);
                }
            }
        });
    }
}
