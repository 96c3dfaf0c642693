/*
 * Draws a grouped bar chart of alarm counts over a solid background, with three rounded bars per
 * category in fixed colors for ordinary, important and emergency counts. Setters change sizes,
 * colors and axis range, and they take effect only when initView runs. initView stores the beans,
 * builds three series in chartDataSet, configures the chart in chartRender and binds touch
 * handling. onSizeChanged sets the drawing range, and render fills the background before drawing
 * the chart.
 */
package com.calvivik.ui.component.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import org.xclcharts.chart.BarChart;
import org.xclcharts.chart.BarData;
import org.xclcharts.common.IFormatterDoubleCallBack;
import org.xclcharts.common.IFormatterTextCallBack;
import org.xclcharts.renderer.XEnum;
import org.xclcharts.view.ChartView;

public class AlarmBarChartView extends ChartView
{
	private String TAG = "AlarmBarChartView";
	private BarChart chart = new BarChart();

	/**
	 * The three series built by chartDataSet and handed to the chart as its data source.
	 */
	private List<BarData> chartData = new LinkedList<BarData>();
	/**
	 * Supplies the category labels; when it is null, the chart gets no categories.
	 */
	private List<BarsGroupPointBean> barBeans;
	/**
	 * The value axis runs from minValue to maxValue in steps of stepValue, read only in
	 * chartRender.
	 */
	private int minValue = 0;
	private int maxValue = 100;
	private int stepValue = 10 ;

	/**
	 * Passed as the series-level color to each BarData, together with the per-bar color lists.
	 */
	private final int defaultColor = Color.rgb(53,169,239);
	private final int ordinaryColor = Color.rgb(73,146,255);	//普通
	private final int importantColor = Color.rgb(253,221,96);	//重要
	private final int emergencyColor = Color.rgb(255,110,118);	//紧急
	private int defaultBackgroundColor =Color.rgb(34,40,47);

	private int bottomLineColor = Color.rgb(101,100,124);
	private int bottomLabelColor = Color.rgb(218,217,217);

	private int barItemTopFontSize = 16;
	//底部字体大小
	private int bottomBarItemFontSize = 14;
	/**
	 * Fraction passed to setBarInnerMargin, which sets the gap between bars inside a group.
	 */
	private float barInnerMargin = 0.23f;

	private int barRoundRadius = 8;

	public AlarmBarChartView(Context context) {
		super(context);
	}

