/*
 * Opens the FAQ page from the "my" tab and checks its three questions in order. It then taps the
 * second question and checks that a web page activity starts with that question's URL.
 */
package com.calvivik.tradeunion.activity.my;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.calvivik.mydy.testing.AppDriver;
import com.calvivik.mydy.testing.BackendRule;
import com.calvivik.tradeunion.R;
import com.calvivik.tradeunion.Union;
import com.calvivik.tradeunion.activity.Club;
import com.calvivik.tradeunion.protocol.CommonWebPageActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CommonQuestionActivityTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    @Test
    public void questionsOpenTheirPages() {
        View my = Club.myTab(backend, "10001");
        AppDriver.click(my.findViewById(R.id.common_question_ll));
        CommonQuestionActivity faq = AppDriver.next((Activity) my.getContext(), CommonQuestionActivity.class);
        AppDriver.settle(1000);
        RecyclerView list = faq.findViewById(R.id.recycler_view_id);
        // The exact equality means the list yields these three texts and nothing else, in this
        // order.
        assertEquals(List.of("如何加入工会", "会员卡如何激活", "困难帮扶怎么申请"), Union.texts(list));
        Union.tap(AppDriver.withText(list, "会员卡如何激活"));
        Intent page = AppDriver.nextIntent(faq);
        assertEquals(CommonWebPageActivity.class.getName(), page.getComponent().getClassName());
        // The address travels in the "url" extra; tapping a different row would carry a different
        // path.
        assertEquals("https://h5.tradeunion.example/faq/2", page.getStringExtra("url"));
    }
}
