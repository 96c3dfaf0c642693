/*
 * Opens the living-payment service from the home screen and clicks the water, electricity and
 * cable TV buttons in turn. Each click must fire an ACTION_VIEW intent to an Alipay scheme page
 * whose encoded query names the matching bill kind.
 */
package com.calvivik.mydy.activities.convenience;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.calvivik.mydy.R;
import com.calvivik.mydy.activities.HomeActivity;
import com.calvivik.mydy.testing.AppDriver;
import com.calvivik.mydy.testing.BackendRule;
import com.calvivik.mydy.testing.Services;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LivingPaymentActivityTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    @Test
    public void eachBillOpensAlipaysPageForItsKind() {
        HomeActivity home = AppDriver.home();
        Services.open(home, "生活缴费");
        LivingPaymentActivity living = AppDriver.next(home, LivingPaymentActivity.class);
        // buttons and kinds are parallel arrays. Index i pairs a button with the subBizType value
        // its intent must carry, for example index 1 pairs electric_payment with ELECTRIC.
        int[] buttons = {R.id.water_payment, R.id.electric_payment, R.id.catv_payment};
        String[] kinds = {"WATER", "ELECTRIC", "CATV"};
        for (int i = 0; i < buttons.length; i++) {
            AppDriver.click(living.findViewById(buttons[i]));
            Intent view = AppDriver.nextIntent(living);
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertTrue(view.getDataString().startsWith("https://ds.alipay.com/?scheme=alipays"));
            // %253D is an equals sign percent-encoded twice (%25 is the percent sign, then 3D), so
            // the kind sits inside a doubly escaped nested query.
            assertTrue(view.getDataString().contains("subBizType%253D" + kinds[i]));
        }
    }
}
