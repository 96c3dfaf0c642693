/*
 * Opens the exposure list through the shared helper, taps its first row and checks the detail
 * screen. That screen must show the exposure's title, its region line and its single answer row.
 * The test relies on the list being newest first, so the first row is the exposure titled
 * 夜间施工噪音扰民.
 */
package com.calvivik.mydy.activities.home.exposure_news;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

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
public class ExposureContentActivityTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    @Test
    public void exposureShowsWithItsAnswers() {
        ExposureNewsActivity exposures = ExposureNewsActivityTest.open(backend);
        // Row 0 is the newest exposure, the one whose detail is checked below.
        Screens.tapRow(exposures, R.id.content, 0);
        ExposureContentActivity detail = AppDriver.next(exposures, ExposureContentActivity.class);
        assertEquals("夜间施工噪音扰民", ((TextView) detail.findViewById(R.id.title)).getText().toString());
        assertEquals("开发区", ((TextView) detail.findViewById(R.id.ip_address_tv)).getText().toString());
        assertEquals(List.of("已通知城管部门核查，夜间施工已叫停。"), Screens.rows(detail, R.id.content));
    }
}
