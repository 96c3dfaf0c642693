/*
 * Clips all child drawing to a rounded rectangle the size of the view; the layout's own background
 * is drawn before dispatchDraw and is not clipped.
 */
package com.calvivik.mydy.tool.roundrect;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 把子 View 裁成圆角矩形的布局，圆角半径（px）由 setCornerRadius 设置
 */
public class TSHRoundLayout extends FrameLayout {
    private final Path path = new Path();
    private final RectF rect = new RectF();
    private float cornerRadius;

    public TSHRoundLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCornerRadius(float cornerRadius) {
        this.cornerRadius = cornerRadius;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The path is rebuilt on every draw so it follows size changes; a radius of 0, the
        // default, gives a plain rectangle.
        rect.set(0, 0, getWidth(), getHeight());
        path.reset();
        path.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(path);
        super.dispatchDraw(canvas);
        canvas.restore();
    }
}
