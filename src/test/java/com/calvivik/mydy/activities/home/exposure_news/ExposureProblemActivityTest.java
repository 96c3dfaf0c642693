/*
 * Covers the exposure post form. A complete post goes to /feedback/exposureSave, then shows first
 * in the refreshed list and is found by search. Empty fields are refused on the device before any
 * request is made. Both tests start from the shared list helper and reach the form through the
 * setNews button.
 */
package com.calvivik.mydy.activities.home.exposure_news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.calvivik.mydy.R;
import com.calvivik.mydy.activities.home.set_news.Screens;
import com.calvivik.mydy.testing.AppDriver;
import com.calvivik.mydy.testing.BackendRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ExposureProblemActivityTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    /** A posted exposure heads the list after a pull to refresh, and search finds it. */
    @Test
    public void postedExposureShowsInListAndSearch() {
        ExposureNewsActivity exposures = ExposureNewsActivityTest.open(backend);
        AppDriver.click(exposures.findViewById(R.id.setNews));
        ExposureProblemActivity form = AppDriver.next(exposures, ExposureProblemActivity.class);
        Screens.type(form, R.id.title, "井盖缺失");
        Screens.type(form, R.id.question, "人民路井盖缺失无人处理");
        // The submit helper is given the save path, so the post has reached the backend before the
        // list is refreshed.
        Screens.submit(form, R.id.submit, backend, "/feedback/exposureSave");

        // The list activity stays open under the form, so this same instance is refreshed and then
        // searched from.
        Screens.pullDown(exposures.findViewById(R.id.refreshLayout));
        assertEquals("井盖缺失", Screens.rows(exposures, R.id.content).get(0));
        assertEquals(List.of("井盖缺失"), Screens.rows(SearchExposureQuestionsTest.search(exposures, "井盖"), R.id.newsListView));
    }

    /** Title first, then question: each empty field stops the post with its own message. */
    @Test
    public void emptyFieldsAreRefused() {
        ExposureNewsActivity exposures = ExposureNewsActivityTest.open(backend);
        AppDriver.click(exposures.findViewById(R.id.setNews));
        ExposureProblemActivity form = AppDriver.next(exposures, ExposureProblemActivity.class);
        AppDriver.click(form.findViewById(R.id.submit));
        assertEquals("请输入您的标题", ShadowToast.getTextOfLatestToast());
        Screens.type(form, R.id.title, "标题");
        AppDriver.click(form.findViewById(R.id.submit));
        assertEquals("请输入您的问题", ShadowToast.getTextOfLatestToast());
        // Settling before the check gives a late request time to arrive. An empty log for the save
        // path then shows that the form sent nothing.
        AppDriver.settle(300);
        assertTrue(backend.requests("/feedback/exposureSave").isEmpty());
    }
}
