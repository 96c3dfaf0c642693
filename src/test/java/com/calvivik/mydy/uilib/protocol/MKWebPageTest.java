/*
 * Checks the web pages that show a title bar and load an address into a WebView. One is a
 * services-tab app page that can share its link; the others are the news and paper pages opened
 * directly through CommonPageFactory. Page state is read with the text and url helpers, the second
 * of which uses Robolectric's record of the last URL the WebView loaded.
 */
package com.calvivik.mydy.uilib.protocol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.calvivik.mydy.R;
import com.calvivik.mydy.activities.HomeActivity;
import com.calvivik.mydy.activities.home.tab2.NewsTab;
import com.calvivik.mydy.app.util.CommonPageFactory;
import com.calvivik.mydy.testing.AppDriver;
import com.calvivik.mydy.testing.BackendRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MKWebPageTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    @Test
    public void aServiceWebPageShowsItsAddressAndSharesIt() {
        HomeActivity home = AppDriver.homeAs("10001");
        AppDriver.click(home.findViewById(R.id.tab4));
        NewsTab.openApp(home, "医保查询");
        MKWebPage page = AppDriver.next(home, MKWebPage.class);
        assertEquals("医保查询", text(page, R.id.toolbar_title));
        assertEquals("http://h5.portal.example/medical/insurance.html", url(page));
        View sheet = page.findViewById(R.id.fl_container);
        // The share icon reveals the sheet. Its copy entry puts the loaded address on the system
        // clipboard.
        AppDriver.click(page.findViewById(R.id.iv_share));
        AppDriver.click(sheet.findViewById(R.id.ll_copy_link));
        ClipboardManager clipboard = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("http://h5.portal.example/medical/insurance.html", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        AppDriver.click(sheet.findViewById(R.id.ll_complaint)); // no article on this page: nothing to complain about
        assertNull(shadowOf(page).getNextStartedActivity());
        // Choosing the moments share hides the sheet; only its visibility is checked here.
        AppDriver.click(sheet.findViewById(R.id.ll_wx_circle_share));
        assertEquals(View.GONE, sheet.getVisibility());
    }

    /** Nothing in the app calls these two; they open as the page factory opens them. */
    @Test
    public void theNewsAndPaperPagesShowTheirAddressWithoutSharing() {
        HomeActivity home = AppDriver.home();
        CommonPageFactory.loadNewsH5(home, "要闻", "http://portal.example/mydy/news/article/0/100001");
        Activity news = AppDriver.next(home, MKShowNewsPage.class);
        // Each page is taken right after its own factory call, before the next call starts another
        // page from home.
        CommonPageFactory.loadPaperH5(home, "报纸", "http://mobile.epaper.example/?appkey=127");
        Activity paper = AppDriver.next(home, MKPaperPage.class);
        assertEquals("要闻", text(news, R.id.toolbar_title));
        assertEquals("http://portal.example/mydy/news/article/0/100001", url(news));
        assertEquals("http://mobile.epaper.example/?appkey=127", url(paper));
        // Only the paper page is checked for a hidden share icon.
        assertEquals(View.GONE, paper.findViewById(R.id.iv_share).getVisibility());
        // An address of a single space is refused with a toast, and no activity is started from
        // home.
        CommonPageFactory.loadH5(home, "空", " ", null);
        assertEquals("地址为空！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    /**
     * Reads a TextView's current text by id.
     */
    private static String text(Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /**
     * Returns the address the page's WebView last loaded, as Robolectric recorded it.
     */
    private static String url(Activity page) {
        return shadowOf(page.<WebView>findViewById(R.id.webview)).getLastLoadedUrl();
    }
}
