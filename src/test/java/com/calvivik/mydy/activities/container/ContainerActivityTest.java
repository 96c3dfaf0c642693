/*
 * Drives ContainerActivity through startAct, the way app screens open it, and checks which
 * fragment ends up in the fl_layout frame for each FragmentTypeEnum value. The open helper builds
 * a bundle holding PARENT_KEY, starts the container from the home screen and checks that the title
 * it passed reaches the title view. The show helper then reads back the hosted fragment. A null
 * result means the container placed no page, which the second test expects when a type lacks the
 * data it needs.
 */
package com.calvivik.mydy.activities.container;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.calvivik.mydy.R;
import com.calvivik.mydy.activities.HomeActivity;
import com.calvivik.mydy.activities.container.ContainerActivity.FragmentTypeEnum;
import com.calvivik.mydy.activities.home.set_news.ProvideNewsActivity;
import com.calvivik.mydy.activities.home.tab1.HotLineVideoFragment;
import com.calvivik.mydy.activities.home.tab1.TSHSectionRadio;
import com.calvivik.mydy.activities.home.tab1.TSHSectionVideo;
import com.calvivik.mydy.activities.home.tab1.VideoFragment;
import com.calvivik.mydy.testing.AppDriver;
import com.calvivik.mydy.testing.BackendRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The types other tests do not reach (news section, complaint and all channels are opened from
 *  the news tab, the share sheet and the home page there); radio and MP4 video have no caller. */
@RunWith(RobolectricTestRunner.class)
public class ContainerActivityTest {
    /**
     * JUnit applies this rule around every test, and the fragments opened here request their data
     * from it.
     */
    @Rule
    public final BackendRule backend = new BackendRule();

    @Test
    public void eachTypeShowsItsPage() {
        HomeActivity home = AppDriver.home();
        assertTrue(show(home, FragmentTypeEnum.TSH_SECTION_VIDEO, "4201") instanceof TSHSectionVideo);
        assertTrue(show(home, FragmentTypeEnum.TSH_MP4_VIDEO, "3007") instanceof VideoFragment);
        assertTrue(show(home, FragmentTypeEnum.HOT_LINE_VIDEO_FRAGMENT, null) instanceof HotLineVideoFragment);
        // Radio goes through open rather than show because the test needs the activity itself to
        // reach the clue button, which sits outside the fragment.
        ContainerActivity radio = open(home, FragmentTypeEnum.TSH_SECTION_RADIO, "4101");
        assertTrue(radio.getSupportFragmentManager().findFragmentById(R.id.fl_layout) instanceof TSHSectionRadio);
        View clues = radio.findViewById(R.id.tv_audio_video_switch); // radio and hot line offer news clues
        assertEquals(View.VISIBLE, clues.getVisibility());
        // next takes the activity started by the click as ProvideNewsActivity, so the clue button
        // is expected to lead to the news-clue page.
        AppDriver.click(clues);
        AppDriver.next(radio, ProvideNewsActivity.class);
    }

    @Test
    public void typesMissingTheirDataShowNothing() {
        HomeActivity home = AppDriver.home();
        // A key of one space gives no page for the MP4 type. A null key for COMPLAINT likewise
        // leaves the frame empty.
        assertNull(show(home, FragmentTypeEnum.TSH_MP4_VIDEO, " "));
        assertNull(show(home, FragmentTypeEnum.COMPLAINT, null));
    }

    /** Opens the container for this type as its callers do and returns the page it shows. */
    private static Fragment show(HomeActivity home, FragmentTypeEnum type, String parentKey) {
        // The fragment is looked up by the frame id rather than by tag, so whatever the container
        // placed there is returned.
        return open(home, type, parentKey).getSupportFragmentManager().findFragmentById(R.id.fl_layout);
    }

    private static ContainerActivity open(HomeActivity home, FragmentTypeEnum type, String parentKey) {
        Bundle bundle = new Bundle();
        bundle.putString(ContainerActivity.PARENT_KEY, parentKey);
        ContainerActivity.startAct(home, "标题", type, bundle);
        ContainerActivity container = AppDriver.next(home, ContainerActivity.class);
        // Every call also checks that the title argument passed to startAct shows in the
        // container's title view.
        assertEquals("标题", container.title.getText().toString());
        return container;
    }
}