	public AlarmBarChartView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AlarmBarChartView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}


	public void setBarItemTopFontSize(int barItemTopFontSize) {
		this.barItemTopFontSize = barItemTopFontSize;
	}
	public void setBarRoundRadius(int barRoundRadius) {
		this.barRoundRadius = barRoundRadius;
	}
	public void setMaxValue(int maxValue) {
		this.maxValue = maxValue;
	}
	public void setMinValue(int minValue) {
		this.minValue = minValue;
	}
	public void setStepValue(int stepValue) {
		this.stepValue = stepValue;
	}
	public void setBarBeans(List<BarsGroupPointBean> barBeans) {
		this.barBeans = barBeans;
	}

	public void setBottomBarItemFontSize(int bottomBarItemFontSize) {
		this.bottomBarItemFontSize = bottomBarItemFontSize;
	}

	/**
	 * The data is built before rendering because chartRender sets chartData as the source, and
	 * touch is bound last, once the chart is configured.
	 */
	public void initView(List<BarsGroupPointBean> barsGroupPointBeanList){
		this.barBeans = barsGroupPointBeanList;
		chartDataSet(barsGroupPointBeanList);
		chartRender();
		this.bindTouch(this, chart);
	}

	/**
	 * Each bean adds one value and one color to each of three parallel lists, with its int counts
	 * widened to double; the bean ("2021-3-30",60,30,70) gives ordinary 60, important 30 and
	 * emergency 70. An empty list gives three empty series.
	 */
	private void chartDataSet(List<BarsGroupPointBean> barsGroupPointBeanList)
	{
		chartData.clear();
		List<Double> ordinaryValue = new LinkedList<Double>();
		List<Integer> ordinaryColors = new LinkedList<Integer>();

		List<Double> importantValue = new LinkedList<Double>();
		List<Integer> importantColors = new LinkedList<Integer>();

		List<Double> emergencyValue = new LinkedList<Double>();
		List<Integer> emergencyColors = new LinkedList<Integer>();

		for (BarsGroupPointBean bean : barsGroupPointBeanList){
			ordinaryValue.add((double) bean.getOrdinaryNumValue());
			importantValue.add((double) bean.getImportantNumValue());
			emergencyValue.add((double) bean.getEmergencyNumValue());

			ordinaryColors.add(ordinaryColor);
			importantColors.add(importantColor);
			emergencyColors.add(emergencyColor);
		}
		//柱 ------
		BarData emergencyBarData = new BarData("",emergencyValue, emergencyColors,defaultColor);
		BarData importantBarData = new BarData("", importantValue, importantColors,defaultColor);
		BarData ordinaryBarData = new BarData("", ordinaryValue, ordinaryColors,defaultColor);
		// The series are added in the order important, emergency, ordinary, which is the order the
		// chart receives them.
		chartData.add(importantBarData);
		chartData.add(emergencyBarData);
		chartData.add(ordinaryBarData);
	}

	public void setDefaultBackgroundColor(int defaultBackgroundColor) {
		this.defaultBackgroundColor = defaultBackgroundColor;
	}

	/**
	 * 标签
	 */
	private List<String> getChartLabels(){
		// Builds one label per bean in list order, so the labels match the series positions.
		List<String> variableXAxis = new ArrayList<>();
		if (barBeans != null){
			for (BarsGroupPointBean bean : barBeans){
				//区域轴的标签
				variableXAxis.add(bean.getLabel());
			}
		}

		return variableXAxis;
	}

	/**
	 * These padding values are raw pixels and are not converted from dp; the large bottom value
	 * leaves room for the rotated category labels.
	 */
	int leftPadding = 20;
	int topPadding = 10;
	int rightPadding = 20;
	int bottomPadding = 96;
	private void chartRender()
	{
		try {


			chart.setPadding(leftPadding, topPadding, rightPadding, bottomPadding);

			chart.setTitle(null);
			chart.addSubtitle(null);
			chart.setDataSource(chartData);
			chart.setCategories(getChartLabels());

			//隐藏轴标题
			chart.getAxisTitle().setLeftTitle("");
			chart.getAxisTitle().setLowerTitle("");


			chart.getDataAxis().setAxisMax(maxValue);
			chart.getDataAxis().setAxisMin(minValue);
			chart.getDataAxis().setAxisSteps(stepValue);
			// Fine steps of 1 are used when the value axis is in detail mode.
			chart.getDataAxis().setDetailModeSteps(1d);

			//隐藏值轴线
			chart.getDataAxis().hide();

			// Axis labels arrive as strings and are rounded to whole numbers, so "30.0" becomes
			// "30".
			chart.getDataAxis().setLabelFormatter(new IFormatterTextCallBack(){
				@Override
				public String textFormatter(String value) {
					Double tmp = Double.parseDouble(value);
					//舍掉小数点后面的值
					return new DecimalFormat("#0").format(tmp).toString();
				}
			});


			//x轴
 			chart.getCategoryAxis().setTickLabelRotateAngle(-45f);

			//for text
			chart.getBar().setItemLabelVisible(true);
			// Each count is drawn above its bar in white, at the raw pixel size
			// barItemTopFontSize.
			chart.getBar().setItemLabelStyle(XEnum.ItemLabelStyle.OUTER);
			chart.getBar().getItemLabelPaint().setColor(Color.WHITE);


			chart.getBar().getItemLabelPaint().setTextSize(barItemTopFontSize);

			chart.getBar().setBarRoundRadius(barRoundRadius);
			//Bar矩形（条形）之间的间距
			chart.getBar().setBarTickSpacePercent(0.86f);
			//Bar矩形（条形）圆润
			chart.getBar().setBarStyle(XEnum.BarStyle.ROUNDBAR);

			// Bar value labels drop the fraction, so 45.0 is shown as "45".
			chart.setItemLabelFormatter(new IFormatterDoubleCallBack(){
				@Override
				public String doubleFormatter(Double value) {
					DecimalFormat df = new DecimalFormat("#0");
					return df.format(value).toString();
				}
			});

			chart.getPlotLegend().hide();
			chart.getBar().setBarInnerMargin(barInnerMargin);

			chart.disablePanMode();

			//不使用精度
			chart.disableHighPrecision();

			//设置绘柱的类型
			chart.setBarCenterStyle(XEnum.BarCenterStyle.TICKMARKS);


			chart.getDataAxis().setAxisLineStyle(XEnum.AxisLineStyle.NONE);

			//轴标签
			chart.getCategoryAxis().getTickLabelPaint().setTextSize(bottomBarItemFontSize);


			chart.getCategoryAxis().setAxisLineStyle(XEnum.AxisLineStyle.NONE);
			chart.getCategoryAxis().getAxisPaint().setColor(bottomLineColor);
			chart.getCategoryAxis().getTickLabelPaint().setColor(bottomLabelColor);

			// Pushes the category labels 30 pixels away from the axis.
			chart.getCategoryAxis().setTickLabelMargin(30);

		} catch (Exception e) {
			e.printStackTrace();
		}	
	}	
	
	@Override
	public void render(Canvas canvas) {
		try{
			// The whole canvas is filled first so the chart is drawn over the background color.
			canvas.drawColor(defaultBackgroundColor);

			chart.render(canvas);
		}catch(Exception e){
			Log.e(TAG, e.toString());
		}
	}

	/**
	 * 当图所占范围大小发生改变时
	 */

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Gives the chart the view's new width and height as its drawing range.
		this.chart.setChartRange(w, h);
	}

	/**
	 * Returns seven sample groups; it is an instance method, unlike the static sample data in the
	 * area chart view.
	 */
	public List<BarsGroupPointBean>  getTestData(){
		BarsGroupPointBean groupPointBean1 = new BarsGroupPointBean("2021-3-30",60,30,70);
		BarsGroupPointBean groupPointBean2 = new BarsGroupPointBean("2021-3-31",45,55,40);
		BarsGroupPointBean groupPointBean3 = new BarsGroupPointBean("2021-4-01",45,60,56);
		BarsGroupPointBean groupPointBean4 = new BarsGroupPointBean("2021-4-02",40,50,30);
		BarsGroupPointBean groupPointBean5 = new BarsGroupPointBean("2021-4-03",40,50,30);
		BarsGroupPointBean groupPointBean6 = new BarsGroupPointBean("2021-4-04",40,50,30);
		BarsGroupPointBean groupPointBean7 = new BarsGroupPointBean("2021-4-05",40,50,30);
		return Arrays.asList(groupPointBean1,groupPointBean2,groupPointBean3,groupPointBean4,groupPointBean5,
				groupPointBean6,groupPointBean7);
	}


	/**
	 * One category: a label plus three counts; the no-argument constructor leaves the label null
	 * and all counts at 0.
	 */
	public static class BarsGroupPointBean {

		private String label;
		private int ordinaryNumValue;
		private int importantNumValue;
		private int emergencyNumValue;

		public BarsGroupPointBean() {
		}

		public BarsGroupPointBean(String label, int ordinaryNumValue, int importantNumValue, int emergencyNumValue) {
			this.label = label;
			this.ordinaryNumValue = ordinaryNumValue;
			this.importantNumValue = importantNumValue;
			this.emergencyNumValue = emergencyNumValue;
		}

		public String getLabel() {
			return label;
		}

		public void setLabel(String label) {
			this.label = label;
		}

		public int getOrdinaryNumValue() {
			return ordinaryNumValue;
		}

		public void setOrdinaryNumValue(int ordinaryNumValue) {
			this.ordinaryNumValue = ordinaryNumValue;
		}

		public int getImportantNumValue() {
			return importantNumValue;
		}

		public void setImportantNumValue(int importantNumValue) {
			this.importantNumValue = importantNumValue;
		}

		public int getEmergencyNumValue() {
			return emergencyNumValue;
		}

		public void setEmergencyNumValue(int emergencyNumValue) {
			this.emergencyNumValue = emergencyNumValue;
		}

		@Override
		public String toString() {
			return "BarPointBean{" +
					"label='" + label + '\'' +
					", ordinaryNumValue=" + ordinaryNumValue +
					", importantNumValue=" + importantNumValue +
					", emergencyNumValue=" + emergencyNumValue +
					'}';
		}
	}




}
