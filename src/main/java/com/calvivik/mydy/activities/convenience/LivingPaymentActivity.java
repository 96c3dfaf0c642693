/*
 * Shows three utility-payment buttons and a back icon. Each button opens a fixed web URL through
 * an ACTION_VIEW intent, leaving the choice of app to the system. The back icon closes the screen.
 * setLayout names the layout, and initData wires the buttons.
 */
package com.calvivik.mydy.activities.convenience;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;

import com.calvivik.mydy.R;
import com.calvivik.mydy.base.TSHActivity;

public class LivingPaymentActivity extends TSHActivity {

    @Override
    protected void initData() {
        final Button waterPayment = (Button) findViewById(R.id.water_payment);
        final Button electricPayment = (Button) findViewById(R.id.electric_payment);
        final Button catvPayment = (Button) findViewById(R.id.catv_payment);

        // bindViewByID comes from TSHActivity; only the click listener is used here, so a plain
        // View cast is enough.
        View backIcon = (View) bindViewByID(R.id.mkMyReturn);
        backIcon.setOnClickListener(view -> {
            finish();
        });

        waterPayment.setOnClickListener(v -> {
            // The URL is built from three literal pieces whose query part is already
            // percent-encoded, and Uri.parse keeps it encoded. The three buttons share the same
            // prefix and differ only in their trailing parameters.
            String url = "https://ds.alipay.com/?scheme=" +
                    "alipays%3A%2F%2Fplatformapi%2Fstartapp%3FappId%3D20000193%26url%3D%252Fwww%252FsetNewAccount.htm%253FsubBizType%253DWATER" +
                    "%2526adcode%253D321181%2526city%253D%25E4%25B8%25B9%25E9%2598%25B3%25E5%25B8%2582%2526instId%253DDYSWJT1320";

            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // NEW_TASK lets the handling app open in its own task, and SINGLE_TOP reuses its
            // activity if it is already at the top instead of stacking a copy.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        });

        electricPayment.setOnClickListener(v -> {
            String url = "https://ds.alipay.com/?scheme=" +
                    "alipays%3A%2F%2Fplatformapi%2Fstartapp%3FappId%3D20000193%26url%3D%252Fwww%252FsetNewAccount.htm%253FsubBizType%253DELECTRIC" +
                    "%2526adcode%253D321181%2526city%253D%25E4%25B8%25B9%25E9%2598%25B3%25E5%25B8%2582%2526instId%253DJIANGSUZJELECTRIC";
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        });

        catvPayment.setOnClickListener(v -> {
            String url = "https://ds.alipay.com/?scheme=" +
                    "alipays%3A%2F%2Fplatformapi%2Fstartapp%3FappId%3D20000193%26url%3D%252Fwww%252FsetNewAccount.htm%253FsubBizType%253DCATV" +
                    "%2526adcode%253D321181%2526city%253D%25E4%25B8%25B9%25E9%2598%25B3%25E5%25B8%2582%2526instId%253DJSYXDY4496";
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        });

    }

    @Override
    protected int setLayout() {
        // The layout must contain the water_payment, electric_payment, catv_payment and mkMyReturn
        // ids that initData looks up.
        return R.layout.living_payment_list;
    }
}
