/*
 * Seeds a video item in the activity channel and checks two things. Its full-screen player covers
 * the list and shows the item's title. Back leaves full screen without closing the page.
 */
package com.calvivik.tradeunion.activity.news;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calvivik.mydy.testing.AppDriver;
import com.calvivik.mydy.testing.BackendRule;
import com.calvivik.tradeunion.R;
import com.calvivik.tradeunion.activity.Club;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CommonNewsActivityTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    /** A union-activity video goes full screen over the list, with its title, and back returns to the list. */
    @Test
    public void activityVideoPlaysFullScreenAndBackLeavesIt() {
        // One item of channel 8101 is added, with showType 10 and an mp4 URL in extraJson. The
        // test expects it as row 0 of the list.
        backend.add("news", "{\"globalId\":\"108111\",\"title\":\"职工运动会开幕式\",\"href\":\"http://portal.example/mydy/news/video/0/108111\","
                + "\"showType\":\"10\",\"clickType\":\"0\",\"articleType\":\"40\",\"articleFrom\":\"市总工会\",\"thumbnailsJson\":[],"
                + "\"extraJson\":{\"url\":\"http://portal.example/mydy/upload/seed/video108111.mp4\"},\"orderIndex\":\"6000\",\"channelId\":\"8101\"}");
        CommonNewsActivity news = Club.app(backend, "10001", "工会活动", CommonNewsActivity.class);
        View video = news.<RecyclerView>findViewById(R.id.recycler_view).getChildAt(0);
        // The thumbnail is clicked first to start the player; the full-screen button on the same
        // row is clicked next.
        AppDriver.click(video.findViewById(R.id.videoImgView));
        AppDriver.click(video.findViewById(R.id.iv_fullscreen));
        View full = news.findViewById(R.id.full_video_id);
        assertEquals(View.VISIBLE, full.getVisibility());
        assertEquals("职工运动会开幕式", ((TextView) full.findViewById(R.id.tv_title)).getText().toString());
        // The first back press only leaves full screen: the overlay becomes GONE and the activity
        // is not finishing.
        news.onBackPressed();
        assertEquals(View.GONE, full.getVisibility());
        assertEquals(false, news.isFinishing());
    }
}
