/*
 * Drives home tab 1 under Robolectric against data from BackendRule and checks what each channel
 * page shows and which screen or player a tap starts. Each test begins with AppDriver.home() and
 * reaches a page through page(), which uses the tab's top bar, or through container(), which opens
 * a ContainerActivity directly. The static helpers lay lists out at fixed sizes so their rows
 * exist, read TextViews, and fetch the next started Intent or the fragment a container hosts.
 * AppDriver.settle follows each tap that loads data, before the asserts run.
 */
package com.calvivik.mydy.activities.home.tab1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.calvivik.mydy.R;
import com.calvivik.mydy.activities.HomeActivity;
import com.calvivik.mydy.activities.container.ContainerActivity;
import com.calvivik.mydy.activities.home.HomeTab1Fragment;
import com.calvivik.mydy.app.util.AppSPManager;
import com.calvivik.mydy.entity.NewsListEntity;
import com.calvivik.mydy.testing.AppDriver;
import com.calvivik.mydy.testing.BackendRule;
import com.calvivik.mydy.uilib.horizontalListview.MKHorListView;
import com.calvivik.mydy.uilib.view.MyVideoView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Home tab 1 (index 0): the video, TV, radio and paper pages and the screens they open. */
@RunWith(RobolectricTestRunner.class)
public class Tab1Test {
    /**
     * A new rule is made for each test; tests that seed records with backend.add or ask for
     * backend.token do so before AppDriver.home().
     */
    @Rule
    public final BackendRule backend = new BackendRule();

