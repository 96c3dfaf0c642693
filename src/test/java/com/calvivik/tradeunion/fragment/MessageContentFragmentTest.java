/*
 * Runs the notice list for type "2" inside the main shell against the BackendRule backend. It
 * checks each row's title, time and read label, then taps one notice and closes the web page that
 * opens. After waiting for the mark-read request, it rebuilds the fragment's view and checks that
 * only the tapped row now reads as read.
 */
package com.calvivik.tradeunion.fragment;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.calvivik.mydy.testing.AppDriver;
import com.calvivik.mydy.testing.BackendRule;
import com.calvivik.tradeunion.R;
import com.calvivik.tradeunion.Union;
import com.calvivik.tradeunion.activity.main.TradeUnionMainActivity;
import com.calvivik.tradeunion.protocol.CommonWebPageActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * Notices of one type with their read state. Nothing adds this page (its host, the
 * layout_message_fragment_new container, has no class); it refreshes the badge of
 * TradeUnionMainActivity, so the test adds it there.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageContentFragmentTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    @Test
    public void listsATypesNoticesAndShowsThemReadAfterOpening() {
        TradeUnionMainActivity main = Union.open(backend, "10001");
        // newInstance is called on a throwaway instance, and the fragment it returns is the one
        // that gets added; "2" picks which notice type is listed.
        MessageContentFragment notices = new MessageContentFragment().newInstance("2");
        main.getSupportFragmentManager().beginTransaction().add(R.id.fl_content_id, notices).commitNow();
        AppDriver.settle(1000);
        View list = notices.requireView().findViewById(R.id.recycler_view);
        // Each notice flattens to title, time and read label, with the newer notice (13 May) above
        // the older one (12 May).
        assertEquals(List.of("读书会场地变更", "2024-05-13 10:00:00", "未读", "羽毛球赛报名开始", "2024-05-12 10:00:00", "未读"), Union.texts(list));
        Union.tap(AppDriver.withText(list, "羽毛球赛报名开始"));
        AppDriver.next(main, CommonWebPageActivity.class).finish();
        // The wait makes sure the backend has recorded the read before the list is fetched again.
        backend.awaitRequest("/ghNotice/all/setRead");
        // Detaching destroys the fragment's view and attaching recreates it, which loads the list
        // afresh; commitNow applies each step at once, so the order holds.
        main.getSupportFragmentManager().beginTransaction().detach(notices).commitNow(); // leaving and coming back
        main.getSupportFragmentManager().beginTransaction().attach(notices).commitNow();
        AppDriver.settle(1000);
        assertEquals(List.of("读书会场地变更", "2024-05-13 10:00:00", "未读", "羽毛球赛报名开始", "2024-05-12 10:00:00", "已读"),
                Union.texts(notices.requireView().findViewById(R.id.recycler_view)));
    }
}
