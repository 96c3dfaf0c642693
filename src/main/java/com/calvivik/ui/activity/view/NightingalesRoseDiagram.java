/*
 * Draws a rose chart inside a ChartView, where slices share equal angles and differ by radius, and
 * puts a filled circle with two lines of text over the middle. Data comes in through setData,
 * which rescales each item's percentage and refills roseData. chartRender gives that same list to
 * the PieDataChart as its source. initView builds the three central paints from the current size
 * and color fields and configures the chart, so text-size setters reach the paints only when
 * initView runs again. On each draw, render fills the background, then the chart, then the central
 * layer; onSizeChanged keeps the chart's range equal to the view size.
 */
package com.calvivik.ui.activity.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.calvivik.ui.R;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.xclcharts.chart.PieData;
import org.xclcharts.renderer.XEnum;
import org.xclcharts.view.ChartView;

/**
 * 动态饼状
 **/
public class NightingalesRoseDiagram extends ChartView {


    /**
     * Draws the slices and their labels; onSizeChanged sizes it and roseData feeds it.
     */
    private PieDataChart chart = new PieDataChart();

    /**
     * Kept as one instance: chartRender passes this list to the chart, and setData clears and
     * refills it instead of replacing it.
     */
    private LinkedList<PieData> roseData = new LinkedList<PieData>();

    //颜色变量
    public static final int humidityColor = Color.rgb(88, 217, 249);//湿温度
    private static final int waterInvasionColor = Color.rgb(73, 146, 255);//水浸
    public static final int upsColor = Color.rgb(124, 255, 178);//ups
    private static final int airConditionColor = Color.rgb(253, 221, 96);//空调
    private int powerColor = Color.rgb(255, 110, 118);//配电


    //背景色变量
    private int bgColor = Color.rgb(30, 40, 47);
    private int centralTextValueColor = Color.rgb(39, 219, 201);    // 中心文本的颜色
    private int centralTextTipsColor = Color.rgb(255, 255, 255);    // 中心提示文本的颜色
    private int centralCircleColor = Color.rgb(16, 12, 42);    // 中心圆的颜色


    private Paint centralCirclePaint;
    private Paint centralTextValuePaint;
    private Paint centralTextValueTipsPaint;


    private String centralTextValue = "1600";              // 设置画布中心文本的内容
    private String centralTextValueTips = "TOTAL";

    private int centralTotalValueTextSize = 52;               // 设置汇总值的字体大小
    private int centralTextTipsSize = 32;                     // 设置提示标签文本的大小

    private int labelTextSize = 28;// 设置label的大小

    private int internalAngle = 2;//设置每一个选项的间隔角度

    /**
     * Also sizes the central circle at draw time: with 0.4 its radius is 0.4 of the chart radius.
     */
    private float centralCircleRatio = 0.4f;//设置中心圆占总半径的比例   范围0-1

    /**
     * Computed once from centralCircleRatio when the view is built: 0.4 gives 40.
     */
    private float innerCirclePercent = centralCircleRatio * 100;// 中间圆的大小占比，加到每一项的百分比上

    private Context context;


