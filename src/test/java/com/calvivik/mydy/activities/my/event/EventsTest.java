/*
 * Drives the event registration screens end to end under Robolectric, against a BackendRule
 * backend whose requests the tests await and whose stored data they read back. Each test opens the
 * app as one member id and taps through the list, detail, publish and registration screens. Member
 * 10001 acts as the admin, and 10002 and 10003 act as members. The tests then check the toasts,
 * the views and the saved data. Screens send their requests in the background, so each step that
 * talks to the backend first awaits the request path and then settles the main thread before a
 * toast or view is read.
 */
package com.calvivik.mydy.activities.my.event;

import static com.calvivik.mydy.activities.home.set_news.Screens.rows;
import static com.calvivik.mydy.activities.my.event.EventScreens.tapRow;
import static com.calvivik.mydy.activities.my.event.EventScreens.toast;
import static com.calvivik.mydy.activities.home.set_news.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calvivik.mydy.R;
import com.calvivik.mydy.testing.AppDriver;
import com.calvivik.mydy.testing.BackendRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Arrays;

import jxl.Sheet;
import jxl.Workbook;

@RunWith(RobolectricTestRunner.class)
public class EventsTest {
    /**
     * JUnit builds a new test object for each test method, so each test gets its own BackendRule
     * instance.
     */
    @Rule
    public final BackendRule backend = new BackendRule();

    /** The stored events, newest first; a member may open one only within its dates. */
    @Test
    public void eventListShowsTheEventsAndKeepsMembersToTheirDates() {
        EventListActivity list = EventScreens.openApp("10003", "活动报名", EventListActivity.class);
        // The list holds the four stored events in this order, read from the name view of each
        // row.
        assertEquals(Arrays.asList("秋季运动会", "新春游园会", "社区读书会", "滨河健步走"), rows(list, R.id.activity_list, R.id.activity_name));
        // Row 1 is 新春游园会, whose dates lie far ahead, which is why a member's tap on it is refused
        // as not yet begun.
        assertEquals("2099-01-20 至 2099-02-10", rows(list, R.id.activity_list, R.id.activity_time).get(1));
        tapRow(list, R.id.activity_list, "新春游园会");
        assertEquals("活动尚未开始，请耐心等待！", toast());
        // 秋季运动会 has already ended, so a member's tap on it is refused with the other message.
        tapRow(list, R.id.activity_list, "秋季运动会");
        assertEquals("活动已结束，请选择其他活动！", toast());
        // Neither refused tap may start the detail screen.
        assertNull(shadowOf(list).getNextStartedActivity());
    }

    /** An admin opens any event (also one not begun), sees its pictures and exports its registrants to .xls. */
    @Test
    public void adminSeesPicturesAndExportsTheRegistrants() throws Exception {
        EventListActivity list = EventScreens.openApp("10001", "活动报名", EventListActivity.class);
        tapRow(list, R.id.activity_list, "新春游园会");
        // Unlike a member, the admin gets the detail screen even for the event that has not begun.
        // The list stays underneath, so the next tap goes to it again.
        AppDriver.next(list, EventDetailActivity.class);
        tapRow(list, R.id.activity_list, "滨河健步走");
        EventDetailActivity detail = AppDriver.next(list, EventDetailActivity.class);
        assertEquals("滨河风光带", ((TextView) detail.findViewById(R.id.activity_address)).getText().toString());
        assertEquals("3", ((TextView) detail.findViewById(R.id.activity_picture_num)).getText().toString());
        assertEquals(2, ((RecyclerView) detail.findViewById(R.id.recycler)).getAdapter().getItemCount());
        // The update button is shown to the admin; the member test checks that the export button
        // is hidden for a member.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.update_event).getVisibility());
        AppDriver.click(detail.findViewById(R.id.export_userdata));
        // Export runs in the background and ends in a toast, so the test waits a second before
        // reading it.
        AppDriver.settle(1000);
        String message = toast();
        assertTrue(message, message.startsWith("导出成功，文件存放路径为："));
        // The toast text after the fixed prefix is the file path: for a message of the prefix plus
        // /x/y.xls, the substring from the prefix length leaves /x/y.xls, which jxl then opens.
        Workbook book = Workbook.getWorkbook(new File(message.substring("导出成功，文件存放路径为：".length())));
        Sheet sheet = book.getSheet(0);
        // jxl's getCell takes the column first and then the row, so (1, 0) is the header of the
        // second column.
        assertEquals("报名用户", sheet.getCell(1, 0).getContents());
        // Row 3 is empty in the name column, so the sheet holds just two registrant rows below the
        // header.
        assertEquals("", sheet.getCell(1, 3).getContents());
        // Each registrant row holds the event name in column 0, the name in column 1 and the phone
        // in column 2.
        assertEquals("滨河健步走", sheet.getCell(0, 1).getContents());
        assertEquals("王一 13800000002", sheet.getCell(1, 1).getContents() + " " + sheet.getCell(2, 1).getContents());
        assertEquals("陈可", sheet.getCell(1, 2).getContents());
    }

