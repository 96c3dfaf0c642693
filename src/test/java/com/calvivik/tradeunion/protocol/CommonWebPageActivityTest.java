/*
 * Drives the web page activity through four routes, all from the main shell of member 10001. A
 * notice from the message tab is marked read and lowers the badge. A policy PDF is shown through
 * the bundled pdf.html. A sign-up page's WeChat pay request is handed to the app's pay screen. An
 * H5 app's share panel offers only its named platforms and copies its link.
 */
package com.calvivik.tradeunion.protocol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.calvivik.mydy.testing.AppDriver;
import com.calvivik.mydy.testing.BackendRule;
import com.calvivik.mydy.wxapi.MKWechartOrderFromNet;
import com.calvivik.mydy.wxapi.WXPayEntryActivity;
import com.calvivik.tradeunion.R;
import com.calvivik.tradeunion.Union;
import com.calvivik.tradeunion.activity.club.trouble.TroubleHelpActivity;
import com.calvivik.tradeunion.activity.main.TradeUnionMainActivity;
import com.calvivik.tradeunion.fragment.HomeActivityFragment;
import com.calvivik.tradeunion.fragment.MessageFragment;
import com.github.lzyzsd.jsbridge.MainJavascriptInterface;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class CommonWebPageActivityTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    /** A notice opened from the message tab is marked read; back in the shell the badge counts one fewer. */
    @Test
    public void openingANoticeMarksItRead() {
        TradeUnionMainActivity main = Union.open(backend, "10001");
        AppDriver.click(main.findViewById(R.id.tab_message_tv));
        AppDriver.settle(1000);
        Union.tap(AppDriver.withText(Union.fragment(main, MessageFragment.class).requireView(), "会费缴纳通知"));
        CommonWebPageActivity notice = AppDriver.next(main, CommonWebPageActivity.class);
        Map<String, Object> read = backend.awaitRequest("/ghNotice/all/setRead");
        // The request carries the tapped notice's id, 2301, which is also the query value of the
        // loaded page.
        assertEquals("2301", ((Map<?, ?>) read.get("params")).get("ghNoticeId"));
        assertEquals("https://h5.tradeunion.example/notice?ghNoticeId=2301", shadowOf(notice.<WebView>findViewById(R.id.web_view_bridge)).getLastLoadedUrl());
        // Finishing alone does not resume the shell, so pause and resume are driven by hand to run
        // its refresh.
        notice.finish(); // back to the shell, which resumes
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        AppDriver.settle(1000);
        // The badge falls from four to three after one notice is read.
        assertEquals("3", main.<TextView>findViewById(R.id.unread_count_tv).getText().toString());
    }

    /** A policy document of the help app shows through the app's pdf.html page. */
    @Test
    public void pdfOpensInThePdfPage() throws Exception {
        TradeUnionMainActivity main = Union.open(backend, "10001");
        Union.tap(AppDriver.withText(main.findViewById(R.id.menu_view_pager), "困难帮扶"));
        TroubleHelpActivity help = AppDriver.next(main, TroubleHelpActivity.class);
        AppDriver.settle(1000); // one tap a second
        AppDriver.click(help.findViewById(R.id.policy_rl));
        CommonWebPageActivity pdf = AppDriver.next(help, CommonWebPageActivity.class);
        String url = shadowOf(pdf.<WebView>findViewById(R.id.web_view_bridge)).getLastLoadedUrl();
        // The PDF address follows the asset page after a question mark, so pdf.html reads it from
        // its query.
        assertEquals("file:///android_asset/pdf.html?https://docs.example/upload/ghInformation/KNZGSB.pdf", url);
        // The asset must exist in the app, or the address above would load nothing.
        try (InputStream page = pdf.getAssets().open("pdf.html")) {
            assertNotNull(page);
        }
        // The share button stays visible for the PDF page.
        assertEquals(View.VISIBLE, pdf.findViewById(R.id.iv_share).getVisibility());
    }

    /** An activity's sign-up page asking for WeChat pay hands the order to the app's WeChat pay; the page is not told it was paid. */
    @Test
    public void signUpPagePaymentGoesToWeChatPayAndStaysUnpaid() {
        TradeUnionMainActivity main = Union.open(backend, "10001");
        Union.tap(AppDriver.withText(Union.fragment(main, HomeActivityFragment.class).requireView(), "读书分享会"));
        CommonWebPageActivity signUp = AppDriver.next(main, CommonWebPageActivity.class);
        WebView web = signUp.findViewById(R.id.web_view_bridge);
        // The test speaks as the page does, through the interface registered under the name
        // WebViewJavascriptBridge.
        MainJavascriptInterface bridge = (MainJavascriptInterface) shadowOf(web).getJavascriptInterface("WebViewJavascriptBridge");
        // payType "wechat_payment" selects WeChat pay; data holds the order fields the pay screen
        // receives.
        bridge.send("onData", "{\"payType\":\"wechat_payment\",\"data\":{\"appid\":\"wxstubappid0000\",\"mch_id\":\"1900000109\","
                + "\"nonce_str\":\"5K8264ILTKCH16CQ\",\"sign\":\"C380BEC2BFD727A4B6845133519F3AD6\",\"prepay_id\":\"wx2024061200002\",\"pay_config_id\":\"1\"}}");
        // The pay intent is started from Union.home rather than from the web page.
        Intent pay = AppDriver.nextIntent(Union.home);
        assertEquals(WXPayEntryActivity.class.getName(), pay.getComponent().getClassName());
        // The order travels as a serialized MKWechartOrderFromNet under ARGS_WECHAT_DYGH_PAY_DATA,
        // keeping the prepay id.
        assertEquals("wx2024061200002", ((MKWechartOrderFromNet) pay.getSerializableExtra("ARGS_WECHAT_DYGH_PAY_DATA")).getPrepay_id());
        AppDriver.start(pay);
        AppDriver.settle(1500);
        // After the pay screen runs, no page load carries status=0, so the page is never told the
        // order was paid.
        assertFalse(String.valueOf(shadowOf(web).getLastLoadedUrl()).contains("status=0"));
    }

    /** An H5 app shares only the platforms its entry names; "复制链接" copies its address. */
    @Test
    public void h5AppSharesItsNamedPlatformsOnly() {
        TradeUnionMainActivity main = Union.open(backend, "10001");
        Union.tap(AppDriver.withText(main.findViewById(R.id.menu_view_pager), "职工书屋"));
        CommonWebPageActivity app = AppDriver.next(main, CommonWebPageActivity.class);
        AppDriver.click(app.findViewById(R.id.iv_share));
        View panel = app.findViewById(R.id.fl_container);
        // The panel lists this app's two named platforms plus 复制链接 and 取消, nothing else.
        assertEquals(java.util.List.of("微信好友", "朋友圈", "复制链接", "取消"), Union.texts(panel));
        AppDriver.click(AppDriver.withText(panel, "复制链接"));
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text is the H5 app's own address.
        assertEquals("https://h5.tradeunion.example/library", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
