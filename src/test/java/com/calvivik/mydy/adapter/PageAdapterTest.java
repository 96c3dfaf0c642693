/*
 * Tests the news cell fragment, filled from one item of the backend's news data and added to a
 * bare FragmentActivity. It checks that the cell shows the title and date. It also checks what a
 * tap on the content opens: the article screen, a web page for the e-paper item, or nothing when
 * the item has no link. item looks an item up by globalId, and show fills in a cell and attaches
 * it.
 */
package com.calvivik.mydy.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.calvivik.mydy.R;
import com.calvivik.mydy.entity.NewsListEntity;
import com.calvivik.mydy.testing.AppDriver;
import com.calvivik.mydy.testing.BackendRule;
import com.calvivik.mydy.uilib.protocol.MKShowNewsPageById;
import com.calvivik.mydy.uilib.protocol.MKWebPage;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Nothing in the app shows this news cell; it is shown the way a pager of cells would: its
 *  setters filled from a news item, then added to a screen. */
@RunWith(RobolectricTestRunner.class)
public class PageAdapterTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    @Test
    public void aCellShowsItsArticleAndOpensItByType() {
        FragmentActivity screen = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PageAdapter article = show(screen, item("100002"));
        assertEquals("新能源公交线路今日开通", ((TextView) article.getView().findViewById(R.id.tv)).getText().toString());
        assertEquals("2024-05-19", ((TextView) article.getView().findViewById(R.id.date)).getText().toString());
        AppDriver.click(article.getView().findViewById(R.id.content));
        // An article opens MKShowNewsPageById carrying the item's global id.
        assertEquals("100002", AppDriver.next(screen, MKShowNewsPageById.class).tshVideo.getGlobalId());
        AppDriver.click(show(screen, item("100201")).getView().findViewById(R.id.content)); // the e-paper: a web page
        assertEquals("数字报纸", AppDriver.next(screen, MKWebPage.class).getIntent().getStringExtra("title"));
        NewsListEntity.Data noLink = item("100001");
        // With an empty href the cell has nowhere to go, so the tap starts no screen.
        noLink.setHref("");
        AppDriver.click(show(screen, noLink).getView().findViewById(R.id.content));
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    private NewsListEntity.Data item(String globalId) {
        // Parses the news data as a JSON array and maps the first item with this globalId. If none
        // matches, the test fails with that id.
        for (JsonElement e : JsonParser.parseString(backend.data("news")).getAsJsonArray()) {
            if (globalId.equals(e.getAsJsonObject().get("globalId").getAsString())) {
                return new Gson().fromJson(e, NewsListEntity.Data.class);
            }
        }
        throw new AssertionError(globalId);
    }

    private static PageAdapter show(FragmentActivity screen, NewsListEntity.Data data) {
        PageAdapter cell = new PageAdapter();
        cell.setText(data.getTitle());
        // Only the first thumbnail is used, so the item must have at least one.
        cell.setUrl(data.getThumbnailsJson().get(0));
        cell.setDateText(data.getRecordTime());
        cell.setSummaryStr(data.getSummary());
        // setHref takes the whole item, and that item decides what a tap on the cell opens.
        cell.setHref(data);
        // commitNow attaches the cell at once, so its view exists when the caller reads it. Each
        // call replaces the previous cell in the content view.
        screen.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, cell).commitNow();
        return cell;
    }
}
