/*
 * Checks the member's collection screen, opened from the member tab. Collected news and videos
 * appear on pager pages, and tapping a news row starts the news page with that article passed in
 * the intent.
 */
package com.calvivik.mydy.activities.my.mycollection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.calvivik.mydy.R;
import com.calvivik.mydy.activities.HomeActivity;
import com.calvivik.mydy.activities.my.MemberTab;
import com.calvivik.mydy.entity.NewsListEntity;
import com.calvivik.mydy.testing.AppDriver;
import com.calvivik.mydy.testing.BackendRule;
import com.calvivik.mydy.uilib.protocol.MKShowNewsPageById;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyCollectionTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    /** The member's collected news and videos, each on its tab; a news item opens its page. */
    @Test
    public void collectedNewsAndVideosAreListed() {
        HomeActivity home = MemberTab.open(backend, "10001");
        TSHMyCollectionActivity collection = MemberTab.tap(home, R.id.lly_collection, TSHMyCollectionActivity.class);
        View pages = collection.findViewById(R.id.signingViewPager);
        // All titles are searched under the pager, so the video page's row must be in the view
        // tree as well as the news page's.
        assertNotNull(AppDriver.withText(pages, "新能源公交线路今日开通"));
        assertNotNull(AppDriver.withText(pages, "高铁站综合枢纽最新进展"));
        assertNotNull(AppDriver.withText(pages, "城区老旧小区改造进入收尾阶段（视频）"));
        View news = AppDriver.withText(pages, "新能源公交线路今日开通");
        while (!(news instanceof ListView)) news = (View) news.getParent();
        // The news list holds two collected items.
        assertEquals(2, ((ListView) news).getCount());
        ((ListView) news).performItemClick(((ListView) news).getChildAt(0), 0, 0);
        Intent open = AppDriver.nextIntent(collection);
        assertEquals(MKShowNewsPageById.class.getName(), open.getComponent().getClassName());
        // The first row carries the article with id 100002 as the serializable extra.
        assertEquals("100002", ((NewsListEntity.Data) open.getSerializableExtra("tshArticle")).getGlobalId());
    }
}
