/*
 * Opens the model-worker screen for sign-in 10001 and checks its banner image and the three news
 * items loaded from channel 8104. The first item is a video. Tapping its image shows the player,
 * its share button opens the share panel, and the panel's complaint entry opens the complaint
 * screen carrying that news item.
 */
package com.calvivik.tradeunion.activity.club.worker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.calvivik.mydy.testing.AppDriver;
import com.calvivik.mydy.testing.BackendRule;
import com.calvivik.tradeunion.R;
import com.calvivik.tradeunion.activity.Club;
import com.calvivik.tradeunion.activity.complaint.ComplaintActivity;
import com.calvivik.tradeunion.common.CommonApi;
import com.calvivik.tradeunion.request.bean.NewsEntity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BestWorkerActivityTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    /** Banner over the model-worker channel's news; a video's share panel files a complaint about it. */
    @Test
    public void modelWorkerNewsWithAVideoSharedAndComplainedAbout() {
        BestWorkerActivity best = Club.app(backend, "10001", "最美劳动者", BestWorkerActivity.class);
        assertNotNull(best.<ImageView>findViewById(R.id.image_id).getDrawable());
        // The list is read only after the channel request has arrived, so the count of three
        // reflects the loaded data.
        backend.awaitRequest("/jstv/nav/8104");
        RecyclerView list = best.findViewById(R.id.recycler_view);
        assertEquals(3, list.getAdapter().getItemCount());
        // getChildAt(0) is the first row laid out, which the test expects to be the video item.
        View video = list.getChildAt(0);
        AppDriver.click(video.findViewById(R.id.videoImgView));
        assertEquals(View.VISIBLE, video.findViewById(R.id.my_video_view).getVisibility());
        AppDriver.click(video.findViewById(R.id.iv_share));
        View panel = best.findViewById(R.id.fl_share_id);
        assertEquals(View.VISIBLE, panel.getVisibility());
        AppDriver.click(AppDriver.withText(panel, "投诉"));
        ComplaintActivity complaint = AppDriver.next(best, ComplaintActivity.class);
        // The complaint screen receives the whole NewsEntity as a serializable extra, and its
        // global id names the complained-about item.
        assertEquals("108401", ((NewsEntity) complaint.getIntent().getSerializableExtra(CommonApi.NEWS_BEAN_EXTRA)).getGlobalId());
    }
}
