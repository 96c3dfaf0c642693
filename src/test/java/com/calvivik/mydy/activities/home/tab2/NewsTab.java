/*
 * Helpers for the news tab tests. open switches to the tab and picks a channel, list and titles
 * read a section page's rows, and swipe makes the refresh and load-more gestures. search and tap
 * drive search screens, and openApp finds an app in the services catalogue. Every action ends with
 * AppDriver.settle, so fake-server replies and posted UI work finish before the caller reads any
 * views.
 */
package com.calvivik.mydy.activities.home.tab2;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.fragment.app.FragmentActivity;

import com.calvivik.mydy.R;
import com.calvivik.mydy.activities.HomeActivity;
import com.calvivik.mydy.testing.AppDriver;

import java.util.ArrayList;
import java.util.List;

/** Test support of the news area: the news tab (home tab index 1), its channels and lists. */
public final class NewsTab {
    private NewsTab() {
    }

    /** Taps the news tab of the home screen, then the channel at this index of its strip. */
    public static Fragment open(HomeActivity home, int channel) {
        AppDriver.click(home.findViewById(R.id.tab2));
        AppDriver.settle(500);
        AdapterView<?> strip = home.findViewById(R.id.mktopFilterPick);
        // channel is used as a child index in the strip, so it has to name a channel that is
        // currently laid out.
        strip.performItemClick(strip.getChildAt(channel), channel, 0);
        AppDriver.settle(800);
        // The tag follows the form FragmentPagerAdapter gives its pages,
        // android:switcher:<container id>:<position>, so the page is found without reaching into
        // the adapter. The result is null until that page has been created.
        return home.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.tshPageContainer2 + ":" + channel);
    }

    /** The list a TSHSectionNews page shows. */
    public static ListView list(Fragment page) {
        return page.getView().findViewById(R.id.newsListView);
    }

    /** The titles of a news list's rows, in order. */
    public static List<String> titles(ListView list) {
        // Each pair is a row layout's container and its title view. A row adds the title of every
        // container that is visible, so a row normally contributes exactly one title.
        int[][] kinds = {{R.id.ll_normal, R.id.newsTitle}, {R.id.ll_one_big_pic, R.id.tv_news_1_big}, {R.id.ll_three_img_container, R.id.tv_news_3}};
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            for (int[] kind : kinds) {
                if (row.findViewById(kind[0]).getVisibility() == View.VISIBLE) {
                    out.add(((TextView) row.findViewById(kind[1])).getText().toString());
                }
            }
        }
        return out;
    }

    /** Swipes a refresh layout: up (dy < 0) loads more, down (dy > 0) refreshes. */
    public static void swipe(ViewGroup layout, float dy) {
        // For a refresh layout that wraps a list, the list is taken to be the layout's last child.
        View list = layout instanceof RecyclerView ? layout : layout.getChildAt(layout.getChildCount() - 1);
        if (list instanceof AbsListView) { // from the list's end (up) or its top (down)
            ((AbsListView) list).setSelection(dy < 0 ? ((AbsListView) list).getCount() - 1 : 0);
        } else if (list instanceof RecyclerView) {
            ((RecyclerView) list).scrollToPosition(dy < 0 ? ((RecyclerView) list).getAdapter().getItemCount() - 1 : 0);
        }
        AppDriver.settle(300);
        // x stays at 10 while y moves from 400 to 400 plus dy over 50 ms; for example, dy of -300
        // drags up to y 100.
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 400, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 10, 400 + dy, 0));
        AppDriver.settle(1000);
    }

    /** Types a keyword into a search screen, searches and returns its result list. */
    public static ListView search(Activity screen, String keyword) {
        screen.<EditText>findViewById(R.id.searchEd).setText(keyword);
        AppDriver.click(screen.findViewById(R.id.searchBtn));
        AppDriver.settle(800);
        return screen.findViewById(R.id.newsListView);
    }

    /** Taps row i of a list. */
    public static void tap(ListView list, int i) {
        // The id passed is 0, so a listener that reads the id sees 0 for every row.
        list.performItemClick(list.getAdapter().getView(i, null, list), i, 0);
        AppDriver.settle(300);
    }

    /** Taps the app of this name in the services tab's catalogue (home tab index 3). */
    public static void openApp(HomeActivity home, String name) {
        ListView categories = home.findViewById(R.id.serviceListview);
        for (int i = 0; i < categories.getAdapter().getCount(); i++) {
            // Both levels build their rows through the adapters with no convertView, so an app is
            // found whether or not it is on screen, and the click goes to the inner grid together
            // with the built view.
            GridView apps = categories.getAdapter().getView(i, null, categories).findViewById(R.id.serviceMenus);
            for (int j = 0; j < apps.getAdapter().getCount(); j++) {
                View app = apps.getAdapter().getView(j, null, apps);
                if (name.contentEquals(((TextView) app.findViewById(R.id.titleTv)).getText())) {
                    apps.performItemClick(app, j, j);
                    AppDriver.settle(300);
                    return;
                }
            }
        }
        throw new AssertionError("no app " + name);
    }
}
