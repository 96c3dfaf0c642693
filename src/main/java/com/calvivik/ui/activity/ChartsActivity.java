/*
 * Builds a fixed array of chart demo views and shows one of them, picked by mSelected, centered in
 * a box sized to 90% of the screen. The first entry is a pie diagram that is set up with test
 * data, label style, titles and a background before the array is built. The other entries are
 * constructed with only the activity as context. onCreate fills mCharts before it checks the
 * index, and initActivity reads mCharts. If the index is past the last entry, the activity shows
 * the static layout instead and puts the index in the title.
 */
package com.calvivik.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.calvivik.ui.R;
import com.calvivik.ui.activity.view.PieDataViewDiagram;
import com.calvivik.ui.component.chart.view.ArcLineChart01View;
import com.calvivik.ui.component.chart.view.AreaChart01View;
import com.calvivik.ui.component.chart.view.AreaChart02View;
import com.calvivik.ui.component.chart.view.AreaChart03View;
import com.calvivik.ui.component.chart.view.BarChart01View;
import com.calvivik.ui.component.chart.view.BarChart02View;
import com.calvivik.ui.component.chart.view.BarChart03View;
import com.calvivik.ui.component.chart.view.BarChart04View;
import com.calvivik.ui.component.chart.view.BarChart05View;
import com.calvivik.ui.component.chart.view.BarChart06View;
import com.calvivik.ui.component.chart.view.BarChart08View;
import com.calvivik.ui.component.chart.view.BarChart09View;
import com.calvivik.ui.component.chart.view.BarChart10View;
import com.calvivik.ui.component.chart.view.BarChart11View;
import com.calvivik.ui.component.chart.view.BarChart12View;
import com.calvivik.ui.component.chart.view.BarChart13View;
import com.calvivik.ui.component.chart.view.BarChart3D01View;
import com.calvivik.ui.component.chart.view.BarChart3D02View;
import com.calvivik.ui.component.chart.view.BubbleChart01View;
import com.calvivik.ui.component.chart.view.CircleChart04View;
import com.calvivik.ui.component.chart.view.DemoView;
import com.calvivik.ui.component.chart.view.DountChart01View;
import com.calvivik.ui.component.chart.view.FunnelChart01View;
import com.calvivik.ui.component.chart.view.FunnelChart02View;
import com.calvivik.ui.component.chart.view.FunnelChart201View;
import com.calvivik.ui.component.chart.view.LineChart01View;
import com.calvivik.ui.component.chart.view.LineChart02View;
import com.calvivik.ui.component.chart.view.MultiAxisChart01View;
import com.calvivik.ui.component.chart.view.MultiAxisChart02View;
import com.calvivik.ui.component.chart.view.MultiAxisChart03View;
import com.calvivik.ui.component.chart.view.MultiBarChart01View;
import com.calvivik.ui.component.chart.view.PieChart01View;
import com.calvivik.ui.component.chart.view.PieChart02View;
import com.calvivik.ui.component.chart.view.PieChart3D01View;
import com.calvivik.ui.component.chart.view.QuadrantChart01View;
import com.calvivik.ui.component.chart.view.RadarChart01View;
import com.calvivik.ui.component.chart.view.RadarChart02View;
import com.calvivik.ui.component.chart.view.RadarChart03View;
import com.calvivik.ui.component.chart.view.RangeBarChart01View;
import com.calvivik.ui.component.chart.view.RoseChart01View;
import com.calvivik.ui.component.chart.view.ScatterChart01View;
import com.calvivik.ui.component.chart.view.SplineChart01View;
import com.calvivik.ui.component.chart.view.SplineChart02View;
import com.calvivik.ui.component.chart.view.SplineChart03View;
import com.calvivik.ui.component.chart.view.SplineChart04View;
import com.calvivik.ui.component.chart.view.SplineChart05View;
import com.calvivik.ui.component.chart.view.StackBarChart01View;
import com.calvivik.ui.component.chart.view.StackBarChart02View;

