/*
 * Checks the services tab, the fourth page of HomeActivity. The member's own app list is edited,
 * saved, and read back both here and in the home tab's top apps. Every catalogue entry must open
 * its screen, a browser page, or nothing, and the list refuses duplicates and a sixth app.
 * openCatalogue opens the tab and waits until a category label appears. tapCatalogueApp finds an
 * app by label and clicks its grid cell through the GridView so the grid's item listener receives
 * the true position.
 */
package com.calvivik.mydy.activities.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;

import com.calvivik.mydy.R;
import com.calvivik.mydy.activities.HomeActivity;
import com.calvivik.mydy.activities.convenience.LivingPaymentActivity;
import com.calvivik.mydy.activities.convenience.PraiseListActivity;
import com.calvivik.mydy.activities.dybus.AllBusWayActivity;
import com.calvivik.mydy.activities.dypark.index4.MKPage4;
import com.calvivik.mydy.activities.dypark.index5.MKForgetPwd;
import com.calvivik.mydy.activities.home.dyparking.TSHDyParkActivity;
import com.calvivik.mydy.activities.home.dyparking.parkspace.TSHParkSpacePage;
import com.calvivik.mydy.activities.home.exposure_news.ExposureNewsActivity;
import com.calvivik.mydy.activities.home.search.SearchAppsActivity;
import com.calvivik.mydy.activities.home.set_news.AskPoliticsActivity;
import com.calvivik.mydy.activities.home.tab3.MKTownMain;
import com.calvivik.mydy.activities.home.tab3.TSHCurrentTraffic;
import com.calvivik.mydy.activities.login.LoginActivity;
import com.calvivik.mydy.activities.my.event.EventListActivity;
import com.calvivik.mydy.activities.traffic.MKTraffic;
import com.calvivik.mydy.testing.AppDriver;
import com.calvivik.mydy.testing.BackendRule;
import com.calvivik.mydy.uilib.protocol.MKWebPage;
import com.calvivik.tradeunion.activity.main.TradeUnionMainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp") // a tall phone shows the whole catalogue without scrolling
public class HomeTab4Test {
    @Rule
    public final BackendRule backend = new BackendRule();

