/*
 * Fills the hardship application step by step for sign-in 10001. The help screen's policy tile is
 * checked for its PDF URL, then the form is opened. One section is folded and unfolded through its
 * title, and an empty submit is refused on the name. Every field is then set by typing, by the
 * shared picker helper, by the date dialog, or by choice dialogs confirmed as offered. The stored
 * application is checked for the name, the birthday, the health status code, the main reason and
 * the member.
 */
package com.calvivik.tradeunion.activity.club.trouble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.calvivik.mydy.testing.AppDriver;
import com.calvivik.mydy.testing.BackendRule;
import com.calvivik.tradeunion.R;
import com.calvivik.tradeunion.activity.Club;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TroubleWorkerApplyActivityTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    /** The hardship application: sections fold, its pickers fill the choices, and the application is stored. */
    @Test
    public void hardshipApplicationFilledThroughThePickersIsStored() {
        TroubleHelpActivity help = Club.app(backend, "10001", "困难帮扶", TroubleHelpActivity.class);
        AppDriver.click(help.findViewById(R.id.policy_rl));
        assertEquals("https://docs.example/upload/ghInformation/KNZGSB.pdf", AppDriver.nextIntent(help).getStringExtra("pdfUrl"));
        AppDriver.settle(1000);
        AppDriver.click(help.findViewById(R.id.trouble_worker_rl));
        TroubleWorkerApplyActivity form = AppDriver.next(help, TroubleWorkerApplyActivity.class);
        View house = form.findViewById(R.id.house_content_ll);
        // The section's title is found through the parent of its content, so the two must stay
        // siblings in the layout.
        AppDriver.click(((View) house.getParent()).findViewById(R.id.title_layout));
        assertEquals(View.GONE, house.getVisibility());
        AppDriver.click(((View) house.getParent()).findViewById(R.id.title_layout));
        assertEquals(View.VISIBLE, house.getVisibility());
        AppDriver.settle(1000);
        AppDriver.click(form.findViewById(R.id.submit_card_view));
        assertEquals("请填写姓名", ShadowToast.getTextOfLatestToast());

        type(form, R.id.name_tv_id, "周敏");
        Club.pick(form, form.findViewById(R.id.card_type_ll_id), "居民身份证");
        type(form, R.id.card_num_edt_id, "320101198001010033");
        Club.pick(form, form.findViewById(R.id.sex_ll), "女");
        AppDriver.settle(1000);
        AppDriver.click(form.findViewById(R.id.birthday_ll_id));
        // The dialog shown must be the platform DatePickerDialog; the cast fails if the form uses
        // another picker.
        DatePickerDialog date = (DatePickerDialog) AppDriver.dialog();
        // updateDate takes zero-based months, so 0 means January, and the stored birthday then
        // reads 1980-01-01.
        date.updateDate(1980, 0, 1);
        AppDriver.click(date.getButton(DialogInterface.BUTTON_POSITIVE));
        type(form, R.id.age_edt_id, "44");
        Club.pick(form, form.findViewById(R.id.nationality_ll), "汉族");
        Club.pick(form, form.findViewById(R.id.political_status_ll), "群众");
        Club.pick(form, form.findViewById(R.id.health_status_ll), "慢性病");
        Club.pick(form, form.findViewById(R.id.work_status_ll), "在岗");
        type(form, R.id.company_edt_id, "纺织厂");
        Club.pick(form, form.findViewById(R.id.marriage_status_ll), "已婚");
        type(form, R.id.location_edt_id, "新华路8号");
        type(form, R.id.phone_edt_id, "13800000009");
        AppDriver.settle(1000);
        AppDriver.click(form.findViewById(R.id.house_type_ll_id));
        // The choice dialog is confirmed with no item tapped first, so whatever it holds as
        // selected is taken.
        AppDriver.click(AppDriver.dialog().findViewById(R.id.sure));
        type(form, R.id.house_num_edt_id, "1");
        Club.pick(form, form.findViewById(R.id.house_area_ll), "城镇");
        int[] money = {R.id.month_income_edt_id, R.id.year_income_edt_id, R.id.family_person_edt_id, R.id.month_average_income_edt_id,
            R.id.other_income_edt_id, R.id.year_outcome_edt_id};
        // The same value 3 goes into all six number fields; none of them is checked in the stored
        // record.
        for (int field : money) {
            type(form, field, "3");
        }
        AppDriver.settle(1000);
        AppDriver.click(form.findViewById(R.id.main_poor_reason_ll));
        AppDriver.click(AppDriver.dialog().findViewById(R.id.sure));
        type(form, R.id.poverty_comment_edt_id, "家人长期患病");
        AppDriver.settle(1000);
        AppDriver.click(form.findViewById(R.id.submit_card_view));
        backend.awaitRequest("/ghMember/applyGhWorker");
        AppDriver.settle(1000);
        assertEquals("已提交！", ShadowToast.getTextOfLatestToast());
        assertTrue(form.isFinishing());
        String stored = backend.data("ghWorkerApplications");
        // The health status is stored as the code "2" for the chronic-illness choice, and the main
        // reason is matched only by its "1-" start.
        assertTrue(stored, stored.contains("\"workerName\":\"周敏\"") && stored.contains("\"birthday\":\"1980-01-01\"")
                && stored.contains("\"healthStatus\":\"2\"") && stored.contains("\"mainPovertyReason\":\"1-") && stored.contains("\"memberId\":\"10001\""));
    }

    private static void type(TroubleWorkerApplyActivity form, int id, String text) {
        form.<TextView>findViewById(id).setText(text);
    }
}
