/*
 * Checks home's activity fragment. Its three seeded activities show in order. Tapping one first
 * asks the backend for its redirect, then opens a web page with the redirect URL and the activity
 * id. The "更多" entry opens the full list, fetched with page size 20, which holds the same
 * activities.
 */
package com.calvivik.tradeunion.fragment;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.calvivik.mydy.testing.AppDriver;
import com.calvivik.mydy.testing.BackendRule;
import com.calvivik.tradeunion.R;
import com.calvivik.tradeunion.Union;
import com.calvivik.tradeunion.activity.activity.GhActivityList;
import com.calvivik.tradeunion.activity.main.TradeUnionMainActivity;
import com.calvivik.tradeunion.protocol.CommonWebPageActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityFragmentTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    /**
     * The seeded activity titles in their expected order; both the home tab and the full list are
     * filtered down to these before comparing.
     */
    private static final List<String> ACTIVITIES = List.of("亲子运动会", "读书分享会", "职工羽毛球赛");

    /** Home's activity tab lists the union's activities; one opens its sign-up page; "更多" lists them all. */
    @Test
    public void homeListsActivitiesWhichOpenTheirSignUpPage() {
        TradeUnionMainActivity main = Union.open(backend, "10001");
        // Union.fragment finds the activity fragment inside the main page, and its view supplies
        // the texts.
        View tab = Union.fragment(main, HomeActivityFragment.class).requireView();
        List<String> shown = Union.texts(tab);
        shown.retainAll(ACTIVITIES);
        assertEquals(ACTIVITIES, shown);
        Union.tap(AppDriver.withText(tab, "亲子运动会"));
        // The tapped 亲子运动会 has activity id 2102, which reappears in the launched page's URL and in
        // its extra.
        Map<String, Object> asked = backend.awaitRequest("/ghActivity/redirectApplyActivityDetail");
        assertEquals("2102", ((Map<?, ?>) asked.get("params")).get("ghActivityId"));
        Intent signUp = AppDriver.nextIntent(main);
        assertEquals(CommonWebPageActivity.class.getName(), signUp.getComponent().getClassName());
        assertEquals("https://h5.tradeunion.example/activityRedirect?ghActivityId=2102", signUp.getStringExtra("url"));
        assertEquals("2102", signUp.getStringExtra("ghActivityId"));

        // The "更多" view belongs to the main page, not to the fragment's view read above.
        AppDriver.click(main.findViewById(R.id.ll_more_activity));
        GhActivityList all = AppDriver.next(main, GhActivityList.class);
        AppDriver.settle(1000);
        // Request index 1 is the full list's fetch, since the home tab made index 0; it asks for
        // 20 items at a time.
        assertEquals("20", ((Map<?, ?>) backend.requests("/ghActivity/getHomeActivityList").get(1).get("params")).get("size"));
        List<String> listed = Union.texts(all.findViewById(R.id.activity_layout));
        listed.retainAll(ACTIVITIES);
        assertEquals(ACTIVITIES, listed);
    }
}
