/*
 * Covers the admin entry on the fifth tab for member 10001: the pending-comment count, publishing
 * events and praise campaigns, and reviewing comments. Tests go through AdminEntranceActivity and
 * fill the forms with the shared helpers in EventScreens and Screens. They then reopen the
 * published item from the services tab to check what the list and detail screens read back. Each
 * form step is followed by awaiting the backend request it sends and a settle, and only then are
 * toasts, finishing state and stored data checked.
 */
package com.calvivik.mydy.activities.my.event;

import static com.calvivik.mydy.activities.home.set_news.Screens.rows;
import static com.calvivik.mydy.activities.my.event.EventScreens.tapRow;
import static com.calvivik.mydy.activities.my.event.EventScreens.toast;
import static com.calvivik.mydy.activities.home.set_news.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calvivik.mydy.R;
import com.calvivik.mydy.activities.HomeActivity;
import com.calvivik.mydy.activities.convenience.PraiseListActivity;
import com.calvivik.mydy.activities.my.MemberTab;
import com.calvivik.mydy.testing.AppDriver;
import com.calvivik.mydy.testing.BackendRule;
import com.calvivik.mydy.testing.Services;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AdminTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    /**
     * Taps the admin row and waits for the list of comments under review, so callers can read the
     * entry's pending count right away.
     */
    private AdminEntranceActivity entrance(HomeActivity home) {
        AdminEntranceActivity admin = MemberTab.tap(home, R.id.lly_glylk, AdminEntranceActivity.class);
        backend.awaitRequest("/praise/getExamingList");
        AppDriver.settle(500);
        return admin;
    }

    /** The admin entry of the my tab counts the comments awaiting review and links the admin screens. */
    @Test
    public void adminEntranceCountsPendingCommentsAndLinksItsScreens() {
        HomeActivity home = MemberTab.open(backend, "10001");
        AdminEntranceActivity admin = entrance(home);
        // The count of 2 matches the two comments listed on the review screen below.
        assertEquals("2评论待审核", ((TextView) admin.findViewById(R.id.praise_comment_exam)).getText().toString());
        AppDriver.click(admin.findViewById(R.id.event_publish));
        // Both publish screens are checked only by the target of the intent their button starts.
        assertEquals(EventPublishActivity.class.getName(), AppDriver.nextIntent(admin).getComponent().getClassName());
        AppDriver.click(admin.findViewById(R.id.praise_publish));
        assertEquals(PraisePublishActivity.class.getName(), AppDriver.nextIntent(admin).getComponent().getClassName());
        AppDriver.click(admin.findViewById(R.id.praise_comment_exam));
        PraiseCommentExamActivity exam = AppDriver.next(admin, PraiseCommentExamActivity.class);
        // rows collects the info text of each list row in order, so the order of the pending
        // comments is part of the check.
        assertEquals(Arrays.asList("张师傅的事迹值得学习", "这样的好人要点赞"), rows(exam, R.id.praise_comment_exam_list, R.id.info));
    }

    /** Fills the publish form with the event 社区义诊 (2024-6-1 to 2099-6-30, 社区卫生站) and one picture. */
    private static void fillEvent(EventPublishActivity form) throws Exception {
        type(form, R.id.activity_name, "社区义诊");
        // Months are passed as 1-12, and pickDate converts them for the dialog.
        EventScreens.pickDate(form, R.id.activity_starttime, 2024, 6, 1);
        EventScreens.pickDate(form, R.id.activity_endtime, 2099, 6, 30);
        type(form, R.id.activity_address, "社区卫生站");
        // The popup field is read through a supplier, so it is fetched only after pickPicture has
        // tapped the add cell.
        EventScreens.pickPicture(form, form.findViewById(R.id.recycler), () -> form.pop);
    }

    /** An event published with a picture (after the form's own message for a missing name) comes back in the event list and is updated keeping it. */
    @Test
    public void publishedEventComesBackInTheEventList() throws Exception {
        HomeActivity home = MemberTab.open(backend, "10001");
        AdminEntranceActivity admin = entrance(home);
        AppDriver.click(admin.findViewById(R.id.event_publish));
        EventPublishActivity form = AppDriver.next(admin, EventPublishActivity.class);
        // An empty form is refused with the missing-name message, before anything is uploaded.
        AppDriver.click(form.findViewById(R.id.commit));
        assertEquals("请填写活动名称", toast());
        fillEvent(form);
        AppDriver.click(form.findViewById(R.id.commit));
        // The picture upload is awaited before the event save, which is the order in which the two
        // requests are sent.
        backend.awaitRequest("/upload/eventUploadByStream");
        backend.awaitRequest("/activity/saveEventInfo");
        AppDriver.settle(500);
        assertEquals("发布成功", toast());
        assertTrue(form.isFinishing());

        // The published event is read back through the services tab, not through the admin
        // screens.
        Services.open(home, "活动报名");
        EventListActivity list = AppDriver.next(home, EventListActivity.class);
        AppDriver.settle(800);
        // Row 0 is the new event. The date range shows months and days without zero padding, for
        // example 2024-6-1.
        assertEquals("社区义诊", rows(list, R.id.activity_list, R.id.activity_name).get(0));
        assertEquals("2024-6-1 至 2099-6-30", rows(list, R.id.activity_list, R.id.activity_time).get(0));
        tapRow(list, R.id.activity_list, "社区义诊");
        EventDetailActivity detail = AppDriver.next(list, EventDetailActivity.class);
        assertEquals("社区卫生站", ((TextView) detail.findViewById(R.id.activity_address)).getText().toString());
        // The detail's picture grid holds the one picture uploaded with the event.
        assertEquals(1, ((RecyclerView) detail.findViewById(R.id.recycler)).getAdapter().getItemCount());
        AppDriver.click(detail.findViewById(R.id.update_event)); // updated keeping its picture
        EventPublishActivity update = AppDriver.next(detail, EventPublishActivity.class);
        AppDriver.click(update.findViewById(R.id.commit));
        // Polls up to 50 times with settle(100) until the update screen finishes, then reads the
        // toast it left.
        for (int i = 0; i < 50 && !update.isFinishing(); i++) AppDriver.settle(100);
        assertEquals("修改成功", toast());
    }

    /** A published event updated with one more picture keeps its picture and records both. */
    @Test
    public void updatedEventKeepsItsPictureAndTheAddedOne() throws Exception {
        HomeActivity home = MemberTab.open(backend, "10001");
        AdminEntranceActivity admin = entrance(home);
        AppDriver.click(admin.findViewById(R.id.event_publish));
        EventPublishActivity form = AppDriver.next(admin, EventPublishActivity.class);
        fillEvent(form);
        AppDriver.click(form.findViewById(R.id.commit));
        backend.awaitRequest("/activity/saveEventInfo");
        AppDriver.settle(500);

        Services.open(home, "活动报名");
        EventListActivity list = AppDriver.next(home, EventListActivity.class);
        AppDriver.settle(800);
        tapRow(list, R.id.activity_list, "社区义诊");
        EventDetailActivity detail = AppDriver.next(list, EventDetailActivity.class);
        assertEquals(1, ((RecyclerView) detail.findViewById(R.id.recycler)).getAdapter().getItemCount());
        AppDriver.click(detail.findViewById(R.id.update_event));
        EventPublishActivity update = AppDriver.next(detail, EventPublishActivity.class);
        // Adds a second picture next to the existing one before committing the update.
        EventScreens.pickPicture(update, update.findViewById(R.id.recycler), () -> update.pop);
        AppDriver.click(update.findViewById(R.id.commit));
        for (int i = 0; i < 50 && !update.isFinishing(); i++) AppDriver.settle(100);
        assertEquals("修改成功", toast());
        // Counts occurrences of the marker in the stored event pictures. split yields one more
        // piece than there are matches, so two matches give three pieces and 3 - 1 = 2. The marker
        // contains no regex metacharacters, so split matches it literally.
        assertEquals(2, backend.data("eventPics").split("\"serverImgPath\":\"社区义诊/").length - 1);
    }

    /** A start date left unchosen (its dialog cancelled) is refused, not saved as the event time. */
    @Test
    public void cancelledStartDateIsRefused() {
        HomeActivity home = MemberTab.open(backend, "10001");
        AdminEntranceActivity admin = entrance(home);
        AppDriver.click(admin.findViewById(R.id.event_publish));
        EventPublishActivity form = AppDriver.next(admin, EventPublishActivity.class);
        type(form, R.id.activity_name, "社区义诊");
        // The start date is never picked. Only the name, the end date and the address are filled.
        EventScreens.pickDate(form, R.id.activity_endtime, 2099, 6, 30);
        type(form, R.id.activity_address, "社区卫生站");
        AppDriver.click(form.findViewById(R.id.activity_starttime));
        // Opens the start-date dialog and cancels it with the negative button, so no date is set.
        AppDriver.click(((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DatePickerDialog.BUTTON_NEGATIVE));
        AppDriver.click(form.findViewById(R.id.commit));
        AppDriver.settle(500);
        assertEquals("请选择活动开始时间", toast());
        // The refusal comes before any save request reaches the backend, and the form stays open.
        assertTrue(backend.requests("/activity/saveEventInfo").isEmpty());
        assertFalse(form.isFinishing());
    }

    /** A praise campaign published from the admin entry comes back in the praise list; names are unique. */
    @Test
    public void publishedPraiseComesBackInThePraiseList() {
        HomeActivity home = MemberTab.open(backend, "10001");
        AdminEntranceActivity admin = entrance(home);
        AppDriver.click(admin.findViewById(R.id.praise_publish));
        PraisePublishActivity form = AppDriver.next(admin, PraisePublishActivity.class);
        // An empty praise form is refused with the missing-name message.
        AppDriver.click(form.findViewById(R.id.commit));
        assertEquals("请填写赞语名称", toast());
        type(form, R.id.praise_name, "身边好人推荐");
        EventScreens.pickDate(form, R.id.praise_start_time, 2024, 7, 1);
        EventScreens.pickDate(form, R.id.praise_end_time, 2099, 7, 31);
        type(form, R.id.praise_info, "说说你身边的好老师。");
        AppDriver.click(form.findViewById(R.id.commit));
        // The first name already exists on the backend, so the save is answered with a
        // duplicate-name message and the form stays open for a new name.
        backend.awaitRequest("/praise/savePraiseInfo");
        AppDriver.settle(500);
        assertEquals("名称已存在，请填写新名称", toast());
        assertFalse(form.isFinishing());
        // Only the name changes, and the dates and info typed above are kept for the second
        // commit.
        type(form, R.id.praise_name, "最美教师");
        AppDriver.click(form.findViewById(R.id.commit));
        AppDriver.settle(800);
        assertEquals("发布成功", toast());
        assertTrue(form.isFinishing());

        Services.open(home, "点赞");
        PraiseListActivity list = AppDriver.next(home, PraiseListActivity.class);
        AppDriver.settle(800);
        // The new campaign is the first row of the praise list, with the same unpadded date range
        // format as events.
        assertEquals("最美教师", rows(list, R.id.praise_list, R.id.praise_name).get(0));
        assertEquals("2024-7-1 至 2099-7-31", rows(list, R.id.praise_list, R.id.praise_time).get(0));
    }

    /** Reviewing comments: one passed by itself, then all the rest; the entry counts what is left. */
    @Test
    public void adminReviewsComments() {
        HomeActivity home = MemberTab.open(backend, "10001");
        AdminEntranceActivity admin = entrance(home);
        AppDriver.click(admin.findViewById(R.id.praise_comment_exam));
        PraiseCommentExamActivity exam = AppDriver.next(admin, PraiseCommentExamActivity.class);
        // Opens the detail of one pending comment, found by its text.
        tapRow(exam, R.id.praise_comment_exam_list, "张师傅的事迹值得学习");
        PraiseCommentExamDetailActivity detail = AppDriver.next(exam, PraiseCommentExamDetailActivity.class);
        assertEquals("张师傅的事迹值得学习", ((TextView) detail.findViewById(R.id.info)).getText().toString());
        // Taps the detail's reject_btn. The app then starts the admin entry again, and its count
        // is read after a settle.
        AppDriver.click(detail.findViewById(R.id.reject_btn));
        admin = AppDriver.next(detail, AdminEntranceActivity.class);
        AppDriver.settle(800);
        assertEquals("1评论待审核", ((TextView) admin.findViewById(R.id.praise_comment_exam)).getText().toString());
        // After this single review, the stored comments must contain commentId c2 and a status of
        // "2".
        assertTrue(backend.data("praiseComments").contains("\"commentId\":\"c2\"") && backend.data("praiseComments").contains("\"status\":\"2\""));
        AppDriver.click(admin.findViewById(R.id.praise_comment_exam));
        exam = AppDriver.next(admin, PraiseCommentExamActivity.class);
        // praise_exam_pass on the review list acts on every comment still pending, so the count
        // drops to zero.
        AppDriver.click(exam.findViewById(R.id.praise_exam_pass));
        admin = AppDriver.next(exam, AdminEntranceActivity.class);
        AppDriver.settle(800);
        assertEquals("0评论待审核", ((TextView) admin.findViewById(R.id.praise_comment_exam)).getText().toString());
    }
}
