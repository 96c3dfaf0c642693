/*
 * Starts the app at home and feeds an exception to the process's default uncaught-exception
 * handler. It then follows the app to ExceptionActivity, checks the release dialog shown there,
 * and restarts the app to SplashActivity. The newer release record is added after home is up and
 * before the crash.
 */
package com.calvivik.mydy.activities.exception;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.calvivik.mydy.R;
import com.calvivik.mydy.activities.load.SplashActivity;
import com.calvivik.mydy.testing.AppDriver;
import com.calvivik.mydy.testing.BackendRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExceptionActivityTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    @Test
    public void crashOpensTheCrashPageWhichOffersTheNewReleaseAndRestartsTheApp() {
        Activity home = AppDriver.home();
        // The release record marks the update as forced, yet the assertions below expect the crash
        // page's dialog to still show its skip button.
        backend.add("versions", "{\"androidVersion\":\"90\",\"androidForcedUpdate\":\"1\",\"androidVersionInfo\":\"修复闪退\","
                + "\"androidDownloadUrl\":\"http://portal.example/mydy/upload/app/dy-90.apk\"}");
        // The installed default handler is called directly on the test thread, so the app's crash
        // handling runs synchronously without the test throwing anything.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("crash"));
        ExceptionActivity page = AppDriver.next(home, ExceptionActivity.class);
        // a forced release is still offered as optional on the crash page
        Dialog update = AppDriver.dialog();
        assertEquals(View.VISIBLE, update.findViewById(R.id.btn_update_next).getVisibility());
        // The release is declined with btn_update_next first; the page's bt_launch button must
        // then start SplashActivity.
        AppDriver.click(update.findViewById(R.id.btn_update_next));
        AppDriver.click(page.findViewById(R.id.bt_launch));
        AppDriver.next(page, SplashActivity.class);
    }
}
