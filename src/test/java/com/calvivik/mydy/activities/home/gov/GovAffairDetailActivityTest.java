/*
 * Opens a question from the answered tab and checks its detail screen: title, asker line, region,
 * answer text and answering unit. It then checks that tapping an answer image shows
 * banner_container, and that tapping the container hides it again.
 */
package com.calvivik.mydy.activities.home.gov;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calvivik.mydy.R;
import com.calvivik.mydy.activities.home.set_news.Screens;
import com.calvivik.mydy.testing.AppDriver;
import com.calvivik.mydy.testing.BackendRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GovAffairDetailActivityTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    /** A listed question opens with its answers; an answer image opens the image banner. */
    @Test
    public void questionShowsAnswersAndImageBanner() {
        GovAffairActivity gov = GovAffairActivityTest.open(backend);
        // The result is ignored; the call comes before the recycler's rows are read.
        Screens.shows(gov, "");
        RecyclerView list = gov.findViewById(R.id.recycler_view);
        AppDriver.click(list.getChildAt(1)); // rows: 302, 300 (newest first)
        GovAffairDetailActivity detail = AppDriver.next(gov, GovAffairDetailActivity.class);
        assertEquals("小区门口路灯不亮", ((TextView) detail.findViewById(R.id.title_view)).getText().toString());
        assertEquals("提问人：林晓", ((TextView) detail.findViewById(R.id.name_view)).getText().toString());
        assertEquals("东城街道", ((TextView) detail.findViewById(R.id.ip_address_tv)).getText().toString());
        assertTrue(Screens.shows(detail, "已转交相关部门处理，近期完成。"));
        assertTrue(Screens.shows(detail, "市政府办"));

        // Tapping an image makes banner_container visible; tapping the container itself is what
        // closes it.
        AppDriver.click(detail.findViewById(R.id.iv_img_2));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.banner_container).getVisibility());
        AppDriver.click(detail.findViewById(R.id.banner_container));
        assertEquals(View.GONE, detail.findViewById(R.id.banner_container).getVisibility());
    }
}
