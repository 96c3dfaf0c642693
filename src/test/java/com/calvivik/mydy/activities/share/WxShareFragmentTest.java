/*
 * Checks the share sheet of a news page. Copying puts the article link on the clipboard, a QQ
 * share leaves the sheet open, and a WeChat share closes it. WeChat's answer is fed back through
 * the WeChat SDK channel to the app's entry screen. A guest who tries to share is sent to log in
 * instead.
 */
package com.calvivik.mydy.activities.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.calvivik.mydy.R;
import com.calvivik.mydy.activities.HomeActivity;
import com.calvivik.mydy.activities.home.tab2.NewsTab;
import com.calvivik.mydy.activities.login.LoginActivity;
import com.calvivik.mydy.testing.AppDriver;
import com.calvivik.mydy.testing.BackendRule;
import com.calvivik.mydy.uilib.protocol.MKShowNewsPageById;
import com.calvivik.mydy.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WxShareFragmentTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    @Test
    public void anArticleIsSharedToWeChatAndItsLinkCopied() {
        // Signed in as member 10001, the test opens the first article of the first news tab.
        HomeActivity home = AppDriver.homeAs("10001");
        NewsTab.tap(NewsTab.list(NewsTab.open(home, 0)), 0);
        MKShowNewsPageById page = AppDriver.next(home, MKShowNewsPageById.class);
        View sheet = page.findViewById(R.id.fl_container);
        AppDriver.click(page.findViewById(R.id.iv_share));
        assertEquals(View.VISIBLE, sheet.getVisibility());
        AppDriver.click(sheet.findViewById(R.id.ll_copy_link));
        ClipboardManager clipboard = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied link ends with the article's id, 100001.
        assertEquals("http://portal.example/mydy/news/article/0/100001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已复制到剪贴板", ShadowToast.getTextOfLatestToast());
        AppDriver.click(sheet.findViewById(R.id.ll_qq_share)); // ShareSDK: the stand-in cancels, the sheet stays
        assertEquals(View.VISIBLE, sheet.getVisibility());
        AppDriver.click(sheet.findViewById(R.id.ll_wx_person_share)); // handed to the WeChat SDK
        // Handing the share to WeChat hides the sheet.
        assertEquals(View.GONE, sheet.getVisibility());
        // WeChat answers through its SDK channel; the app's entry screen takes the answer and closes
        Bundle answer = new Bundle();
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.errCode = SendMessageToWX.Resp.ErrCode.ERR_OK;
        // The response is written into the bundle the SDK reads, together with the token key it
        // expects.
        resp.toBundle(answer);
        answer.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        // Aiming the message at the app's own package makes the SDK start the app's entry
        // activity.
        args.targetPkgName = page.getPackageName();
        args.content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        args.bundle = answer;
        // send returns true once it has started the intent from the page.
        assertTrue(MMessageActV2.send(page, args));
        Intent callback = shadowOf(page).getNextStartedActivity();
        // The entry screen handles the OK answer and finishes at once.
        assertTrue(AppDriver.<WXEntryActivity>start(callback).isFinishing());
    }

    @Test
    public void aGuestSharingIsSentToLogin() {
        HomeActivity home = AppDriver.home();
        NewsTab.tap(NewsTab.list(NewsTab.open(home, 0)), 0);
        MKShowNewsPageById page = AppDriver.next(home, MKShowNewsPageById.class);
        AppDriver.click(page.findViewById(R.id.iv_share));
        // A guest's WeChat share starts the login screen instead of sharing.
        AppDriver.click(page.findViewById(R.id.ll_wx_person_share));
        AppDriver.next(page, LoginActivity.class);
        // The sheet stays open behind the login screen.
        assertEquals(View.VISIBLE, page.findViewById(R.id.fl_container).getVisibility());
    }
}
