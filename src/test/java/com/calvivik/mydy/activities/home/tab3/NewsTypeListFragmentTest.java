/*
 * Opens the all-channels screen from the home screen's more-channel button and checks its four
 * rows and what picking one does. A pick ends that screen with the channel id under "select_type".
 * The tests deliver that result to HomeActivity through its shadow's receiveResult, then read the
 * inner pager of page 0 to see which channel page is shown. The newspaper row starts MKWebPage
 * instead of returning a result.
 */
package com.calvivik.mydy.activities.home.tab3;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calvivik.mydy.R;
import com.calvivik.mydy.activities.HomeActivity;
import com.calvivik.mydy.activities.container.ContainerActivity;
import com.calvivik.mydy.activities.home.HomeTab1Fragment;
import com.calvivik.mydy.testing.AppDriver;
import com.calvivik.mydy.testing.BackendRule;
import com.calvivik.mydy.uilib.protocol.MKWebPage;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class NewsTypeListFragmentTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    @Test
    public void allChannelsListsTheFusionNewsAndAPickOpensItsChannel() {
        HomeActivity home = AppDriver.home();
        ContainerActivity channels = openAllChannels(home);
        assertEquals("全部频道", channels.title.getText().toString());
        RecyclerView list = channels.findViewById(R.id.recycler_view);
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("直播", this.<TextView>row(list, 1, R.id.tv_title).getText().toString());
        AppDriver.click(row(list, 1, R.id.ll_container));
        ShadowActivity result = shadowOf(channels);
        // A pick ends with RESULT_CANCELED, so the home screen has to rely on the "select_type"
        // extra, not on the result code.
        assertEquals(Activity.RESULT_CANCELED, result.getResultCode());
        assertEquals("3008", result.getResultIntent().getStringExtra("select_type"));
        // Robolectric does not pass the result back by itself; receiveResult hands it to the home
        // screen as onActivityResult would.
        shadowOf(home).receiveResult(channels.getIntent(), result.getResultCode(), result.getResultIntent());
        AppDriver.settle(300);
        assertEquals(0, home.mViewPager.getCurrentItem());
        // "android:switcher:<container id>:<position>" is the tag FragmentPagerAdapter gives its
        // pages, so this fetches page 0 of mkIndexContainer.
        HomeTab1Fragment media = (HomeTab1Fragment) home.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.mkIndexContainer + ":0");
        // 直播 is row 1 in the list and ends up as inner page 1.
        assertEquals(1, media.tshPageContainer.getCurrentItem());
    }

    @Test
    public void aPickedChannelWhosePageFollowsTheRadioPageIsShown() {
        // Seeds a menu entry and channel 3020 before the home screen loads, so the picked id names
        // a page that exists.
        backend.add("menus", "{\"sortId\":\"9\",\"menuName\":\"影视\",\"jstvMenuId\":\"1020\",\"menuUrl\":\"\"}");
        backend.add("channels", "{\"id\":\"3020\",\"nodeName\":\"影视\",\"parentId\":\"1003\",\"orderNumber\":\"1020\",\"nodeType\":\"1\",\"articleType\":\"10\"}");
        HomeActivity home = AppDriver.home();
        ContainerActivity channels = openAllChannels(home);
        // The result intent is built by hand rather than by tapping a row, since the test only
        // checks where the home screen lands.
        Intent picked = new Intent().putExtra("select_type", "3020");
        shadowOf(home).receiveResult(channels.getIntent(), Activity.RESULT_CANCELED, picked);
        AppDriver.settle(300);
        HomeTab1Fragment media = (HomeTab1Fragment) home.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.mkIndexContainer + ":0");
        assertEquals(5, media.tshPageContainer.getCurrentItem()); // after 视频, 直播, 电视, 广播, 报纸
    }

    @Test
    public void theNewspaperEntryOpensTheEPaper() {
        HomeActivity home = AppDriver.home();
        ContainerActivity channels = openAllChannels(home);
        AppDriver.click(row(channels.findViewById(R.id.recycler_view), 3, R.id.ll_container));
        MKWebPage paper = AppDriver.next(channels, MKWebPage.class);
        assertEquals("http://news.example/?appkey=YOUR_APP_KEY", shadowOf(paper.<android.webkit.WebView>findViewById(R.id.webview)).getLastLoadedUrl());
    }

    private static ContainerActivity openAllChannels(HomeActivity home) {
        AppDriver.click(home.findViewById(R.id.tv_more_channel));
        ContainerActivity channels = AppDriver.next(home, ContainerActivity.class);
        AppDriver.settle(800);
        return channels;
    }

    @SuppressWarnings("unchecked")
    private <T extends android.view.View> T row(RecyclerView list, int position, int id) {
        // measure(0, 0) passes UNSPECIFIED specs; the layout at 480 by 2000 then binds the rows,
        // and a position that was not bound gives a null holder and a NullPointerException.
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        return (T) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }
}
