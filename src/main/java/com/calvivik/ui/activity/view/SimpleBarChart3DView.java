/*
 * Shows a 3D bar chart, kept in one BarChart3D for the view's life, with two fixed category
 * labels, a data axis bounded by minValue, maxValue and stepValue, and optional tap tooltips. Each
 * constructor seeds one yellow sample series and then runs initView, which fills the labels,
 * pushes every setting into the chart through chartRender and binds DemoView's touch handling. The
 * bar list is shared: chartRender hands it to the chart, setChartLabels refills it, and
 * triggerClick reads the tapped value back out of it. onTouchEvent forwards every event to the
 * base view and turns each finger lift into a click check.
 */
package com.calvivik.ui.activity.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import com.calvivik.ui.component.chart.view.DemoView;

import java.text.DecimalFormat;
import java.util.LinkedList;
import java.util.List;

import org.xclcharts.chart.BarData;
import org.xclcharts.common.DensityUtil;
import org.xclcharts.common.IFormatterDoubleCallBack;
import org.xclcharts.common.IFormatterTextCallBack;
import org.xclcharts.event.click.BarPosition;
import org.xclcharts.renderer.XEnum;

public class SimpleBarChart3DView extends DemoView {

    /**
     * Used only as the log tag when render fails.
     */
    private String TAG = "Bar3DChart01View";
    private BarChart3D chart = new BarChart3D();

    //X轴标签
    private List<String> chartLabels = new LinkedList<String>();
    //数据
    private List<BarData> BarDataset = new LinkedList<BarData>();

    /**
     * One text paint reused for every tooltip; triggerClick sets it white before each one is
     * added.
     */
    Paint mPaintToolTip = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Data axis bounds and step, read only in chartRender; with the defaults the axis runs from
     * 100 to 500 in steps of 50.
     */
    private int maxValue = 500;
    private int minValue = 100;
    private int stepValue = 50;
    /**
     * Rotation passed to the data axis tick labels.
     */
    private int dataLabelAngle = 0;
    private int dataLabelSize = 20;
    private int dataLabelColor = Color.BLACK;
    private int chartLabelSize = 20;
    private int chartLabelColor = Color.BLACK;
    private int barItemLabelColor = Color.BLACK;
    private int barItemLabelSize = 14;
    private String title = "";
    private String subTitle = "";
    /**
     * Read in chartRender to switch the chart's tap listening on or off; triggerClick checks the
     * chart's own status, not this field.
     */
    private boolean isActiveListenItemClick = false;
    /**
     * When false, bar tops show no values, but the label paint and the two-decimal formatter are
     * still set on the chart.
     */
    private boolean isShowBarTopLabel = false;

    public boolean isShowBarTopLabel() {
        return isShowBarTopLabel;
    }

    public void setShowBarTopLabel(boolean showBarTopLabel) {
        isShowBarTopLabel = showBarTopLabel;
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

    public int getBarItemLabelColor() {
        return barItemLabelColor;
    }

    public void setBarItemLabelColor(int barItemLabelColor) {
        this.barItemLabelColor = barItemLabelColor;
    }

    public int getBarItemLabelSize() {
        return barItemLabelSize;
    }

    public void setBarItemLabelSize(int barItemLabelSize) {
        this.barItemLabelSize = barItemLabelSize;
    }

    public boolean isActiveListenItemClick() {
        return isActiveListenItemClick;
    }

    public void setActiveListenItemClick(boolean activeListenItemClick) {
        isActiveListenItemClick = activeListenItemClick;
    }

    public int getChartLabelSize() {
        return chartLabelSize;
    }

    public void setChartLabelSize(int chartLabelSize) {
        this.chartLabelSize = chartLabelSize;
    }

    public int getChartLabelColor() {
        return chartLabelColor;
    }

    public void setChartLabelColor(int chartLabelColor) {
        this.chartLabelColor = chartLabelColor;
    }

    public int getDataLabelColor() {
        return dataLabelColor;
    }

    public void setDataLabelColor(int dataLabelColor) {
        this.dataLabelColor = dataLabelColor;
    }

    public int getDataLabelSize() {
        return dataLabelSize;
    }

    public void setDataLabelSize(int dataLabelSize) {
        this.dataLabelSize = dataLabelSize;
    }

    public int getMaxValue() {
        return maxValue;
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
    }

    public int getMinValue() {
        return minValue;
    }

    public void setMinValue(int minValue) {
        this.minValue = minValue;
    }

    public int getStepValue() {
        return stepValue;
    }

    public void setStepValue(int stepValue) {
        this.stepValue = stepValue;
    }

    public int getDataLabelAngle() {
        return dataLabelAngle;
    }

    public void setDataLabelAngle(int dataLabelAngle) {
        this.dataLabelAngle = dataLabelAngle;
    }

    public SimpleBarChart3DView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        chartDataSet();
        initView();
    }

