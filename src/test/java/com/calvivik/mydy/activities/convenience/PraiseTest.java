/*
 * Walks the praise feature as a member, in order: the campaign list, a campaign's detail, its item
 * list, an item's comments and a comment's follow-ups. The items and item helpers chain these
 * screens from the services tab, each step waiting for the next activity to start. Tests type into
 * forms, submit, wait for the matching backend request and settle the looper. They then check both
 * the rows drawn on screen and the JSON stored under the backend's data keys.
 */
package com.calvivik.mydy.activities.convenience;

import static com.calvivik.mydy.activities.home.set_news.Screens.rows;
import static com.calvivik.mydy.activities.my.event.EventScreens.tapRow;
import static com.calvivik.mydy.activities.my.event.EventScreens.toast;
import static com.calvivik.mydy.activities.home.set_news.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvivik.mydy.R;
import com.calvivik.mydy.activities.my.event.EventScreens;
import com.calvivik.mydy.testing.AppDriver;
import com.calvivik.mydy.testing.BackendRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class PraiseTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    /** Services tab "点赞" -> a campaign -> its items. */
    private PraisePublishmentListActivity items(String memberId) {
        // The campaign chosen below is the one that has begun, because tapping the other only
        // shows a toast and starts nothing.
        PraiseListActivity list = EventScreens.openApp(memberId, "点赞", PraiseListActivity.class);
        tapRow(list, R.id.praise_list, "身边好人推荐");
        PraiseDetailActivity detail = AppDriver.next(list, PraiseDetailActivity.class);
        AppDriver.click(detail.findViewById(R.id.praise_regist));
        return AppDriver.next(detail, PraisePublishmentListActivity.class);
    }

    /**
     * Builds on items and then opens the item whose row shows the given text.
     */
    private PraisePublishCommentActivity item(String memberId, String text) {
        PraisePublishmentListActivity items = items(memberId);
        tapRow(items, R.id.praise_publishment_list, text);
        PraisePublishCommentActivity item = AppDriver.next(items, PraisePublishCommentActivity.class);
        // The comments load after the screen opens, so the request is awaited and the looper
        // settled before callers read ll_comment.
        backend.awaitRequest("/praise/getGoodCommentInfo");
        AppDriver.settle(500);
        return item;
    }

    /**
     * Reads tv_content from each child row in order. The cast requires the container to be a
     * LinearLayout holding one inflated row per comment; an empty container gives an empty list.
     */
    private static List<String> comments(View container) {
        List<String> out = new ArrayList<>();
        LinearLayout rows = (LinearLayout) container;
        for (int i = 0; i < rows.getChildCount(); i++) out.add(((TextView) rows.getChildAt(i).findViewById(R.id.tv_content)).getText().toString());
        return out;
    }

    /** The stored campaigns; a member may open one only once it has begun. */
    @Test
    public void praiseListShowsTheCampaignsAndKeepsMembersToTheirDates() {
        PraiseListActivity list = EventScreens.openApp("10003", "点赞", PraiseListActivity.class);
        // Campaigns are listed in this order. Tapping one that has not started shows the waiting
        // toast, and the null next activity proves nothing was launched.
        assertEquals(Arrays.asList("最美志愿者", "身边好人推荐"), rows(list, R.id.praise_list, R.id.praise_name));
        tapRow(list, R.id.praise_list, "最美志愿者");
        assertEquals("赞语尚未开始，请耐心等待！", toast());
        assertNull(shadowOf(list).getNextStartedActivity());
    }

    /** A campaign's detail, with its edit button for admins only, leads to its items. */
    @Test
    public void praiseDetailShowsTheCampaign() {
        PraiseListActivity list = EventScreens.openApp("10003", "点赞", PraiseListActivity.class);
        tapRow(list, R.id.praise_list, "身边好人推荐");
        PraiseDetailActivity detail = AppDriver.next(list, PraiseDetailActivity.class);
        assertEquals("2024-01-01 至 2099-12-31", ((TextView) detail.findViewById(R.id.praise_time)).getText().toString());
        assertEquals("推荐你身边的好人好事。", ((TextView) detail.findViewById(R.id.praise_info)).getText().toString());
        // The member signed in here is not an admin, so the edit button stays hidden.
        assertEquals(View.GONE, detail.findViewById(R.id.praise_update).getVisibility());
        AppDriver.click(detail.findViewById(R.id.praise_regist));
        PraisePublishmentListActivity items = AppDriver.next(detail, PraisePublishmentListActivity.class);
        // The item list is reached through the detail's register button and shows each item's
        // creator.
        assertEquals(Arrays.asList("陈可", "王一"), rows(items, R.id.praise_publishment_list, R.id.create_name));
    }

    /** An item shows its reviewed comments; a new comment waits for review before it shows. */
    @Test
    public void itemShowsReviewedCommentsAndTakesNewOnesForReview() {
        PraisePublishCommentActivity item = item("10003", "张师傅义务修车十年");
        assertEquals("附照片一张", ((TextView) item.findViewById(R.id.publishment_demand)).getText().toString());
        // Only the reviewed comment is drawn, even if the backend holds others.
        assertEquals(Arrays.asList("张师傅修好了我的自行车，分文不收。"), comments(item.findViewById(R.id.ll_comment)));
        type(item, R.id.communicateED, "我也被张师傅帮过");
        AppDriver.click(item.findViewById(R.id.commit));
        backend.awaitRequest("/praise/saveNewsComment");
        AppDriver.settle(800);
        assertEquals("已经提交评论！", toast());
        // There is still one row after submitting, because the new comment is stored with status 0
        // and stays hidden until reviewed.
        assertEquals(1, comments(item.findViewById(R.id.ll_comment)).size());
        // kept for review, under the member's name
        assertTrue(Pattern.compile("\"commentInfo\":\"我也被张师傅帮过\"[^}]*\"status\":\"0\"[^}]*\"memberName\":\"陈可\"").matcher(backend.data("praiseComments")).find());
    }

    /** An item published for a campaign comes back in the campaign's item list. */
    @Test
    public void publishedItemComesBackInTheItemList() {
        PraisePublishmentListActivity items = items("10003");
        AppDriver.click(items.findViewById(R.id.praise_publishment_regist));
        PraiseRegistActivity form = AppDriver.next(items, PraiseRegistActivity.class);
        type(form, R.id.publishment_info, "刘老师义务辅导孩子功课");
        AppDriver.click(form.findViewById(R.id.praise_regist));
        backend.awaitRequest("/praise/savePublishment");
        // After publishing, the form returns to the campaign list rather than the item list. The
        // test therefore walks back through the detail to reach the items again.
        PraiseListActivity list = AppDriver.next(form, PraiseListActivity.class);
        assertEquals("发布成功", toast());
        AppDriver.settle(800);
        tapRow(list, R.id.praise_list, "身边好人推荐");
        PraiseDetailActivity detail = AppDriver.next(list, PraiseDetailActivity.class);
        AppDriver.click(detail.findViewById(R.id.praise_regist));
        items = AppDriver.next(detail, PraisePublishmentListActivity.class);
        // The new item is expected first in the list and credited to the member who posted it.
        assertEquals("刘老师义务辅导孩子功课", rows(items, R.id.praise_publishment_list, R.id.publishment_info).get(0));
        assertEquals("陈可", rows(items, R.id.praise_publishment_list, R.id.create_name).get(0));
    }

    /** A comment's follow-ups; an empty one is refused with the screen's message, a new one shows. */
    @Test
    public void commentFollowUpsAreShownAndAdded() {
        PraisePublishCommentActivity item = item("10003", "张师傅义务修车十年");
        // Tapping the first comment row opens the page of that comment's follow-ups.
        AppDriver.click(((LinearLayout) item.findViewById(R.id.ll_comment)).getChildAt(0));
        PraiseCommentAdditionActivity addition = AppDriver.next(item, PraiseCommentAdditionActivity.class);
        assertEquals("王一", ((TextView) addition.findViewById(R.id.nickName)).getText().toString());
        assertEquals(Arrays.asList("补充：他还教大家自己补胎。", "谢谢补充！"), comments(addition.findViewById(R.id.ll_comment)));
        // Submitting with the box still empty is refused with the screen's own toast.
        AppDriver.click(addition.findViewById(R.id.commit));
        assertEquals("请填写评论内容！", toast());
        type(addition, R.id.communicateED, "张师傅就在小区门口");
        AppDriver.click(addition.findViewById(R.id.commit));
        backend.awaitRequest("/praise/saveCommentAddition");
        AppDriver.settle(800);
        List<String> shown = comments(addition.findViewById(R.id.ll_comment));
        // Index 2 means the new follow-up is appended after the two already shown, and its
        // nick_name carries the posting member's name.
        assertEquals("张师傅就在小区门口", shown.get(2));
        View added = ((LinearLayout) addition.findViewById(R.id.ll_comment)).getChildAt(2);
        assertEquals("陈可", ((TextView) added.findViewById(R.id.nick_name)).getText().toString());
    }
}
