/*
 * Opens an app on the services tab by its name. It switches to the tab, forces a layout so the
 * grid's item views exist, and finds the text view showing the name. It then climbs to the
 * AdapterView that holds that item and fires the grid's item click, as a tap would.
 */
package com.calvivik.mydy.testing;

import android.view.View;
import android.widget.AdapterView;

import com.calvivik.mydy.R;
import com.calvivik.mydy.activities.HomeActivity;

/** The home screen's services tab (HomeTab4Fragment): its app grids, as a user taps them. */
public final class Services {
    private Services() {
    }

    /** Switches to the services tab and taps the app with this name; the screen it starts is then AppDriver.next(home, ...). */
    public static void open(HomeActivity home, String appName) {
        AppDriver.click(home.findViewById(R.id.tab4));
        AppDriver.settle(500);
        View root = home.getWindow().getDecorView();
        // A Robolectric window is not laid out on its own. Measuring the decor view at exactly
        // 1080 by 1920 and laying it out makes the adapter views create the item views that
        // withText searches.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        View item = AppDriver.withText(home.findViewById(R.id.serviceListview), appName);
        if (item == null) {
            throw new AssertionError("no app " + appName + " on the services tab");
        }
        // Climbs until it reaches the AdapterView's direct child, because getPositionForView and
        // performItemClick expect the item's root view, not the label inside it.
        while (!(item.getParent() instanceof AdapterView)) {
            item = (View) item.getParent();
        }
        AdapterView<?> grid = (AdapterView<?>) item.getParent();
        int position = grid.getPositionForView(item);
        grid.performItemClick(item, position, position);
        AppDriver.settle(300);
    }
}
