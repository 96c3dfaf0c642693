/*
 * Follows an article of the trade-union module from its share panel to a filed complaint.
 * Union.openArticle signs in as 10001 and opens the named article. The test copies the share link,
 * opens the complaint screen, checks and picks a type, confirms the dialog, and then checks the
 * stored complaint and that the screen closes.
 */
package com.calvivik.tradeunion.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.calvivik.mydy.testing.AppDriver;
import com.calvivik.mydy.testing.BackendRule;
import com.calvivik.tradeunion.R;
import com.calvivik.tradeunion.Union;
import com.calvivik.tradeunion.activity.complaint.ComplaintActivity;
import com.calvivik.tradeunion.protocol.CommonNewsWebPageActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ComplaintActivityTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    /** An article's share panel copies its share link and files a complaint of a chosen type against it. */
    @Test
    public void articleSharePanelCopiesTheShareLinkAndFilesAComplaint() {
        CommonNewsWebPageActivity page = Union.openArticle(backend, "职工书屋开放时间调整");
        AppDriver.click(page.findViewById(R.id.iv_share));
        View panel = page.findViewById(R.id.fl_container);
        AppDriver.click(AppDriver.withText(panel, "复制链接"));
        ClipboardManager clipboard = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied link ends in the article's globalId 108102, which the complaint must carry as
        // well.
        assertEquals("http://ws.portal.example//mydy/news/article/1/108102", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        AppDriver.click(AppDriver.withText(panel, "投诉"));
        ComplaintActivity complaint = AppDriver.next(page, ComplaintActivity.class);
        AppDriver.settle(1000);
        List<String> types = Union.texts(complaint.findViewById(R.id.recycler_view_id));
        // Types are read in layout order from visible text views only.
        assertEquals(List.of("内容不实", "低俗色情", "广告营销", "其他问题"), types);
        Union.tap(AppDriver.withText(complaint.findViewById(R.id.recycler_view_id), "广告营销"));
        // Tapping a type opens a confirm dialog, and only its positive button submits.
        AlertDialog confirm = (AlertDialog) AppDriver.dialog();
        AppDriver.click(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        backend.awaitRequest("/complaint/submitComplaint");
        String filed = backend.data("complaints");
        // The third listed type, 广告营销, is stored as complaintId 3 together with the signed-in
        // member's id. On failure the message shows the stored JSON.
        assertTrue(filed, filed.contains("\"globalId\":\"108102\"") && filed.contains("\"complaintId\":\"3\"") && filed.contains("\"memberId\":\"10001\""));
        // The screen closes itself some time after submitting, and 1200 ms of settling covers that
        // delay.
        AppDriver.settle(1200);
        assertTrue(complaint.isFinishing());
    }
}
