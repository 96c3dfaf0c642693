/*
 * Opens an activity-channel article natively and checks its web content address. It then likes,
 * bookmarks and comments, where an empty comment is refused first. Reopening the page with the
 * same intent shows that the like and the bookmark are on and the comment is listed with the
 * commenter's place.
 */
package com.calvivik.tradeunion.protocol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvivik.mydy.testing.AppDriver;
import com.calvivik.mydy.testing.BackendRule;
import com.calvivik.tradeunion.R;
import com.calvivik.tradeunion.Union;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class CommonNewsWebPageActivityTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    /** An article of the activity channel opens natively; a like, a bookmark and a comment come back when it opens again. */
    @Test
    public void articleTakesLikeBookmarkAndCommentAndShowsThemOnReopening() {
        CommonNewsWebPageActivity page = Union.openArticle(backend, "市总工会职工运动会开幕");
        // The content address ends with the article id 108101.
        assertEquals("http://ws.portal.example//mydy/news/article/0/108101", shadowOf(page.<android.webkit.WebView>findViewById(R.id.webview)).getLastLoadedUrl());
        AppDriver.click(page.findViewById(R.id.newsGood));
        AppDriver.click(page.findViewById(R.id.tshStoreNews));
        AppDriver.click(page.findViewById(R.id.commit));
        // An empty comment is refused with a toast before any request is sent.
        assertEquals("请填写评论内容！", ShadowToast.getTextOfLatestToast());
        page.<EditText>findViewById(R.id.communicateED).setText("为参赛职工加油");
        AppDriver.click(page.findViewById(R.id.commit));
        Map<String, Object> comment = backend.awaitRequest("/jstv/news/comment");
        // The comment is tied to the article by its id, the same 108101.
        assertEquals("108101", ((Map<?, ?>) comment.get("params")).get("globalId"));
        AppDriver.settle(500);
        assertEquals("已经提交评论！", ShadowToast.getTextOfLatestToast());

        // A copy of the first page's intent opens the same article as a new page, so everything
        // shown comes from what the backend stored.
        CommonNewsWebPageActivity again = AppDriver.start(new Intent(page.getIntent()));
        AppDriver.settle(1000);
        // The "on" drawables show that the like and the bookmark were saved.
        assertEquals(R.mipmap.tsh_news_good_on, shadowOf(again.<ImageView>findViewById(R.id.newsGood).getDrawable()).getCreatedFromResId());
        assertEquals(R.mipmap.tsh_news_star_on, shadowOf(again.<ImageView>findViewById(R.id.tshStoreNews).getDrawable()).getCreatedFromResId());
        assertTrue(Union.texts(again.findViewById(R.id.ll_commit)).contains("为参赛职工加油"));
        // The place is the one the backend gives for member 10001, the author of the comment.
        assertEquals("东城街道", again.<TextView>findViewById(R.id.ip_address_tv_id).getText().toString()); // the commenter's (10001) IP place
    }
}