    public SimpleBarChart3DView(Context context, AttributeSet attrs) {
        super(context, attrs);
        chartDataSet();
        initView();
    }

    public SimpleBarChart3DView(Context context) {
        super(context);
        chartDataSet();
        initView();
    }

    /**
     * Labels and data must be filled before chartRender, which passes both lists to the chart. The
     * sample bars are seeded once in the constructors, so running this again keeps the caller's
     * bars. The setters for range, labels and click listening only take effect if this runs again
     * after they are called.
     */
    public void initView() {
        chartLabels();
        chartRender();

        //綁定手势滑动事件
        this.bindTouch(this, chart);

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        chart.setChartRange(w, h);
    }

    private void chartRender() {
        try {
            // Top and right padding are DemoView's defaults. Left is fixed at 40 dp, and bottom is
            // the default plus another 25 dp.
            int[] barLnDefaultSpadding = getBarLnDefaultSpadding();
            chart.setPadding(DensityUtil.dip2px(getContext(), 40), barLnDefaultSpadding[1],
                    barLnDefaultSpadding[2], barLnDefaultSpadding[3] + DensityUtil.dip2px(getContext(), 25));

            // The chart gets these two list fields themselves; setChartLabels and chartLabels
            // later refill the same objects.
            chart.setDataSource(BarDataset);
            chart.setCategories(chartLabels);
            //数据轴最大值
            chart.getDataAxis().setAxisMax(maxValue);
            //数据轴最小值
            chart.getDataAxis().setAxisMin(minValue);
            chart.getDataAxis().setAxisSteps(stepValue);
            //隐藏刻度线
            chart.getDataAxis().hideTickMarks();

            chart.setTitle(title);
            chart.addSubtitle(subTitle);
            chart.setTitleAlign(XEnum.HorizontalAlign.RIGHT);
            chart.getDataAxis().setTickLabelRotateAngle(dataLabelAngle);

            //数据轴刻度线的颜色
            chart.getDataAxis().getTickMarksPaint().setColor(Color.rgb(186, 20, 26));
            //数据轴标签显示格式
            chart.getDataAxis().setLabelFormatter(new IFormatterTextCallBack() {
                @Override
                public String textFormatter(String value) {
                    // Tick values arrive as text, and the "#0" pattern drops the fraction, so
                    // "150.0" becomes "150". Text that is not a number makes parseDouble throw.
                    Double tmp = Double.parseDouble(value);
                    DecimalFormat df = new DecimalFormat("#0");
                    String label = df.format(tmp).toString();
                    return label;
                }
            });
            //类别轴标签的逐行显示
            chart.getCategoryAxis().setLabelLineFeed(XEnum.LabelLineFeed.NORMAL);
            //类别轴标签显示格式
            chart.getCategoryAxis().setLabelFormatter(new IFormatterTextCallBack() {
                @Override
                public String textFormatter(String value) {
                    // Category names are shown exactly as stored in chartLabels.
                    return value;
                }
            });
            if (isShowBarTopLabel) {
                chart.getBar().setItemLabelVisible(true);
            } else {
                chart.getBar().setItemLabelVisible(false);
            }
            // The colour and size apply whenever item labels are visible; they are set in both
            // branches.
            chart.getBar().getItemLabelPaint().setColor(barItemLabelColor);
            chart.getBar().getItemLabelPaint().setTextSize(barItemLabelSize);

            chart.setItemLabelFormatter(new IFormatterDoubleCallBack() {
                @Override
                public String doubleFormatter(Double value) {
                    // Bar top values always show two decimals, so 250 becomes "250.00".
                    String df = new DecimalFormat("#0.00").format(value).toString();
                    return df;
                }
            });


            //激活点击监听
            if (isActiveListenItemClick) {
                // triggerClick reads this state back through getListenItemClickStatus, so turning
                // listening off here makes every tap a no-op.
                chart.ActiveListenItemClick();
            } else {
                chart.DeactiveListenItemClick();
            }
            // Restricts panning of the plot to the horizontal direction.
            chart.setPlotPanMode(XEnum.PanMode.HORIZONTAL);
            chart.getCategoryAxis().setTickLabelMargin(5);
            //无高精度
            chart.disableHighPrecision();

            chart.getCategoryAxis().getTickLabelPaint().setTextSize(chartLabelSize);
            chart.getCategoryAxis().getTickLabelPaint().setColor(chartLabelColor);
            chart.getDataAxis().getTickLabelPaint().setTextSize(dataLabelSize);
            chart.getDataAxis().getTickLabelPaint().setColor(dataLabelColor);
        } catch (Exception e) {
            // The stack trace is printed, and every setting after the failing step stays
            // unapplied.
            e.printStackTrace();
        }
    }