    @Test
    public void myAppsAreEditedSavedAndReadBackOnBothTabs() {
        // Member 10001 starts with three apps, 公交查询 at position 0 plus 停车缴费 and 网络问政, as the later
        // assertions bear out.
        HomeActivity home = AppDriver.homeAs("10001");
        View tab = openCatalogue(home);
        RecyclerView mine = tab.findViewById(R.id.self_select_list);
        assertEquals(3, mine.getAdapter().getItemCount());
        // The first tv_edit tap enters edit mode; the second tap leaves it and sends the save
        // request awaited below.
        AppDriver.click(tab.findViewById(R.id.tv_edit));
        AppDriver.click(mine.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_add)); // drops 公交查询
        tapCatalogueApp(tab, "生活缴费");
        AppDriver.click(tab.findViewById(R.id.tv_edit));
        backend.awaitRequest("/application/saveCustomSelectedApplication");
        // Leaving for the home tab and reopening the catalogue checks what is shown after the
        // save, not only the adapter that was edited.
        AppDriver.click(home.tab3Img);
        tab = openCatalogue(home);
        View myApps = tab.findViewById(R.id.self_select_list);
        // Expected result: the three starting apps minus 公交查询 plus 生活缴费.
        for (String app : new String[] {"停车缴费", "网络问政", "生活缴费"}) assertNotNull(app, AppDriver.withText(myApps, app));
        assertNull(AppDriver.withText(myApps, "公交查询"));
        // the home tab's top apps follow the member's choice
        View topApps = home.getPages().get(2).getView().findViewById(R.id.gv_top_apps);
        assertNotNull(AppDriver.withText(topApps, "生活缴费"));
        assertNull(AppDriver.withText(topApps, "公交查询"));
    }

    @Test
    public void everyCatalogueAppOpensItsScreenAndAGuestMustSignInToEdit() {
        // AppDriver.home opens home without a member, so the last step exercises the guest path.
        HomeActivity home = AppDriver.home();
        View tab = openCatalogue(home);
        // LinkedHashMap keeps insertion order, so the apps are tapped in the listed order.
        Map<String, Class<?>> screens = new LinkedHashMap<>();
        screens.put("公交查询", AllBusWayActivity.class);
        screens.put("出行票务", MKTraffic.class);
        screens.put("实时路况", TSHCurrentTraffic.class);
        screens.put("停车缴费", TSHDyParkActivity.class);
        screens.put("找车位", TSHParkSpacePage.class);
        screens.put("我的车辆", MKPage4.class);
        screens.put("支付密码找回", MKForgetPwd.class);
        screens.put("生活缴费", LivingPaymentActivity.class);
        screens.put("活动报名", EventListActivity.class);
        screens.put("点赞", PraiseListActivity.class);
        screens.put("应用搜索", SearchAppsActivity.class);
        screens.put("网络问政", AskPoliticsActivity.class);
        screens.put("曝光台", ExposureNewsActivity.class);
        screens.put("职工之家", TradeUnionMainActivity.class);
        screens.put("乡镇频道", MKTownMain.class);
        screens.put("医保查询", MKWebPage.class); // an H5 app
        for (Map.Entry<String, Class<?>> app : screens.entrySet()) {
            tapCatalogueApp(tab, app.getKey());
            // The app's name is the assertion message, so a mismatch says which catalogue entry
            // routed to the wrong screen.
            assertEquals(app.getKey(), app.getValue().getName(), AppDriver.nextIntent(home).getComponent().getClassName());
        }
        tapCatalogueApp(tab, "图书馆"); // opens in the browser
        Intent browser = AppDriver.nextIntent(home);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://library.example/", browser.getDataString());
        tapCatalogueApp(tab, "预约挂号"); // a WeChat mini program: handed to WeChat, no screen of the app
        // A null next started activity shows the mini program started no screen inside the app.
        assertNull(shadowOf(home).getNextStartedActivity());
        AppDriver.click(tab.findViewById(R.id.tv_edit));
        // For a guest, tv_edit starts LoginActivity instead of entering edit mode.
        assertEquals(LoginActivity.class.getName(), AppDriver.nextIntent(home).getComponent().getClassName());
    }

    @Test
    public void myAppsRefuseADuplicateAndASixthApp() {
        // From the three starting apps, 公交查询 is refused as a duplicate; 生活缴费 and 实时路况 bring the
        // count to 5; 找车位, the sixth, is refused, so the count stays 5.
        HomeActivity home = AppDriver.homeAs("10001");
        View tab = openCatalogue(home);
        AppDriver.click(tab.findViewById(R.id.tv_edit));
        tapCatalogueApp(tab, "公交查询");
        assertEquals("您已经添加了，请勿重复添加！", ShadowToast.getTextOfLatestToast());
        tapCatalogueApp(tab, "生活缴费");
        tapCatalogueApp(tab, "实时路况");
        tapCatalogueApp(tab, "找车位");
        assertEquals("最多只能添加5个哦！", ShadowToast.getTextOfLatestToast());
        assertEquals(5, ((RecyclerView) tab.findViewById(R.id.self_select_list)).getAdapter().getItemCount());
    }

    private static View openCatalogue(HomeActivity home) {
        AppDriver.click(home.tab4Layout);
        AppDriver.settle(1000);
        View tab = home.getPages().get(3).getView();
        // 医教文娱 is a category label; its presence shows the catalogue has loaded before any app is
        // tapped.
        assertTrue(AppDriver.withText(tab, "医教文娱") != null);
        return tab;
    }

    /** Taps the app of this name in its category's grid. */
    private static void tapCatalogueApp(View tab, String name) {
        // withText returns null for a missing label, and the climb below then fails with
        // NullPointerException rather than an assertion.
        View item = AppDriver.withText(tab.findViewById(R.id.serviceListview), name);
        while (!(item.getParent() instanceof GridView)) item = (View) item.getParent();
        GridView grid = (GridView) item.getParent();
        // Clicking through the grid with the cell's own position reaches the grid's item listener
        // exactly as a user tap would.
        grid.performItemClick(item, grid.getPositionForView(item), 0);
        // Gives the tap's handling time before the caller checks the next started intent or the
        // list.
        AppDriver.settle(300);
    }
}
