/*
 * Checks the member's push message screen. It covers the list from the backend, the unread marks,
 * and marking everything read through /jPush/updateAllPushReadState. It also covers opening a
 * message as a news page. Unread rows are counted from the views, so the count reflects what the
 * rows show.
 */
package com.calvivik.mydy.activities.home.notice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.calvivik.mydy.R;
import com.calvivik.mydy.activities.HomeActivity;
import com.calvivik.mydy.activities.my.MemberTab;
import com.calvivik.mydy.entity.NewsListEntity;
import com.calvivik.mydy.testing.AppDriver;
import com.calvivik.mydy.testing.BackendRule;
import com.calvivik.mydy.uilib.protocol.MKShowNewsPageById;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NoticeActivityTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    /**
     * Counts the rows whose vi_has_read mark is visible. Only children attached to the recycler
     * are counted, so rows that are not laid out are left out.
     */
    private static int unread(NoticeActivity notice) {
        ViewGroup list = notice.findViewById(R.id.recycler_view);
        int n = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            n += list.getChildAt(i).findViewById(R.id.vi_has_read).getVisibility() == View.VISIBLE ? 1 : 0;
        }
        return n;
    }

    /** The member's push messages, newest first, unread marked; mark all read; open one. */
    @Test
    public void pushMessagesAreListedMarkedReadAndOpened() {
        HomeActivity home = MemberTab.open(backend, "10001");
        NoticeActivity notice = MemberTab.tap(home, R.id.ll_my_msg, NoticeActivity.class);
        ViewGroup list = notice.findViewById(R.id.recycler_view);
        assertEquals(3, list.getChildCount());
        assertNotNull(AppDriver.withText(list.getChildAt(0), "高铁站综合枢纽最新进展"));
        // Two of the three seeded messages start unread.
        assertEquals(2, unread(notice));

        AppDriver.click(notice.findViewById(R.id.tv_read_all_msg));
        backend.awaitRequest("/jPush/updateAllPushReadState");
        AppDriver.settle(1000);
        assertEquals(0, unread(notice));
        // The stored pushes, with every "isRead":"1" removed, must contain no isRead at all. So
        // every record was set to read on the backend as well as on screen.
        assertTrue(backend.data("pushes").replace("\"isRead\":\"1\"", "").indexOf("isRead") < 0);

        // The list is newest first, so child 2 is the third and oldest message.
        AppDriver.click(notice.<ViewGroup>findViewById(R.id.recycler_view).getChildAt(2).findViewById(R.id.ll_item));
        Intent open = AppDriver.nextIntent(notice);
        assertEquals(MKShowNewsPageById.class.getName(), open.getComponent().getClassName());
        // The article travels as the serializable extra tshArticle; 100001 is the global id of
        // this message's article.
        assertEquals("100001", ((NewsListEntity.Data) open.getSerializableExtra("tshArticle")).getGlobalId());
    }
}
