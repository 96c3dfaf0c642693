/*
 * Starts TestAnimationActivity under Robolectric and takes the ControlDistributeLinearLayout at
 * the root of its content. It then taps a label inside that layout through the window's decor
 * view, so the touch travels the full dispatch path. A click listener counts the taps that reach
 * the label: one arrives in the default state, and after setDistributeEvent(true) a second tap
 * does not.
 */
package com.calvivik.animation;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.calvivik.lib.widget.ControlDistributeLinearLayout;
import com.calvivik.mydy.testing.AppDriver;
import com.calvivik.mydy.testing.BackendRule;
import com.calvivik.ui.activity.Demo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The animation test screen (its own launcher entry) on a ControlDistributeLinearLayout. */
@RunWith(RobolectricTestRunner.class)
public class TestAnimationActivityTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    /**
     * Sends a down and then an up, 50 ms apart, two pixels inside the target's top-left corner in
     * window coordinates. It then calls AppDriver.settle(200) before the caller checks the count.
     */
    private static void tap(View window, View target) {
        int[] at = new int[2];
        target.getLocationInWindow(at);
        long t = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at[0] + 2, at[1] + 2, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, at[0] + 2, at[1] + 2, 0));
        AppDriver.settle(200);
    }

    /** Its layout lets touches through to the children; switched to distribute, it keeps them. */
    @Test
    public void layoutPassesTouchesOnUntilSetToKeepThem() {
        TestAnimationActivity screen = Demo.launch(TestAnimationActivity.class);
        // The first child of android.R.id.content is the activity's layout root; the cast fails if
        // that root is another type.
        ControlDistributeLinearLayout layout = (ControlDistributeLinearLayout) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        View label = AppDriver.withText(layout, "动画测试");
        List<String> taps = new ArrayList<>();
        label.setOnClickListener(v -> taps.add("label"));
        View window = screen.getWindow().getDecorView();
        tap(window, label);
        assertEquals(1, taps.size());
        layout.setDistributeEvent(true);
        tap(window, label);
        // Still 1: the layout kept the second tap instead of passing it to the label.
        assertEquals(1, taps.size());
    }
}
