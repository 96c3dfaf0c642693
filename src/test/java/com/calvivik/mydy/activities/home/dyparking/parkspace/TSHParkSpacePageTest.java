/*
 * Drives the find-a-parking-space service end to end under Robolectric. A simulated GPS fix places
 * the device, and the page then loads car parks from the stub backend. From that same page the
 * test walks the list, search, detail and navigation screens. Each step reads what the step before
 * it left on screen, so their order matters: the search pick replaces the park on the card, and
 * the detail and navigation steps then work on that park.
 */
package com.calvivik.mydy.activities.home.dyparking.parkspace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calvivik.mydy.R;
import com.calvivik.mydy.activities.HomeActivity;
import com.calvivik.mydy.testing.AppDriver;
import com.calvivik.mydy.testing.BackendRule;
import com.calvivik.mydy.testing.Services;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TSHParkSpacePageTest {
    /**
     * JUnit rule that holds the stub backend; the test waits on its requests.
     */
    @Rule
    public final BackendRule backend = new BackendRule();

    /**
     * Reads the text of the view with this id under root. The cast throws if the id names a view
     * that is not a TextView, and getText throws if root holds no such view.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void carParksNearTheDeviceListSearchDetailAndNavigation() {
        HomeActivity home = AppDriver.home();
        // The fix is pushed into the shadow LocationManager before the service opens, so the page
        // has a position to use when it starts. The time is set so the fix carries a current
        // timestamp.
        Location here = new Location(LocationManager.GPS_PROVIDER); // the device's own position
        here.setLatitude(32.009);
        here.setLongitude(119.579);
        here.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) home.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        Services.open(home, "找车位");
        TSHParkSpacePage page = AppDriver.next(home, TSHParkSpacePage.class);
        // The page must settle and have asked for /park/parkingInfo before its park card is read.
        AppDriver.settle(1000);
        backend.awaitRequest("/park/parkingInfo");
        AppDriver.click(page.findViewById(R.id.mkLocate)); // back to the device's position
        assertEquals("人民广场地下停车场", text(page.getWindow().getDecorView(), R.id.parkName)); // the nearest one
        assertEquals("3", text(page.getWindow().getDecorView(), R.id.remainingParkNum));

        // The list holds all three parks, and its first row is a different park from the one the
        // card picked as nearest, so the list's order differs from the card's choice.
        AppDriver.click(page.findViewById(R.id.showParkList));
        MKParkList list = AppDriver.next(page, MKParkList.class);
        ListView parks = list.findViewById(R.id.parkListView);
        assertEquals(3, parks.getCount());
        assertEquals("市民中心停车场", text(parks.getAdapter().getView(0, null, parks), R.id.parkName));

        AppDriver.click(page.findViewById(R.id.mkSearchPark));
        MKParkSearch search = AppDriver.next(page, MKParkSearch.class);
        ((EditText) search.findViewById(R.id.mkSearchEdit)).setText("滨河");
        ListView found = search.findViewById(R.id.parkListView);
        assertEquals(1, found.getCount());
        found.performItemClick(found.getAdapter().getView(0, null, found), 0, 0);
        // Robolectric does not pass results between activities by itself, so the search screen's
        // result intent is handed back to the page under request code 9527.
        shadowOf(page).receiveResult(shadowOf(page).getNextStartedActivityForResult().intent, 9527, shadowOf(search).getResultIntent());
        AppDriver.settle(500);
        // The search hit has replaced the nearest park on the card, and the later steps use it.
        assertEquals("滨河公园停车场", text(page.getWindow().getDecorView(), R.id.parkName));

        // The detail screen shows the spaces left over the total, here 8 of 120.
        AppDriver.click(page.findViewById(R.id.mkBtnMoreInfo));
        TSHParkDetail detail = AppDriver.next(page, TSHParkDetail.class);
        assertEquals("滨河路66号", text(detail.getWindow().getDecorView(), R.id.mkParkAddr));
        assertEquals("8/120", text(detail.getWindow().getDecorView(), R.id.mkParkNumLeft));

        // With no navigation app installed, choosing naviBaidu only shows a toast and starts
        // nothing.
        AppDriver.click(page.findViewById(R.id.mkNavigate));
        PopupWindow navi = shadowOf(home.getApplication()).getLatestPopupWindow();
        AppDriver.click(navi.getContentView().findViewById(R.id.naviBaidu));
        assertEquals("未安装百度导航，请前往商店下载安装", ShadowToast.getTextOfLatestToast());
        // Installing the com.autonavi.minimap package into the shadow package manager makes
        // naviGaode start an activity instead of showing a toast.
        shadowOf(home.getPackageManager()).installPackage(packageOf("com.autonavi.minimap"));
        AppDriver.click(page.findViewById(R.id.mkNavigate));
        AppDriver.click(shadowOf(home.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.naviGaode));
        Intent amap = shadowOf(page).getNextStartedActivity();
        // The data string is also the assert message, so a failing run prints the URI that was
        // actually built.
        assertTrue(amap.getDataString(), amap.getDataString().startsWith("androidamap://navi?") && amap.getDataString().contains("poiname=滨河公园停车场"));
    }

    /**
     * Only packageName is set; every other field keeps its default.
     */
    private static android.content.pm.PackageInfo packageOf(String name) {
        android.content.pm.PackageInfo info = new android.content.pm.PackageInfo();
        info.packageName = name;
        return info;
    }
}