    /** Opens home tab 1 and taps the channel with this title in its top bar; returns that page. */
    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T page(HomeActivity home, String title) {
        // Tab 1 is clicked before the fragment search below, so the tab is selected when its
        // fragment is looked up.
        AppDriver.click(home.findViewById(R.id.tab1));
        HomeTab1Fragment tab1 = null;
        // If several HomeTab1Fragments are found, the last one wins; if none is found, tab1 stays
        // null and the next line throws a NullPointerException.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeTab1Fragment) tab1 = (HomeTab1Fragment) f;
        }
        MKHorListView bar = tab1.getView().findViewById(R.id.mktopFilterPick);
        // Only the bar's current children are searched, and child index i is used as the click
        // position, the id and the index into getPages(), so child i must match page i.
        for (int i = 0; i < bar.getChildCount(); i++) {
            TextView name = bar.getChildAt(i).findViewById(R.id.titleTv);
            // The text is trimmed before it is compared, so a child reading " 视频 " still matches
            // "视频".
            if (title.equals(name.getText().toString().trim())) {
                bar.performItemClick(bar.getChildAt(i), i, i);
                // Waits after the click so the chosen page has loaded its data before the caller
                // reads it.
                AppDriver.settle(1500);
                return (T) tab1.getPages().get(i);
            }
        }
        // Reached only when no laid-out child's title matches.
        throw new AssertionError("no channel " + title);
    }

    /** Row i of a list after a layout pass. */
    public static View row(ViewGroup list, int i) {
        lay(list);
        // A RecyclerView row is found by adapter position through its ViewHolder, which throws a
        // NullPointerException if that position was not bound; for other lists such as ListView, i
        // is a child index and matches the position only while the first row is at the top.
        return list instanceof RecyclerView ? ((RecyclerView) list).findViewHolderForAdapterPosition(i).itemView : list.getChildAt(i);
    }

    static void lay(View view) {
        // Exact 480 by 4000 specs make the list tall enough that every row of these small data
        // sets is created and bound.
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 4000);
    }

    /** Pushes the list up past its end (the load-more gesture). */
    static void pushUp(View view) {
        lay(view);
        // Both events share downTime t; the finger goes down at y=900 and lifts 100 ms later at
        // y=100, an 800-pixel upward drag with no MOVE events in between.
        long t = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 100, 900, 0));
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 100, android.view.MotionEvent.ACTION_UP, 100, 100, 0));
        // Gives the next page time to arrive before the caller counts rows.
        AppDriver.settle(1500);
    }

    public static Intent started(Activity activity) {
        // Each call removes the intent from the shadow's queue, so a second call returns the
        // activity started after it, or null.
        return shadowOf(activity).getNextStartedActivity();
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The fragment the container shows. */
    @SuppressWarnings("unchecked")
    static <T extends Fragment> T shown(ContainerActivity container) {
        // The unchecked cast means a wrong T fails with a ClassCastException where the result is
        // assigned.
        return (T) container.getSupportFragmentManager().findFragmentById(R.id.fl_layout);
    }

    @Test
    public void videoColumnGridOpensSectionVideoThatPlaysInlineAndOpensDetail() {
        HomeActivity home = AppDriver.home();
        Tab1VideoFragmentNew videos = page(home, "视频");
        // The grid holds two columns; tapping the first opens a container titled after it, whose
        // list has three videos.
        RecyclerView grid = videos.getView().findViewById(R.id.rv_more_list);
        assertEquals(2, grid.getAdapter().getItemCount());
        assertEquals("热门话题", text(row(grid, 0), R.id.tv_news_title));
        AppDriver.click(row(grid, 0).findViewById(R.id.ll_container));
        ContainerActivity container = AppDriver.next(home, ContainerActivity.class);
        assertEquals("热门话题", container.title.getText().toString());
        AppDriver.settle(1000);
        TSHSectionVideo section = shown(container);
        ListView list = section.getView().findViewById(R.id.newsListView);
        assertEquals(3, list.getAdapter().getCount());
        View first = row(list, 0);
        assertEquals("滨河风光带夜景亮灯迎客（视频）", text(first, R.id.newsTitle));
        // Tapping the image plays the video inside its row, while tapping the title starts the
        // detail screen.
        AppDriver.click(first.findViewById(R.id.imgView));
        assertTrue(((MyVideoView) first.findViewById(R.id.my_video_view)).isPlaying());
        AppDriver.click(first.findViewById(R.id.newsTitle));
        Intent detail = started(container);
        // The detail activity is compared by class name, and the tapped item arrives as a
        // serialized NewsListEntity.Data under "tshVideo".
        assertEquals("com.calvivik.mydy.uilib.protocol.MKShowVideoPageById", detail.getComponent().getClassName());
        assertEquals("100113", ((NewsListEntity.Data) detail.getSerializableExtra("tshVideo")).getGlobalId());
    }

    @Test
    public void tvPagePlaysLiveChannelAndOpensTvColumn() {
        HomeActivity home = AppDriver.home();
        TVListFragment tv = page(home, "电视");
        assertEquals("综合频道直播", text(tv.getView(), R.id.tv_title));
        // Tapping the play background starts the live channel in the page's own video view, before
        // any column is opened.
        AppDriver.click(tv.getView().findViewById(R.id.tv_video_play_bg));
        assertTrue(((MyVideoView) tv.getView().findViewById(R.id.tv_video_view)).isPlaying());
        RecyclerView columns = tv.getView().findViewById(R.id.rv_more_list);
        assertEquals(2, columns.getAdapter().getItemCount());
        // Row 1 is the second column, so the container is titled "生活频道" instead of the first
        // column's title.
        AppDriver.click(row(columns, 1).findViewById(R.id.ll_container));
        ContainerActivity container = AppDriver.next(home, ContainerActivity.class);
        assertEquals("生活频道", container.title.getText().toString());
        AppDriver.settle(1000);
        TSHSectionVideo section = shown(container);
        assertEquals(3, ((ListView) section.getView().findViewById(R.id.newsListView)).getAdapter().getCount());
    }

    @Test
    public void radioPagePlaysStationAndOpensStationPlayer() {
        HomeActivity home = AppDriver.home();
        BroadCastFragment radio = page(home, "广播");
        View top = radio.getView();
        assertEquals("新闻综合广播", text(top, R.id.tv_name));
        AppDriver.click(top.findViewById(R.id.iv_play));
        assertTrue(radio.getRadio().isPlaying());
        assertEquals(View.VISIBLE, top.findViewById(R.id.iv_pause).getVisibility());
        RecyclerView stations = top.findViewById(R.id.recycler_view);
        assertEquals(3, stations.getAdapter().getItemCount());
        org.robolectric.shadows.ShadowChoreographer.setPaused(true); // frames by the clock: the disc turns for ~9 days
        // The station row opens BroadCastPlayActivity, whose IjkVideoView is already playing when
        // the test reaches it.
        AppDriver.click(row(stations, 1).findViewById(R.id.ll_container));
        BroadCastPlayActivity player = AppDriver.next(home, BroadCastPlayActivity.class);
        assertEquals("交通音乐广播", text(player.getWindow().getDecorView(), R.id.title_name));
        assertTrue(((com.dou361.ijkplayer.widget.IjkVideoView) player.findViewById(R.id.video_view_2)).isPlaying());
    }

    @Test
    public void leavingTheRadioPageStopsTheStationPlayingInItsRow() {
        HomeActivity home = AppDriver.home();
        BroadCastFragment radio = page(home, "广播");
        // The station view and its player are held across the page switch below, so the same views
        // are checked after the radio page is left.
        View station = row(radio.getView().findViewById(R.id.recycler_view), 0);
        AppDriver.click(station.findViewById(R.id.iv_play));
        com.dou361.ijkplayer.widget.IjkVideoView player = station.findViewById(R.id.radio);
        assertTrue(player.isPlaying());
        // Switching to the "视频" channel must stop the row's player and show its play button again.
        page(home, "视频");
        assertFalse(player.isPlaying());
        assertEquals(View.VISIBLE, station.findViewById(R.id.iv_play).getVisibility());
    }

    @Test
    public void radioColumnOpensHotLineWithLiveCoverAndRecordings() {
        // Member 10001 is set up and its token stored under "user_token" before the home screen
        // starts, ahead of opening the hot line.
        AppDriver.returningMember("10001");
        AppSPManager.getInstance().putString("user_token", backend.token("10001"));
        HomeActivity home = AppDriver.home();
        BroadCastFragment radio = page(home, "广播");
        RecyclerView columns = radio.getView().findViewById(R.id.xrv_list);
        AppDriver.click(row(columns, 0).findViewById(R.id.ll_container));
        ContainerActivity container = AppDriver.next(home, ContainerActivity.class);
        assertEquals("新闻广播", container.title.getText().toString());
        AppDriver.settle(1000);
        HotLineVideoFragment hotLine = shown(container);
        RecyclerView recordings = hotLine.getView().findViewById(R.id.rv_more_list);
        assertEquals(5, recordings.getAdapter().getItemCount());
        AppDriver.click(hotLine.getView().findViewById(R.id.iv_live_video));
        // The first started intent comes from the live cover and carries the video URL; the next
        // started() call gets the intent from the recording tap.
        assertEquals("http://portal.example/mydy/upload/seed/video100100.mp4", started(container).getStringExtra("URL"));
        AppDriver.click(row(recordings, 1).findViewById(R.id.ll_container));
        Intent detail = started(container);
        assertEquals("com.calvivik.mydy.uilib.protocol.MKShowNewsPageById", detail.getComponent().getClassName());
        // The recording in row 1 opens the article page, with the entry serialized under
        // "tshArticle" instead of "tshVideo".
        assertEquals("100096", ((NewsListEntity.Data) detail.getSerializableExtra("tshArticle")).getGlobalId());
    }

    @Test
    public void paperPageLoadsFirstEditionInWebView() {
        HomeActivity home = AppDriver.home();
        PaperFragment paper = page(home, "报纸");
        WebView web = paper.getView().findViewById(R.id.web_view);
        // Only the last URL the page's WebView loaded is checked, which is the first edition's
        // index page.
        assertEquals("http://portal.example/epaper/100044/index.html", shadowOf(web).getLastLoadedUrl());
    }

    /** Container types no screen starts (SECTION_RADIO, MP4_VIDEO): opened as ContainerActivity.startAct would. */
    static ContainerActivity container(HomeActivity home, String title, ContainerActivity.FragmentTypeEnum type, String parent) {
        // The parent channel id goes into the bundle under PARENT_KEY; startAct receives it
        // together with the title and fragment type.
        Bundle bundle = new Bundle();
        bundle.putString(ContainerActivity.PARENT_KEY, parent);
        ContainerActivity.startAct(home, title, type, bundle);
        ContainerActivity container = AppDriver.next(home, ContainerActivity.class);
        // Waits so the hosted fragment has loaded its list before the caller reads it.
        AppDriver.settle(1000);
        return container;
    }

    @Test
    public void sectionRadioPlaysOneStationAtATime() {
        // Every media source gets a 60000 ms duration and no preparation delay, so
        // ShadowMediaPlayer can prepare whatever stream a row plays.
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(60000, 0));
        HomeActivity home = AppDriver.home();
        ContainerActivity container = container(home, "广播", ContainerActivity.FragmentTypeEnum.TSH_SECTION_RADIO, "3010");
        ListView list = shown(container).getView().findViewById(R.id.newsListView);
        assertEquals(3, list.getAdapter().getCount());
        AppDriver.click(row(list, 0).findViewById(R.id.imgView));
        // Starting row 2 while row 0 plays switches row 0 back to its play icon, so only one row
        // shows pause.
        AppDriver.click(row(list, 2).findViewById(R.id.imgView));
        assertEquals(View.VISIBLE, row(list, 2).findViewById(R.id.iv_radio_pause).getVisibility());
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.iv_radio_play).getVisibility());
        // A second tap on the playing row stops it and brings back its play icon.
        AppDriver.click(row(list, 2).findViewById(R.id.imgView));
        assertEquals(View.VISIBLE, row(list, 2).findViewById(R.id.iv_radio_play).getVisibility());
    }

    @Test
    public void sectionRadioItemWithoutStreamSaysSo() {
        HomeActivity home = AppDriver.home();
        // In channel 4101 the first item has no stream, so tapping it only shows the toast checked
        // below.
        ContainerActivity container = container(home, "新闻广播", ContainerActivity.FragmentTypeEnum.TSH_SECTION_RADIO, "4101");
        ListView list = shown(container).getView().findViewById(R.id.newsListView);
        AppDriver.click(row(list, 0).findViewById(R.id.imgView));
        assertEquals("暂无播放资源！", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void mp4VideoContainerListsChannelVideos() {
        HomeActivity home = AppDriver.home();
        ContainerActivity container = container(home, "视频", ContainerActivity.FragmentTypeEnum.TSH_MP4_VIDEO, "3007");
        VideoFragment videos = shown(container);
        ListView list = videos.getView().findViewById(R.id.newsListView);
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("城区老旧小区改造进入收尾阶段（视频）", text(row(list, 0), R.id.newsTitle));
    }

    @Test
    public void sectionVideoLoadsNextPageAfterLastItem() {
        for (int i = 1; i <= 10; i++) {
            // Seeds ten items, 90001 through 900010, with orderIndex from 3999 down to 3990, so
            // 往期10 has the lowest order value.
            backend.add("news", "{\"globalId\":\"9000" + i + "\",\"title\":\"往期" + i + "\",\"orderIndex\":\"" + (4000 - i) + "\",\"channelId\":\"4201\"}");
        }
        HomeActivity home = AppDriver.home();
        ContainerActivity container = container(home, "热门话题", ContainerActivity.FragmentTypeEnum.TSH_SECTION_VIDEO, "4201");
        TSHSectionVideo section = shown(container);
        ListView list = section.getView().findViewById(R.id.newsListView);
        // The first request shows 10 of the channel's 13 items; pushing up loads the other 3, and
        // the last row, index 12, is 往期10.
        assertEquals(10, list.getAdapter().getCount());
        // The push-up gesture goes to the refresh layout that wraps the list, not to the ListView
        // itself.
        pushUp(section.getView().findViewById(R.id.refreshLayout));
        assertEquals(13, list.getAdapter().getCount());
        assertEquals("往期10", text(row(list, 12), R.id.newsTitle));
    }
}