public class ChartsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // This runs before either branch below calls setContentView, because a window feature has
        // to be requested before the content view is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // The diagram is fully configured here, before it goes into the array at index 0, so it is
        // ready if that index is ever selected.
        PieDataViewDiagram pieDataViewDiagram = new PieDataViewDiagram(this);
        pieDataViewDiagram.setSetTestData();
        // getDimensionPixelSize converts the S20 dimension into whole pixels for the current
        // screen density, so the label size scales with the device.
        pieDataViewDiagram.setLabelTextSize(getResources().getDimensionPixelSize(R.dimen.S20));
        pieDataViewDiagram.setLabelColor(Color.parseColor("#696969"));
        pieDataViewDiagram.setTitle("标题title");
        pieDataViewDiagram.setSubTitle("副标题-subtitle");
        pieDataViewDiagram.setBgColor(Color.WHITE);
        pieDataViewDiagram.setSmooth(false);
        pieDataViewDiagram.initView();
        pieDataViewDiagram.invalidate();
        // The array order is the index that mSelected refers to. Counting from 0, entry 10 is
        // BarChart01View, which is the one shown by default. Some types appear more than once,
        // such as BarChart03View at indices 6 and 13, and each entry is a separate instance. All
        // 54 entries are constructed here, even though only one is attached to the screen.
        mCharts = new DemoView[] {
                pieDataViewDiagram, new DountChart01View(this), new PieChart02View(this), new RoseChart01View(this), new PieChart01View(this), new PieChart3D01View(this), //饼图，环形图

                new BarChart03View(this), new AreaChart03View(this), new AreaChart02View(this),  //面积图，面积图简单用法，面积图样式二
                new AreaChart01View(this), //面积图折线基准线用法

                new BarChart01View(this), new BarChart02View(this), new BarChart05View(this),//柱状图，柱状图样式2，趋势提升柱状图
                new BarChart03View(this), new BarChart04View(this), //渐变背景的柱状图,设置Item展示颜色变化的柱状图
                new BarChart3D01View(this), new BarChart3D02View(this) , //3D柱状图,
                new BarChart08View(this), new BarChart09View(this), new BarChart10View(this),//百分比柱状图, 柱状图加标线, 单根渐变柱状图
                new BarChart11View(this) ,  //柱状图加平均线

                new BarChart12View(this), new BarChart13View(this), //补金融公司赔付公式数据柱状图
                new StackBarChart01View(this) ,  //堆积柱状图样式
                new StackBarChart02View(this), //堆积柱状图样式2,不拼接
                new LineChart01View(this), //折线图
                new LineChart02View(this),  //折线图样式二,双Y轴折线图,折线图样式3,Y轴注销，设置最小值，点击区域改变，折线图
                new SplineChart03View(this), new SplineChart01View(this), new SplineChart02View(this) , //曲线图，曲线折线图样式二，设置曲线虚线，动态虚实线
                new SplineChart04View(this), //曲线，标线
                new SplineChart05View(this),  //上下推背极差堆积图

                new MultiAxisChart01View(this) ,  //多轴折线样式一
                new MultiAxisChart02View(this) , //多轴折线样式二
                new MultiBarChart01View(this),  //分组柱状图
                new MultiAxisChart03View(this), //双轴图

                new PieChart01View(this), new PieChart02View(this), new PieChart3D01View(this), //饼图
                new DountChart01View(this), new RoseChart01View(this),
                new RadarChart01View(this) ,   //雷达图
                new RadarChart02View(this), new RadarChart03View(this),
                new BarChart06View(this) ,//条形图


                new ArcLineChart01View(this) ,	//弧线样式一
                new ScatterChart01View(this), //散点图
                new BubbleChart01View(this) ,	//散点图气泡图

                new RangeBarChart01View(this) ,  //进度条绝对样式
                new QuadrantChart01View(this), //双轴象限图
                new FunnelChart01View(this), //漏斗图样式一
                new FunnelChart02View(this),   //漏斗图样式2
                new CircleChart04View(this),//百分比圆环
                new FunnelChart201View(this), //漏斗图样式3
        };

        Intent intent = getIntent();
        Bundle bundleIntent = intent.getExtras();

        // There are 54 entries, so any value above 53 takes the fallback. With mSelected at 10,
        // the chart branch runs.
        if(mSelected > mCharts.length-1) {
            setContentView(R.layout.activity_charts);
            setTitle(Integer.toString(mSelected));
        } else {
            initActivity();
        }
    }

    /**
     * This array is filled in onCreate and must be assigned before initActivity indexes into it.
     */
    private DemoView[] mCharts;
    /**
     * This is the index of the chart to show. It is fixed at 10, which picks BarChart01View from
     * the array order above.
     */
    private int mSelected = 10;

    /**
     * Puts the selected chart, sized in pixels from the display metrics, into a RelativeLayout
     * inside a FrameLayout, and makes that FrameLayout the whole content view.
     */
    private void initActivity() {


        FrameLayout frameLayout = new FrameLayout(this);
        FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.RIGHT
        );

        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Both sizes are truncated to int after scaling. For example, a 1080 by 2340 pixel screen
        // gives a 972 by 2106 box.
        int witdh = (int) (dm.widthPixels * 0.9);//获得宽度
        int height = (int) (dm.heightPixels * 0.9); //获得高度

        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(witdh,height);
        // Centering the 90% box leaves a margin of about 5% of the screen on each side.
        rlp.addRule(RelativeLayout.CENTER_IN_PARENT);
        RelativeLayout relativeLayout = new RelativeLayout(this);
        // A view can have only one parent. This adds the single chosen entry, so the other array
        // entries stay detached.
        relativeLayout.addView(mCharts[mSelected],rlp);

        // No layout params are given here, so FrameLayout's default of match_parent in both
        // directions applies. The RelativeLayout then fills the content area, and the chart is
        // centered relative to the whole content area.
        frameLayout.addView(relativeLayout);
        setContentView(frameLayout);
    }
}