    /** The admin's update of an event is saved and shown when the event is opened again; an export with no registrants says so. */
    @Test
    public void adminUpdatesAnEvent() {
        EventListActivity list = EventScreens.openApp("10001", "活动报名", EventListActivity.class);
        tapRow(list, R.id.activity_list, "社区读书会");
        EventDetailActivity detail = AppDriver.next(list, EventDetailActivity.class);
        AppDriver.click(detail.findViewById(R.id.export_userdata));
        // Awaiting the export request before settling makes sure the toast read next answers this
        // request.
        backend.awaitRequest("/activity/exportRegistUser");
        AppDriver.settle(500);
        assertEquals("没有报名人员信息", toast());
        AppDriver.click(detail.findViewById(R.id.update_event));
        EventPublishActivity form = AppDriver.next(detail, EventPublishActivity.class);
        assertEquals("社区读书会", ((TextView) form.findViewById(R.id.activity_name)).getText().toString());
        // The form comes filled from the stored event, with checkBox5 already ticked.
        assertTrue(((CheckBox) form.findViewById(R.id.checkBox5)).isChecked());
        type(form, R.id.activity_address, "市图书馆二楼");
        AppDriver.click(form.findViewById(R.id.checkBox6));
        AppDriver.click(form.findViewById(R.id.commit));
        backend.awaitRequest("/activity/saveEventInfo");
        AppDriver.settle(500);
        assertEquals("修改成功", toast());
        // A successful save closes the form, leaving the detail and list screens below it.
        assertTrue(form.isFinishing());
        // Opening the event afresh from the list shows that the new address was stored, not just
        // typed on the form.
        tapRow(list, R.id.activity_list, "社区读书会");
        detail = AppDriver.next(list, EventDetailActivity.class);
        assertEquals("市图书馆二楼", ((TextView) detail.findViewById(R.id.activity_address)).getText().toString());
        // The event's form fields are stored as a JSON string inside the event JSON, hence the
        // escaped quotes in the expected text.
        assertTrue(backend.data("events").contains("{\\\"1\\\":\\\"姓名\\\",\\\"2\\\":\\\"手机号\\\",\\\"5\\\":\\\"身份证\\\"}"));
    }

    /** A member registers; the form checks name, phone and ID number; the registration comes back in the registrant list. */
    @Test
    public void memberRegistersAndFindsTheRegistrationInTheList() {
        EventListActivity list = EventScreens.openApp("10003", "活动报名", EventListActivity.class);
        tapRow(list, R.id.activity_list, "社区读书会");
        EventDetailActivity detail = AppDriver.next(list, EventDetailActivity.class);
        // For a member the export button is hidden.
        assertEquals(View.GONE, detail.findViewById(R.id.export_userdata).getVisibility());
        AppDriver.click(detail.findViewById(R.id.event_regist));
        EventRegistActivity form = AppDriver.next(detail, EventRegistActivity.class);
        // The submit button is found by its label.
        View submit = AppDriver.withText(form.getWindow().getDecorView(), "报名");
        // Each row holds a name, a phone, an ID number and the toast expected for that input. The
        // rows cover an empty name, a phone of ten digits, and an ID number ending in 1 that the
        // form rejects.
        String[][] tries = {{"", "13800000003", "", "姓名不可为空！"}, {"陈可", "1380000000", "", "手机号格式有误！"},
                {"陈可", "13800000003", "110105194912310021", "身份证格式有误！"}};
        for (String[] t : tries) {
            field(form, "姓名").setText(t[0]);
            field(form, "手机号").setText(t[1]);
            field(form, "身份证").setText(t[2]);
            AppDriver.click(submit);
            // Each submit first sends this request, so the test waits for it before reading the
            // validation toast.
            backend.awaitRequest("/activity/getRegistUserSelfList");
            AppDriver.settle(500);
            assertEquals(t[3], toast());
        }
        // None of the rejected tries may reach the save endpoint.
        assertTrue(backend.requests("/activity/saveRegistUser").isEmpty());
        // Name and phone keep the values of the last try. Only the ID number is replaced, now
        // ending in X, and a work unit is added.
        field(form, "身份证").setText("11010519491231002X");
        field(form, "工作单位").setText("市图书馆");
        AppDriver.click(submit);
        backend.awaitRequest("/activity/saveRegistUser");
        // After a successful save the app returns to the event list, started from the form.
        list = AppDriver.next(form, EventListActivity.class);
        assertEquals("报名成功", toast());
        tapRow(list, R.id.activity_list, "社区读书会");
        detail = AppDriver.next(list, EventDetailActivity.class);
        // Once the member is registered, the same button opens the registrant list instead of the
        // form.
        AppDriver.click(detail.findViewById(R.id.event_regist));
        EventRegistUserListActivity registrants = AppDriver.next(detail, EventRegistUserListActivity.class);
        assertEquals(Arrays.asList("陈可"), rows(registrants, R.id.regist_user_list, R.id.regist_name));
        assertEquals("13800000003", rows(registrants, R.id.regist_user_list, R.id.regist_phone).get(0));
        AppDriver.click(registrants.findViewById(R.id.event_list_regist));
        assertEquals("只可报名一次！", toast()); // a once-only event
        String saved = backend.data("registUsers");
        // The saved registration carries both the ID number and the work unit typed on the form.
        assertTrue(saved, saved.contains("\"userCard\":\"11010519491231002X\"") && saved.contains("\"userWorkUnit\":\"市图书馆\""));
    }