    public void setChartLabels(List<BarData> datas) {
        // Replaces the bar series and leaves the categories untouched; the list is cleared first,
        // so null leaves the chart with no bars.
        this.BarDataset.clear();
        if (datas != null) {
            this.BarDataset.addAll(datas);
        }
    }

    /**
     * 图表的数据集合
     */
    private void chartDataSet() {
        //数据序列
        List<Double> dataSeriesA = new LinkedList<Double>();
        // Two values, one per category label, both inside the default 100–500 axis.
        dataSeriesA.add(200d);
        dataSeriesA.add(250d);

        List<Double> dataSeriesB = new LinkedList<Double>();
        // Cleared before adding, so repeated calls keep exactly one sample series.
        BarDataset.clear();
        BarDataset.add(new BarData("", dataSeriesA, Integer.valueOf(Color.rgb(252, 210, 9))));

        dataSeriesB = new LinkedList<Double>();
        dataSeriesB.add(270d);
        dataSeriesB.add(180d);
    }

    public void setChartDadaSet() {

    }

    /**
     * 图表的标签
     */
    private void chartLabels() {
        // Cleared first, so running initView again does not duplicate the two categories.
        chartLabels.clear();
        chartLabels.add("桃子(Peach)");
        chartLabels.add("梨子(Pear)");
    }

    @Override
    public void render(Canvas canvas) {
        try {
            // Failures are logged under TAG instead of propagating out of the draw pass.
            chart.render(canvas);
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The base view gets every event first; returning true consumes the whole gesture, so the
        // later ACTION_UP still reaches this view.
        super.onTouchEvent(event);
        if (event.getAction() == MotionEvent.ACTION_UP) {
            triggerClick(event.getX(), event.getY());
        }
        return true;
    }


    private void triggerClick(float x, float y) {

        // With listening off, taps draw no tooltip.
        if (!chart.getListenItemClickStatus()) return;
        //触发点击
        BarPosition record = chart.getPositionRecord(x, y);

        // A null record means the tap landed on no bar.
        if (null == record) return; //未发生点击

        // dataID indexes the series in BarDataset and dataChildID indexes the value within it;
        // with the sample data, IDs 0 and 1 read 250.0.
        Double current_value = (Double) BarDataset.get(record.getDataID()).getDataSet().get(record.getDataChildID());

        mPaintToolTip.setColor(Color.WHITE);
        chart.getToolTip().getBackgroundPaint().setColor(Color.rgb(75, 202, 255));
        chart.getToolTip().getBorderPaint().setColor(Color.RED);
        // The tooltip is anchored at the tap point.
        chart.getToolTip().setCurrentXY(x, y);
        // With the sample value, the text reads " Current Value:250.0".
        chart.getToolTip().addToolTip(" Current Value:" + Double.toString(current_value), mPaintToolTip);

        // This must come after setColor, because setColor also sets alpha and Color.rgb makes it
        // fully opaque.
        chart.getToolTip().getBackgroundPaint().setAlpha(100);//0~255透明度值
        // Requests a redraw so render draws the newly added tooltip.
        this.invalidate();
    }

    public static class BarInfoBean {
        private String label;
        private int number;

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }
    }

}
