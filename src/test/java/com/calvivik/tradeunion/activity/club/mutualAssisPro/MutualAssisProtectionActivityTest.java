/*
 * Covers the mutual-aid claim for sign-in 10001. The type screen's cover tile opens a PDF by URL,
 * and its application tile opens the claim form with the member's name already filled in. The form
 * refuses a save while the photo groups are empty. Once a photo is set in each of the eight groups
 * and a remark is typed, the save sends the claim. The stored record is then checked for all eight
 * uploaded image URLs, the remark and the member id.
 */
package com.calvivik.tradeunion.activity.club.mutualAssisPro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
public class MutualAssisProtectionActivityTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    /** The cover PDF; the claim form wants all eight photo groups, then is stored with their uploads and the remark. */
    @Test
    public void claimWithEightPhotoGroupsIsStored() throws Exception {
        MutualProtectionTypeActivity types = Club.app(backend, "10001", "互助保障", MutualProtectionTypeActivity.class);
        AppDriver.click(types.findViewById(R.id.insurance_introduction_rl));
        assertEquals("https://ws-union.example/union/upload/ghInformation/HZBZ.pdf", AppDriver.nextIntent(types).getStringExtra("pdfUrl"));
        AppDriver.settle(1000);
        AppDriver.click(types.findViewById(R.id.application_rl));
        MutualAssisProtectionActivity claim = AppDriver.next(types, MutualAssisProtectionActivity.class);
        assertEquals("林晓", claim.<TextView>findViewById(R.id.member_name_tv).getText().toString());
        AppDriver.settle(1000);
        AppDriver.click(claim.findViewById(R.id.save_btn));
        // The refusal names the first group, the prospectus, because no photo has been set yet.
        assertEquals("请上传计划书图片", ShadowToast.getTextOfLatestToast());
        // The array follows the same order as the field names checked at the end, one image group
        // for each stored field.
        int[] groups = {R.id.prospectus_img_layout, R.id.id_card_img_layout, R.id.admission_record_img_layout, R.id.discharge_summary_img_layout,
            R.id.pathology_report_img_layout, R.id.invoice_img_layout, R.id.bank_card_img_layout, R.id.application_img_layout};
        for (int group : groups) {
            Club.photo(backend, claim, claim.findViewById(group).findViewById(R.id.select_img));
        }
        claim.<TextView>findViewById(R.id.remark_edt).setText("住院十天");
        // The counter reads 4 of 30 for the four-character remark.
        assertEquals("4/30", claim.<TextView>findViewById(R.id.length_tv).getText().toString());
        AppDriver.settle(1000);
        AppDriver.click(claim.findViewById(R.id.save_btn));
        backend.awaitRequest("/ghAssisPro/addGhMutualAssisPro");
        AppDriver.settle(1000);
        assertEquals("提交成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(claim.isFinishing());
        String stored = backend.data("ghAssis");
        for (String field : new String[] {"prospectusImg", "idCardImg", "admissionRecordImg", "dischargeSummaryImg", "pathologyReportImg",
            "invoiceImg", "bankCardImg", "applicationImg"}) {
            assertTrue(field + " in " + stored, stored.contains("\"" + field + "\":\"http"));
        }
        // The stored claim must carry ghMemberId 20001, not the sign-in id 10001 passed to
        // Club.app.
        assertTrue(stored.contains("\"remark\":\"住院十天\"") && stored.contains("\"ghMemberId\":\"20001\""));
    }
}
