/*
 * Exercises the message board reached from the "my" tab. The first test likes the newest message,
 * sees its count become 1, and likes it again to take the like back. It then opens the message's
 * picture in the large-picture dialog. The second test posts a message with a picture from the
 * leave-message page and reopens the board to find it first. open reaches the board from a tab
 * view, and text reads a row's text.
 */
package com.calvivik.tradeunion.activity.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calvivik.mydy.testing.AppDriver;
import com.calvivik.mydy.testing.BackendRule;
import com.calvivik.tradeunion.R;
import com.calvivik.tradeunion.activity.Club;
import com.calvivik.tradeunion.dialog.LargePicShowDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GoodMessageActivityTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    /** The board, newest first: a like counts and is taken back; a message's picture opens large. */
    @Test
    public void boardLikesAndPicturePreview() {
        GoodMessageActivity board = open(Club.myTab(backend, "10001"));
        RecyclerView list = board.findViewById(R.id.recycler_view_id);
        assertEquals(3, list.getAdapter().getItemCount());
        View first = list.getChildAt(0);
        // Poster names are shown masked; the newest row belongs to the phone ending 0003.
        assertEquals("138****0003", text(first, R.id.person_name_tv_id));
        AppDriver.click(first.findViewById(R.id.thumb_iv_id));
        backend.awaitRequest("/ghMessage/messageSupport");
        AppDriver.settle(1000);
        // The row is looked up again after the request, so the count is read from whatever view
        // now holds position 0.
        assertEquals("1", text(list.getChildAt(0), R.id.thumb_num_tv_id));
        AppDriver.click(list.getChildAt(0).findViewById(R.id.thumb_iv_id));
        AppDriver.settle(1000);
        // Taking the like back hides the count instead of showing 0.
        assertEquals(View.INVISIBLE, list.getChildAt(0).findViewById(R.id.thumb_num_tv_id).getVisibility());
        // Both the like and the unlike go to the same endpoint, so two requests are recorded.
        assertEquals(2, backend.requests("/ghMessage/messageSupport").size());
        AppDriver.click(list.getChildAt(0).findViewById(R.id.message_img_iv_id));
        assertTrue(AppDriver.dialog() instanceof LargePicShowDialog);
    }

    /** A message with an uploaded picture is on the board when it is opened again. */
    @Test
    public void messageLeftWithAPictureShowsOnTheBoard() throws Exception {
        View my = Club.myTab(backend, "10001");
        GoodMessageActivity board = open(my);
        AppDriver.click(board.findViewById(R.id.operation_tv_id));
        LeaveMessageActivity leave = AppDriver.next(board, LeaveMessageActivity.class);
        AppDriver.click(leave.findViewById(R.id.submit_card_view));
        // An empty message is refused before a picture is even looked at.
        assertEquals("请输入留言内容", ShadowToast.getTextOfLatestToast());
        leave.<TextView>findViewById(R.id.content_edt_id).setText("篮球赛什么时候报名？");
        Club.photo(backend, leave, leave.findViewById(R.id.select_image_rl));
        // The selected-image view becomes visible as soon as the photo is picked, before any
        // submit.
        assertEquals(View.VISIBLE, leave.findViewById(R.id.selected_img_iv_id).getVisibility());
        AppDriver.click(leave.findViewById(R.id.submit_card_view));
        backend.awaitRequest("/ghMessage/addGhMessage");
        AppDriver.settle(1000);
        assertEquals("留言提交成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(leave.isFinishing());
        // The old board is finished and a new one opened, so the list is fetched again and must
        // now contain the new message.
        board.finish();
        board = open(my);
        View first = board.<RecyclerView>findViewById(R.id.recycler_view_id).getChildAt(0);
        assertEquals("篮球赛什么时候报名？", text(first, R.id.message_content_tv_id));
        // The stored message's img field must start with http, meaning it holds a URL.
        assertTrue(backend.data("ghMessages").contains("\"img\":\"http"));
    }

    /**
     * Clicks the board entry on the given "my" tab view, picks up the board activity started from
     * the tab's host activity, and lets a second pass so it can load its list.
     */
    private static GoodMessageActivity open(View my) {
        AppDriver.click(my.findViewById(R.id.leave_message_ll));
        GoodMessageActivity board = AppDriver.next((Activity) my.getContext(), GoodMessageActivity.class);
        AppDriver.settle(1000);
        return board;
    }

    /**
     * Reads the text of the view with the given id inside a row; that view must be a TextView.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
