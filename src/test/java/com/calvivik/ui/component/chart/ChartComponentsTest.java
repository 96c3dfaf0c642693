/*
 * Puts chart views on a bare FragmentActivity at 900 by 900, then draws each onto a bitmap-backed
 * Canvas whose legacy shadow records arcs and texts. drawnTexts has to run first, because drawn
 * sizes its bitmap from the view's laid-out width and height, and a zero size makes createBitmap
 * throw. The tests check slice angles and that the drawn texts include labels and values from each
 * chart's data.
 */
package com.calvivik.ui.component.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.calvivik.mydy.testing.AppDriver;
import com.calvivik.mydy.testing.BackendRule;
import com.calvivik.ui.activity.view.NightingalesRoseDiagram;
import com.calvivik.ui.activity.view.PieDataViewDiagram;
import com.calvivik.ui.activity.view.SimpleBarChart3DView;
import com.calvivik.ui.component.areachart.EbtAreaChartView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLegacyCanvas;

import java.util.ArrayList;
import java.util.List;

/**
 * The chart components nothing in the code shows (ChartsActivity attaches only its entry 10): each is
 * put on a screen as a layout would and drawn; the texts it draws come from its data.
 */
@RunWith(RobolectricTestRunner.class)
public class ChartComponentsTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    private static List<String> drawnTexts(FragmentActivity screen, View chart) {
        // The 900 by 900 layout params, followed by a settle, give the chart a non-zero size
        // before it is drawn.
        screen.setContentView(chart, new ViewGroup.LayoutParams(900, 900));
        AppDriver.settle(100);
        ShadowLegacyCanvas drawn = drawn(chart);
        List<String> texts = new ArrayList<>();
        // Collects every drawn string in drawing order, duplicates included, so containsAll checks
        // only presence.
        for (int i = 0; i < drawn.getTextHistoryCount(); i++) {
            texts.add(drawn.getDrawnTextEvent(i).text);
        }
        return texts;
    }

    private static ShadowLegacyCanvas drawn(View chart) {
        // A fresh Canvas on each call means the recorded histories hold only this one draw.
        Canvas canvas = new Canvas(Bitmap.createBitmap(chart.getWidth(), chart.getHeight(), Bitmap.Config.ARGB_8888));
        chart.draw(canvas);
        return Shadow.extract(canvas);
    }

    @Test
    public void roseSlicesShareTheCircleAndEveryRenderStartsAtTheSameAngle() {
        FragmentActivity screen = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        NightingalesRoseDiagram rose = new NightingalesRoseDiagram(screen, null, 0);
        drawnTexts(screen, rose); // lays it out and draws it once
        // The draw checked here is the second render, so any state the first render left behind
        // would show up as shifted start angles.
        ShadowLegacyCanvas again = drawn(rose);
        assertEquals(5, again.getArcPaintHistoryCount());
        for (int i = 0; i < 5; i++) {
            assertEquals(70f, again.getDrawnArc(i).sweepAngle, 0.01f); // (360 - 5 slices x 2 degrees apart) / 5
        }
        assertEquals(-30f, again.getDrawnArc(0).startAngle, 0.01f);
        // 42 = -30 + 70 sweep + 2 degrees of gap, so each slice starts 72 degrees after the one
        // before it.
        assertEquals(42f, again.getDrawnArc(1).startAngle, 0.01f);
        assertTrue(again.getDrawnArc(0).oval.width() > again.getDrawnArc(1).oval.width()); // UPS 50 over 空调 15
    }

    @Test
    public void eachComponentDrawsItsData() {
        FragmentActivity screen = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PieDataViewDiagram pie = new PieDataViewDiagram(screen); // configured as ChartsActivity does
        pie.setSetTestData();
        pie.setTitle("标题title");
        pie.initView();
        // The title and the "name:value" slice labels are among the drawn texts.
        assertTrue(drawnTexts(screen, pie).containsAll(List.of("标题title", "UPS:711", "水浸:112")));

        // the three-argument constructor seeds its sample slices; the centre shows the total
        assertTrue(drawnTexts(screen, new NightingalesRoseDiagram(screen, null, 0)).containsAll(List.of("UPS:711", "水浸:112", "TOTAL")));
        assertTrue(drawnTexts(screen, new SimpleBarChart3DView(screen)).containsAll(List.of("桃子(Peach)", "梨子(Pear)", "500")));

        AlarmBarChartView alarm = new AlarmBarChartView(screen);
        // The bar chart is fed its own getTestData, so the date labels and the bar-top counts come
        // from that data.
        alarm.initView(alarm.getTestData());
        assertTrue(drawnTexts(screen, alarm).containsAll(List.of("2021-3-30", "2021-4-05", "70", "56"))); // bar-top counts

        EbtAreaChartView area = new EbtAreaChartView(screen);
        // Three month labels are paired with the values 30, 80 and 55; "300" is asserted among the
        // drawn texts along with the first and last month.
        area.initView(List.of("一月", "二月", "三月"), List.of(30d, 80d, 55d), 1);
        assertTrue(drawnTexts(screen, area).containsAll(List.of("一月", "三月", "300")));
    }
}
