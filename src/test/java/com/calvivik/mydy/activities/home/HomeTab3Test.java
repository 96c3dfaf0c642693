/*
 * Checks home tab 3, the third page of HomeActivity. It verifies the weather line, the top app and
 * convenience grids, and the news list before and after switching to the xxqg tab. It also checks
 * routing from the traffic menu and from a type-three top app, which makes the home pager jump to
 * tab 2's channel of the same name. The second test reads the page without a settle and relies on
 * the awaited request to order the steps.
 */
package com.calvivik.mydy.activities.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calvivik.mydy.R;
import com.calvivik.mydy.activities.HomeActivity;
import com.calvivik.mydy.activities.home.tab3.TSHCurrentTraffic;
import com.calvivik.mydy.testing.AppDriver;
import com.calvivik.mydy.testing.BackendRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeTab3Test {
    @Rule
    public final BackendRule backend = new BackendRule();

    @Test
    public void homeTabShowsWeatherAppsMenusAndBothNewsLists() {
        HomeActivity home = AppDriver.home();
        AppDriver.settle(1000);
        // The page at index 2 is read without tapping its tab; it is already built once home has
        // started and settled.
        View tab = home.getPages().get(2).getView();
        // The whole line is compared, so the spacing between temperature, weekday and lunar date
        // must match exactly.
        assertEquals("多云 22~30℃  星期三 五月初七", ((TextView) tab.findViewById(R.id.tv_weather)).getText().toString());
        for (String app : new String[] {"公交查询", "停车缴费", "生活缴费", "网络问政", "职工之家", "本地"}) {
            assertNotNull(app, AppDriver.withText(tab.findViewById(R.id.gv_top_apps), app));
        }
        assertNotNull(AppDriver.withText(tab.findViewById(R.id.gv_convenience), "活动报名"));
        RecyclerView news = tab.findViewById(R.id.rv_news);
        // The default news list holds six items; after tv_tab_xxqg is tapped and its request is
        // answered, the same adapter must hold three.
        assertEquals(6, news.getAdapter().getItemCount());
        AppDriver.click(tab.findViewById(R.id.tv_tab_xxqg));
        // Awaiting this exact request keeps the count check below from running before the xxqg
        // list is fetched.
        backend.awaitRequest("/jstv/getHomeXXQGTopic/10");
        AppDriver.settle(1000);
        assertEquals(3, news.getAdapter().getItemCount());
        // the traffic menu opens its screens through the app router
        AppDriver.click((View) AppDriver.withText(tab.findViewById(R.id.gv_traffic), "实时路况").getParent());
        assertEquals(TSHCurrentTraffic.class.getName(), AppDriver.nextIntent(home).getComponent().getClassName());
    }

    @Test
    public void topAppOfTypeThreeSwitchesToTheNewsChannelOfItsName() {
        HomeActivity home = AppDriver.home();
        View tab = home.getPages().get(2).getView();
        AppDriver.click((View) AppDriver.withText(tab.findViewById(R.id.gv_top_apps), "本地").getParent());
        // Tapping 本地 first resolves its name through this request; the switch happens only after
        // the answer arrives and time is given.
        backend.awaitRequest("/application/getAppNameByKey");
        AppDriver.settle(1000);
        // Home's pager moves to index 1, tab 2, and tab 2's own pager to index 1, the news channel
        // named 本地.
        assertEquals(1, home.mViewPager.getCurrentItem());
        assertEquals(1, ((HomeTab2Fragment) home.getPages().get(1)).tshPageContainer2.getCurrentItem());
    }
}
