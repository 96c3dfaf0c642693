/*
 * Tests the clue list reached from the home tab's banner as a guest. The static open helper is
 * shared with other tests in the package and waits for both backend calls before it returns.
 */
package com.calvivik.mydy.activities.home.set_news;

import static org.junit.Assert.assertEquals;

import com.calvivik.mydy.R;
import com.calvivik.mydy.activities.HomeActivity;
import com.calvivik.mydy.activities.login.LoginActivity;
import com.calvivik.mydy.testing.AppDriver;
import com.calvivik.mydy.testing.BackendRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ProvideNewsActivityTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    /** Opens the clue list from the home tab's clue banner, as a guest. */
    static ProvideNewsActivity open(BackendRule backend) {
        HomeActivity home = AppDriver.home();
        // The banner can only be tapped after its image config has loaded, and the settle lets
        // that response reach the view.
        backend.awaitRequest("/appImgConfig/getNeedInfosBanner");
        AppDriver.settle(300);
        AppDriver.click(home.findViewById(R.id.iv_need_infos));
        ProvideNewsActivity clues = AppDriver.next(home, ProvideNewsActivity.class);
        // Waiting for the list request and then settling means callers can read the rows as soon
        // as open returns.
        backend.awaitRequest("/feedback/getNeedInfos");
        AppDriver.settle(300);
        return clues;
    }

    /** The clue banner of the home tab opens the clue list, newest first. */
    @Test
    public void clueBannerOpensTheClueList() {
        ProvideNewsActivity clues = open(backend);
        assertEquals(List.of("公园新添健身器材", "老街发现古井"), Screens.rows(clues, R.id.content));
        AppDriver.click(clues.findViewById(R.id.setNews)); // a guest is sent to sign in first
        AppDriver.next(clues, LoginActivity.class);
    }
}
