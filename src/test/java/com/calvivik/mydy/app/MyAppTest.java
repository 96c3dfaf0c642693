/*
 * Tests app start. The first dynamic shortcut is the pay code, which sends a guest to sign in.
 * Opening bus search from the home page's apps makes the bus client call the server with a device
 * header and leaves a session token in the default preferences.
 */
package com.calvivik.mydy.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.GridView;

import com.calvivik.mydy.R;
import com.calvivik.mydy.activities.HomeActivity;
import com.calvivik.mydy.activities.dybus.AllBusWayActivity;
import com.calvivik.mydy.activities.login.LoginActivity;
import com.calvivik.mydy.testing.AppDriver;
import com.calvivik.mydy.testing.BackendRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MyAppTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    @Test
    public void startSetsUpThePayCodeShortcutAndTheBusClientWithItsSessionToken() {
        HomeActivity home = AppDriver.home();
        ShortcutInfo payCode = home.getSystemService(ShortcutManager.class).getDynamicShortcuts().get(0);
        assertEquals("付款码", payCode.getShortLabel().toString());
        assertEquals(LoginActivity.class.getName(), payCode.getIntent().getComponent().getClassName()); // a guest signs in first
        // 公交查询 among the home page's apps: the bus server is reached through RxHttpUtils
        GridView topApps = home.findViewById(R.id.gv_top_apps);
        // The grid cell is the parent of the label, so the cell is what gets clicked.
        AppDriver.click((View) AppDriver.withText(topApps, "公交查询").getParent());
        Intent bus = AppDriver.nextIntent(home);
        assertEquals(AllBusWayActivity.class.getName(), bus.getComponent().getClassName());
        // The bus screen is started from the captured intent so that its first request goes out.
        AppDriver.start(bus);
        Map<?, ?> headers = (Map<?, ?>) backend.awaitRequest("/dybus/lineSite/getAllBusList").get("headers");
        assertEquals("android", headers.get("device"));
        AppDriver.settle(300);
        // The token check runs only after the bus reply has settled.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(home).getString("key_token", "").isEmpty());
    }
}
