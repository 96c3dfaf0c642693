/*
 * Draws a rose chart on the xclcharts pie base: every slice gets the same sweep angle, and its
 * radius shows its percentage. renderPlot reads the data source and splits 360 degrees, minus one
 * gap per slice, evenly. It then steps from mOffsetAngle, drawing each wedge and a leader line
 * with its label. The label ring radius comes from getLabelRadius, while drawBGCircle and
 * drawBGLines use the same radius scaling for optional rings and spokes. Flags set by the
 * show/hide methods switch those rings and spokes on. radiusRatio scales the plot radius wherever
 * it is read.
 */
package com.calvivik.ui.activity.view;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.Log;

import java.util.List;
import java.util.Map;

import org.xclcharts.chart.PieChart;
import org.xclcharts.chart.PieData;
import org.xclcharts.common.DrawHelper;
import org.xclcharts.common.MathHelper;
import org.xclcharts.renderer.XEnum;

/**
 * 饼状图
 **/
public class PieDataChart extends PieChart {

    private static final String TAG = "PieDataChart";


    private Paint mPaintInner = null;
    private boolean mShowInner = true;
    /**
     * Gap in degrees left after each slice; it is subtracted from 360 before the even split.
     */
    private int mIntervalAngle = 0;

    private Paint mPaintBg = null;
    private boolean mShowBgLines = false;
    private boolean mShowBgCircle = false;
    /**
     * Maps a fraction of the radius to a ring color; see drawBGCircle.
     */
    private Map<Float, Integer> mListBgSeg = null;
    private int mShowBgLineColor = Color.BLACK;

    private boolean mShowOuterLabels = false;
    /**
     * Number of spokes drawBGLines draws; 0 turns them off.
     */
    private int mBgLines = 0;
    /**
     * Multiplies getRadius wherever a radius is used; 1.0 keeps the full plot radius.
     */
    private float radiusRatio = 1.0f;

    public PieDataChart() {
        initChart();
    }

    @Override
    public XEnum.ChartType getType() {

        return XEnum.ChartType.ROSE;
    }


    private void initChart() {
        // Starting angle in degrees for the first slice of every render.
        mOffsetAngle = -30;
        if (getLabelPaint() != null) {
            getLabelPaint().setColor(Color.WHITE); // 设置显示标签的颜色。
            getLabelPaint().setTextSize(20); // 设置显示标签的字体大小。
            // Centred alignment is why drawLineAndText adds half the text width to place the
            // label's midpoint.
            getLabelPaint().setTextAlign(Paint.Align.CENTER);
        }
    }


    public Paint getInnerPaint() {
        // Created on the first request and reused after that.
        if (mPaintInner == null) {
            mPaintInner = new Paint();
            mPaintInner.setColor(Color.rgb(68, 68, 68));
            mPaintInner.setStyle(Paint.Style.FILL);
            mPaintInner.setAntiAlias(true);
        }
        return mPaintInner;
    }

    public float getRadiusRatio() {
        return radiusRatio;
    }

    public void setRadiusRatio(float radiusRatio) {
        this.radiusRatio = radiusRatio;
    }

    //设置每一个选项的间隔角度
    public void setIntervalAngle(int intervalAngle) {
        this.mIntervalAngle = intervalAngle;
    }

    public void showInner() {
        this.mShowInner = true;
    }

    public void hideInner() {
        this.mShowInner = false;
    }

    public void showOuterLabels() {
        this.mShowOuterLabels = true;
    }

    public void hideOuterLabels() {
        this.mShowOuterLabels = false;
    }

    public Paint getBgPaint() {
        if (mPaintBg == null) {
            // Stroke style, so rings are drawn as outlines, not fills.
            mPaintBg = new Paint(Paint.ANTI_ALIAS_FLAG);
            mPaintBg.setStyle(Paint.Style.STROKE);
            mPaintBg.setAntiAlias(true);
        }
        return mPaintBg;
    }

    public void showBgLines(int color) {
        this.mShowBgLines = true;
        mShowBgLineColor = color;
    }

