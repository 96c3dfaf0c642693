/*
 * Exercises the list screen's paging: load more from the bottom of the list, and a pull from the
 * top that reloads the rows. The helpers list and rows reach the screen's RecyclerView and its
 * adapter's data, so tests can compare row objects by identity to tell a reload from a list that
 * was kept. The second test also rebinds the same RecyclerView through UIApiImpl with two columns
 * and checks that two rows share a line.
 */
package com.calvivik.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calvivik.api.UIApiImpl;
import com.calvivik.mydy.testing.AppDriver;
import com.calvivik.mydy.testing.BackendRule;
import com.calvivik.ui.R;
import com.calvivik.ui.adapter.CommonRecyclerViewAdapter;
import com.calvivik.ui.bean.ListDemoBean;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The list screen: RecyclerViewUtil's list with SmartRefresh's pull to refresh and load more; UIApi's list in columns. */
@RunWith(RobolectricTestRunner.class)
public class RecyclerViewActivityTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    private static RecyclerView list(RecyclerViewActivity screen) {
        return screen.findViewById(R.id.recycler_view);
    }

    @SuppressWarnings("unchecked")
    private static List<ListDemoBean> rows(RecyclerViewActivity screen) {
        // The unchecked cast holds only while the screen's adapter is a CommonRecyclerViewAdapter
        // of ListDemoBean. Tests call this afresh after each action and compare the row objects it
        // returns before and after.
        return ((CommonRecyclerViewAdapter<ListDemoBean>) list(screen).getAdapter()).getDataList();
    }

    /** Scrolls to the end of the list and pushes it up: SmartRefresh's load more. */
    private static void loadMore(RecyclerViewActivity screen) {
        // The last row is scrolled into view first, because the drag must start at the end of the
        // list to reach load more.
        list(screen).scrollToPosition(list(screen).getAdapter().getItemCount() - 1);
        AppDriver.settle(200);
        // This drags upward, from y 400 to y 50.
        Demo.drag(screen, 100, 400, 50);
    }

    /** Only the first page has data: load more ends there, and a pull then starts over from page one. */
    @Test
    public void listShowsTheFirstPageLoadMoreEndsAndRefreshStartsOver() {
        RecyclerViewActivity screen = Demo.open(R.id.bt_recycler_view, RecyclerViewActivity.class);
        RecyclerView list = list(screen);
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("descript0", ((TextView) first.findViewById(R.id.tv_content)).getText().toString());
        // Row 0 keeps tv_more hidden, while row 19 shows it once load more has run.
        assertEquals(View.GONE, first.findViewById(R.id.tv_more).getVisibility());
        AppDriver.click(first.findViewById(R.id.tv_title));
        // Tapping a row's title toasts that row's title.
        assertEquals("title0", ShadowToast.getTextOfLatestToast());
        ListDemoBean shown = rows(screen).get(0);

        loadMore(screen);
        // The count is still twenty after load more, so nothing was appended.
        assertEquals(20, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(19).itemView.findViewById(R.id.tv_more).getVisibility());

        list.scrollToPosition(0);
        AppDriver.settle(200);
        Demo.drag(screen, 100, 50, 400); // pull down at the top
        assertNotSame(shown, rows(screen).get(0)); // the list was loaded again, not added to
        assertEquals(20, rows(screen).size());
        assertEquals("title0", rows(screen).get(0).getTitle());
        assertEquals("title19", rows(screen).get(19).getTitle());
    }

    @Test
    public void refreshBeforeAnyLoadMoreKeepsTheList() {
        RecyclerViewActivity screen = Demo.open(R.id.bt_recycler_view, RecyclerViewActivity.class);
        ListDemoBean shown = rows(screen).get(0);
        Demo.drag(screen, 100, 50, 400);
        // Same object at row 0, so the pull left the existing rows in place.
        assertSame(shown, rows(screen).get(0));
        assertEquals(20, rows(screen).size());
        // UIApi's list over the same rows, two to a line
        UIApiImpl.getInstance().initRecyclerView(list(screen), screen, R.layout.recycler_view_item, 2, rows(screen), (holder, row, position) -> holder.<TextView>getView(R.id.tv_title).setText(row.getTitle()));
        // The settle lets the rebound list lay out before its holders are read.
        AppDriver.settle(200);
        View second = list(screen).findViewHolderForAdapterPosition(1).itemView;
        assertEquals("title1", ((TextView) second.findViewById(R.id.tv_title)).getText().toString());
        // Equal tops for positions 0 and 1 show that both rows sit on one line of the two-column
        // grid.
        assertEquals(list(screen).findViewHolderForAdapterPosition(0).itemView.getTop(), second.getTop());
    }
}
