/*
 * Checks that a legal consultation is stored with its chosen type, its text and the member. The
 * screen is started by an explicit intent from the law service screen and carries the title extra
 * the screen reads. The test then reads the three offered types, triggers the empty-content check,
 * types a question, picks a type and submits.
 */
package com.calvivik.tradeunion.activity.club.law;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.calvivik.mydy.testing.AppDriver;
import com.calvivik.mydy.testing.BackendRule;
import com.calvivik.tradeunion.R;
import com.calvivik.tradeunion.Union;
import com.calvivik.tradeunion.activity.Club;
import com.calvivik.tradeunion.common.CommonApi;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Nothing in the app opens the legal consultation; it is started from the law service screen the way the code starts its screens. */
@RunWith(RobolectricTestRunner.class)
public class LawConsultActivityTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    @Test
    public void consultationOfAChosenTypeIsStored() {
        LawHelpActivity law = Club.app(backend, "10001", "法律服务", LawHelpActivity.class);
        law.startActivity(new Intent(law, LawConsultActivity.class).putExtra(CommonApi.TITLE_EXTRA, "法律咨询"));
        LawConsultActivity consult = AppDriver.next(law, LawConsultActivity.class);
        // The types appear in this order, and the type tapped later is the second of them.
        assertEquals(List.of("劳动合同", "工伤", "工资报酬"), Union.texts(consult.findViewById(R.id.recycler_view_id)));
        AppDriver.click(consult.findViewById(R.id.submit_tv_id));
        assertEquals("请填写咨询内容！", ShadowToast.getTextOfLatestToast());
        consult.<TextView>findViewById(R.id.message_edt_id).setText("工伤认定需要哪些材料？");
        // The counter reads 11 of 500 because the typed question is 11 characters long.
        assertEquals("11/500", consult.<TextView>findViewById(R.id.length_tv).getText().toString());
        AppDriver.click(AppDriver.withText(consult.findViewById(R.id.recycler_view_id), "工伤"));
        AppDriver.settle(1000);
        AppDriver.click(consult.findViewById(R.id.submit_tv_id));
        backend.awaitRequest("/legalAdvice/commitLegalAdvice");
        AppDriver.settle(1000);
        assertEquals("提交成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(consult.isFinishing());
        String stored = backend.data("legalAdvice");
        // The record must hold type "2" for the second listed type tapped above, together with the
        // question text and sign-in id 10001.
        assertTrue(stored, stored.contains("\"type\":\"2\"") && stored.contains("\"content\":\"工伤认定需要哪些材料？\"") && stored.contains("\"memberId\":\"10001\""));
    }
}
