/*
 * Checks the main shell. It covers member 10001's home with the join entry and an unread badge of
 * four, and switching between the message and "my" tabs. It also covers the map tab loading the
 * map URL, sign-out once the server no longer knows the session, and the server's refusal of a
 * non-member with no badge. The tabs share one container and switch which fragment is visible, so
 * fragments are found by type in the activity's fragment manager.
 */
package com.calvivik.tradeunion.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;

import com.calvivik.mydy.testing.AppDriver;
import com.calvivik.mydy.util.MyAppUtils;
import com.calvivik.mydy.testing.BackendRule;
import com.calvivik.tradeunion.R;
import com.calvivik.tradeunion.Union;
import com.calvivik.tradeunion.common.CommonApi;
import com.calvivik.tradeunion.fragment.MapFragment;
import com.calvivik.tradeunion.fragment.MessageFragment;
import com.calvivik.tradeunion.fragment.MyFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.Backend;

import com.calvivik.tradeunion.request.bean.UserTokenEventEntity;
import com.luck.picture.lib.rxbus2.RxBus;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TradeUnionMainActivityTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    @Test
    public void servicesAppOpensTheShellWithTheMembersUnreadCountAndItsTabs() {
        TradeUnionMainActivity main = Union.open(backend, "10001");
        // The join text is searched among all texts under the content container, so the home
        // fragment must be showing there.
        assertTrue(Union.texts(main.findViewById(R.id.fl_content_id)).contains("我要入会"));
        View badge = main.findViewById(R.id.unread_count_tv);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("4", ((android.widget.TextView) badge).getText().toString());
        AppDriver.click(main.findViewById(R.id.tab_message_tv));
        MessageFragment messages = (MessageFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MessageFragment).findFirst().get();
        assertTrue(messages.isVisible());
        AppDriver.click(main.findViewById(R.id.tab_my_tv));
        // Switching to the "my" tab must hide the message fragment, not merely show another one
        // over it.
        assertFalse(messages.isVisible());
        assertTrue(main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof MyFragment && f.isVisible()));
    }

    @Test
    public void mapTabShowsTheUnionMap() {
        TradeUnionMainActivity main = Union.open(backend, "10001");
        AppDriver.click(main.findViewById(R.id.tab_map_tv));
        WebView map = main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof MapFragment)
                .findFirst().get().requireView().findViewById(R.id.web_view);
        // The web view's last loaded URL, as recorded by its shadow, must equal CommonApi.MAP_URL.
        assertEquals(CommonApi.MAP_URL, shadowOf(map).getLastLoadedUrl());
    }

    /**
     * A request the server refuses for an expired sign-in (code 2000x) raises the token event, on
     * which the app's home signs the member out and opens its login. (The module's HTTP client keeps
     * the application context of the JVM's first test, as a device keeps its one application, so
     * the login screen is started on that context, out of this test's sight.)
     */
    @Test
    public void expiredSignInSignsTheMemberOut() {
        TradeUnionMainActivity main = Union.open(backend, "10001");
        List<UserTokenEventEntity> events = new ArrayList<>();
        // The subscription is made before the reset so it catches the token event raised when the
        // next request is refused.
        RxBus.getDefault().toObservable(UserTokenEventEntity.class).subscribe(events::add);
        Backend.reset(); // the server forgets the session
        // Opening the message tab sends a request, which the reset server refuses.
        AppDriver.click(main.findViewById(R.id.tab_message_tv));
        AppDriver.settle(1000);
        assertFalse(events.isEmpty());
        // isUserLogin must be false once the event has been handled.
        assertFalse(MyAppUtils.isUserLogin());
    }

    @Test
    public void notAMemberGetsTheServersAnswerAndNoBadge() {
        // Sign-in 10003 is not a member, so the server's message shows as a toast and the badge
        // stays hidden.
        TradeUnionMainActivity main = Union.open(backend, "10003");
        assertEquals("您还不是工会会员", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, main.findViewById(R.id.unread_count_tv).getVisibility());
    }
}
