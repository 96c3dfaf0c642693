package com.calvivik.mydy.activities.load;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.calvivik.mydy.R;
import com.calvivik.mydy.activities.HomeActivity;
import com.calvivik.mydy.app.MyApp;
import com.calvivik.mydy.testing.AppDriver;
import com.calvivik.mydy.testing.BackendRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    @Test
    public void launcherOpensSplashThroughMyApp() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApp);
        assertNotNull(MyApp.getInstance());
        Activity splash = AppDriver.launch();
        assertTrue(splash instanceof SplashActivity);
        assertNotNull(splash.findViewById(R.id.iv_bg));
        assertNotNull(splash.findViewById(R.id.tv_timer));
        assertNotNull(splash.findViewById(R.id.iv_ad_img));
    }

    @Test
    public void firstRunGoesThroughTermsAndPermissionsToHome() {
        HomeActivity home = AppDriver.home();
        backend.awaitRequest("/sysConfig/getVersionInfo");
        backend.awaitRequest("/menuConfig/getMenus");
        assertNotNull(home.findViewById(R.id.mkIndexContainer));
    }
}
