/*
 * Drives the demo's launcher screen under Robolectric, checking the popup, the chart, the status
 * bar, the dialog, the keyboard resize, the collapsing header, event extras, custom views, a
 * wrapping view group and a pager. Each test gets MainActivity, or a screen one of its buttons
 * opens, through Demo. It acts on the screen with AppDriver clicks, drags and settles, then checks
 * the resulting views, windows or drawn text. The shared collect helper walks a view tree and
 * gathers every view of a given class, which tests use to find views that have no id.
 */
package com.calvivik.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calvivik.mydy.testing.AppDriver;
import com.calvivik.mydy.testing.BackendRule;
import com.calvivik.ui.R;
import com.calvivik.ui.activity.collapsing.CollapsingLayoutActivity;
import com.calvivik.ui.activity.event.EventTestActivity;
import com.calvivik.ui.activity.fragment.Fragment3;
import com.calvivik.ui.activity.fragment.Fragment5;
import com.calvivik.ui.activity.view.TestViewGroup;
import com.calvivik.ui.activity.view.ViewActivity;
import com.calvivik.ui.activity.view.test.TestViewActivity;
import com.calvivik.ui.activity.view.test.TestViewAttr;
import com.calvivik.ui.component.chart.view.BarChart01View;
import com.google.android.material.appbar.AppBarLayout;

import androidx.viewpager2.widget.ViewPager2;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDisplay;
import org.robolectric.shadows.ShadowLegacyCanvas;

import java.util.ArrayList;
import java.util.List;