    public NightingalesRoseDiagram(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public NightingalesRoseDiagram(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        // initView afterwards sets the label paint size again from the S20 dimension.
        setLabelTextSize(38);
        chart.getLabelPaint().setTextSize(labelTextSize);
        initView();
    }

    public NightingalesRoseDiagram(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;

        // Only this constructor loads the sample data before configuring the chart.
        setSetTestData();
        initView();
    }

    public void setLabelTextSize(int labelTextSize) {
        this.labelTextSize = labelTextSize;
    }

    public String getCentralTextValue() {
        return centralTextValue;
    }

    // 设置中心文本的内容
    public void setCentralTextValue(String centralTextValue) {
        this.centralTextValue = centralTextValue;
    }

    // 设置汇总值的字体大小
    public void setCentralTotalValueTextSize(int centralTotalValueTextSize) {
        this.centralTotalValueTextSize = centralTotalValueTextSize;
    }

    // 设置提示标签文本的大小
    public void setCentralTextTipsSize(int centralTextTipsSize) {
        this.centralTextTipsSize = centralTextTipsSize;
    }


    /**
     * Public, so it can be run again; the paints take whatever text sizes are set at that moment.
     */
    public void initView() {
        // 设置标签的文本大小
        chart.getLabelPaint().setTextSize(context.getResources().getDimensionPixelSize(R.dimen.S20));
        // 初始化中心层圆的画笔
        centralCirclePaint = new Paint();
        centralCirclePaint.setAntiAlias(true);
        centralCirclePaint.setTextSize(centralTotalValueTextSize);
        centralCirclePaint.setColor(centralCircleColor);

        // 初始化中心层文本的画笔
        centralTextValuePaint = new Paint();
        centralTextValuePaint.setAntiAlias(true);
        centralTextValuePaint.setTextSize(centralTotalValueTextSize);
        centralTextValuePaint.setColor(centralTextValueColor);

        // 初始化中心层提示文本的画笔
        centralTextValueTipsPaint = new Paint();
        centralTextValueTipsPaint.setAntiAlias(true);
        centralTextValueTipsPaint.setTextSize(centralTextTipsSize);
        centralTextValueTipsPaint.setColor(centralTextTipsColor);

        chart.setIntervalAngle(internalAngle);
        chartRender();
    }

    private void chartRender() {
        try {

            //设置绘图区内边距
            chart.setPadding(10, 10, 10, 10);
            //设置背景色

            chart.setApplyBackgroundColor(true);
            chart.setBackgroundColor(bgColor);

            // Hands over roseData itself, the same list setData later changes.
            chart.setDataSource(roseData);

            chart.setLabelStyle(XEnum.SliceLabelStyle.OUTSIDE);

        } catch (Exception e) {
        }
    }

    @Override
    public void render(Canvas canvas) {
        try {
            // Order matters: the central circle and text go last so they cover the middle of the
            // chart.
            canvas.drawColor(bgColor);
            chart.render(canvas);
            drawCentralCirclePart(canvas);
        } catch (Exception e) {
        }
    }

    /**
     * 画中心圆层
     *
     * @param canvas
     */
    private void drawCentralCirclePart(Canvas canvas) {
        // The centre comes from the view size, not from the chart's plot area.
        int xPosition = getWidth() / 2;
        int yPosition = getHeight() / 2;
        // 绘制中心圆
        canvas.drawCircle(xPosition, yPosition, chart.getRadius() * centralCircleRatio, centralCirclePaint);
        // 绘制中心层的文本，中间的数字
        canvas.drawText(centralTextValue, xPosition - centralTextValuePaint.measureText(centralTextValue) / 2, yPosition, centralTextValuePaint);
        // 绘制中心层的提示文本
        canvas.drawText(centralTextValueTips, xPosition - centralTextValueTipsPaint.measureText(centralTextValueTips) / 2, yPosition + 25, centralTextValueTipsPaint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Passes the new view size to the chart so its radius follows the layout.
        chart.setChartRange(w, h);
    }

    /**
     * 设置测试数据
     */
    public void setSetTestData() {

        // The second arguments are raw percentages that setData rescales; UPS's 50 becomes 40 + 50
        // × 0.7 = 75.
        List<PieData> list = new ArrayList<PieData>();
        list.add(new PieData("UPS:711", 50, upsColor));
        list.add(new PieData("空调:197", 15, airConditionColor));
        list.add(new PieData("配电:155", 8, powerColor));
        list.add(new PieData("湿温度:426", 20, humidityColor));
        list.add(new PieData("水浸:112", 8, waterInvasionColor));

        setData(list);
    }

    /**
     * 设置数据
     *
     * @param list
     */
    public void setData(List<PieData> list) {
        // A null or empty list leaves the previous data in place.
        if (list != null && list.size() > 0) {
            for (PieData pieData : list) {
                // Each item is changed in place, so passing the same PieData objects again scales
                // them a second time; 75 would become 40 + 75 × 0.7 = 92.5.
                double percentage = pieData.getPercentage();
                // 修改百分比数据，设置给第二层的圆

                pieData.setPercentage(innerCirclePercent + percentage * 0.7);
            }
            roseData.clear();
            roseData.addAll(list);
        }
    }
}
