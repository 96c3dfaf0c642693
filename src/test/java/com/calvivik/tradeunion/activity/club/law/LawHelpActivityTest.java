/*
 * Follows the law service screen's navigation. A tile opens a PDF viewer intent, and a list of two
 * top-level publicity types branches two ways. The first type has sub-types, so it opens a type
 * screen whose entries open article lists. The second type goes straight to its article list.
 * Tapping an article passes its page URL on in an intent. Each screen is reached from the one
 * before it, so the chain of next() calls must follow the order of the taps.
 */
package com.calvivik.tradeunion.activity.club.law;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calvivik.mydy.testing.AppDriver;
import com.calvivik.mydy.testing.BackendRule;
import com.calvivik.tradeunion.R;
import com.calvivik.tradeunion.Union;
import com.calvivik.tradeunion.activity.Club;
import com.calvivik.tradeunion.common.CommonApi;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LawHelpActivityTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    /** A PDF tile; top-level publicity types, one with sub-types (to their own article lists), one straight to its list. */
    @Test
    public void pdfTilesAndPublicityTypesDownToTheirArticles() {
        LawHelpActivity law = Club.app(backend, "10001", "法律服务", LawHelpActivity.class);
        AppDriver.click(law.findViewById(R.id.law_gswq_rl));
        // The tile's intent is inspected without opening the viewer; the PDF type and URL travel
        // as string extras.
        Intent pdf = AppDriver.nextIntent(law);
        assertEquals(CommonApi.WEB_TYPE_PDF_DISPLAY, pdf.getStringExtra("type"));
        assertEquals("https://docs.example/upload/ghInformation/GSWQ.pdf", pdf.getStringExtra("pdfUrl"));
        RecyclerView types = law.findViewById(R.id.recycler_view_id);
        assertEquals(2, types.getAdapter().getItemCount());
        AppDriver.settle(1000);
        Union.tap(AppDriver.withText(types, "劳动法规"));
        LawTypeActivity second = AppDriver.next(law, LawTypeActivity.class);
        AppDriver.settle(500);
        // The sub-type screen lists exactly these two entries, in this order.
        assertEquals(List.of("劳动合同", "工伤保险"), Union.texts(second.findViewById(R.id.recycler_view_id)));
        Union.tap(AppDriver.withText(second.findViewById(R.id.recycler_view_id), "工伤保险"));
        LawListActivity list = AppDriver.next(second, LawListActivity.class);
        AppDriver.settle(500);
        assertEquals("工伤保险", list.<TextView>findViewById(R.id.title_tv_id).getText().toString());
        assertEquals(List.of("工伤认定流程", "工伤待遇标准"), Union.texts(list.findViewById(R.id.recycler_view_id)));
        Union.tap(AppDriver.withText(list.findViewById(R.id.recycler_view_id), "工伤待遇标准"));
        // The article's page opens through an intent whose "url" extra carries the article's
        // address.
        assertEquals("https://h5.tradeunion.example/law/2503", AppDriver.nextIntent(list).getStringExtra("url"));
        // The second type may be off screen, so the list is scrolled to it before it is looked up
        // by its text.
        types.scrollToPosition(1);
        AppDriver.settle(500);
        Union.tap(AppDriver.withText(types, "维权指南"));
        // The direct type skips the type screen, so the next activity started from the law screen
        // is the article list itself.
        list = AppDriver.next(law, LawListActivity.class);
        AppDriver.settle(500);
        assertEquals(List.of("欠薪怎么办", "加班费计算"), Union.texts(list.findViewById(R.id.recycler_view_id)));
    }
}