    public void showBgCircle(Map<Float, Integer> listSeg) {
        this.mShowBgCircle = true;
        mListBgSeg = listSeg;
    }

    public void hideBgLines() {
        this.mShowBgLines = false;
    }

    public void hideBgCircle() {
        this.mShowBgCircle = false;
    }

    public void setBgLines(int lines) {
        this.mBgLines = lines;
    }


    private void drawBGCircle(Canvas canvas) {
        float R = 0;
        if (!mShowBgCircle) return;

        //CHECK
        if (null == mListBgSeg) return;

        try {
            // Falls back to the unscaled radius if the scaled read throws.
            R = getRadius() * radiusRatio;
        } catch (Exception e) {
            R = getRadius();
        }

        //内圆比例
        for (Map.Entry<Float, Integer> s : mListBgSeg.entrySet()) {
            // Each key is a fraction of R: key 0.5 with R 200 draws a ring of radius 100.
            float seg = mul(R, s.getKey());

            // Rings with zero or negative radius are skipped.
            if (Float.compare(seg, 0) == 0 || Float.compare(seg, 0) == -1) {
                continue;
            }

            getBgPaint().setColor(s.getValue());
            canvas.drawCircle(plotArea.getCenterX(),
                    plotArea.getCenterY(),
                    seg,
                    getBgPaint());
        }
    }

    private void drawBGLines(Canvas canvas) {
        if (!mShowBgLines) return;

        //防止出现0分母
        if (0 == mBgLines) return;

        float avg = (360 - mIntervalAngle * mBgLines) / mBgLines;

        float R = 0;
        float startAngle = mOffsetAngle;
        try {
            R = this.getRadius() * radiusRatio;
        } catch (Exception e) {
            R = getRadius();
        }

        // Spoke i points at mOffsetAngle + i × (avg + gap) + gap + avg / 2; with avg 88 and gap 2
        // the first lies at -30 + 2 + 44 = 16 degrees.
        for (int i = 0; i < mBgLines; i++) {
            PointF pf = MathHelper.getInstance()
                    .calcArcEndPointXY(
                            plotArea.getCenterX(),
                            plotArea.getCenterY(),
                            R, //半径
                            mIntervalAngle + startAngle + avg / 2
                    );

            getBgPaint().setColor(mShowBgLineColor);
            canvas.drawLine(plotArea.getCenterX(), plotArea.getCenterY(), pf.x, pf.y, getBgPaint());

            startAngle = add(add(startAngle, avg), mIntervalAngle);
        }
    }


    private float getLabelRadius() {
        float R = 0f;
        try {
            R = this.getRadius() * radiusRatio;
        } catch (Exception e) {
            R = getRadius();
        }

        if (mShowOuterLabels) {
            // Outside mode puts labels one font height beyond the rim; otherwise they sit at three
            // quarters of R (R - R/4).
            R = R + DrawHelper.getInstance().getPaintFontHeight(getLabelPaint());

        } else {
            R = R - R / 2 / 2;
        }
        return R;
    }

