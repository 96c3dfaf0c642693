/*
 * Helpers for the UI library demo's tests: starting a launcher screen, tapping a button on the
 * main screen and following it to the screen it opens, and dragging a finger over a screen's
 * window. open always starts a fresh launcher screen first, and drag waits after the gesture so
 * that the animation it starts can finish.
 */
package com.calvivik.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.calvivik.mydy.testing.AppDriver;

/** Test support of the UI library demo: its launcher screen and the screens its buttons open. */
public final class Demo {
    private Demo() {
    }

    /** Opens a launcher entry of the demo (MainActivity, or another with its own icon). */
    public static <T extends Activity> T launch(Class<T> screen) {
        // The intent mirrors a launcher tap, an ACTION_MAIN intent in the launcher category aimed
        // at the class by name.
        return AppDriver.start(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(AppDriver.context(), screen.getName()));
    }

    /** The demo's launcher screen. */
    public static MainActivity main() {
        return launch(MainActivity.class);
    }

    /** Taps the demo screen's button and follows it to the screen it opens. */
    public static <T extends Activity> T open(int button, Class<T> screen) {
        // Each call starts a new main screen instead of reusing an open one.
        MainActivity main = main();
        AppDriver.click(main.findViewById(button));
        return AppDriver.next(main, screen);
    }

    /** A finger drag on the screen from (x, fromY) to (x, toY), then lets what it starts run. */
    public static void drag(Activity screen, float x, float fromY, float toY) {
        View window = screen.getWindow().getDecorView();
        long t = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, fromY, 0));
        // Ten moves, 20 ms apart, each covering a tenth of the distance; from 800 to 300, the
        // first goes to 750 and the tenth to 300.
        for (int i = 1; i <= 10; i++) {
            window.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x, fromY + (toY - fromY) * i / 10, 0));
        }
        // The finger lifts at 220 ms, 20 ms after the last move, at the end point.
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, x, toY, 0));
        // The 1.5-second pause lets scrolling or paging started by the drag run out.
        AppDriver.settle(1500);
    }
}
