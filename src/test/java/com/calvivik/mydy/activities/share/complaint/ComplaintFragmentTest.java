/*
 * Files a complaint about an article. Member 10003 opens the third news item, picks complaint in
 * its share sheet, chooses a reason in the container screen and confirms the dialog. The test then
 * checks the toast, the stored complaint and that the screen closes.
 */
package com.calvivik.mydy.activities.share.complaint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;

import androidx.recyclerview.widget.RecyclerView;

import com.calvivik.mydy.R;
import com.calvivik.mydy.activities.HomeActivity;
import com.calvivik.mydy.activities.container.ContainerActivity;
import com.calvivik.mydy.activities.home.tab2.NewsTab;
import com.calvivik.mydy.testing.AppDriver;
import com.calvivik.mydy.testing.BackendRule;
import com.calvivik.mydy.uilib.protocol.MKShowNewsPageById;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ComplaintFragmentTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    @Test
    public void aComplaintAboutAnArticleIsSubmitted() {
        HomeActivity home = AppDriver.homeAs("10003");
        // Index 2 opens the third article of the first news tab.
        NewsTab.tap(NewsTab.list(NewsTab.open(home, 0)), 2);
        MKShowNewsPageById page = AppDriver.next(home, MKShowNewsPageById.class);
        AppDriver.click(page.findViewById(R.id.iv_share));
        AppDriver.click(page.findViewById(R.id.ll_complaint));
        ContainerActivity complaint = AppDriver.next(page, ContainerActivity.class);
        assertEquals("投诉", complaint.title.getText().toString());
        RecyclerView reasons = complaint.findViewById(R.id.list);
        assertEquals(4, reasons.getAdapter().getItemCount());
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so the
        // reason must already be on screen.
        RecyclerView.ViewHolder row = reasons.findViewHolderForAdapterPosition(2);
        assertEquals("广告营销", ((android.widget.TextView) row.itemView.findViewById(R.id.content)).getText().toString());
        AppDriver.click(row.itemView);
        // Tapping a reason asks for confirmation; only the positive button sends the complaint.
        AlertDialog ask = (AlertDialog) AppDriver.dialog();
        AppDriver.click(ask.getButton(DialogInterface.BUTTON_POSITIVE));
        backend.awaitRequest("/complaint/submitComplaint");
        AppDriver.settle(500);
        assertEquals("提交成功！", ShadowToast.getTextOfLatestToast());
        String stored = backend.data("complaints");
        // The stored complaint ties together the article id, the reason id and the member id.
        assertTrue(stored, stored.contains("\"globalId\":\"100003\"") && stored.contains("\"complaintId\":\"3\"") && stored.contains("\"memberId\":\"10003\""));
        // The screen is checked for finishing only after a further 1.2 s wait past the toast.
        AppDriver.settle(1200);
        assertTrue(complaint.isFinishing());
    }
}
