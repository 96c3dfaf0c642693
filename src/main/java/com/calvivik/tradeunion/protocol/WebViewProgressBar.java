/*
 * Draws a loading bar for an H5 page. Callers pass in the page progress, and the bar fills that
 * share of its width with a solid colour. It hides itself once the progress reaches 100.
 */
package com.calvivik.tradeunion.protocol;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A thin loading bar over an H5 page: fills to the page's progress and hides when it reaches 100.
 */
public class WebViewProgressBar extends View {
    private final Paint paint = new Paint();
    private int progress;

    public WebViewProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#D81E06"));
    }

    public void setProgress(int progress) {
        this.progress = progress;
        // Any value of 100 or more hides the bar, and a lower value shows it again.
        setVisibility(progress >= 100 ? GONE : VISIBLE);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The fill width is width × progress / 100. For example, 1080 px at progress 40 gives 432
        // px.
        canvas.drawRect(0, 0, getWidth() * progress / 100f, getHeight(), paint);
    }
}
