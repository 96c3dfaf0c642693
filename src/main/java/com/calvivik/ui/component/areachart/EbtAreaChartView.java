/*
 * Draws an area chart as two stacked XCL-Charts area charts sharing one drawing range. The
 * background chart supplies the dotted grid, axis lines and value labels, and the foreground chart
 * draws one gradient-filled Bezier area with its own axes hidden. initView must run first: it
 * stores bgType, fills both label lists, builds the dataset and then configures both charts from
 * the current dataMax and dataSteps. onSizeChanged gives both charts the same range, and render
 * draws the background before the foreground.
 */
package com.calvivik.ui.component.areachart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;

import com.calvivik.ui.component.chart.view.DemoView;

import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import org.xclcharts.chart.AreaChart;
import org.xclcharts.chart.AreaData;
import org.xclcharts.chart.CustomLineData;
import org.xclcharts.common.DensityUtil;
import org.xclcharts.common.IFormatterDoubleCallBack;
import org.xclcharts.common.IFormatterTextCallBack;
import org.xclcharts.renderer.XEnum;

public class EbtAreaChartView extends DemoView{
	private String TAG = "AreaChart03View";
	/**
	 * Foreground chart that draws the data area; its axes and grid are hidden so only the
	 * background chart's ones show.
	 */
	private AreaChart chart = new AreaChart();
	/**
	 * Index labels, one per data point, rebuilt by setChartDataSet.
	 */
	private List<String> mLabels = new LinkedList<String>();
	private LinkedList<AreaData> mDataset = new LinkedList<AreaData>();

	/**
	 * Background chart drawn first, which provides the grid, axis lines and value-axis labels.
	 */
	private AreaChart chartBg = new AreaChart();
	private List<String> mBgLabels = new LinkedList<String>();

	private List<CustomLineData> mCustomLineDataset = new LinkedList<CustomLineData>();
	/**
	 * Value-axis labels at or below this threshold are blanked; with 30 and a step of 50, the
	 * label 0 is hidden and 50 is shown.
	 */
	private double mStdValue = 30d;

	/**
	 * Read by setChartDataSet to pick the gradient end color: 0 gives one color and any other
	 * value gives the other.
	 */
	private int bgType = 0;

	public EbtAreaChartView(Context context) {
		super(context);
	}

	public EbtAreaChartView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public EbtAreaChartView(Context context, AttributeSet attrs) {
		this(context,attrs,0);
	}


	/**
	 * Both charts use these values, so their scales match and the area lines up with the grid;
	 * they are read only while initView configures the charts.
	 */
	private int dataMax = 300;
	private int dataSteps = 50;

	/**
	 * bgType is stored first because setChartDataSet reads it, and the label and data lists are
	 * filled before the charts are configured, because configuration passes those lists to the
	 * charts.
	 */
	public void initView(List<String> mBgLabels,List<Double> chartData,int bgType){
		this.bgType = bgType;
		setChartLabels(mBgLabels);
		setChartDataSet(chartData);
		chartBgRender();
		chartRender();
	}

	public int getDataMax() {
		return dataMax;
	}

	public void setDataMax(int dataMax) {
		this.dataMax = dataMax;
	}

	public int getDataSteps() {
		return dataSteps;
	}

	public void setDataSteps(int dataSteps) {
		this.dataSteps = dataSteps;
	}

	public static List<Double> getTestData(){
		return Arrays.asList(40D, 50D, 70D, 90D, 70D, 80D, 75D);
	}

	public static List<String> getLabelsDta(){
		return Arrays.asList("23日0时", "23日4时", "23日8时", "23日12时","23日16时",
				"23日20时");
	}

