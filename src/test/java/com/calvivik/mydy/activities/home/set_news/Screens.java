/*
 * Static helpers that walk the feedback screens' view trees. openApp finds a menu entry by its
 * visible text and clicks it. rows and tapRow read and tap ListView rows by asking the adapter for
 * freshly built row views, and submit checks that a post succeeded. The helpers call
 * AppDriver.settle after each action, so fake-server replies and queued main-looper work run
 * before the caller reads the views.
 */
package com.calvivik.mydy.activities.home.set_news;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.calvivik.mydy.R;
import com.calvivik.mydy.activities.HomeActivity;
import com.calvivik.mydy.testing.AppDriver;
import com.calvivik.mydy.testing.BackendRule;

import org.junit.Assert;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Ways into the feedback screens and reading them, shared by the gov, clue and exposure tests. */
public final class Screens {
    private Screens() {
    }

    /** Taps the home menu entry shown with this name (on the home tab, or tab 4 "服务" when services). */
    public static <T extends Activity> T openApp(HomeActivity home, boolean services, String name, Class<T> screen) {
        if (services) {
            AppDriver.click(home.findViewById(R.id.tab4));
            AppDriver.settle(800);
        }
        View v = null;
        // Polls up to 25 times with a 200 ms settle each, about 5 s in all. shows is called only
        // to force a layout pass so that getLocationInWindow reports real positions. If the name
        // is never found, v stays null and the walk below fails with a NullPointerException.
        for (int i = 0; i < 25 && v == null; i++) { // until the menus arrive
            AppDriver.settle(200);
            shows(home, "");
            v = onScreen(home.getWindow().getDecorView(), name);
        }
        // Climbs from the matched TextView to the nearest ancestor that has a click listener. It
        // stops early at a direct child of an AdapterView, because grid cells react to item clicks
        // rather than listeners.
        while (!v.hasOnClickListeners() && !(v.getParent() instanceof AdapterView)) {
            v = (View) v.getParent();
        }
        if (v.hasOnClickListeners()) {
            AppDriver.click(v);
        } else {
            AdapterView<?> grid = (AdapterView<?>) v.getParent();
            // The adapter position comes from the grid itself, because a cell's index among the
            // visible children need not equal its position.
            int at = grid.getPositionForView(v);
            grid.performItemClick(v, at, at);
        }
        return AppDriver.next(home, screen);
    }

    private static View onScreen(View root, String text) {
        // A hidden view is skipped together with everything inside it.
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        int[] at = new int[2];
        root.getLocationInWindow(at);
        // The x range 0 to 1079 matches the 1080-pixel width that shows lays out, so a match at a
        // negative x or at 1080 or more is ignored.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()) && at[0] >= 0 && at[0] < 1080) {
            return root; // on the page shown, not one the pager keeps beside it
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = onScreen(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The titles a ListView of clue rows shows. */
    public static List<String> rows(Activity screen, int listId) {
        return rows(screen, listId, R.id.context);
    }

    /** The texts each row of a list shows in the view with this id. */
    public static List<String> rows(Activity screen, int listId, int textId) {
        ListView list = screen.findViewById(listId);
        List<String> out = new ArrayList<>();
        // If the list has no adapter yet, the result is an empty list.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            // A null convertView makes the adapter build every row, including rows off screen, so
            // the list does not need to be laid out. Rows that lack the text view are left out, so
            // the result can be shorter than the adapter count.
            View row = list.getAdapter().getView(i, null, list);
            if (row.findViewById(textId) != null) out.add(((TextView) row.findViewById(textId)).getText().toString());
        }
        return out;
    }

    /** Taps row i of a ListView. */
    public static void tapRow(Activity screen, int listId, int i) {
        ListView list = screen.findViewById(listId);
        // The row view passed here is newly built, not the one on screen; the item-click listener
        // receives it with an id equal to its position.
        list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
        AppDriver.settle(300);
    }

    /** Whether the screen, laid out, shows a view with exactly this text. */
    public static boolean shows(Activity screen, String text) {
        View root = screen.getWindow().getDecorView();
        // Forces a 1080 by 1920 layout so that positions and text lookups see measured views.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return AppDriver.withText(root, text) != null;
    }

    /** Pulls the list down (a refresh gesture). */
    public static void pullDown(View view) {
        long t = android.os.SystemClock.uptimeMillis();
        // Pointer down at y 10 and up 300 ms later at y 610 makes a 600-pixel downward drag with
        // no move events in between.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, 50, 610, 0));
        AppDriver.settle(800);
    }

    /** Taps the form's submit button and waits for its post: the form says 提交成功 and closes. */
    public static void submit(Activity form, int submitId, BackendRule backend, String path) {
        AppDriver.click(form.findViewById(submitId));
        backend.awaitRequest(path);
        AppDriver.settle(500);
        Assert.assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        Assert.assertTrue(form.isFinishing());
    }

    /**
     * Sets the text directly without key events, so only text watchers see the change.
     */
    public static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }
}