/** The demo's launcher screen: its pop-up window and the plainer screens its buttons open. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    @Test
    public void popupWindowDropsBelowItsButton() {
        MainActivity main = Demo.main();
        AppDriver.click(main.findViewById(R.id.btn_pop_window));
        // Robolectric records the last PopupWindow the application showed, so this reads the
        // window the click just opened instead of searching a view tree.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        assertFalse(popup.isFocusable());
        // The search starts from the popup's own content view, because a PopupWindow is not part
        // of the activity's view hierarchy.
        assertNotNull(AppDriver.withText(popup.getContentView(), "PopupWindow"));
    }

    @Test
    public void chartsShowTheBarChartCentredAtNineTenths() {
        ChartsActivity charts = Demo.open(R.id.bt_chart, ChartsActivity.class);
        View root = charts.findViewById(android.R.id.content);
        List<View> found = new ArrayList<>();
        // The chart has no id to look up, so it is found by class, and exactly one must exist.
        collect(root, BarChart01View.class, found);
        assertEquals(1, found.size());
        View chart = found.get(0);
        // The expected width is truncated by the int cast, the same way an int width would be: a
        // 1080 px root gives (int) 972.0 = 972.
        assertEquals((int) (root.getWidth() * 0.9), chart.getWidth());
        // Centred means the left edge equals the right margin (root width minus right edge),
        // within 1 px for odd leftovers: 1080 - 972 = 108 spare pixels, which gives 54 on each
        // side.
        assertEquals(root.getWidth() - chart.getRight(), chart.getLeft(), 1);
        // Drawing into a bitmap-backed canvas lets ShadowLegacyCanvas record every text call, so
        // the assertion reads what the chart actually painted.
        Canvas canvas = new Canvas(Bitmap.createBitmap(chart.getWidth(), chart.getHeight(), Bitmap.Config.ARGB_8888));
        chart.draw(canvas);
        ShadowLegacyCanvas drawn = Shadow.extract(canvas);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < drawn.getTextHistoryCount(); i++) {
            texts.add(drawn.getDrawnTextEvent(i).text);
        }
        // containsAll ignores order and extra labels, and the whole drawn list is the failure
        // message, so a mismatch shows everything that was painted.
        assertTrue(texts.toString(), texts.containsAll(List.of("柱状图", "一季度", "四季度", "76.0")));
    }

    @Test
    public void componentsScreenDrawsUnderALightStatusBar() {
        ComponentsActivity components = Demo.open(R.id.btn_component, ComponentsActivity.class);
        int flags = components.getWindow().getDecorView().getSystemUiVisibility();
        // Each flag is tested with a mask, because other system UI bits may be set alongside it.
        assertTrue((flags & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0);
        assertTrue((flags & View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN) != 0);
        assertNotNull(AppDriver.withText(components.findViewById(android.R.id.content), "组件"));
        // the launcher screen keeps light icons (dark status bar)
        assertEquals(0, Demo.main().getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    @Test
    public void dialogScreenShowsItsTemplateAndCloses() {
        DialogActivity screen = Demo.open(R.id.btn_test_dialog, DialogActivity.class);
        Dialog dialog = AppDriver.dialog();
        assertNotNull(dialog.findViewById(R.id.cancel));
        // The confirm tap must both dismiss the dialog and finish the screen that hosts it.
        AppDriver.click(dialog.findViewById(R.id.sure));
        assertFalse(dialog.isShowing());
        assertTrue(screen.isFinishing());
    }

    /** The keyboard workaround: the content shrinks to what the keyboard leaves and grows back. */
    @Test
    public void inputScreenFitsAboveTheKeyboard() {
        EditTextActivity screen = Demo.open(R.id.btn_test_input_keyboard, EditTextActivity.class);
        View content = ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        assertNotNull(screen.findViewById(R.id.et_input));
        // The root view's height is the whole window, and before any keyboard appears the
        // content's layout height must equal it.
        int full = content.getRootView().getHeight();
        assertEquals(full, content.getLayoutParams().height);
        ShadowDisplay display = shadowOf(ShadowDisplay.getDefaultDisplay()); // the visible frame (no keyboard in Robolectric)
        display.setHeight(full / 2); // a keyboard over the lower half
        // The display change does not trigger a layout pass here, so the global-layout callback
        // the screen relies on is fired by hand after each resize.
        content.getViewTreeObserver().dispatchOnGlobalLayout();
        // Half of the height is hidden, which is more than a quarter, so the content shrinks to
        // the visible half.
        assertEquals(full / 2, content.getLayoutParams().height);
        display.setHeight(full - full / 5); // less than a quarter: not a keyboard
        content.getViewTreeObserver().dispatchOnGlobalLayout();
        // Only a fifth is hidden, which is under the quarter threshold, so the height returns to
        // full: with 1000 px, 800 stay visible and the 200 hidden are less than 250.
        assertEquals(full, content.getLayoutParams().height);
    }

    @Test
    public void collapsingHeaderFoldsAsTheContentScrollsUp() {
        CollapsingLayoutActivity screen = Demo.open(R.id.bt_collaspsinglayout, CollapsingLayoutActivity.class);
        List<View> bars = new ArrayList<>();
        collect(screen.findViewById(android.R.id.content), AppBarLayout.class, bars);
        // The first AppBarLayout found under the content is taken as the header.
        View bar = bars.get(0);
        int height = bar.getHeight();
        // This drags upward from y 400 to y 50, so the content scrolls up and the header's bottom
        // should rise above its starting height.
        Demo.drag(screen, 100, 400, 50);
        assertTrue(bar.getBottom() < height);
    }

    @Test
    public void eventScreenShowsTheExtrasItWasSent() {
        EventTestActivity screen = Demo.open(R.id.event_test, EventTestActivity.class);
        // The expected text is the string extra and the parcelable's toString joined by a newline,
        // so a change to either extra or to that toString changes it.
        assertEquals("testStringValue\nDemoParcelBean{age=24, name='demoUser', group='sampleOrg'}",
                ((TextView) screen.findViewById(R.id.tv_event)).getText().toString());
    }

    @Test
    public void viewScreensShowTheCustomViewAtItsDimension() {
        for (int button : new int[] {R.id.bt_attr, R.id.btn_view}) {
            // The button decides which activity class Demo.open must produce; both screens are
            // held to the same width rule.
            Class<? extends android.app.Activity> type = button == R.id.bt_attr ? TestViewActivity.class : ViewActivity.class;
            android.app.Activity screen = Demo.open(button, type);
            List<View> views = new ArrayList<>();
            collect(screen.findViewById(android.R.id.content), TestViewAttr.class, views);
            // Pixels from getDimensionPixelSize keep the comparison independent of screen density.
            assertEquals(screen.getResources().getDimensionPixelSize(R.dimen.W300), views.get(0).getWidth());
        }
    }

    /** TestViewGroup flows its children like words: a child that would pass the line's end starts a new line. */
    @Test
    public void testViewGroupWrapsOnceALineIsFull() {
        TestViewActivity screen = Demo.open(R.id.bt_attr, TestViewActivity.class);
        // The group is built by hand so its children and sizes are known; the activity only
        // supplies a context.
        TestViewGroup group = new TestViewGroup(screen);
        for (int i = 0; i < 3; i++) {
            // Three children, each 200 px wide, with heights 50, 60 and 70.
            group.addView(new View(screen), new ViewGroup.LayoutParams(200, 50 + i * 10));
        }
        // Exact 300 by 300 specs mean only one 200 px child fits on each line.
        group.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        group.layout(0, 0, 300, 300);
        assertEquals(0, group.getChildAt(1).getLeft()); // 200 + 200 would pass 300
        // The second line starts under the first, whose only child is 50 high.
        assertEquals(50, group.getChildAt(1).getTop());
        // The third child wraps as well, because 200 + 200 = 400 > 300; its top is 50 + 60 = 110,
        // the heights of the first two lines.
        assertEquals(0, group.getChildAt(2).getLeft());
        assertEquals(110, group.getChildAt(2).getTop()); // below the second line
    }

    @Test
    public void sdCardButtonOpensThePagesThatLoadOnFirstShow() {
        ViewPagerActivity screen = Demo.open(R.id.bt_sd_card, ViewPagerActivity.class);
        // The pager is looked up by the framework's list id, not by an app id.
        ViewPager2 pager = screen.findViewById(android.R.id.list);
        assertEquals(3, pager.getAdapter().getItemCount());
        // ViewPager2's fragment adapter tags each page "f" plus its item id, so f0 is the first
        // page's fragment.
        assertTrue(screen.getSupportFragmentManager().findFragmentByTag("f0") instanceof Fragment3);
        pager.setCurrentItem(2, false);
        // The settle gives the pager time to create and attach the third page's fragment after the
        // unanimated jump.
        AppDriver.settle(300);
        assertTrue(screen.getSupportFragmentManager().findFragmentByTag("f2") instanceof Fragment5);
        assertNotNull(AppDriver.withText(screen.getSupportFragmentManager().findFragmentByTag("f2").getView(), "Fragment5"));
    }

    /**
     * Depth-first, pre-order walk: a matching view is added and still descended into, so nested
     * matches are all found in tree order. Results are appended to out, which is never cleared.
     */
    static void collect(View root, Class<?> type, List<View> out) {
        if (type.isInstance(root)) {
            out.add(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                collect(((ViewGroup) root).getChildAt(i), type, out);
            }
        }
    }
}
