/*
 * Opens the clue list as a guest through ProvideNewsActivityTest.open, taps one clue and checks
 * that its detail screen shows the title, body, place and the single answer row.
 */
package com.calvivik.mydy.activities.home.set_news;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.calvivik.mydy.R;
import com.calvivik.mydy.testing.AppDriver;
import com.calvivik.mydy.testing.BackendRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NewsContentActivityTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    @Test
    public void clueShowsWithItsAnswers() {
        ProvideNewsActivity clues = ProvideNewsActivityTest.open(backend);
        // Row 1 is the older of the two clues, because the list shows the newest first.
        Screens.tapRow(clues, R.id.content, 1);
        NewsContentActivity detail = AppDriver.next(clues, NewsContentActivity.class);
        assertEquals("老街发现古井", ((TextView) detail.findViewById(R.id.title)).getText().toString());
        assertEquals("老街发现古井，请相关部门关注。", ((TextView) detail.findViewById(R.id.text)).getText().toString());
        assertEquals("东城街道", ((TextView) detail.findViewById(R.id.ip_address_tv)).getText().toString());
        assertEquals(List.of("感谢报料，记者已前往采访。"), Screens.rows(detail, R.id.content));
    }
}
