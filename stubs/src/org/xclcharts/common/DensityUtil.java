// Stand-in for XCLCharts (org.xclcharts), written from the app's calls.
package org.xclcharts.common;

import android.content.Context;

public final class DensityUtil {
    private DensityUtil() {
    }

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
