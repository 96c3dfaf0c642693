/*
 * Drives member 10003's "my" tab to the about page, then checks the page title and that both
 * QR-code images were given a drawable.
 */
package com.calvivik.tradeunion.activity.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvivik.mydy.testing.AppDriver;
import com.calvivik.mydy.testing.BackendRule;
import com.calvivik.tradeunion.R;
import com.calvivik.tradeunion.activity.Club;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutUsActivityTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    @Test
    public void aboutPageShowsTheTwoQrCodes() {
        View my = Club.myTab(backend, "10003"); // open to anyone
        AppDriver.click(my.findViewById(R.id.about_us_ll));
        AboutUsActivity about = AppDriver.next((Activity) my.getContext(), AboutUsActivity.class);
        // The title and images are read only after this one-second pause, which gives the page
        // time to load.
        AppDriver.settle(1000);
        assertEquals("关于我们", about.<TextView>findViewById(R.id.title_tv_id).getText().toString());
        // Only that some drawable is set is checked, not which picture it shows.
        assertNotNull(about.<ImageView>findViewById(R.id.app_qr_code_iv).getDrawable());
        assertNotNull(about.<ImageView>findViewById(R.id.public_qr_code_iv).getDrawable());
    }
}
