package com.calvivik.tradeunion.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;

import com.calvivik.mydy.testing.AppDriver;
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

@RunWith(RobolectricTestRunner.class)
public class TradeUnionMainActivityTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    @Test
    public void servicesAppOpensTheShellWithTheMembersUnreadCountAndItsTabs() {
        TradeUnionMainActivity main = Union.open(backend, "10001");
        assertTrue(Union.texts(main.findViewById(R.id.fl_content_id)).contains("我要入会"));
        View badge = main.findViewById(R.id.unread_count_tv);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("4", ((android.widget.TextView) badge).getText().toString());
        AppDriver.click(main.findViewById(R.id.tab_message_tv));
        MessageFragment messages = (MessageFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MessageFragment).findFirst().get();
        assertTrue(messages.isVisible());
        AppDriver.click(main.findViewById(R.id.tab_my_tv));
        assertFalse(messages.isVisible());
        assertTrue(main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof MyFragment && f.isVisible()));
    }

    @Test
    public void mapTabShowsTheUnionMap() {
        TradeUnionMainActivity main = Union.open(backend, "10001");
        AppDriver.click(main.findViewById(R.id.tab_map_tv));
        WebView map = main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof MapFragment)
                .findFirst().get().requireView().findViewById(R.id.web_view);
        assertEquals(CommonApi.MAP_URL, shadowOf(map).getLastLoadedUrl());
    }

    @Test
    public void notAMemberGetsTheServersAnswerAndNoBadge() {
        TradeUnionMainActivity main = Union.open(backend, "10003");
        assertEquals("您还不是工会会员", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, main.findViewById(R.id.unread_count_tv).getVisibility());
    }
}