    @Override
    protected boolean renderPlot(Canvas canvas) {

        //圆心
        float centerX = plotArea.getCenterX();
        float centerY = plotArea.getCenterY();

        float R = 0;
        try {
            R = this.getRadius() * radiusRatio;
        } catch (Exception e) {
            R = getRadius();
        }
        //数据源
        List<PieData> chardata = getDataSource();
        // A null or empty source draws nothing and returns false.
        if (null == chardata || chardata.size() == 0) {
            Log.e(TAG, "数据源为空.");
            return false;
        }


        // Same integer split as drawBGLines: 5 slices with a 2 degree gap give (360 - 10) / 5 = 70
        // degrees each.
        float avg = (360 - mIntervalAngle * chardata.size()) / chardata.size();

        //验证扇区角度
        float ext = div(mul(avg, 100), 100);
        // If validateAngle rejects the sweep, no slice is drawn and false is returned.
        if (!this.validateAngle(ext)) {
            Log.e(TAG, "计算出来的扇区角度小于等于0度,不能绘制.");
            return false;
        }

        float currAngle = 0;
        float startAngle = mOffsetAngle;
        //标签的位置处理
        float R2 = getLabelRadius() + 85;

        //绘数据饼，从当前偏移角度开始
        for (PieData pData : chardata) {
            // The arc paint is shared, so each slice sets its own color on it before drawing.
            geArcPaint().setColor(pData.getSliceColor());

            // Every slice sweeps avg; its radius is its percentage of R, so 75 gives 0.75 R.
            currAngle = avg;
            float r = mul(R, div((float) pData.getPercentage(), 100));
            // useCenter true closes each arc into a wedge from the centre.
            canvas.drawArc(new RectF(sub(centerX, r), sub(centerY, r), add(centerX, r), add(centerY, r)),
                    startAngle,
                    currAngle,
                    true,
                    geArcPaint());

            //标签
            String label = pData.getLabel();
            // An empty label skips the leader and text, but the start angle still moves on.
            if (!"".equals(label)) {
                //扇区中间角度处作为标签位置。
                PointF pf = MathHelper.getInstance()
                        .calcArcEndPointXY(
                                centerX,
                                centerY,
                                R2,
                                startAngle + currAngle / 2);

                //绘标签
                geArcPaint().setStrokeWidth(3);
                // The leader line takes the slice's color because it uses the shared arc paint.
                drawLineAndText(
                        (int) centerX,
                        (int) centerY,
                        (int) pf.x,
                        (int) pf.y,
                        geArcPaint(),
                        canvas,
                        pData.getLabel(), pData.getItemLabelRotateAngle());
            }

            // Advances the start past this slice and the interval, as drawBGLines does.
            startAngle = add(add(startAngle, currAngle), mIntervalAngle);
        }
        return true;

    }


    /**
     * Draws a leader from the centre to a point near (x2, y2), then a 20 px horizontal tick, then
     * the text centred 25 px past the tick's start.
     */
    private void drawLineAndText(int x1, int y1, int x2, int y2, Paint paint, Canvas canvas,
                                 String text, float rotateAngle) {
        int newX2, newY2;
        //画线
        if (y2 > y1) {
            newY2 = y2 - 30;
        } else {
            newY2 = y2 + 10;
        }

        // Points left of the centre or on its vertical line move right 30 px; x2 = x1 - 10 becomes
        // x1 + 20, which moves the tick and text to the right side.
        if (x2 <= x1) {
            newX2 = x2 + 30;
        } else {
            newX2 = x2;
        }

        canvas.drawLine(x1, y1, newX2, newY2, paint);
        if (newX2 >= x1) {
            canvas.drawLine(newX2, newY2, newX2 + 20, newY2, paint);

            if (newY2 >= y1) {
                // Text x is the leader end plus 25 plus half the text width; labels below the
                // centre drop their baseline 10 px, the others 5.
                DrawHelper.getInstance().drawRotateText(text, newX2 + 25 + getLabelPaint().measureText(text) / 2, newY2 + 10, rotateAngle,
                        canvas, getLabelPaint());
            } else {
                DrawHelper.getInstance().drawRotateText(text, newX2 + 25 + getLabelPaint().measureText(text) / 2, newY2 + 5, rotateAngle,
                        canvas, getLabelPaint());
            }

        } else {
            canvas.drawLine(newX2, newY2, newX2 - 20, newY2, paint);

            if (newY2 >= y1) {
                DrawHelper.getInstance().drawRotateText(text, newX2 - 25 - getLabelPaint().measureText(text) / 2, newY2 + 10, rotateAngle,
                        canvas, getLabelPaint());
            } else {
                DrawHelper.getInstance().drawRotateText(text, newX2 - 25 - getLabelPaint().measureText(text) / 2, newY2 + 5, rotateAngle,
                        canvas, getLabelPaint());
            }
        }

    }

    @Override
    protected boolean validateParams() {
        // Replaces the base check and reports the parameters valid every time.
        return true;

    }

}
