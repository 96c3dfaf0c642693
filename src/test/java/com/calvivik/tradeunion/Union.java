/*
 * Helpers that drive the trade-union module the way a returning member would, through the real
 * launcher, the splash screen and the services tab. open clears the module's session, seeds
 * preferences and a backend token, walks the screens, and stores the home activity in the static
 * home field, which Club.reopen later reuses. The other helpers find nested fragments, scroll
 * lists, tap views or list rows, and collect visible texts. All waiting goes through
 * AppDriver.settle.
 */
package com.calvivik.tradeunion;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.calvivik.mydy.activities.HomeActivity;
import com.calvivik.mydy.app.util.AppSPManager;
import com.calvivik.mydy.testing.AppDriver;
import com.calvivik.mydy.testing.BackendRule;
import com.calvivik.tradeunion.activity.main.TradeUnionMainActivity;
import com.calvivik.tradeunion.activity.news.CommonNewsActivity;
import com.calvivik.tradeunion.common.CommonSession;
import com.calvivik.tradeunion.protocol.CommonNewsWebPageActivity;

import java.util.ArrayList;
import java.util.List;

/** Test support of the trade-union module: opening it from the app's start as a signed-in member. */
public final class Union {
    /** The app's home screen the last open() went through. */
    public static HomeActivity home;

    private Union() {
    }

    /**
     * The member signed in on an earlier run (the app keeps the accepted terms, its id and token),
     * the app opened from the launcher, the start advert skipped and the services tab's "职工之家" app
     * tapped: the module's shell, after its first loads.
     */
    public static TradeUnionMainActivity open(BackendRule backend, String memberId) {
        // Clears the session singleton's member info and dictionary data before launching.
        CommonSession.getInstance().setGhMemberInfo(null); // as in a new process
        CommonSession.getInstance().setDictDataEntity(null);
        // Seeds preference values for the certification and permission dialogs, plus the member's
        // id and the backend's token for that member, so launch starts as the returning member.
        AppSPManager.getInstance().putInt("CERTIFICATION_DIALOG", 1);
        AppSPManager.getInstance().putBoolean("is_display_permission_dialog", true);
        AppDriver.returningMember(memberId);
        AppSPManager.getInstance().putString("user_token", backend.token(memberId));
        Activity splash = AppDriver.launch();
        View skip = splash.findViewById(com.calvivik.mydy.R.id.tv_timer);
        // Polls up to 60 times, 100 ms apart (six seconds), for the skip timer to become visible.
        // The click follows even if it never does.
        for (int i = 0; i < 60 && skip.getVisibility() != View.VISIBLE; i++) {
            AppDriver.settle(100);
        }
        AppDriver.click(skip);
        HomeActivity home = AppDriver.next(splash, HomeActivity.class);
        AppDriver.click(home.tab4Layout);
        View app = null;
        // Makes up to 30 tries 200 ms apart. Each try looks for the app's label and, if it is
        // missing, scrolls every shown list down by its own height to reveal more of the grid.
        for (int i = 0; i < 30 && app == null; i++) {
            AppDriver.settle(200);
            app = AppDriver.withText(home.getWindow().getDecorView(), "职工之家");
            if (app == null) {
                scroll(home.getWindow().getDecorView());
            }
        }
        if (app == null) {
            // The failure lists the visible texts, so the error shows what the tab actually held.
            throw new AssertionError("no 职工之家 on the services tab: " + texts(home.getWindow().getDecorView()));
        }
        tap(app);
        // Kept for Club.reopen, which taps the app again on this same home screen.
        Union.home = home;
        TradeUnionMainActivity main = AppDriver.next(home, TradeUnionMainActivity.class);
        // Waits for the module's first loads. Any activity started meanwhile is drained from the
        // shadow's queue and logged, so later lookups begin after the module opened.
        AppDriver.settle(1500);
        for (Intent late; (late = shadowOf(main).getNextStartedActivity()) != null; ) {
            System.out.println("Union.open: a screen started before the module opened: " + late);
        }
        return main;
    }

    /** The first fragment of this type the activity holds, at any depth. */
    public static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        // Searches depth-first from the activity's own fragment manager and fails with the type's
        // name when nothing matches.
        T found = find(activity.getSupportFragmentManager(), type);
        if (found == null) {
            throw new AssertionError("no " + type.getSimpleName() + " in " + activity);
        }
        return found;
    }

    /**
     * Checks each fragment, then its child fragments, before moving on to the next sibling.
     * Returns null when no fragment matches.
     */
    private static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
            T inner = find(f.getChildFragmentManager(), type);
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /** Scrolls every shown list under root down by its height (to reach items below the window). */
    public static void scroll(View root) {
        // Hidden subtrees are skipped. A RecyclerView scrolls by pixels, a ListView through
        // scrollListBy, and any other group passes the call to every child, so nested lists all
        // move.
        if (root.getVisibility() != View.VISIBLE) {
            return;
        }
        if (root instanceof androidx.recyclerview.widget.RecyclerView) {
            root.scrollBy(0, root.getHeight());
        } else if (root instanceof android.widget.ListView) {
            ((android.widget.ListView) root).scrollListBy(root.getHeight());
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                scroll(((ViewGroup) root).getChildAt(i));
            }
        }
    }

    /** Home, the "工会活动" app, then the article with this title. */
    public static CommonNewsWebPageActivity openArticle(BackendRule backend, String title) {
        // Always signs in as member 10001.
        TradeUnionMainActivity main = open(backend, "10001");
        tap(AppDriver.withText(main.findViewById(R.id.menu_view_pager), "工会活动"));
        CommonNewsActivity news = AppDriver.next(main, CommonNewsActivity.class);
        AppDriver.settle(1000);
        tap(AppDriver.withText(news.findViewById(R.id.recycler_view), title));
        CommonNewsWebPageActivity page = AppDriver.next(news, CommonNewsWebPageActivity.class);
        AppDriver.settle(1000);
        return page;
    }

    /** Taps the view, or the nearest ancestor or list item that handles taps, and lets it run. */
    public static void tap(View view) {
        // Climbs parents until a view has a click listener. If the climb first reaches a child of
        // an AdapterView, it performs an item click at that row's position and id, settles and
        // returns. Otherwise it clicks the view found, or the topmost view if none had a listener.
        View v = view;
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            if (v.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                int position = list.getPositionForView(v);
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
                AppDriver.settle(300);
                return;
            }
            v = (View) v.getParent();
        }
        AppDriver.click(v);
    }

    /** The texts of the visible text views under root, in layout order. */
    public static List<String> texts(View root) {
        // Collects depth-first, so a parent's text comes before its children's and children follow
        // in index order.
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        // A hidden view and its whole subtree are left out. Buttons and edit fields are TextViews
        // too, so their texts are included.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof android.widget.TextView) {
            out.add(((android.widget.TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}
