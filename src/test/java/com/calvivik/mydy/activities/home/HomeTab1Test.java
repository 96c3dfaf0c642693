/*
 * Checks home tab 1, which is the first page of HomeActivity. It verifies the fragment class of
 * each media channel page in pager order and that the filter strip holds one entry more than there
 * are pages. It also checks that tapping a strip entry turns the pager and that the search button
 * starts VideoSearchActivity. The channel record is added before home starts so that it appears in
 * the loaded channel list.
 */
package com.calvivik.mydy.activities.home;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.AdapterView;

import com.calvivik.mydy.R;
import com.calvivik.mydy.activities.HomeActivity;
import com.calvivik.mydy.activities.home.tab1.BroadCastFragment;
import com.calvivik.mydy.activities.home.tab1.PaperFragment;
import com.calvivik.mydy.activities.home.tab1.TVListFragment;
import com.calvivik.mydy.activities.home.tab1.Tab1VideoFragmentNew;
import com.calvivik.mydy.activities.home.video.VideoSearchActivity;
import com.calvivik.mydy.testing.AppDriver;
import com.calvivik.mydy.testing.BackendRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeTab1Test {
    @Rule
    public final BackendRule backend = new BackendRule();

    @Test
    public void mediaChannelsGetAPageBySortIdAndTheStripAndSearchWork() {
        // a channel whose menu is not a media one (sortId 12) shows in the strip but gets no page
        backend.add("channels", "{\"id\":\"3012\",\"nodeName\":\"政务\",\"parentId\":\"1003\",\"orderNumber\":\"1012\"}");
        HomeActivity home = AppDriver.home();
        // AppDriver.settle gives the channel request time to finish before the tab is opened and
        // its pages are read.
        AppDriver.settle(1000);
        AppDriver.click(home.tab1Layout);
        HomeTab1Fragment tab = (HomeTab1Fragment) home.getPages().get(0);
        // Expected classes in pager order: index 0 video, 1 live, 2 TV list, 3 broadcast, 4 paper.
        Class<?>[] kinds = {Tab1VideoFragmentNew.class, HomeLiveVideoFragmentNew.class, TVListFragment.class, BroadCastFragment.class, PaperFragment.class};
        for (int i = 0; i < kinds.length; i++) assertEquals(kinds[i], tab.getPages().get(i).getClass());
        assertEquals(5, tab.getPages().size());
        AdapterView<?> strip = tab.getView().findViewById(R.id.mktopFilterPick);
        // The five media pages plus the added 政务 channel give six strip entries against five
        // pages.
        assertEquals(6, strip.getAdapter().getCount());
        View tv = AppDriver.withText(strip, "  电视  ");
        // The click passes position 2 explicitly, and the pager is then expected to show index 2,
        // the TVListFragment.
        strip.performItemClick(tv, 2, 0);
        assertEquals(2, tab.tshPageContainer.getCurrentItem());
        AppDriver.click(tab.getView().findViewById(R.id.tshSearchVideo));
        // Only the target class of the intent home started is checked; the search screen itself is
        // not driven here.
        assertEquals(VideoSearchActivity.class.getName(), AppDriver.nextIntent(home).getComponent().getClassName());
    }
}
