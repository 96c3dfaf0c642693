/*
 * Opens online politics as member 10001. It checks that the screen requests its banner and shows
 * only the member's own questions. It also checks that the iv_ask link starts the container screen
 * for one section. That link is checked through the intent it starts, not through the screen that
 * would appear.
 */
package com.calvivik.mydy.activities.home.set_news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.calvivik.mydy.R;
import com.calvivik.mydy.activities.container.ContainerActivity;
import com.calvivik.mydy.testing.AppDriver;
import com.calvivik.mydy.testing.BackendRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AskPoliticsActivityTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    @Test
    public void showsBannerMyQuestionsAndLinks() {
        AskPoliticsActivity screen = Screens.openApp(AppDriver.homeAs("10001"), false, "网络问政", AskPoliticsActivity.class);
        // The banner request must have been made before the question rows are read.
        backend.awaitRequest("/appImgConfig/getPoliticsBanner");
        assertTrue(Screens.shows(screen, "学校周边交通拥堵"));
        assertTrue(Screens.shows(screen, "小区门口路灯不亮"));
        assertFalse(Screens.shows(screen, "公交站台缺少遮阳棚")); // another member's question

        // iv_ask does not open a form directly; it starts ContainerActivity keyed by parent_key
        // 1015.
        AppDriver.click(screen.findViewById(R.id.iv_ask));
        Intent section = shadowOf(screen).getNextStartedActivity();
        assertEquals(ContainerActivity.class.getName(), section.getComponent().getClassName());
        assertEquals("1015", section.getStringExtra("parent_key"));
    }
}
