/*
 * Checks that the exposure list loads from the stub backend newest first. It also supplies the
 * open helper that the other exposure tests start from.
 */
package com.calvivik.mydy.activities.home.exposure_news;

import static org.junit.Assert.assertEquals;

import com.calvivik.mydy.R;
import com.calvivik.mydy.activities.home.set_news.Screens;
import com.calvivik.mydy.testing.AppDriver;
import com.calvivik.mydy.testing.BackendRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ExposureNewsActivityTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    /**
     * Opens the exposure service as member 10001 from home. It then waits for
     * /feedback/exposureList and settles for 300 ms, so callers get a list that is already filled.
     */
    static ExposureNewsActivity open(BackendRule backend) {
        ExposureNewsActivity exposures = Screens.openApp(AppDriver.homeAs("10001"), true, "曝光台", ExposureNewsActivity.class);
        backend.awaitRequest("/feedback/exposureList");
        AppDriver.settle(300);
        return exposures;
    }

    @Test
    public void listsExposuresNewestFirst() {
        assertEquals(List.of("夜间施工噪音扰民", "占道经营影响通行"), Screens.rows(open(backend), R.id.content));
    }
}
