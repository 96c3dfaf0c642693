/*
 * Drives the traffic screens under Robolectric the way a user would: from the home screen through
 * the services tab into an app entry, then taps on rows, dates and calendar days, and hands picker
 * results back to the screen that asked. openApp is where every path starts, and mode builds on
 * it. tapItem and rows work on adapter rows, building each row's view afresh. pickDay and field
 * reach a calendar's listener by reflection. Each tapping helper ends with a settle, so the
 * screen's handlers have run before the caller checks anything.
 */
package com.calvivik.mydy.activities.traffic;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CalendarView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.calvivik.mydy.R;
import com.calvivik.mydy.activities.HomeActivity;
import com.calvivik.mydy.testing.AppDriver;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** Reaches the traffic screens the way a user does (home, the 服务 tab, an app entry) and taps in them. */
public final class Traffic {
    private Traffic() {
    }

    /** Opens the app, goes to the services tab and taps the app entry with this name in its category's grid. */
    public static <T extends Activity> T openApp(String appName, Class<T> screen) {
        HomeActivity home = AppDriver.home();
        AppDriver.click(home.findViewById(R.id.tab4));
        // The fourth page is the one behind tab4. Its list has one row per service category, and
        // each row holds a grid of app entries.
        ListView categories = home.getPages().get(3).getView().findViewById(R.id.serviceListview);
        // The category list may fill only after a backend reply, so the scan is repeated up to 50
        // times with 100 ms settles, about five seconds, before the test fails.
        for (int tries = 0; tries < 50; tries++) {
            AppDriver.settle(100);
            for (int i = 0; i < categories.getAdapter().getCount(); i++) {
                GridView apps = categories.getAdapter().getView(i, null, categories).findViewById(R.id.serviceMenus);
                // The index from rows is used as the grid position, which holds only while every
                // grid cell has a titleTv.
                int position = rows(apps, R.id.titleTv).indexOf(appName);
                if (position >= 0) {
                    // The position doubles as the item id, and no view is passed, so the grid's
                    // click listener has only the position to work from.
                    apps.performItemClick(null, position, position);
                    return AppDriver.next(home, screen);
                }
            }
        }
        throw new AssertionError("no app " + appName);
    }

    /** The traffic entry, then one of its tiles (air, train, coach). */
    public static <T extends Activity> T mode(int tileId, Class<T> screen) {
        MKTraffic traffic = openApp("出行票务", MKTraffic.class);
        AppDriver.click(traffic.findViewById(tileId));
        return AppDriver.next(traffic, screen);
    }

    /** Taps the list/grid row that holds this view. */
    public static void tapItem(View inRow) {
        View row = inRow;
        // Climbs from the view to the child that sits directly under an AdapterView. The view must
        // be inside one, since the loop stops only there.
        while (!(row.getParent() instanceof AdapterView)) {
            row = (View) row.getParent();
        }
        AdapterView<?> list = (AdapterView<?>) row.getParent();
        // Position and id are read from the list itself, so the click carries what a real tap on
        // that row would deliver.
        int position = list.getPositionForView(row);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        AppDriver.settle(300);
    }

    /** Taps the row whose text is this, under root. */
    public static void tapItem(View root, String text) {
        View view = AppDriver.withText(root, text);
        if (view == null) {
            throw new AssertionError("no row " + text);
        }
        tapItem(view);
    }

    /** Hands the result the picker finished with back to the screen that asked for it. */
    public static void returnResult(Activity caller, Activity picker) {
        // The picker's own intent is passed as the request being answered, with the result code
        // and data the picker set. Call this only after the tap that makes the picker set its
        // result.
        shadowOf(caller).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** The text of this view in each row the list's adapter gives (rows without it, such as headers, left out). */
    public static List<String> rows(AdapterView<?> list, int textId) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each row is built with no recycled view, so rows that are off screen count too. The
            // returned indexes shift past any row that is skipped.
            TextView text = list.getAdapter().getView(i, null, list).findViewById(textId);
            if (text != null) {
                texts.add(text.getText().toString());
            }
        }
        return texts;
    }

    /** Taps a day in the date strip of a ticket list. */
    public static void tapDate(Activity tickets, Calendar day) {
        // The strip labels days as MM-dd, so a Calendar on 5 March becomes 03-05 and the cell with
        // that text is tapped. The longer settle gives the new day's query time to answer.
        tapItem(tickets.findViewById(R.id.mkBusDatePick), new SimpleDateFormat("MM-dd").format(day.getTime()));
        AppDriver.settle(700);
    }

    /** Taps a day in the calendar dialog showing now. */
    public static void pickDay(Calendar day) {
        Dialog dialog = AppDriver.dialog();
        CalendarView calendar = (CalendarView) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        // CalendarView keeps its listener inside a delegate, so two reflective reads are needed to
        // reach it. Calling the listener directly picks the day without simulating a touch on the
        // grid.
        CalendarView.OnDateChangeListener listener = (CalendarView.OnDateChangeListener) field(field(calendar, "mDelegate"), "mOnDateChangeListener");
        // Calendar.MONTH is zero-based, and so is the month the listener takes, so no adjustment
        // is needed.
        listener.onSelectedDayChange(calendar, day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        AppDriver.settle(300);
    }

    /** The first day from tomorrow on that falls on this weekday (Calendar.MONDAY ...). */
    public static Calendar next(int weekday) {
        Calendar day = Calendar.getInstance();
        // The day is advanced before the weekday check, so today never counts. Called on a
        // Wednesday, next(Calendar.WEDNESDAY) gives the Wednesday seven days on.
        do {
            day.add(Calendar.DATE, 1);
        } while (day.get(Calendar.DAY_OF_WEEK) != weekday);
        return day;
    }

    /** A private field of an object (framework or stand-in state a test reads). */
    public static Object field(Object owner, String name) {
        // Walks from the runtime class up to Object, because getDeclaredField sees only the fields
        // declared on that one class.
        for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(owner);
            } catch (NoSuchFieldException e) {
                // declared higher up
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("no field " + name);
    }
}
