/*
 * Exercises the news detail page opened from the home news tab or from a notice, both as a member
 * and as a guest. Each test reaches the page through NewsTab and AppDriver.next and acts on the
 * like, collect and comment controls. It then checks the icons through the icon helper, the latest
 * toast, the requests the page sent, and the JSON the backend rule stored. The first test reopens
 * the same list row so the page rebuilds its state from the backend instead of from the clicked
 * views.
 */
package com.calvivik.mydy.uilib.protocol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.calvivik.mydy.R;
import com.calvivik.mydy.activities.HomeActivity;
import com.calvivik.mydy.activities.home.notice.NoticeActivity;
import com.calvivik.mydy.activities.home.tab2.NewsTab;
import com.calvivik.mydy.activities.login.LoginActivity;
import com.calvivik.mydy.testing.AppDriver;
import com.calvivik.mydy.testing.BackendRule;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MKShowVideoPageByIdTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    @Test
    public void likeCollectAndCommentComeBackOnReload() {
        HomeActivity home = AppDriver.homeAs("10001");
        ListView list = NewsTab.list(NewsTab.open(home, 0));
        NewsTab.tap(list, 1); // collected before, not liked
        MKShowVideoPageById page = AppDriver.next(home, MKShowNewsPageById.class);
        assertEquals(R.drawable.tsh_news_star_on, icon(page, R.id.tshStoreNews));
        assertEquals(R.drawable.tsh_news_good_off, icon(page, R.id.newsGood));
        // Each click flips its state. After the reload, the star goes from on to off and the like
        // goes from off to on.
        AppDriver.click(page.findViewById(R.id.newsGood));
        AppDriver.click(page.findViewById(R.id.tshStoreNews));
        page.<EditText>findViewById(R.id.communicateED).setText("线路很方便");
        AppDriver.click(page.findViewById(R.id.commit));
        // First waits until the comment request reaches the backend, then settles so the page's
        // answer handler has shown its toast before it is read.
        backend.awaitRequest("/jstv/news/comment");
        AppDriver.settle(500);
        assertEquals("已经提交评论！", ShadowToast.getTextOfLatestToast());
        // Finishing and tapping the same row builds a new page, so the icons checked next come
        // from the backend's stored state.
        page.finish();
        NewsTab.tap(list, 1);
        page = AppDriver.next(home, MKShowNewsPageById.class);
        assertEquals(R.drawable.tsh_news_star_off, icon(page, R.id.tshStoreNews));
        assertEquals(R.drawable.tsh_news_good_on, icon(page, R.id.newsGood));
        // Backend data is compared as raw JSON text, and the quotes make the match cover the whole
        // stored comment string.
        assertTrue(backend.data("comments").contains("\"线路很方便\""));
        assertEquals("http://portal.example/mydy/news/article/0/100002", shadowOf(page.<android.webkit.WebView>findViewById(R.id.webview)).getLastLoadedUrl());
        // Finds the opened article among the stored news by its globalId to read its view count
        // after two openings.
        for (JsonElement item : JsonParser.parseString(backend.data("news")).getAsJsonArray()) {
            if (item.getAsJsonObject().get("globalId").getAsString().equals("100002")) {
                assertEquals("135", item.getAsJsonObject().get("viewCount").getAsString()); // seen twice
            }
        }
    }

    @Test
    public void aGuestIsSentToLoginAndAMemberMustWriteAComment() {
        HomeActivity home = AppDriver.home();
        // Tab 1 is opened without signing in. Row 4 is a picture set, so the loaded address uses
        // the picset path rather than the article path.
        NewsTab.tap(NewsTab.list(NewsTab.open(home, 1)), 4); // a picture set
        MKShowVideoPageById page = AppDriver.next(home, MKShowNewsPageById.class);
        assertEquals("http://portal.example/mydy/news/picset/0/100204", shadowOf(page.<android.webkit.WebView>findViewById(R.id.webview)).getLastLoadedUrl());
        AppDriver.click(page.findViewById(R.id.newsGood));
        // A guest's like tap starts the login screen instead. The icon stays off and no support
        // request reaches the backend.
        AppDriver.next(page, LoginActivity.class);
        assertEquals(R.drawable.tsh_news_good_off, icon(page, R.id.newsGood));
        assertTrue(backend.requests("/jstv/news/supportCollection").isEmpty());
    }

    @Test
    public void anEmptyCommentIsNotSent() {
        HomeActivity home = AppDriver.homeAs("10003");
        NewsTab.tap(NewsTab.list(NewsTab.open(home, 0)), 0);
        MKShowVideoPageById page = AppDriver.next(home, MKShowNewsPageById.class);
        // A comment of only spaces counts as empty. A warning toast appears and, even after
        // settling, no comment request is sent.
        page.<EditText>findViewById(R.id.communicateED).setText("  ");
        AppDriver.click(page.findViewById(R.id.commit));
        assertEquals("请填写评论内容！", ShadowToast.getTextOfLatestToast());
        AppDriver.settle(500);
        assertTrue(backend.requests("/jstv/news/comment").isEmpty());
    }

    @Test
    public void aPushedArticleIsMarkedReadWhenOpened() {
        HomeActivity home = AppDriver.homeAs("10001");
        // Goes to the fifth tab's message entry and opens the first notice, which carries article
        // 100003.
        AppDriver.click(home.tab5Layout);
        AppDriver.click(home.findViewById(R.id.ll_my_msg));
        NoticeActivity notices = AppDriver.next(home, NoticeActivity.class);
        AppDriver.click(notices.<ViewGroup>findViewById(R.id.recycler_view).getChildAt(0).findViewById(R.id.ll_item));
        assertEquals("100003", AppDriver.next(notices, MKShowNewsPageById.class).tshVideo.getGlobalId());
        // The read state is sent in the background. Waiting for that request and then settling
        // lets the backend store it before the pushes are read.
        backend.awaitRequest("/jPush/updatePushReadState");
        AppDriver.settle(300);
        String pushes = backend.data("pushes");
        // The [^}]* keeps each id and its isRead within one JSON object, so 100003 must be marked
        // read while 100002 stays unread. On failure the assertion message prints the whole pushes
        // text.
        assertTrue(pushes, pushes.matches("(?s).*100003[^}]*\"isRead\":\"1\".*")
                && pushes.matches("(?s).*100002[^}]*\"isRead\":\"0\".*"));
        assertTrue(backend.requests("/jstv/news/addViews").isEmpty()); // a notice carries no picture: no view is counted
    }

    /**
     * Returns the resource id the ImageView's current drawable was created from. It first settles
     * 300 ms so icon changes posted from backend answers are already applied.
     */
    private static int icon(MKShowVideoPageById page, int id) {
        AppDriver.settle(300);
        return shadowOf(page.<ImageView>findViewById(id).getDrawable()).getCreatedFromResId();
    }
}
