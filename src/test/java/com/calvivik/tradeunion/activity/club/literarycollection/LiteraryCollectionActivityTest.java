/*
 * Checks paging on culture channel 8105. Twenty extra articles are added to the backend before the
 * screen opens, and the first page must fill. A drag at the end of the list asks for the next
 * page, keyed by the last item's orderIndex. An article from the list then opens the news web
 * page.
 */
package com.calvivik.tradeunion.activity.club.literarycollection;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.calvivik.mydy.testing.AppDriver;
import com.calvivik.mydy.testing.BackendRule;
import com.calvivik.tradeunion.R;
import com.calvivik.tradeunion.Union;
import com.calvivik.tradeunion.activity.Club;
import com.calvivik.tradeunion.protocol.CommonNewsWebPageActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class LiteraryCollectionActivityTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    /** The culture channel a page of 20 at a time (the next page after the last item's orderIndex); an article opens. */
    @Test
    public void articlesComeInPagesAndOpen() {
        for (int i = 0; i < 20; i++) {
            // The added articles get ids 108510 to 108529 and orderIndex 4000 down to 3981, so
            // item i = 0 ranks highest.
            backend.add("news", "{\"globalId\":\"1085" + (10 + i) + "\",\"title\":\"文艺作品" + i + "\",\"clickType\":\"2\",\"articleType\":\"10\","
                    + "\"thumbnailsJson\":[],\"orderIndex\":\"" + (4000 - i) + "\",\"channelId\":\"8105\"}");
        }
        LiteraryCollectionActivity culture = Club.app(backend, "10001", "文体集锦", LiteraryCollectionActivity.class);
        RecyclerView list = culture.findViewById(R.id.recycler_view_id);
        assertEquals(20, list.getAdapter().getItemCount());
        list.scrollToPosition(19);
        AppDriver.settle(200);
        Club.drag(culture, 400, 50);
        // Request 0 is the first page, and request 1 is the page the drag asked for; its params
        // map holds the paging key.
        Map<?, ?> next = (Map<?, ?>) backend.requests("/union/jstv/nav/8105").get(1).get("params");
        // The numbers fit two further items in the channel ranked above these. Page one then ends
        // at i = 17 (4000 − 17 = 3983), and the next page brings the last two, for 22 in all.
        assertEquals("3983", next.get("orderIndex"));
        assertEquals(22, list.getAdapter().getItemCount());
        list.scrollToPosition(0);
        AppDriver.settle(500);
        Union.tap(AppDriver.withText(list, "文艺作品0"));
        assertEquals(CommonNewsWebPageActivity.class.getName(), AppDriver.nextIntent(culture).getComponent().getClassName());
    }
}
