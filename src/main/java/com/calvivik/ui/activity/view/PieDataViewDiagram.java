/*
 * Draws a pie chart inside a DemoView, with a boxed column legend at the left middle, using one
 * PieDataChart kept for the view's life. initView and chartRender copy the appearance fields into
 * the chart, so values changed through the setters show only after initView runs again. Slice data
 * lives in one list: setData refills it, and chartRender hands it to the chart as its data source.
 * Only the three-argument constructor seeds sample slices. onSizeChanged passes the view size to
 * the chart, and render paints the background colour and then the chart.
 */
package com.calvivik.ui.activity.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;

import com.calvivik.ui.component.chart.view.DemoView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.xclcharts.chart.PieData;
import org.xclcharts.common.DensityUtil;
import org.xclcharts.renderer.XEnum;
import org.xclcharts.renderer.plot.PlotLegend;

public class PieDataViewDiagram extends DemoView {

    private Context context;

    /**
     * Slice colours for the sample data; humidityColor and upsColor are public, so callers can
     * reuse them when building their own PieData.
     */
    public static final int humidityColor = Color.rgb(88, 217, 249);
    private static final int waterInvasionColor = Color.rgb(73, 146, 255);
    public static final int upsColor = Color.rgb(124, 255, 178);
    private static final int airConditionColor = Color.rgb(253, 221, 96);
    private PieDataChart chart = new PieDataChart();
    /**
     * The one list given to the chart as its data source; setData changes its contents and never
     * swaps in another list object.
     */
    private LinkedList<PieData> pieData = new LinkedList<PieData>();
    /**
     * 文字默认大小
     */
    private int labelTextSize = 28;
    private float radiusRatio = 1.0f;
    private int powerColor = Color.rgb(255, 110, 118);
    private int bgColor = Color.WHITE;
    private int labelColor = Color.WHITE;
    private int internalAngle = 0;
    private String title = "";
    private String subTitle = "";
    /**
     * Read only in initView, where true binds DemoView's touch handling to the chart, so it must
     * be set before that call.
     */
    private boolean isSmooth = false;

    public int getBgColor() {
        return bgColor;
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    public boolean isSmooth() {
        return isSmooth;
    }

    public void setSmooth(boolean smooth) {
        isSmooth = smooth;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public int getInternalAngle() {
        return internalAngle;
    }

    public void setInternalAngle(int internalAngle) {
        this.internalAngle = internalAngle;
    }


    public float getRadiusRatio() {
        return radiusRatio;
    }

    public void setRadiusRatio(float radiusRatio) {
        this.radiusRatio = radiusRatio;
    }

    public void setLabelTextSize(int labelTextSize) {
        this.labelTextSize = labelTextSize;
    }

    public void setLabelColor(int labelColor) {
        this.labelColor = labelColor;
    }

    /**
     * Only this constructor seeds sample slices before initView, so views built with the other two
     * have an empty data list until setData is called.
     */
    public PieDataViewDiagram(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        setSetTestData();
        initView();
    }

    public PieDataViewDiagram(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public PieDataViewDiagram(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    /**
     * Label paint, gap angle and radius ratio go straight to the chart, and chartRender applies
     * the rest, so setter changes made after construction need another call here. Touch binding
     * depends on isSmooth at the moment of the call.
     */
    public void initView() {
        chart.getLabelPaint().setTextSize(labelTextSize);
        chart.getLabelPaint().setColor(labelColor);
        chart.setIntervalAngle(internalAngle);
        chart.setRadiusRatio(radiusRatio);
        chartRender();
        if (isSmooth) {
            bindTouch(this, chart);
        }
    }

    private void chartRender() {
        // Any exception is swallowed silently, so a failing step leaves every later setting in
        // this block unapplied.
        try {

            chart.setTitle(title);
            chart.addSubtitle(subTitle);
            //图表内边距
            int[] padding = {
                    DensityUtil.dip2px(getContext(), 60),
                    DensityUtil.dip2px(getContext(), 65),
                    DensityUtil.dip2px(getContext(), 60),
                    DensityUtil.dip2px(getContext(), 50)};
            // The padding is given in dp and converted to pixels for the screen density, then
            // passed in array order: 60, 65, 60, 50 dp.
            chart.setPadding(padding[0], padding[1], padding[2], padding[3]);

            //背景色
            chart.setApplyBackgroundColor(true);
            // The same bgColor is also drawn across the whole canvas in render.
            chart.setBackgroundColor(bgColor);
            //数据源
            chart.setDataSource(pieData);
            chart.setLabelStyle(XEnum.SliceLabelStyle.OUTSIDE);
            //图类标签
            PlotLegend legend = chart.getPlotLegend();
            legend.show();
            legend.setType(XEnum.LegendType.COLUMN);
            legend.setHorizontalAlign(XEnum.HorizontalAlign.LEFT);
            legend.setVerticalAlign(XEnum.VerticalAlign.MIDDLE);
            legend.showBox();

        } catch (Exception e) {
        }
    }

    @Override
    public void render(Canvas canvas) {
        try {
            // The canvas is filled with bgColor first, so areas the chart leaves unpainted match
            // its background; drawing errors are ignored.
            canvas.drawColor(bgColor);
            chart.render(canvas);
        } catch (Exception e) {

        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Gives the chart the view's current width and height as its drawing range.
        chart.setChartRange(w, h);
    }

    /**
     * The five sample values sum to 100 (50+15+7+20+8), so each value equals its share of the pie
     * in percent.
     */
    public void setSetTestData() {
        List<PieData> chartData = new ArrayList<>();
        chartData.add(new PieData("UPS:711", 50.0d, upsColor));
        chartData.add(new PieData("空调:197", 15.0d, airConditionColor));
        chartData.add(new PieData("配电:155", 7.0d, powerColor));
        chartData.add(new PieData("湿温度:426", 20.0d, humidityColor));
        chartData.add(new PieData("水浸:112", 8.0d, waterInvasionColor));
        setData(chartData);
    }

    public void setData(List<PieData> chartData) {
        // Null or empty input is ignored and the previous slices stay; otherwise the same list
        // object is cleared and refilled.
        if (chartData != null && chartData.size() > 0) {
            pieData.clear();
            pieData.addAll(chartData);
        }
    }

}