    /** A member's registrations, each opened for editing; another one with a picture (changed keeping it), once a day. */
    @Test
    public void registrantListOpensRegistrationsAndAllowsOneADay() throws Exception {
        EventListActivity list = EventScreens.openApp("10002", "活动报名", EventListActivity.class);
        tapRow(list, R.id.activity_list, "滨河健步走");
        EventDetailActivity detail = AppDriver.next(list, EventDetailActivity.class);
        AppDriver.click(detail.findViewById(R.id.event_regist));
        EventRegistUserListActivity registrants = AppDriver.next(detail, EventRegistUserListActivity.class);
        // Member 10002 starts with one stored registration for this event.
        assertEquals(Arrays.asList("2024-05-10"), rows(registrants, R.id.regist_user_list, R.id.regist_time));
        tapRow(registrants, R.id.regist_user_list, "王一");
        EventRegistActivity edit = AppDriver.next(registrants, EventRegistActivity.class);
        assertEquals("13800000002", field(edit, "手机号").getText().toString());
        // An opened registration shows a change button in place of the register one.
        assertTrue(AppDriver.withText(edit.getWindow().getDecorView(), "修改") != null);

        // The registrant list stays under the edit screen, so its register button is pressed
        // directly.
        AppDriver.click(registrants.findViewById(R.id.event_list_regist));
        EventRegistActivity form = AppDriver.next(registrants, EventRegistActivity.class);
        field(form, "姓名").setText("王一");
        field(form, "手机号").setText("13800000002");
        // The lambda reads form.pop each time it is called, not once when pickPicture is entered.
        EventScreens.pickPicture(form, (RecyclerView) cell(form, "图片"), () -> form.pop);
        AppDriver.click(AppDriver.withText(form.getWindow().getDecorView(), "报名"));
        // The picture is uploaded before the registration is saved, and the test awaits the two
        // requests in that order.
        backend.awaitRequest("/upload/eventUploadByStream");
        backend.awaitRequest("/activity/saveRegistUser");
        list = AppDriver.next(form, EventListActivity.class);
        // The uploaded picture's server path lies under a folder named after the event.
        assertTrue(backend.data("eventPics").contains("\"serverImgPath\":\"滨河健步走/"));
        tapRow(list, R.id.activity_list, "滨河健步走");
        detail = AppDriver.next(list, EventDetailActivity.class);
        AppDriver.click(detail.findViewById(R.id.event_regist));
        registrants = AppDriver.next(detail, EventRegistUserListActivity.class);
        assertEquals(2, rows(registrants, R.id.regist_user_list, R.id.regist_name).size());
        tapRow(registrants, R.id.regist_user_list, "王一"); // the newest: the one with the picture, changed keeping it
        EventRegistActivity change = AppDriver.next(registrants, EventRegistActivity.class);
        AppDriver.click(AppDriver.withText(change.getWindow().getDecorView(), "修改"));
        // Polls up to 50 times at 100 ms, about five seconds, while the toast still shows the
        // earlier success message.
        for (int i = 0; i < 50 && "报名成功".equals(toast()); i++) AppDriver.settle(100); // until the change is answered
        assertEquals("修改成功", toast());
        AppDriver.click(registrants.findViewById(R.id.event_list_regist));
        // A second registration on the same day goes through this check and is refused.
        backend.awaitRequest("/activity/isUserRegistToday");
        AppDriver.settle(500);
        assertEquals("当天只可报名一次！", toast());
    }

    /** The input beside a label of the registration form. */
    static View cell(EventRegistActivity form, String label) {
        // Takes the label's parent row and returns its child at index 1, so each form row must
        // hold the label first and the input second.
        return ((ViewGroup) AppDriver.withText(form.getWindow().getDecorView(), label).getParent()).getChildAt(1);
    }

    /**
     * Casts the input beside the label; for a row whose input is not an EditText, such as the
     * picture list, the cast throws.
     */
    static EditText field(EventRegistActivity form, String label) {
        return (EditText) cell(form, label);
    }
}
