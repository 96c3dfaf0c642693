/*
 * Checks the two tab-bar screens built over ViewPager2. Tapping a tab must move the pager,
 * recolour the labels and bring that page's fragment to RESUMED. The custom NavigationView must
 * open on its second tab and show badges set by the pages that have shown. tabText reads a tab's
 * label from its custom view, and page looks up a page fragment by its pager tag. Colours are read
 * from resources inside the test, so the expectations follow the app's colour values.
 */
package com.calvivik.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.widget.ViewPager2;

import com.calvivik.mydy.testing.AppDriver;
import com.calvivik.mydy.testing.BackendRule;
import com.calvivik.ui.R;
import com.calvivik.ui.activity.fragment.Fragment1;
import com.calvivik.ui.activity.fragment.Fragment3;
import com.calvivik.ui.component.navigationview.NavigationView;
import com.google.android.material.tabs.TabLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The two tab bars over a ViewPager2: TabLayoutWithViewPager (底部Tab) and NavigationView (its own launcher entry). */
@RunWith(RobolectricTestRunner.class)
public class TabScreensTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    private static TextView tabText(TabLayout tabs, int i) {
        // Works only for tabs with a custom view; getCustomView() is null on a plain tab, and this
        // call would then throw.
        return tabs.getTabAt(i).getCustomView().findViewById(R.id.main_tab_text);
    }

    private static Fragment page(androidx.fragment.app.FragmentActivity screen, int i) {
        // With default item ids, a page's tag is "f" plus its position, so page 2 is f2.
        return screen.getSupportFragmentManager().findFragmentByTag("f" + i);
    }

    @Test
    public void tappingATabShowsItsPageAndMarksIt() {
        TabBarWithViewPagerActivity screen = Demo.open(R.id.tab_widget, TabBarWithViewPagerActivity.class);
        TabLayout tabs = screen.findViewById(R.id.tab_layout);
        ViewPager2 pager = screen.findViewById(R.id.vp_container);
        // On this screen green2 marks the selected tab; the other test uses colorPrimaryDark as
        // its selected colour.
        int selected = ContextCompat.getColor(screen, R.color.green2);
        int unselected = ContextCompat.getColor(screen, R.color.colorPrimaryDark);
        assertEquals(4, tabs.getTabCount());
        assertEquals(selected, tabText(tabs, 0).getCurrentTextColor());
        assertTrue(page(screen, 0) instanceof Fragment1);

        // The tab's own view is clicked, as a finger tap would do, rather than calling select().
        AppDriver.click(tabs.getTabAt(2).view);
        assertEquals(2, pager.getCurrentItem());
        assertTrue(page(screen, 2) instanceof Fragment3);
        // RESUMED shows the pager made page 2 its current page, not merely created it.
        assertTrue(page(screen, 2).getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED));
        assertEquals("项目", tabText(tabs, 2).getText().toString());
        assertEquals(selected, tabText(tabs, 2).getCurrentTextColor());
        assertEquals(unselected, tabText(tabs, 0).getCurrentTextColor());
        // Pager swiping is disabled once a tab has been tapped, so the pager no longer takes user
        // swipes.
        assertFalse(pager.isUserInputEnabled()); // after a tab tap pages change only through the tabs
    }

    /** Opens on its second tab; each page marks its own tab's badge when it shows. */
    @Test
    public void navigationOpensOnItsSecondTabAndPagesSetTheirBadges() {
        // The screen is launched directly rather than opened from a button.
        CustomNavigationActivity screen = Demo.launch(CustomNavigationActivity.class);
        // The settle lets the pager reach its starting item and lets the page now showing set its
        // badge.
        AppDriver.settle(300);
        NavigationView navigation = screen.findViewById(R.id.navigation_view);
        ViewPager2 pager = screen.findViewById(R.id.view_pager);
        int selected = ContextCompat.getColor(screen, R.color.colorPrimaryDark);
        assertEquals(1, pager.getCurrentItem());
        // Tab 1's badge shows 9, while tab 0's badge stays hidden until its page has shown.
        assertEquals("9", navigation.getMessageViews().get(1).getText().toString());
        assertEquals(View.GONE, navigation.getMessageViews().get(0).getVisibility());
        TextView first = ((LinearLayout) navigation.getChildAt(0)).findViewById(R.id.navi_tab_text);
        assertEquals("公交", first.getText().toString());

        AppDriver.click(navigation.getChildAt(0));
        assertEquals(0, pager.getCurrentItem());
        assertEquals(selected, first.getCurrentTextColor());
        // Unselected labels use the literal grey 0xFF666666, not a resource colour.
        assertEquals(0xFF666666, ((TextView) navigation.getChildAt(1).findViewById(R.id.navi_tab_text)).getCurrentTextColor());
        assertEquals(View.VISIBLE, navigation.getMessageViews().get(0).getVisibility());
        // Showing page 0 set that tab's badge to 99.
        assertEquals("99", navigation.getMessageViews().get(0).getText().toString());
    }
}
