/*
 * Opens app search from the fourth home tab and checks that typing a name filters the app list as
 * it is typed. The one hit opens its screen, and a name with no match empties the list. Typing
 * alone drives the filter, with an 800 ms settle after each change.
 */
package com.calvivik.mydy.activities.home.search;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.calvivik.mydy.R;
import com.calvivik.mydy.activities.HomeActivity;
import com.calvivik.mydy.activities.dybus.AllBusWayActivity;
import com.calvivik.mydy.activities.home.tab2.NewsTab;
import com.calvivik.mydy.testing.AppDriver;
import com.calvivik.mydy.testing.BackendRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchAppsActivityTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    @Test
    public void appsFoundAsTheNameIsTypedOpenTheirScreen() {
        HomeActivity home = AppDriver.home();
        // The app search entry is reached from tab4, so the tab is switched before the app is
        // opened by name.
        AppDriver.click(home.findViewById(R.id.tab4));
        NewsTab.openApp(home, "应用搜索");
        SearchAppsActivity search = AppDriver.next(home, SearchAppsActivity.class);
        search.<EditText>findViewById(R.id.searchEd).setText("公交");
        AppDriver.settle(800);
        ListView list = search.findViewById(R.id.newsListView);
        assertEquals(1, list.getCount());
        assertEquals("公交查询", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.titleTv)).getText().toString());
        NewsTab.tap(list, 0);
        // The tapped row must start AllBusWayActivity.
        AppDriver.next(search, AllBusWayActivity.class);
        // The search screen and its list stay in place after the bus screen starts, so the second
        // filter is checked on the same list instance.
        search.<EditText>findViewById(R.id.searchEd).setText("没有的应用");
        AppDriver.settle(800);
        assertEquals(0, list.getCount());
    }
}