	/**
	 * 图所占范围大小
	 */
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Both charts get the same range so their plot areas overlap exactly.
		chartBg.setChartRange(w,h);
		chart.setChartRange(w,h);
	}


	private void chartRender()
	{
		try {
			// Same padding as the background chart, so both plot areas line up.
			int [] ltrb = getBarLnDefaultSpadding();
			chart.setPadding(ltrb[0], ltrb[1], ltrb[2], ltrb[3]);

			//不使用精度
			chart.disableHighPrecision();
			chart.disablePanMode();
			chart.setCategories(mLabels);
			chart.setDataSource(mDataset);
			chart.setCrurveLineStyle(XEnum.CrurveLineStyle.BEZIERCURVE);
			chart.getDataAxis().setAxisMax(dataMax);
			chart.getDataAxis().setAxisSteps(dataSteps);

			chart.getPlotGrid().hideHorizontalLines();
			chart.getPlotGrid().hideVerticalLines();

			chart.getDataAxis().hideAxisLine();
			chart.getDataAxis().hideTickMarks();

			chart.getCategoryAxis().hideAxisLine();
			chart.getCategoryAxis().hideTickMarks();

			// Item labels are rounded to whole numbers, so 70.6 is shown as "71".
			chart.setItemLabelFormatter(new IFormatterDoubleCallBack(){
			@Override
			public String doubleFormatter(Double value) {
				DecimalFormat df = new DecimalFormat("#0");				;
				return df.format(value).toString();
			}});
			// An alpha of 184 out of 255 keeps the fill partly see-through, so the background grid
			// stays visible under the area.
			chart.getAreaFillPaint().setAlpha(184);
			chart.setAreaAlpha(184);

			chart.getDataAxis().hide();
			chart.getCategoryAxis().hide();

		} catch (Exception e) {
			e.printStackTrace();
			Log.e(TAG, e.toString());
		}
	}

	/**
	 * Copies each value and labels points "0", "1", …; three values give the labels "0", "1", "2".
	 * The dataset is cleared first, so a repeated call replaces the single series instead of
	 * adding another one.
	 */
	private void setChartDataSet(List<Double> chartData){
		List<Double> dataSeries = new LinkedList<Double>();

		mLabels.clear();
		int size = chartData.size();
		for(int i = 0; i < size;i++) {
			dataSeries.add(chartData.get(i));
			mLabels.add(Integer.toString(i));
		}
		AreaData areaData = new AreaData("", dataSeries ,Color.rgb(108, 180, 223),Color.RED);
		areaData.setDotStyle(XEnum.DotStyle.HIDE);
		//渐变色
	 	areaData.setApplayGradient(true);
		areaData.setAreaBeginColor(Color.WHITE);
	
		if(bgType == 0 ){
			areaData.setAreaEndColor(Color.rgb(108, 180, 223));
		}else{
			areaData.setAreaEndColor(Color.rgb(18, 180, 223));
		}
		areaData.setGradientDirection(XEnum.Direction.VERTICAL);

		mDataset.clear();
		mDataset.add(areaData);
	}


	/**
	 * Converts 20, 10, 20 and 20 dp into pixels as left, top, right and bottom, using the device
	 * density.
	 */
	protected int[] getBarLnDefaultSpadding()
	{				
		int [] ltrb = new int[4];
		
		ltrb[0] = DensityUtil.dip2px(getContext(), 20); //left 
		ltrb[1] = DensityUtil.dip2px(getContext(), 10); //top 
		ltrb[2] = DensityUtil.dip2px(getContext(), 20); //right 
		ltrb[3] = DensityUtil.dip2px(getContext(), 20); //bottom 		
		return ltrb;
	}

	private void chartBgRender()
	{
		try {
			int [] ltrb = getBarLnDefaultSpadding();		
			chartBg.setPadding(ltrb[0], ltrb[1], ltrb[2], ltrb[3]);
			
			//不使用精度
			chartBg.disableHighPrecision();
			chartBg.disablePanMode();
			chartBg.setCategories(mBgLabels);
			// Uses straight segments; this chart is never given a data source, so it draws only
			// grid, axes and labels.
			chartBg.setCrurveLineStyle(XEnum.CrurveLineStyle.BEELINE);

			chartBg.getDataAxis().setAxisMax(dataMax);
			chartBg.getDataAxis().setAxisSteps(dataSteps);

			chartBg.getPlotGrid().showHorizontalLines();
			chartBg.getPlotGrid().showVerticalLines();

			chartBg.getPlotGrid().setHorizontalLineStyle(XEnum.LineStyle.DOT);
			chartBg.getPlotGrid().setVerticalLineStyle(XEnum.LineStyle.DOT);

			chartBg.getDataAxis().showAxisLine();
			chartBg.getDataAxis().hideTickMarks();

			
			chartBg.getCategoryAxis().showAxisLine();
			chartBg.getCategoryAxis().showTickMarks();
 
			chartBg.getDataAxis().getTickLabelPaint().setColor(Color.BLACK);
			
			
			  chartBg.getDataAxis().setLabelFormatter(new IFormatterTextCallBack(){
			
				  @Override
					public String textFormatter(String value) {
							// Tick labels arrive as strings, so they are parsed before being
							// compared with mStdValue; for example, "30" returns "" and "50.0"
							// returns "50".
							Double tmp = Double.parseDouble(value);
							//不大于基准值的标签不显示
							if(	Double.compare(tmp,mStdValue) == -1 ||
								Double.compare(tmp,mStdValue) == 0
								)
							{
								return "";
							}

					   //舍掉小数点后面的值
					   DecimalFormat df = new DecimalFormat("#0");
					   return df.format(tmp).toString();
					}
		        });
			 

			//隐藏图例
			chartBg.getPlotLegend().hide();

		} catch (Exception e) {
			e.printStackTrace();
			Log.e(TAG, e.toString());
		}
	}


	/**
	 * On null, the five default times are appended without clearing the list, so each null call
	 * adds five more entries; otherwise the list is replaced by the given labels.
	 */
	private void setChartLabels(List<String> labels) {
		if (labels == null) {
			mBgLabels.add("9:00");
			mBgLabels.add("9:30");
			mBgLabels.add("10:00");
			mBgLabels.add("10:30");
			mBgLabels.add("11:00");
		} else {
			mBgLabels.clear();
			mBgLabels.addAll(labels);
		}

	}


	@Override
	public void render(Canvas canvas) {
		//按照从底层到顶层的顺序
		try{
			// The background is drawn first so the area chart is painted over its grid.
			chartBg.render(canvas);
			chart.render(canvas);
		}catch(Exception e){
			Log.e(TAG, e.toString());
		}
	}				
}
